/*
 * Passes the quest id from the first AIR argument to the context's acceptQuest.
 */
package com.solnelia.googlequestsane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solnelia.googlequestsane.GoogleQuestsContext;

public class AcceptQuestFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {

		String questId = "";

		// A missing or non-string argument throws here and leaves questId empty, so acceptQuest
		// still runs with "".
		try {
			questId = args[0].getAsString();
		}
		catch (Exception e) {
		}

		((GoogleQuestsContext)context).googleQuests.acceptQuest(questId);

		return null;
	}

}
