package com.mathworks.addon_matlab_path_service_provider;

import com.mathworks.addon_service_management_api.AddonServiceProvider;
import com.mathworks.addons_common.AddonCustomMetadata;
import com.mathworks.addons_common.util.settings.InstallationFolderUtils;
import com.mathworks.fileutils.MatlabPath;
import com.mathworks.jmi.CompletionObserver;
import com.mathworks.jmi.Matlab;
import com.mathworks.mvm.exec.MvmExecutionException;
import com.mathworks.services.settings.SettingException;
import com.mathworks.util.Log;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * This class registers and unregisters the paths within MATLAB path registered in the add-ons custom metadata.
 *
 */
public final class AddonMATLABPathServiceProvider implements AddonServiceProvider<String> {

    private static final String MATLAB_PATH_ENTRIES = "matlabPathEntries";

    @NotNull
    @Override
    public String applicableMetadataAttribute() {
        return MATLAB_PATH_ENTRIES;
    }

    @Override
    public void register(@NotNull AddonCustomMetadata<String> addonCustomMetadata) {
        try {
            String[] entries = addonCustomMetadata.getValue();
            // Entries are mapped to the read-only install location first, so the existence check
            // and the removal both see the same form of each path.
            String[] entriesConverted = convertToUseReadOnlyLocation(entries);
            final CompletionObserver observer = new LoggingCompletionObserver();
            final String[] filteredList = filterEntriesToBeAdded(entriesConverted);
            // This call does not wait; the observer only logs a nonzero status, so a failed append
            // never reaches the caller.
            MatlabPath.append(filteredList, observer);
        } catch (MvmExecutionException | SettingException | InterruptedException e) {
            Log.logException(e);
        }
    }

    @Override
    public void unregister(@NotNull AddonCustomMetadata<String> addonCustomMetadata) {
        try {
            String[] entries = addonCustomMetadata.getValue();
            // Removal skips the existence filter, so entries whose folders are gone can still be
            // taken off the path.
            String[] convertedEntries = convertToUseReadOnlyLocation(entries);
            // If there are valid paths, then remove them from the MATLAB path
            if (convertedEntries.length > 0) {
                //Use the default implemented completion observer here which behaves like the Future.get()
                final DefaultCompletionObserver observer = new DefaultCompletionObserver();
                MatlabPath.remove(convertedEntries, observer);
                // Blocks until MATLAB reports completion; a nonzero status or an interrupt comes
                // back as a RuntimeException, which the catch below logs.
                observer.waitForCompletion();
            }
        } catch (Exception e) {
            Log.logException(e);
        }
    }

    /**
     * Overrides the completed method of the CompletionObserver interface. It logs a message explaining the status of the action taken.
     * This method currently logs a message only if the execution of the action fails.
     */
    private static class LoggingCompletionObserver implements CompletionObserver {
        @Override
        public void completed(int status, Object result) {
            final int executionStatus = Matlab.getExecutionStatus(status);
            // Zero is the only status treated as success.
            if (executionStatus != 0) {
                Log.log("Execution failure in MatlabPath with error code : " + executionStatus);
            }
        }
    }

    /**This method returns an array of entries by replacing the MATLAB install location with an read only location if it exist for each entry.
     * @param entries String[] entries
     * @return String[] entries
     * @throws InterruptedException interruptedException
     * @throws MvmExecutionException mvmExecutionException
     * @throws SettingException settingException
     */
    String[] convertToUseReadOnlyLocation(String[] entries) throws InterruptedException, MvmExecutionException, SettingException {
        // A set collapses duplicates, including different entries that convert to the same path,
        // into one entry; the input order is not kept.
        final Set<String> convertedEntries = new HashSet<>();

        for (String folderPath: entries) {
            convertedEntries.add(InstallationFolderUtils.replaceWritableInstallLocationWithReadOnlyInstallLocation(Paths.get(folderPath)).toString());
        }
        return convertedEntries.toArray(new String[convertedEntries.size()]);
    }

    /**
     * This method keeps only the entries whose paths exist, so that only those are added to the MATLAB path.
     * @param entries String[]
     * @return String[]
     */
    private String[] filterEntriesToBeAdded(@NotNull String[] entries) throws InterruptedException, MvmExecutionException, SettingException {
        final Set<String> entriesToBeAdded = new HashSet<>();
        for (String entry : entries) {
            final Path pathToEntry = Paths.get(entry);
            // Tests the converted path, not the one stored in the metadata.
            if (Files.exists(pathToEntry)) {
                entriesToBeAdded.add(entry);
            }
        }
        return entriesToBeAdded.toArray(new String[entriesToBeAdded.size()]);
    }

}
