/*
 * Exercises PelmevexExtension through its AIR function map, recording status events as "code
 * level" strings. Before each test, setUp builds a fresh extension, initializes it, and attaches a
 * new context to a set-up activity. The tests then check event order, error logging, and that
 * lifecycle calls reach the SDK. The last test checks that callbacks are dropped once the
 * extension is disposed.
 */
package com.pelmevex.android.ane;

import android.app.Activity;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PelmevexExtensionTest {
    private final List<String> events = new ArrayList<String>();
    private PelmevexExtension extension;
    private FREContext context;

    @Before
    public void setUp() {
        extension = new PelmevexExtension();
        extension.initialize();
        context = extension.createContext("");
        context.attach(Robolectric.setupActivity(Activity.class), (code, level) -> events.add(code + " " + level));
    }

    /**
     * Every argument is wrapped as a String, so functions here receive only strings.
     */
    private FREObject call(String name, String... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++)
            objects[i] = FREObject.newObject(args[i]);
        return context.getFunctions().get(name).call(context, objects);
    }

    private boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void loadAndShowReachAirAsStatusEvents() throws Exception {
        call("initialize", "app1", "key1");
        call("load", "zone1");
        call("show", "zone1");
        // load must report readiness, then show must report start, reward and close in that order.
        // Each event's level is the zone.
        assertEquals(Arrays.asList("PelmevexAirAPI_onAdReady zone1", "PelmevexAirAPI_onStarted zone1",
                "PelmevexAirAPI_onAdRewardConfirmation zone1", "PelmevexAirAPI_onAdClosed zone1"), events);
        // No error-level message may be logged under the extension's tag during a successful load
        // and show.
        assertTrue(ShadowLog.getLogsForTag("PelmevexAirExtension").stream().noneMatch(log -> log.type == Log.ERROR));
    }

    @Test
    public void showWithNoReadyAdIsUnavailable() throws Exception {
        call("initialize", "app1", "key1");
        call("show", "zone2");
        // Showing a zone that was never loaded yields a single onAdUnavailable event for that
        // zone.
        assertEquals(Arrays.asList("PelmevexAirAPI_onAdUnavailable zone2"), events);
    }

    @Test
    public void initializeWithAMissingArgumentIsLogged() throws Exception {
        // With the key missing, initialize returns null and logs the problem rather than throwing.
        assertNull(call("initialize", "app1"));
        assertTrue(logged("PelmevexAirExtension", "problem encountered initializing api"));
    }

    @Test
    public void lifecycleCallsReachTheSdk() throws Exception {
        // These run without a prior initialize call and must still reach the SDK's log.
        call("onPause");
        call("onResume");
        call("onDestroy");
        assertTrue(logged("PelmevexAPI", "onPause") && logged("PelmevexAPI", "onResume") && logged("PelmevexAPI", "onDestroy"));
    }

    @Test
    public void callbacksAfterDisposeAreDropped() throws Exception {
        call("initialize", "app1", "key1");
        extension.dispose();
        // A listener built on the disposed extension must find no context to dispatch through and
        // only log the dropped event.
        new PelmevexAdEventsListenerAir(extension).onAdClosed("zone1");
        assertTrue(events.isEmpty());
        assertTrue(logged("PelmevexAirExtension", "cannot dispatch ad event PelmevexAirAPI_onAdClosed for zone zone1. air content object not set"));
    }
}
