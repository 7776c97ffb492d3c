// Stand-in for MATLAB's class of this name (MATLAB can't be had here): the MATLAB search path of this process, held in memory.
package com.mathworks.fileutils;

import com.mathworks.jmi.CompletionObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class MatlabPath {
    private static final List<String> PATH = new ArrayList<>();

    /** Adds each folder at the end; status 1 when an entry is not a folder. */
    public static synchronized void append(String[] entries, CompletionObserver observer) {
        int status = 0;
        for (String entry : entries) {
            if (!new File(entry).isDirectory()) {
                status = 1;
            } else if (!PATH.contains(entry)) {
                PATH.add(entry);
            }
        }
        observer.completed(status, null);
    }

    /** Takes each entry off; status 1 when an entry is not on the path. */
    public static synchronized void remove(String[] entries, CompletionObserver observer) {
        int status = 0;
        for (String entry : entries) {
            if (!PATH.remove(entry)) {
                status = 1;
            }
        }
        observer.completed(status, null);
    }

    public static synchronized List<String> getPath() {
        return new ArrayList<>(PATH);
    }
}
