// Stand-in for the Pelmevex ad SDK (an ad service: a plain stand-in with no UI). A loaded zone
// holds one ready ad; showing it plays it through at once and uses it up.
package com.pelmevex.android.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class PelmevexAPI {
    private static final String TAG = "PelmevexAPI";
    private static final PelmevexAPI instance = new PelmevexAPI();
    private final Set<String> readyZones = new HashSet<String>();
    private IAdEventsListener listener;

    public static PelmevexAPI getInstance() {
        return instance;
    }

    public void initialize(Context context, String appId, String appKey, IAdEventsListener listener) {
        Log.d(TAG, "initialize " + appId);
        this.listener = listener;
    }

    public void load(Context context, String zoneId, HashMap<String, String> vars) {
        if (zoneId.isEmpty()) {
            listener.onAdUnavailable(zoneId);
            return;
        }
        readyZones.add(zoneId);
        listener.onAdReady(zoneId);
    }

    public void show(Context context, String zoneId, boolean disableOk) {
        if (!readyZones.remove(zoneId)) {
            listener.onAdUnavailable(zoneId);
            return;
        }
        listener.onStarted(zoneId);
        listener.onAdRewardConfirmation(zoneId);
        listener.onAdClosed(zoneId);
    }

    public void onPause(Context context) {
        Log.d(TAG, "onPause");
    }

    public void onResume(Context context) {
        Log.d(TAG, "onResume");
    }

    public void onDestroy(Context context) {
        Log.d(TAG, "onDestroy");
        listener = null;
        readyZones.clear();
    }
}
