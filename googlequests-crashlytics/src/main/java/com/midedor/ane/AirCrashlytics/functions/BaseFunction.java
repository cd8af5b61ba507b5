/*
 * A base function that ignores its context and arguments and always returns null, giving AIR no
 * value.
 */
package com.midedor.ane.AirCrashlytics.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class BaseFunction implements FREFunction
{

    public FREObject call(FREContext context, FREObject[] args)
    {
        return null;
    }
}
