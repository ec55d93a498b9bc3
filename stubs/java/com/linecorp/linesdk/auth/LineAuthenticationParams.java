/*
 * Stand-in for the LINE login SDK (not served): the login intent opens nothing that can sign in,
 * and every login result is CANCEL, so the user is never signed in.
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
