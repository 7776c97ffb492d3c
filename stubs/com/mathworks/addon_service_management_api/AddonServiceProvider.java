// Stand-in for MATLAB's class of this name (MATLAB can't be had here).
package com.mathworks.addon_service_management_api;

import com.mathworks.addons_common.AddonCustomMetadata;

public interface AddonServiceProvider<T> {
    String applicableMetadataAttribute();

    void register(AddonCustomMetadata<T> addonCustomMetadata);

    void unregister(AddonCustomMetadata<T> addonCustomMetadata);
}
