/*
 * Serves as the extension's entry point for the AIR runtime. Each createContext builds a new
 * GoogleQuestsContext and keeps it in a static field, and dispose clears that field.
 */
package com.solnelia.googlequestsane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GoogleQuestsExtension implements FREExtension {

    /**
     * This holds only the most recent context. It is null before the first createContext and after
     * dispose.
     */
    public static GoogleQuestsContext context;

    @Override
    public void initialize()
    {
        Log.d("SolneLia","extension init");
    }

    @Override
    public FREContext createContext(String contextType)
    {
        context = new GoogleQuestsContext();
        log("Create Context " + contextType);
        return context;
    }

    @Override
    public void dispose()
    {
        log("FREExtension dispose");
        context = null;
    }

    /**
     * A shared debug logger with one tag; GoogleQuests also calls it.
     */
    static public void log(String log)
    {
        Log.d("SolneLia", log);
    }

}
