// Stand-in for the ad mediation SDK's logger, which no registry serves: verbose only, to android.util.Log.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void verbose(String message) {
        Log.v(name(), message);
    }
}
