/*
 * Stand-in for the LINE login SDK (not served): the login intent opens nothing that can sign in,
 * and every login result is CANCEL, so the user is never signed in.
 */
package com.linecorp.linesdk;

public interface LineCredential {
    LineAccessToken getAccessToken();
}
