// Stand-in for the Crashlytics kit (a crash-report service: a plain stand-in).
package com.crashlytics.android;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static Crashlytics getInstance() {
        return Fabric.getKit(Crashlytics.class);
    }

    public String getVersion() {
        return "stand-in 1.0";
    }
}
