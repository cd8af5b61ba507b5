/*
 * Checks that calling start through a fresh context registers a Crashlytics kit with Fabric and
 * logs that kit's version.
 */
package com.midedor.ane.AirCrashlytics;

import android.app.Activity;

import com.adobe.fre.FREContext;
import com.crashlytics.android.Crashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AirCrashlyticsExtensionTest {
    @Test
    public void startStartsCrashReporting() {
        FREContext context = new AirCrashlyticsExtension().createContext("");
        context.attach(Robolectric.setupActivity(Activity.class), null);
        // Fabric must hold no Crashlytics kit before start runs, so the next assertion proves that
        // start registers one.
        assertNull(Crashlytics.getInstance());
        context.getFunctions().get("start").call(context, new com.adobe.fre.FREObject[0]);
        assertNotNull(Crashlytics.getInstance());
        // The first message logged under CrashlyticsVersion must equal the kit's version.
        assertEquals(Crashlytics.getInstance().getVersion(), ShadowLog.getLogsForTag("CrashlyticsVersion").get(0).msg);
    }
}
