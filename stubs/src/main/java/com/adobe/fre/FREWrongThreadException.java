// Stand-in for the Adobe AIR runtime's FREWrongThreadException (the host, which no registry serves).
package com.adobe.fre;

public class FREWrongThreadException extends Exception {
}
