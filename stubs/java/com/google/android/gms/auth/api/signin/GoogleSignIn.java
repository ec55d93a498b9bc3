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
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

public final class GoogleSignIn {
    public static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInOptions pending = GoogleSignInOptions.DEFAULT_SIGN_IN;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** The chooser's reply names the account that the user picked (KEY_ACCOUNT_NAME). */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (email == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        String id = UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString();
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String payload = new JSONObject(Map.of("sub", id, "email", email)).toString();
        String idToken = !pending.requestsIdToken() ? null : base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
        return Tasks.forResult(new GoogleSignInAccount(id, idToken, email));
    }
}
