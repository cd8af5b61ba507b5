package com.pelmevex.android.ane;

import com.pelmevex.android.api.IAdEventsListener;

/**
 * Forwards each SDK ad callback to AIR as a status event. The event name becomes the event code
 * and the zone id becomes the level.
 */
public class PelmevexAdEventsListenerAir implements IAdEventsListener {

	static public final String TAG = PelmevexAdEventsListenerAir.class.getSimpleName();
	/**
	 * The native extension that dispatches the events to AIR.
	 */
	private final PelmevexExtension api;

	/**
	 * Creates a listener and calls the native extension for the listener
	 * interface to dispatch events to AIR.
	 */
	public PelmevexAdEventsListenerAir(PelmevexExtension api) {
		this.api = api;
	}
	
	@Override
	public void onAdRewardConfirmation(String zoneId) {
		// ActionScript receives this exact string as the event code, so renaming it changes what
		// AIR listeners match on.
		api.dispatch("PelmevexAirAPI_onAdRewardConfirmation", zoneId);
	}

	@Override
	public void onAdClosed(String zoneId) {
		api.dispatch("PelmevexAirAPI_onAdClosed", zoneId);
	}

	@Override
	public void onAdReady(String zoneId) {
		api.dispatch("PelmevexAirAPI_onAdReady", zoneId);
		
	}

	@Override
	public void onAdUnavailable(String aZoneId) {
		api.dispatch("PelmevexAirAPI_onAdUnavailable", aZoneId);
		
	}
	
	@Override
	public void onStarted(String aZoneId) {
		api.dispatch("PelmevexAirAPI_onStarted", aZoneId);
	}
}
