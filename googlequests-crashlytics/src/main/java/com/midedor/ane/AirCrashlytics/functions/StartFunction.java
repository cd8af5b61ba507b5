/*
 * Starts crash reporting when the AIR runtime calls this function. It initializes Fabric with a
 * Crashlytics kit on the application context, logs the kit's version and returns no value to the
 * caller.
 */
package com.midedor.ane.AirCrashlytics.functions;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class StartFunction extends BaseFunction
{

    public FREObject call(FREContext context, FREObject[] args)
    {
        super.call(context, args);
        
        Activity activity = context.getActivity();

        Fabric.with(activity.getApplicationContext(), new Crashlytics());
        // This must follow Fabric.with, which registers the Crashlytics instance that getInstance
        // returns here.
        Log.i("CrashlyticsVersion", Crashlytics.getInstance().getVersion());
        return null;
    }
}
