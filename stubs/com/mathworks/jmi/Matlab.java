// Stand-in for MATLAB's class of this name (MATLAB can't be had here): a completion status is its execution status, 0 for success.
package com.mathworks.jmi;

public final class Matlab {
    public static int getExecutionStatus(int status) {
        return status;
    }
}
