// Stand-in for MATLAB's class of this name (MATLAB can't be had here): logs to standard error.
package com.mathworks.util;

public final class Log {
    public static void log(String message) {
        System.err.println(message);
    }

    public static void logException(Throwable exception) {
        exception.printStackTrace();
    }
}
