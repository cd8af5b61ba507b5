/*
 * Bridges Adobe AIR calls to the PelmevexAPI singleton on Android and sends ad events back to AIR.
 * createContext builds a context whose getFunctions maps six names to FREFunction inner classes.
 * Each function saves the calling FREContext and its activity's application context in the shared
 * fields, forwards to PelmevexAPI, logs and swallows any exception, and returns null. The
 * initialize function registers a PelmevexAdEventsListenerAir bound to this extension, whose
 * callbacks come back through dispatch to reach AIR. dispose calls onDestroy and clears both
 * fields, so a later dispatch only logs a warning.
 */
package com.pelmevex.android.ane;

import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.pelmevex.android.api.PelmevexAPI;

import java.util.HashMap;
import java.util.Map;

public class PelmevexExtension implements FREExtension {

	private static final String TAG = "PelmevexAirExtension";
	/**
	 * Target of dispatch. createContext and every function call overwrite it, so events go to
	 * whichever context was seen last.
	 */
	private FREContext AirContext;
	private Context AndroidContext;

	public class PelmevexExtensionContext extends FREContext {
		
		@Override
		public void dispose() {
			Log.d(TAG, "Context disposed.");
		}

		@Override
		public Map<String, FREFunction> getFunctions() {
			// A new map is built on each call; the keys are the names ActionScript uses to call
			// these functions.
			final Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
			functions.put("initialize", new PelmevexInitialize());
			functions.put("load", new PelmevexLoad());
			functions.put("show", new PelmevexShow());
			functions.put("onPause", new PelmevexOnPause());
			functions.put("onResume", new PelmevexOnResume());
			functions.put("onDestroy", new PelmevexOnDestroy());
			return functions;
		}
	}

	private static String[] MbrixVarNames = {
		"useMBbutton",
		"optinbuttonText",
		"enticeText",
		"rescueTitle",
		"loadingText",
		"title",
		"rewardText",
		"rewardIcon",
		"achievementText",
		"gameName",
		"facebookAppId"
	};

	// The arguments are not read; the returned map is always empty.
	private HashMap<String, String> getMbrixVars(FREObject[] args) {


		HashMap<String, String> vars = new HashMap<String,String>();

		return vars;
	}

	public class PelmevexInitialize implements FREFunction {
		Context androidContext = null;

		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			AirContext = context;
			// This line runs outside the try, so a failure from getActivity here reaches AIR
			// rather than being logged.
			AndroidContext = AirContext.getActivity().getApplicationContext();

			try{
				Log.d("PelmevexExtension", "AndroidContextInit ="+AndroidContext);
				Log.d("PelmevexExtension", "AndroidContextInitAir ="+AirContext);

				PelmevexAdEventsListenerAir aListener = new PelmevexAdEventsListenerAir(PelmevexExtension.this);
				// The first two arguments are read as strings. With fewer than two, the array
				// access throws; the catch logs it and no listener is registered.
				PelmevexAPI.getInstance().initialize(
						AndroidContext, 
						args[0].getAsString(),
						args[1].getAsString(), 
						aListener);
			}catch (Exception e) {
				Log.e(TAG,"problem encountered initializing api", e);
			}   

