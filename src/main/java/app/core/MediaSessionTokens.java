/*
 * Returns the object unchanged if it is a MediaSession.Token and otherwise throws
 * IllegalArgumentException; null also throws, because instanceof fails.
 */
package app.core;

import android.media.session.MediaSession;

public abstract class MediaSessionTokens {
    public static Object validateToken(Object token) {
        if (token instanceof MediaSession.Token) {
            return token;
        }
        throw new IllegalArgumentException("token is not a valid MediaSession.Token object");
    }
}
