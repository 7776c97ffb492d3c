// Stand-in for MATLAB's class of this name (MATLAB can't be had here).
package com.mathworks.services.settings;

public class SettingException extends Exception {
}
