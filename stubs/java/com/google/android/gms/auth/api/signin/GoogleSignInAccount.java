/*
 * Stand-in for Google Sign-In (play-services-auth; a sign-in service is not rebuilt): the sign-in
 * intent is Android's own account chooser over AccountManager (type com.google), and the chosen
 * account comes back as a GoogleSignInAccount: its e-mail, an id made from it, and, when the options
 * asked for one (requestIdToken), an unsigned idToken (header.payload. with the payload {"sub": id,
 * "email": e-mail}) that the backend reads. A reply without a chosen account is a cancelled sign-in
 * (status 12501).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String id;
    private final String idToken;
    private final String email;

    GoogleSignInAccount(String id, String idToken, String email) {
        this.id = id;
        this.idToken = idToken;
        this.email = email;
    }

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
