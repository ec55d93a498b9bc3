/*
 * Stand-in for the LINE login SDK (not served): the login intent opens nothing that can sign in,
 * and every login result is CANCEL, so the user is never signed in.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;

public class LineLoginResult {
    private final LineApiResponseCode responseCode;

    LineLoginResult(LineApiResponseCode responseCode) {
        this.responseCode = responseCode;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineApiError getErrorData() {
        return new LineApiError(responseCode == LineApiResponseCode.CANCEL ? "cancelled" : responseCode.name());
    }

    public LineIdToken getLineIdToken() {
        return null;
    }

    public LineCredential getLineCredential() {
        return null;
    }
}
