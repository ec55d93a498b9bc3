/*
 * Stand-in for the LINE login SDK (not served): the login intent opens nothing that can sign in,
 * and every login result is CANCEL, so the user is never signed in.
 */
package com.linecorp.linesdk;

public class Scope {
    public static final Scope PROFILE = new Scope("profile");
    public static final Scope OPENID_CONNECT = new Scope("openid");
    public static final Scope OC_EMAIL = new Scope("email");

    public final String code;

    Scope(String code) {
        this.code = code;
    }
}
