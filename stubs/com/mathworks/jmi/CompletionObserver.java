// Stand-in for MATLAB's class of this name (MATLAB can't be had here).
package com.mathworks.jmi;

public interface CompletionObserver {
    void completed(int status, Object result);
}
