/*
 * Stand-in for the LINE login SDK (not served; a sign-in service is not rebuilt): the login intent
 * goes to the LINE app, and the login result carries what the LINE app hands back in its reply
 * (user_id, display_name, access_token): its id token names that user, unsigned (header.payload.
 * with the payload {"sub": user id, "name": display name}), as the backend reads it. A reply
 * without them is a CANCEL.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;
    private final LineIdToken lineIdToken;
    private final LineCredential lineCredential;

    LineLoginResult(LineApiResponseCode responseCode, LineIdToken lineIdToken, LineCredential lineCredential) {
        this.responseCode = responseCode;
        this.lineIdToken = lineIdToken;
        this.lineCredential = lineCredential;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineApiError getErrorData() {
        return new LineApiError(responseCode == LineApiResponseCode.CANCEL ? "cancelled" : responseCode.name());
    }

    public LineIdToken getLineIdToken() {
        return lineIdToken;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }
}
