// Stand-in for Fabric (a crash-report service: a plain stand-in): it starts the kits that it is
// given on the given context, and no crash is reported anywhere.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    private static Fabric singleton;
    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits)
            Log.d("Fabric", "started " + kit.getClass().getSimpleName() + " on " + context);
        singleton = new Fabric(Arrays.asList(kits));
        return singleton;
    }

    /** The started kit of the given type, or null. */
    public static <T extends Kit> T getKit(Class<T> type) {
        if (singleton != null)
            for (Kit kit : singleton.kits)
                if (type.isInstance(kit))
                    return type.cast(kit);
        return null;
    }
}
