/*
 * Stand-in for the LINE login SDK (not served; a sign-in service is not rebuilt): the login intent
 * goes to the LINE app, and the login result carries what the LINE app hands back in its reply
 * (user_id, display_name, access_token): its id token names that user, unsigned (header.payload.
 * with the payload {"sub": user id, "name": display name}), as the backend reads it. A reply
 * without them is a CANCEL.
 */
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";

    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        return new Intent(ACTION_LOGIN).putExtra("channel_id", channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String userId = intent == null ? null : intent.getStringExtra("user_id");
        String name = intent == null ? null : intent.getStringExtra("display_name");
        String accessToken = intent == null ? null : intent.getStringExtra("access_token");
        if (userId == null || name == null || accessToken == null) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null, null);
        }
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        String payload = new JSONObject(Map.of("sub", userId, "name", name)).toString();
        String rawIdToken = base64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + base64.encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".";
        LineIdToken idToken = new LineIdToken() {
            public String getRawString() {
                return rawIdToken;
            }

            public String getSubject() {
                return userId;
            }

            public String getName() {
                return name;
            }

            public String getPicture() {
                return null;
            }

            public String getEmail() {
                return null;
            }
        };
        return new LineLoginResult(LineApiResponseCode.SUCCESS, idToken, () -> () -> accessToken);
    }
}
