// Stand-in for the Adobe AIR runtime's FREContext (the host, which no registry serves). attach is
// the host's side: AIR gives the context its activity and receives its status events, in order.
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
    private Activity activity;
    private BiConsumer<String, String> statusEvents;

    public abstract Map<String, FREFunction> getFunctions();

    public abstract void dispose();

    public void attach(Activity activity, BiConsumer<String, String> statusEvents) {
        this.activity = activity;
        this.statusEvents = statusEvents;
    }

    public Activity getActivity() {
        return activity;
    }

    public void dispatchStatusEventAsync(String code, String level) {
        statusEvents.accept(code, level);
    }
}
