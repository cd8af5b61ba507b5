// Stand-in for Google Play services' ConnectionResult (a sign-in service: a plain stand-in).
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
    public static final int SERVICE_VERSION_UPDATE_REQUIRED = 2;
    public static final int SERVICE_DISABLED = 3;

    private final int errorCode;
    private final boolean resolution;

    public ConnectionResult(int errorCode, boolean resolution) {
        this.errorCode = errorCode;
        this.resolution = resolution;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public boolean hasResolution() {
        return resolution;
    }

    /** Starts the sign-in screen that resolves the error. */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        // This stub always starts a plain activity carrying the error code. Google Play services
        // instead sends the result's PendingIntent, and only when a resolution exists.
        activity.startActivityForResult(new Intent("com.google.android.gms.SIGN_IN").putExtra("errorCode", errorCode), requestCode);
    }
}
