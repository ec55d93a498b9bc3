/*
 * Declares the contract for a DRM session backend: opening crypto sessions, building and answering
 * key and provisioning requests, querying key status and reporting events to a listener. Callers
 * work per session id, passing the same byte array to createCryptoSession, provideKeyResponse,
 * queryKeyStatus and closeSession, and call release when done. KeyRequest and KeyResponse are
 * immutable carriers of request bytes and server replies, and SessionFactory builds an instance
 * from a scheme UUID.
 */
package app.core;

import androidx.media3.decoder.CryptoConfig;

import android.media.DeniedByServerException;
import android.media.MediaDrmException;
import android.media.NotProvisionedException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface DrmSession {
    void closeSession(byte[] sessionId);

    CryptoConfig createCryptoSession(byte[] sessionId);

    KeyRequest createKeyRequest();

    KeyResponse generateKeyRequest(byte[] scope, List schemeData, int keyType, HashMap parameters) throws NotProvisionedException;

    int getSecurityLevel();

    byte[] getProvisionRequest() throws MediaDrmException;

    /**
     * Defaults to doing nothing, so implementations need only override it when they react to key
     * status changes.
     */
    default void onKeyStatusChange(byte[] sessionId, PlayerId playerId) {
    }

    Map queryKeyStatus(byte[] sessionId);

    void provideKeyResponse(byte[] sessionId, byte[] response);

    void provideProvisionResponse(byte[] response) throws DeniedByServerException;

    boolean requiresSecureDecoder(byte[] sessionId, String mimeType);

    byte[] restoreKeySet(byte[] scope, byte[] response) throws DeniedByServerException, NotProvisionedException;

    void release();

    void setEventListener(EventListener eventListener);

    public interface EventListener {
        void onEvent(DrmSession session, byte[] sessionId, int event, int extra, byte[] data);
    }

    public static final class KeyRequest {
        public final byte[] data;
        public final String defaultUrl;

        public KeyRequest(byte[] data, String defaultUrl) {
            this.data = data;
            this.defaultUrl = defaultUrl;
        }

        public byte[] getData() {
            return this.data;
        }

        public String getDefaultUrl() {
            return this.defaultUrl;
        }
    }

    /**
     * Holds the raw reply bytes, its MIME type and a status code; statusCode is read only through
     * the public field, as it has no getter.
     */
    public static final class KeyResponse {
        public final byte[] data;
        public final String mimeType;
        public final int statusCode;

        public KeyResponse(byte[] data, String mimeType, int statusCode) {
            this.data = data;
            this.mimeType = mimeType;
            this.statusCode = statusCode;
        }

        public byte[] getData() {
            return this.data;
        }

        public String getMimeType() {
            return this.mimeType;
        }
    }

    public interface SessionFactory {
        DrmSession createSession(UUID uuid);
    }
}
