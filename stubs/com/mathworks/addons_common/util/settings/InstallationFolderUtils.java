// Stand-in for MATLAB's class of this name (MATLAB can't be had here). The add-ons install locations are
// settings, read from the system properties addons.writableInstallLocation and addons.readOnlyInstallLocation.
package com.mathworks.addons_common.util.settings;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class InstallationFolderUtils {
    public static Path replaceWritableInstallLocationWithReadOnlyInstallLocation(Path path) {
        String writable = System.getProperty("addons.writableInstallLocation");
        String readOnly = System.getProperty("addons.readOnlyInstallLocation");
        if (writable == null || readOnly == null || !path.startsWith(writable)) {
            return path;
        }
        return Paths.get(readOnly).resolve(Paths.get(writable).relativize(path));
    }
}
