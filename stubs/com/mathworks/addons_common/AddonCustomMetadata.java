// Stand-in for MATLAB's class of this name (MATLAB can't be had here): an add-on's value for one metadata attribute.
package com.mathworks.addons_common;

public final class AddonCustomMetadata<T> {
    private final T[] value;

    public AddonCustomMetadata(T[] value) {
        this.value = value;
    }

    public T[] getValue() {
        return value;
    }
}
