package com.solnelia.googlequestsane;

import android.app.Activity;
import android.app.Dialog;

import com.adobe.fre.FREObject;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs on the example's sample player: open q1 (done by e1 reaching 3), accepted q2, completed unclaimed q3. */
@RunWith(RobolectricTestRunner.class)
public class GoogleQuestsExtensionTest {
    /**
     * Each entry is the code and the level joined by a space. An empty level leaves a trailing
     * space, as in "ON_SIGN_IN_SUCCESS ".
     */
    private final List<String> events = new ArrayList<String>();
    private Activity activity;
    private GoogleQuestsContext context;

    /** Inits a context on the sample player, with the first text in it replaced by the second. */
    private void init(boolean autoConnect, String... replace) throws Exception {
        // The path is relative to the working directory, so the tests must run from a module
        // folder that sits beside example.
        String data = new String(Files.readAllBytes(Paths.get("../example/player.json")), StandardCharsets.UTF_8);
        // String.replace swaps every occurrence. If replace[0] is not found, the data is left
        // unchanged and the test runs on the unedited sample without any warning.
        if (replace.length > 0)
            data = data.replace(replace[0], replace[1]);
        File file = File.createTempFile("player", ".json");
        Files.write(file.toPath(), data.getBytes(StandardCharsets.UTF_8));
        // This must be set before the context's client is built, because GamesServer reads the
        // property when it is constructed.
        System.setProperty("gms.player", file.getPath());
        activity = Robolectric.setupActivity(Activity.class);
        context = (GoogleQuestsContext) new GoogleQuestsExtension().createContext("");
        context.attach(activity, (code, level) -> events.add(code + " " + level));
        call("init", autoConnect);
    }

    private FREObject call(String name, Object... args) throws Exception {
        FREObject[] objects = new FREObject[args.length];
        for (int i = 0; i < args.length; i++)
            objects[i] = FREObject.newObject(args[i]);
        // Booleans, ints and Strings are wrapped as they are. A name missing from the map gives
        // null and fails with a NullPointerException.
        return context.getFunctions().get(name).call(context, objects);
    }

    private boolean logged(String tag, String message) {
        // Matches only a whole message under the tag, not a substring.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void initWithAutoConnectSignsInUntilDisposed() throws Exception {
        init(true);
        assertEquals(Arrays.asList("ON_SIGN_IN_SUCCESS "), events);
        assertTrue(call("isConnected").getAsBool());
        context.dispose();
        // After dispose, googleQuests itself must report that it is disconnected.
        assertFalse(context.googleQuests.isConnected());
    }

