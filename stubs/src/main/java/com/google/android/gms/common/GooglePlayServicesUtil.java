// Stand-in for Google Play services' GooglePlayServicesUtil (a sign-in service: a plain stand-in).
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;

public class GooglePlayServicesUtil {
    /** A dialog for an error that the user can fix on the device, else null. */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        if (errorCode < ConnectionResult.SERVICE_MISSING || errorCode > ConnectionResult.SERVICE_DISABLED)
            return null;
        Dialog dialog = new Dialog(activity);
        dialog.setTitle("Google Play services error " + errorCode);
        return dialog;
    }
}
