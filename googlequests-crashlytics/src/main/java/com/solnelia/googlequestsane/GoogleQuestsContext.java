/*
 * Connects AIR native calls to one GoogleQuests object: getFunctions gives the runtime eleven
 * named function objects, and dispose closes the Games connection when the context goes away.
 * Quest and event results come back to AIR through this context as status events, once init has
 * been given it.
 */
package com.solnelia.googlequestsane;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.solnelia.googlequestsane.functions.AcceptQuestFunction;
import com.solnelia.googlequestsane.functions.ConnectFunction;
import com.solnelia.googlequestsane.functions.DisconnectFunction;
import com.solnelia.googlequestsane.functions.IncreaseEventFunction;
import com.solnelia.googlequestsane.functions.InitFunction;
import com.solnelia.googlequestsane.functions.IsConnectedFunction;
import com.solnelia.googlequestsane.functions.LoadEventsFunction;
import com.solnelia.googlequestsane.functions.LoadQuestsFunction;
import com.solnelia.googlequestsane.functions.ShowPopUpFunction;
import com.solnelia.googlequestsane.functions.ShowQuestFunction;
import com.solnelia.googlequestsane.functions.ShowQuestsFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the GoogleQuests instance, created together with this context, that the native functions
 * work on.
 */
public class GoogleQuestsContext extends FREContext {

    /**
     * Built together with the context but not yet usable; mGoogleApiClient stays null until
     * GoogleQuests.init runs.
     */
    public GoogleQuests googleQuests = new GoogleQuests();

    @Override
    public Map<String, FREFunction> getFunctions()
    {
        // Each key is the name the ActionScript side calls, so renaming a key breaks those calls.
        Map<String, FREFunction> functions = new HashMap<String, FREFunction>();

        functions.put("init", new InitFunction());
        functions.put("connect", new ConnectFunction());
        functions.put("disconnect", new DisconnectFunction());
        functions.put("isConnected", new IsConnectedFunction());
        functions.put("showQuest", new ShowQuestFunction());
        functions.put("showQuests", new ShowQuestsFunction());
        functions.put("acceptQuest", new AcceptQuestFunction());
        functions.put("increaseEvent", new IncreaseEventFunction());
        functions.put("loadQuests", new LoadQuestsFunction());
        functions.put("loadEvents", new LoadEventsFunction());
        functions.put("showPopUp", new ShowPopUpFunction());

        return functions;
    }

    @Override
    public void dispose() {
        Log.d("SolneLiaQuests","Context disposed");
        // Without this check, disposing before init would throw a NullPointerException, because
        // disconnect calls isConnected on the null client.
        if (googleQuests.mGoogleApiClient != null)
            googleQuests.disconnect();
    }
}
