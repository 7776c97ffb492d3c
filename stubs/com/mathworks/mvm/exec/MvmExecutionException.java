// Stand-in for MATLAB's class of this name (MATLAB can't be had here).
package com.mathworks.mvm.exec;

public class MvmExecutionException extends Exception {
}
