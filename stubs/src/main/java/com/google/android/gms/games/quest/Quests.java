// Stand-in for Google Play Games services' Quests API (a game's server: a plain stand-in): it
// works on the client's GamesServer. Popups are logged, not shown.
package com.google.android.gms.games.quest;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * load ignores sortOrder and forceReload, and its status is always STATUS_OK; accept and claim
 * return nothing here, whereas the real API returns pending results for them that can report
 * failure.
 */
public class Quests {
    public static final int SELECT_COMPLETED_UNCLAIMED = 101;
    public static final int SELECT_RECENTLY_FAILED = 102;

    public static class LoadQuestsResult {
        private final QuestBuffer quests;

        LoadQuestsResult(QuestBuffer quests) {
            this.quests = quests;
        }

        public Status getStatus() {
            return new Status(GamesStatusCodes.STATUS_OK);
        }

        public QuestBuffer getQuests() {
            return quests;
        }
    }

    public Intent getQuestsIntent(GoogleApiClient client, int[] selectors) {
        return new Intent("com.google.android.gms.games.SHOW_QUESTS").putExtra("selectors", selectors);
    }

    public Intent getQuestIntent(GoogleApiClient client, String questId) {
        return new Intent("com.google.android.gms.games.SHOW_QUEST").putExtra("questId", questId);
    }

    public PendingResult<LoadQuestsResult> load(GoogleApiClient client, int[] selectors, int sortOrder, boolean forceReload) {
        return new PendingResult<LoadQuestsResult>(new LoadQuestsResult(client.server.quests(selectors)));
    }

    public void accept(GoogleApiClient client, String questId) {
        client.server.accept(questId);
    }

    public void claim(GoogleApiClient client, String questId, String milestoneId) {
        client.server.claim(questId, milestoneId);
    }

    public void showStateChangedPopup(GoogleApiClient client, String questId) {
        Quest quest = client.server.quest(questId);
        Log.i("Quests", "popup: quest " + questId + " state " + (quest == null ? "unknown" : quest.getState()));
    }

    public void registerQuestUpdateListener(GoogleApiClient client, QuestUpdateListener listener) {
        client.server.setQuestUpdateListener(listener);
    }
}
