// Stand-in for Google Play Games services' QuestBuffer (a game's server: a plain stand-in).
package com.google.android.gms.games.quest;

import java.util.ArrayList;

public class QuestBuffer extends ArrayList<Quest> {
    public void release() {
        clear();
    }
}
