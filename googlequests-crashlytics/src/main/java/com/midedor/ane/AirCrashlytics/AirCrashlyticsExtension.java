/*
 * Exposes one AIR function, start, through a context that only logs its disposal. The extension's
 * own initialize and dispose likewise only log, under the AirCrashlytics tag. createContext
 * ignores the context type and returns a new inner context on every call.
 */
package com.midedor.ane.AirCrashlytics;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.midedor.ane.AirCrashlytics.functions.StartFunction;

import java.util.HashMap;
import java.util.Map;

public class AirCrashlyticsExtension implements FREExtension
{

    private static final String TAG = "AirCrashlytics";

    public class AirCrashlyticsContext extends FREContext
    {

        @Override
        public void dispose()
        {
            Log.d(TAG, "Context disposed.");
        }

        @Override
        public Map<String, FREFunction> getFunctions()
        {
            // A new map with new function objects is built on every call, so callers share no
            // function state.
            Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
            functions.put("start", new StartFunction());
            return functions;
        }
    }

    @Override
    public FREContext createContext(String contextType)
    {
        return new AirCrashlyticsContext();
    }

    @Override
    public void dispose()
    {
        Log.d(TAG, "Extension disposed.");
    }

    @Override
    public void initialize()
    {
        Log.d(TAG, "Extension initialized.");
    }
}
