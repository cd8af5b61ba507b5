// Stand-in for Google Play Games services' Quest (a game's server: a plain stand-in): a view of
// one quest in GamesServer's data.
package com.google.android.gms.games.quest;

import org.json.JSONObject;

/**
 * The Milestone here carries only an id, unlike the real one, which also gives progress, target
 * and reward data; a missing JSON key reads as empty, zero or false.
 */
public class Quest {
    public static final int STATE_OPEN = 2;
    public static final int STATE_ACCEPTED = 3;
    public static final int STATE_COMPLETED = 4;
    public static final int STATE_FAILED = 6;

    private final JSONObject data;

    public Quest(JSONObject data) {
        this.data = data;
    }

    public String getQuestId() {
        return data.optString("id");
    }

    public String getName() {
        return data.optString("name");
    }

    public String getDescription() {
        return data.optString("description");
    }

    public long getEndTimestamp() {
        return data.optLong("endTimestamp");
    }

    public int getState() {
        return data.optInt("state");
    }

    public boolean isEndingSoon() {
        return data.optBoolean("endingSoon");
    }

    public Milestone getCurrentMilestone() {
        return new Milestone(data.optString("milestoneId"));
    }

    public static class Milestone {
        private final String milestoneId;

        Milestone(String milestoneId) {
            this.milestoneId = milestoneId;
        }

        public String getMilestoneId() {
            return milestoneId;
        }
    }
}
