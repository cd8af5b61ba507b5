// Stand-in for Google Play Games services' EventBuffer (a game's server: a plain stand-in).
package com.google.android.gms.games.event;

import java.util.ArrayList;

public class EventBuffer extends ArrayList<Event> {
    public void release() {
        clear();
    }
}