    @Test
    public void callsWhileSignedOutDoNothing() throws Exception {
        init(false);
        for (String name : new String[]{"loadQuests", "loadEvents", "showQuests", "disconnect"})
            call(name, true);
        call("acceptQuest", "q1");
        call("showQuest", "q1");
        call("increaseEvent", "e1", 3);
        assertFalse(call("isConnected").getAsBool());
        // Signed out, none of these calls may dispatch an event, start an activity or log the q1
        // popup.
        assertTrue(events.isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertFalse(logged("Quests", "popup: quest q1 state 3"));
    }

    @Test
    public void connectSignsInAndClaimsQuestsCompletedBefore() throws Exception {
        init(false);
        call("connect");
        assertEquals(Arrays.asList("ON_SIGN_IN_SUCCESS "), events);
        // q3 is the sample's completed, unclaimed quest, so connecting must claim its milestone
        // q3m1 at once.
        assertTrue(logged("GamesServer", "claimed milestone q3m1 of quest q3"));
        call("disconnect");
        assertFalse(call("isConnected").getAsBool());
    }

    @Test
    public void signInFailureStartsResolutionOrShowsDialogOrFails() throws Exception {
        // The match includes the exact line break and indentation of player.json. Error 4 with a
        // resolution must start the sign-in screen, with request code 9001.
        init(true, "\"signInError\": 0,\n  \"signInResolution\": false", "\"signInError\": 4,\n  \"signInResolution\": true");
        assertEquals(9001, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Error 2 lies in the dialog range 1 to 3 of getErrorDialog, so a dialog shows and no
        // event is sent.
        init(true, "\"signInError\": 0", "\"signInError\": 2");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // Events from earlier init calls are kept. This check therefore needs both the resolution
        // path and the dialog path to have dispatched nothing.
        assertTrue(events.isEmpty());

        // Error 8 lies outside 1 to 3, so there is no dialog and the context reports
        // ON_SIGN_IN_FAIL.
        init(true, "\"signInError\": 0", "\"signInError\": 8");
        assertEquals(Arrays.asList("ON_SIGN_IN_FAIL "), events);
    }

    @Test
    public void showQuestsAndShowQuestStartTheirScreens() throws Exception {
        init(true);
        call("showQuests");
        ShadowActivity shadowActivity = shadowOf(activity);
        // The quests screen uses request code 405, and a single quest uses 406 with the quest id
        // as the questId extra.
        assertEquals(405, shadowActivity.getNextStartedActivityForResult().requestCode);
        call("showQuest", "q1");
        ShadowActivity.IntentForResult quest = shadowActivity.getNextStartedActivityForResult();
        assertEquals(406, quest.requestCode);
        assertEquals("q1", quest.intent.getStringExtra("questId"));
    }

    @Test
    public void acceptQuestAcceptsThenShowsPopup() throws Exception {
        init(true);
        call("acceptQuest", "q1");
        // After being accepted, q1's popup must show the same state as q2, which the sample
        // already holds as accepted.
        assertTrue(logged("Quests", "popup: quest q1 state 3"));
        call("showPopUp", "q2");
        assertTrue(logged("Quests", "popup: quest q2 state 3"));
    }

    @Test
    public void questCompletedByEventsIsClaimedWithAutoClaim() throws Exception {
        init(true);
        call("acceptQuest", "q1");
        call("increaseEvent", "e1", 2);
        // e1 starts at 0 in the sample, so adding 2 leaves it below 3. The call with no count must
        // then bring it to 3 to complete q1.
        call("increaseEvent", "e1");
        assertEquals("ON_QUEST_COMPLETE q1", events.get(events.size() - 1));
        assertTrue(logged("GamesServer", "claimed milestone q1m1 of quest q1"));
        // The popup after claiming shows a state different from the accepted state 3.
        assertTrue(logged("Quests", "popup: quest q1 state 4"));
    }

    @Test
    public void questCompletedWithoutAutoClaimIsOnlyReported() throws Exception {
        init(false);
        // AutoClaim is turned off before connect, so not even q3 is claimed at sign-in. The empty
        // GamesServer log confirms that nothing was claimed.
        context.googleQuests.AutoClaim = false;
        call("connect");
        call("acceptQuest", "q1");
        call("increaseEvent", "e1", 3);
        assertEquals(Arrays.asList("ON_SIGN_IN_SUCCESS ", "ON_QUEST_COMPLETE q1"), events);
        assertTrue(ShadowLog.getLogsForTag("GamesServer").isEmpty());
    }

    @Test
    public void loadQuestsAndLoadEventsDispatchWhatTheyLoad() throws Exception {
        init(true);
        call("loadQuests", true);
        call("loadEvents", true);
        // Index 0 is the sign-in event from init. The payload after the prefix must be a JSON
        // array of two quests: q1 first, then one in q2's state, with q3 left out.
        JSONArray quests = new JSONArray(events.get(1).substring("ON_LOAD_QUESTS_COMPLETE ".length()));
        assertEquals(2, quests.length());
        assertEquals("q1", quests.getJSONObject(0).getString("questId"));
        assertEquals(3, quests.getJSONObject(1).getInt("state"));
        // Event ids are joined with commas, and the payload is empty when there are none, as the
        // second case shows.
        assertEquals("ON_LOAD_EVENTS_COMPLETE e1,e2", events.get(2));

        init(true, "\"events\": {\"e1\": 0, \"e2\": 5}", "\"events\": {}");
        call("loadEvents", true);
        // The second init adds another sign-in event, so only the last entry is checked.
        assertEquals("ON_LOAD_EVENTS_COMPLETE ", events.get(events.size() - 1));
    }

    @Test
    public void plainAndroidCallerOnlyLogsEvents() throws Exception {
        init(false);
        // With null as the first argument there is no AIR context to dispatch to, and the test
        // expects the sign-in event only in the log.
        new GoogleQuests().init(null, activity, true);
        assertTrue(logged("FTXGameQuests", "Dispatch event ON_SIGN_IN_SUCCESS with Data :"));
    }
}
