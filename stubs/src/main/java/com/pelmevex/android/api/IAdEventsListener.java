// Stand-in for the Pelmevex ad SDK's IAdEventsListener (an ad service: a plain stand-in).
package com.pelmevex.android.api;

public interface IAdEventsListener {
    void onAdReady(String zoneId);

    void onStarted(String zoneId);

    void onAdRewardConfirmation(String zoneId);

    void onAdClosed(String zoneId);

    void onAdUnavailable(String zoneId);
}
