/*
 * Asks the context's googleQuests to load events, passing a force-reload flag taken from the first
 * argument.
 */
package com.solnelia.googlequestsane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solnelia.googlequestsane.GoogleQuestsContext;

public class LoadEventsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		Boolean forceReload = false;

		// If the argument is missing or not a Boolean, forceReload stays false.
		try {
			forceReload = args[0].getAsBool();
		}
		catch (Exception e) {
		}

		((GoogleQuestsContext)context).googleQuests.loadEvents(forceReload);

		return null;
	}

}
