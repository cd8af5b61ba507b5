// Stand-in for the Google Play Games server (a game's server: a plain stand-in). It holds one
// player's data, read from the JSON file named by the system property gms.player (a sample is
// example/player.json): how sign-in goes ("signInError", 0 for success, and "signInResolution"),
// "quests" (id, name, description, endTimestamp, state, endingSoon, and the current milestone:
// milestoneId, claimed, and the eventId and count that complete it) and "events" (id: count).
package com.google.android.gms.games;

import android.util.Log;

import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.quest.Quest;
import com.google.android.gms.games.quest.QuestBuffer;
import com.google.android.gms.games.quest.QuestUpdateListener;
import com.google.android.gms.games.quest.Quests;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

public class GamesServer {
    private static final String TAG = "GamesServer";
    private final JSONObject player;
    private final JSONArray quests;
    private final JSONObject events;
    private QuestUpdateListener questUpdateListener;

    public GamesServer() {
        String path = System.getProperty("gms.player");
        try {
            player = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            quests = player.getJSONArray("quests");
            events = player.getJSONObject("events");
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read the player's data from " + path, e);
        }
    }

    public int signInError() {
        return player.optInt("signInError");
    }

    public boolean signInResolution() {
        return player.optBoolean("signInResolution");
    }

    public void setQuestUpdateListener(QuestUpdateListener listener) {
        questUpdateListener = listener;
    }

    /** The quests that any selector picks: a quest state, or SELECT_COMPLETED_UNCLAIMED, or SELECT_RECENTLY_FAILED. */
    public QuestBuffer quests(int[] selectors) {
        QuestBuffer selected = new QuestBuffer();
        for (int i = 0; i < quests.length(); i++) {
            JSONObject quest = quests.optJSONObject(i);
            int state = quest.optInt("state");
            for (int selector : selectors) {
                if (state == selector
                        || selector == Quests.SELECT_COMPLETED_UNCLAIMED && state == Quest.STATE_COMPLETED && !quest.optBoolean("claimed")
                        || selector == Quests.SELECT_RECENTLY_FAILED && state == Quest.STATE_FAILED) {
                    selected.add(new Quest(quest));
                    break;
                }
            }
        }
        return selected;
    }

    public Quest quest(String questId) {
        JSONObject quest = record(questId);
        return quest == null ? null : new Quest(quest);
    }

    public void accept(String questId) {
        JSONObject quest = record(questId);
        if (quest != null && quest.optInt("state") == Quest.STATE_OPEN)
            put(quest, "state", Quest.STATE_ACCEPTED);
    }

    public void claim(String questId, String milestoneId) {
        JSONObject quest = record(questId);
        if (quest != null && quest.optString("milestoneId").equals(milestoneId)) {
            put(quest, "claimed", true);
            Log.i(TAG, "claimed milestone " + milestoneId + " of quest " + questId);
        }
    }

    /** Adds to the event's count; each accepted quest whose milestone event reaches its count completes. */
    public void increment(String eventId, int numEvents) {
        if (!events.has(eventId)) {
            Log.w(TAG, "unknown event " + eventId + " ignored");
            return;
        }
        long count = events.optLong(eventId) + numEvents;
        put(events, eventId, count);
        for (int i = 0; i < quests.length(); i++) {
            JSONObject quest = quests.optJSONObject(i);
            if (quest.optInt("state") == Quest.STATE_ACCEPTED && eventId.equals(quest.optString("eventId"))
                    && count >= quest.optLong("count")) {
                put(quest, "state", Quest.STATE_COMPLETED);
                if (questUpdateListener != null)
                    questUpdateListener.onQuestCompleted(new Quest(quest));
            }
        }
    }

    public EventBuffer events() {
        EventBuffer all = new EventBuffer();
        for (Iterator<String> ids = events.keys(); ids.hasNext(); )
            all.add(new Event(ids.next()));
        return all;
    }

    private JSONObject record(String questId) {
        for (int i = 0; i < quests.length(); i++)
            if (quests.optJSONObject(i).optString("id").equals(questId))
                return quests.optJSONObject(i);
        return null;
    }

    private static void put(JSONObject record, String name, Object value) {
        try {
            record.put(name, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
