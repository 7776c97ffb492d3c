/*
 * Tests for AddonMATLABPathServiceProvider that pass folder lists as metadata to register and
 * unregister, then check the in-memory path held by MatlabPath. That path is static and shared by
 * every test, so each test uses folders under its own TemporaryFolder root, and entries left by
 * other tests cannot match. One test swaps standard error and another sets the install-location
 * system properties, and each restores them in a finally block so later tests see the usual state.
 */
package com.mathworks.addon_matlab_path_service_provider;

import com.mathworks.addons_common.AddonCustomMetadata;
import com.mathworks.fileutils.MatlabPath;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class AddonMATLABPathServiceProviderTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private final AddonMATLABPathServiceProvider provider = new AddonMATLABPathServiceProvider();

    private static AddonCustomMetadata<String> metadata(String... entries) {
        return new AddonCustomMetadata<>(entries);
    }

    @Test
    public void registerPutsExistingFoldersOnPathAndLeavesMissingOneOff() throws Exception {
        String a = temp.newFolder("a").getPath();
        String b = temp.newFolder("b").getPath();
        String missing = new File(temp.getRoot(), "missing").getPath();
        // Standard error is captured because Log writes there. The missing folder makes
        // MatlabPath.append report status 1, and the test requires register to write nothing about
        // it.
        PrintStream standardError = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        System.setErr(new PrintStream(logged));
        try {
            provider.register(metadata(a, b, missing));
        } finally {
            System.setErr(standardError);
        }
        assertEquals("", logged.toString());
        assertTrue(MatlabPath.getPath().contains(a));
        assertTrue(MatlabPath.getPath().contains(b));
        assertFalse(MatlabPath.getPath().contains(missing));
    }

    @Test
    public void registerPutsFolderUnderWritableLocationOnPathAsReadOnlyCounterpart() throws Exception {
        File writable = new File(temp.getRoot(), "writable");
        File readOnly = new File(temp.getRoot(), "readOnly");
        // Only the read-only counterpart is created on disk, so append accepts it. The writable
        // path handed to register does not exist, so it would be rejected unless rewritten.
        String readOnlyAddon = temp.newFolder("readOnly", "addon").getPath();
        System.setProperty("addons.writableInstallLocation", writable.getPath());
        System.setProperty("addons.readOnlyInstallLocation", readOnly.getPath());
        try {
            provider.register(metadata(new File(writable, "addon").getPath()));
        } finally {
            System.clearProperty("addons.writableInstallLocation");
            System.clearProperty("addons.readOnlyInstallLocation");
        }
        assertTrue(MatlabPath.getPath().contains(readOnlyAddon));
    }

    @Test
    public void unregisterTakesRegisteredFoldersOffPath() throws Exception {
        String a = temp.newFolder("a").getPath();
        String b = temp.newFolder("b").getPath();
        provider.register(metadata(a, b));
        assertTrue(MatlabPath.getPath().containsAll(Arrays.asList(a, b)));
        provider.unregister(metadata(a, b));
        assertFalse(MatlabPath.getPath().contains(a));
        assertFalse(MatlabPath.getPath().contains(b));
    }

    @Test
    public void waitForCompletionThrowsWhenStatusIsFailure() {
        DefaultCompletionObserver observer = new DefaultCompletionObserver();
        // The folder was never appended, so remove reports status 1, and the test expects
        // waitForCompletion to throw a RuntimeException for that status.
        MatlabPath.remove(new String[]{new File(temp.getRoot(), "notOnPath").getPath()}, observer);
        assertThrows(RuntimeException.class, observer::waitForCompletion);
    }
}
