/*
 * Reports whether googleQuests is connected by wrapping its Boolean result in an FREObject for the
 * caller.
 */
package com.solnelia.googlequestsane.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;
import com.solnelia.googlequestsane.GoogleQuestsContext;
import com.solnelia.googlequestsane.GoogleQuestsExtension;

/**
 * <p>Check the current connected state with Google Quests</p>
 */
public class IsConnectedFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		GoogleQuestsExtension.log("is connected");
		FREObject result = null;
		// When wrapping throws FREWrongThreadException, the stack trace is printed and null is
		// returned instead of a boolean.
		try {
			result = FREObject.newObject(((GoogleQuestsContext) context).googleQuests.isConnected().booleanValue());
		} catch (FREWrongThreadException e) {
			e.printStackTrace();
		}

		return result;
	}
}
