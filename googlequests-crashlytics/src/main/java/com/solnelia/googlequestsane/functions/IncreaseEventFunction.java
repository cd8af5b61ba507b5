/*
 * Passes an event id and an amount from the call's arguments to googleQuests.incrementEvent.
 */
package com.solnelia.googlequestsane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solnelia.googlequestsane.GoogleQuestsContext;

public class IncreaseEventFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		
		String eventId = "";
		int incrementBy = 1;
		
		// A failed read keeps earlier values and defaults the rest, so if only args[1] fails the
		// increment is 1.
		try {
			eventId = args[0].getAsString();
			incrementBy = args[1].getAsInt();
		}
		catch (Exception e) {
		}
		
		((GoogleQuestsContext)context).googleQuests.incrementEvent(eventId, incrementBy);
		
		return null;
	}

}
