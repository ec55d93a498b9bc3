/*
 * Stand-in for Google Sign-In (play-services-auth; a sign-in service is not rebuilt): the sign-in
 * intent is Android's own account chooser over AccountManager (type com.google), and the chosen
 * account comes back as a GoogleSignInAccount: its e-mail, an id made from it, and, when the options
 * asked for one (requestIdToken), an unsigned idToken (header.payload. with the payload {"sub": id,
 * "email": e-mail}) that the backend reads. A reply without a chosen account is a cancelled sign-in
 * (status 12501).
 */
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;

public class GoogleSignInClient {
    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    /** The sign-in in progress is the latest one asked for; its options decide what comes back. */
    public Intent getSignInIntent() {
        GoogleSignIn.pending = options;
        return AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"}, null, null, null, null)
                .putExtra("request_email", options.requestsEmail());
    }

    public void signOut() {
    }
}
