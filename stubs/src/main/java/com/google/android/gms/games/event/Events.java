// Stand-in for Google Play Games services' Events API (a game's server: a plain stand-in): it
// works on the client's GamesServer.
package com.google.android.gms.games.event;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

/**
 * In this stub, load ignores forceReload and its result always reports STATUS_OK, whereas the real
 * API can report a failed load.
 */
public class Events {
    public static class LoadEventsResult {
        private final EventBuffer events;

        LoadEventsResult(EventBuffer events) {
            this.events = events;
        }

        public Status getStatus() {
            return new Status(GamesStatusCodes.STATUS_OK);
        }

        public EventBuffer getEvents() {
            return events;
        }
    }

    public void increment(GoogleApiClient client, String eventId, int numEvents) {
        client.server.increment(eventId, numEvents);
    }

    public PendingResult<LoadEventsResult> load(GoogleApiClient client, boolean forceReload) {
        return new PendingResult<LoadEventsResult>(new LoadEventsResult(client.server.events()));
    }
}
