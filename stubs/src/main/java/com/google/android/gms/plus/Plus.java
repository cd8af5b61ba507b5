// Stand-in for Google Play services' Plus API (a sign-in service: a plain stand-in).
package com.google.android.gms.plus;

public class Plus {
    public static final Object API = "Plus.API";
    public static final Object SCOPE_PLUS_LOGIN = "plus.login";
}
