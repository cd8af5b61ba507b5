// Stand-in for Google Play Games services' Games entry point (a game's server: a plain stand-in).
package com.google.android.gms.games;

import com.google.android.gms.games.event.Events;
import com.google.android.gms.games.quest.Quests;

public class Games {
    public static final Object API = "Games.API";
    public static final Object SCOPE_GAMES = "games";
    public static final Quests Quests = new Quests();
    public static final Events Events = new Events();

    public static class GamesOptions {
        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            /**
             * The flag is ignored here, whereas the real option controls whether a connecting
             * popup shows.
             */
            public Builder setShowConnectingPopup(boolean show) {
                return this;
            }

            public GamesOptions build() {
                return new GamesOptions();
            }
        }
    }
}
