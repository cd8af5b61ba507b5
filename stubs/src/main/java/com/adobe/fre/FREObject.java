// Stand-in for the Adobe AIR runtime's FREObject (the host, which no registry serves): an
// ActionScript Boolean, int or String. Reading it as another type throws ClassCastException.
package com.adobe.fre;

public class FREObject {
    private final Object value;

    private FREObject(Object value) {
        this.value = value;
    }

    public static FREObject newObject(Object value) throws FREWrongThreadException {
        return new FREObject(value);
    }

    public String getAsString() {
        return (String) value;
    }

    public int getAsInt() {
        return (Integer) value;
    }

    public boolean getAsBool() {
        return (Boolean) value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
