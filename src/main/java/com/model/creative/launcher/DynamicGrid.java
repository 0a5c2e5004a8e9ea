/*
 * Creates one DeviceProfile when built and returns that same instance from every getDeviceProfile
 * call.
 */
package com.model.creative.launcher;

import android.content.Context;

/**
 * Holds the device profile that the home grid is laid out for.
 */
public class DynamicGrid {
    private final DeviceProfile deviceProfile;

    public DynamicGrid(Context context) {
        deviceProfile = new DeviceProfile(context);
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }
}
