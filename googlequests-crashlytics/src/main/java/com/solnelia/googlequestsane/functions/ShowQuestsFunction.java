/*
 * Forwards the extension's show-quests call to the context's googleQuests.showQuests, reading no
 * arguments and returning no value.
 */
package com.solnelia.googlequestsane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solnelia.googlequestsane.GoogleQuestsContext;

public class ShowQuestsFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		((GoogleQuestsContext)context).googleQuests.showQuests();
		return null;
	}
}
