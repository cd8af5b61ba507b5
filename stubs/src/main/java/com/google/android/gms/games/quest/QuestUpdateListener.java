// Stand-in for Google Play Games services' QuestUpdateListener (a game's server: a plain stand-in).
package com.google.android.gms.games.quest;

public interface QuestUpdateListener {
    void onQuestCompleted(Quest quest);
}
