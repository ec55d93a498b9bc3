/*
 * Stand-in for the LINE login SDK (not served; a sign-in service is not rebuilt): the login intent
 * goes to the LINE app, and the login result carries what the LINE app hands back in its reply
 * (user_id, display_name, access_token): its id token names that user, unsigned (header.payload.
 * with the payload {"sub": user id, "name": display name}), as the backend reads it. A reply
 * without them is a CANCEL.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

public class LineAuthenticationParams {
    public final List<Scope> scopes;

    LineAuthenticationParams(List<Scope> scopes) {
        this.scopes = scopes;
    }

    public static class Builder {
        private List<Scope> scopes = new ArrayList<>();

        public Builder scopes(List<Scope> scopes) {
            this.scopes = scopes;
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(scopes);
        }
    }
}
