/*
 * Stand-in for the LINE login SDK (not served; a sign-in service is not rebuilt): the login intent
 * goes to the LINE app, and the login result carries what the LINE app hands back in its reply
 * (user_id, display_name, access_token): its id token names that user, unsigned (header.payload.
 * with the payload {"sub": user id, "name": display name}), as the backend reads it. A reply
 * without them is a CANCEL.
 */
package com.linecorp.linesdk;

public interface LineCredential {
    LineAccessToken getAccessToken();
}