			return null;
		}
	}

	public class PelmevexLoad implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) 
		{

			Log.d("PelmevexExtension", "PelmevexLoad");


			AirContext = context;
			AndroidContext = AirContext.getActivity().getApplicationContext();
			Log.d("PelmevexExtension", "AndroidContextLoad ="+AndroidContext);
			Log.d("PelmevexExtension", "AndroidContextLoadAir ="+AirContext);

			try{
				// The map comes back empty, so load receives no extra variables.
				HashMap<String, String> vars = getMbrixVars(args);
				Log.d("PelmevexExtension", "AirConte");


				// The first argument is passed as a string along with the vars map.
				PelmevexAPI.getInstance().load(AndroidContext, args[0].getAsString(), vars);
				// notifyAll may only be called while holding the context's monitor, hence the
				// synchronized block; it wakes any thread waiting on this context.
				synchronized (context) {
					context.notifyAll();
				}
			}catch (Exception e) {
				Log.e(TAG,"problem encountered loading", e);
			}    



			return null;
		}
	}

	public class PelmevexShow implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			AirContext = context;
			AndroidContext = AirContext.getActivity().getApplicationContext();

			try{
				Log.d("PelmevexExtension", "AndroidContextShow ="+AndroidContext);
				Log.d("PelmevexExtension", "AndroidContextShowAir ="+AirContext);

				// show is always called with this flag set to true.
				boolean disableOk=true;
				PelmevexAPI.getInstance().show(AndroidContext, args[0].getAsString(), disableOk);
			} catch (Exception e) {
				Log.e(TAG,"problem encountered invoking show", e);
			}

			return null;
		}
	}


	public class PelmevexOnPause implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			Log.d("PelmeVexExtension", "onPause pelmevex extension");

			AirContext = context;
			AndroidContext = AirContext.getActivity().getApplicationContext();
			Log.d("PelmevexExtension", "AndroidContextPause ="+AndroidContext);
			Log.d("PelmevexExtension", "AndroidContextResumeAir ="+AirContext);

			try {
				// Runs after the context fields are refreshed, so the API receives the current
				// activity's application context.
				PelmevexAPI.getInstance().onPause(AndroidContext);
			} catch (Exception e) {
				Log.e(TAG,"problem encountered pausing api", e);
			}

			return null;
		}
	}

	public class PelmevexOnDestroy implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			AirContext = context;
			AndroidContext = AirContext.getActivity().getApplicationContext();

			try{
				Log.d("PelmevexExtension", "AndroidContextDestroy ="+AndroidContext);
				Log.d("PelmevexExtension", "AndroidContextDestroyAir ="+AirContext);
				PelmevexAPI.getInstance().onDestroy(AndroidContext);
			}catch (Exception e) {
				Log.e(TAG,"problem encountered destorying api", e);
			}

			return null;
		}
	}

	public class PelmevexOnResume implements FREFunction {
		@Override
		public FREObject call(FREContext context, FREObject[] args) {

			AirContext = context;
			AndroidContext = AirContext.getActivity().getApplicationContext();

			try {

				Log.d("PelmevexExtension", "AndroidContexResume ="+AndroidContext);
				Log.d("PelmevexExtension", "AndroidContextResumeAir ="+AirContext);
				PelmevexAPI.getInstance().onResume(AndroidContext);
			} catch (Exception e) {
				Log.e(TAG,"problem encountered resuming api", e);
			}

			return null;
		}
	}

	@Override
	public FREContext createContext(String extId) {

		// Each call creates a new context and makes it the dispatch target, replacing any earlier
		// one.
		AirContext = new PelmevexExtension.PelmevexExtensionContext();
		Log.d("PelmevexExtension", "AndroidContextCreateAir ="+AirContext);

		return AirContext;
	}

	@Override
	public void dispose() {
		Log.d(TAG, "Extension disposed.");
		Log.d("PelmevexExtension", "AndroidContextDispose ="+AndroidContext);
		// AndroidContext is still null here if no function has run, and that null is passed to
		// onDestroy.
		PelmevexAPI.getInstance().onDestroy(AndroidContext);

		// Clearing AirContext makes later dispatch calls log and return instead of posting to a
		// disposed context.
		AndroidContext = null;
		AirContext = null;
	}

	@Override
	public void initialize() {
		Log.d(TAG, "Extension initialized.");
	}

	void dispatch(final String type, final String code) {

		// AirContext is null before createContext and after dispose; in that case the event is
		// dropped with a warning rather than throwing.
		if(AirContext == null)
		{
			Log.w(TAG, "cannot dispatch ad event " + type + " for zone " + code + ". air content object not set");
			return;
		}
		// Delivery is asynchronous. The event type goes as the status code and the zone id as the
		// level, so ActionScript matches on the type string, for example
		// "PelmevexAirAPI_onAdReady".
		AirContext.dispatchStatusEventAsync(type, code);
	}
}
