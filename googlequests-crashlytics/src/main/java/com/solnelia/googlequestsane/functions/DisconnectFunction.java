/*
 * Handles the disconnect call by logging it and telling the context's googleQuests object to
 * disconnect; returns no value.
 */
package com.solnelia.googlequestsane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.solnelia.googlequestsane.GoogleQuestsContext;
import com.solnelia.googlequestsane.GoogleQuestsExtension;

/**
 * <p>Disconnect from Google Quests</p>
 */
public class DisconnectFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		GoogleQuestsExtension.log("connect");
		((GoogleQuestsContext) context).googleQuests.disconnect();
		return null;
	}
}
