// Stand-in for Google Play Games services' Event (a game's server: a plain stand-in).
package com.google.android.gms.games.event;

public class Event {
    private final String eventId;

    public Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
