// Example that plays MATLAB's add-on manager (MATLAB can't be had here): it hands the folders given
// as arguments to the provider as an add-on's matlabPathEntries, registers and unregisters them.
package com.mathworks.addon_service_management_api;

import com.mathworks.addon_matlab_path_service_provider.AddonMATLABPathServiceProvider;
import com.mathworks.addons_common.AddonCustomMetadata;
import com.mathworks.fileutils.MatlabPath;

public final class AddonManagerExample {
    public static void main(String[] args) {
        AddonServiceProvider<String> provider = new AddonMATLABPathServiceProvider();
        AddonCustomMetadata<String> metadata = new AddonCustomMetadata<>(args);
        System.out.println("Metadata attribute: " + provider.applicableMetadataAttribute());
        provider.register(metadata);
        System.out.println("MATLAB path after register: " + MatlabPath.getPath());
        provider.unregister(metadata);
        System.out.println("MATLAB path after unregister: " + MatlabPath.getPath());
    }
}
