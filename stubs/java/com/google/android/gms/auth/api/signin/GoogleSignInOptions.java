/*
 * Stand-in for Google Sign-In (play-services-auth; a sign-in service is not rebuilt): the sign-in
 * intent is Android's own account chooser over AccountManager (type com.google), and the chosen
 * account comes back as a GoogleSignInAccount: its e-mail, an id made from it, and, when the options
 * asked for one (requestIdToken), an unsigned idToken (header.payload. with the payload {"sub": id,
 * "email": e-mail}) that the backend reads. A reply without a chosen account is a cancelled sign-in
 * (status 12501).
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, null);
    private final boolean requestEmail;
    private final String serverClientId;

    private GoogleSignInOptions(boolean requestEmail, String serverClientId) {
        this.requestEmail = requestEmail;
        this.serverClientId = serverClientId;
    }

    boolean requestsEmail() {
        return requestEmail;
    }

    boolean requestsIdToken() {
        return serverClientId != null;
    }

    public static final class Builder {
        private boolean requestEmail;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.requestEmail = options.requestEmail;
            this.serverClientId = options.serverClientId;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            requestEmail = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(requestEmail, serverClientId);
        }
    }
}
