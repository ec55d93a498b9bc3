/*
 * Produces a persistent device identifier and hands out SharedPreferences through a process-wide
 * singleton. getInstance must first run with a non-null context and a non-empty platform; until
 * then instance() returns null. getDeviceId tries a static cache, then SecureStore, then
 * IdentityStore. Ids are encrypted by SecureStore and kept as URL-safe Base64 text. A random MD5
 * hex id is created only when every earlier source is empty.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceIdProvider {
    public Context context;
    public SecureStore store;
    public String prefsName;
    public String platform;

    /**
     * Static, so it is shared by every instance. Once it is non-empty, getDeviceId returns it
     * without reading any store.
     */
    public static String cachedId;
    public static DeviceIdProvider instance;

    public static DeviceIdProvider instance() {
        return instance;
    }

    public static synchronized DeviceIdProvider getInstance(Context context, String platform) {
        if (instance == null) {
            // Only the first call checks its arguments. Later calls return the existing instance
            // and ignore the context and platform they pass.
            if (context == null || TextUtils.isEmpty(platform)) {
                throw new RuntimeException("pluginSupportApi get instance error: first time context or platform name can't be null.");
            }
            instance = new DeviceIdProvider(context, platform);
        }
        return instance;
    }

    public DeviceIdProvider(Context context, String platform) {
        // Keeping the application context stops the long-lived singleton from holding on to an
        // Activity.
        this.context = context.getApplicationContext();
        this.platform = platform;
        this.prefsName = "leroad" + platform + "cfg_st_ab";
        this.store = new SecureStore(this.context, this.platform);
    }

    public SharedPreferences getDefaultPreferences() {
        if (context == null) return null;
        try {
            SharedPreferences p = store.getDefaultPreferences();
            // Falls back to a private multi-process file named by prefsName when the store returns
            // null or throws.
            return p != null ? p : context.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        } catch (Throwable ignore) {
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    public SharedPreferences getPreferences(String sn) {
        if (context == null) return null;
        try {
            SharedPreferences p = store.getPreferences(sn);
            return p != null ? p : context.getSharedPreferences(sn, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        } catch (Throwable ignore) {
            return context.getSharedPreferences(sn, Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
        }
    }

    /**
     * Returns the device id, trying in order: the in-memory cache, the secure store,
     * the encrypted id of the identity store, its plain id, and finally a new random id.
     */
    public String getDeviceId() {
        try {
            if (!TextUtils.isEmpty(cachedId)) return cachedId;

            String id = "";
            try { id = store.readId(); } catch (Throwable ignore) { }

            if (!TextUtils.isEmpty(id)) {
                cachedId = id;
                return cachedId;
            }

            IdentityStore identityStore = IdentityStore.getInstance();
            String encodedId = identityStore.getEncodedId();

            if (!TextUtils.isEmpty(encodedId)) {
                try {
                    String decoded = decryptId(encodedId);
                    if (!TextUtils.isEmpty(decoded)) {
                        cachedId = decoded;
                        return cachedId;
                    }
                } catch (Throwable ignore) {
                }
            }

            String signCurrent = identityStore.getId();
            if (!TextUtils.isEmpty(signCurrent)) {
                // Stores the encrypted plain id as the encoded id, so later lookups can take the
                // decrypt path.
                identityStore.setEncodedId(new String(Base64.encode(store.encrypt(signCurrent.getBytes("UTF-8")), Base64.NO_WRAP | Base64.URL_SAFE), "UTF-8"));
                cachedId = signCurrent;
                return cachedId;
            }

            // Builds a 32-digit uppercase hex hash followed by "|0", for example "3F2A…C1|0".
            String rnd = randomHash() + "|" + new StringBuffer("0").reverse().toString();
            byte[] en = store.encrypt(rnd.getBytes("UTF-8"));
            String localEncoded = new String(Base64.encode(en, Base64.NO_WRAP | Base64.URL_SAFE), "UTF-8");
            synchronized (DeviceIdProvider.class) {
                // Check again in case another caller stored an id in the meantime
                String online = identityStore.getId();

                // Reads the stored id again just before writing. A non-empty id wins over the freshly
                // generated one, and the new one is discarded.
                if (TextUtils.isEmpty(online)) {
                    identityStore.setId(rnd);
                    identityStore.setEncodedId(localEncoded);
                    cachedId = rnd;
                    return cachedId;
                } else {
                    cachedId = online;
                    return cachedId;
                }
            }
        } catch (Throwable err) { }
        // Any failure in the chain, such as an encryption error, yields an empty string.
        return "";
    }

    public final String decryptId(String encoded) {
        try {
            byte[] decrypted = store.decrypt(Base64.decode(encoded, Base64.NO_WRAP | Base64.URL_SAFE));
            String deviceId = new String(decrypted, "UTF-8");
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } catch (Throwable ignore) {
        }
        // Returns an empty string on a decode or decrypt failure or an empty plaintext, and
        // getDeviceId treats that as a miss.
        return "";
    }

    public static String randomHash() {
        String dt = UUID.randomUUID().toString();
        // getBytes() uses the default charset, but a UUID string is plain ASCII, so the hash does
        // not vary by platform.
        return md5Hex(dt.getBytes(), true);
    }

    public static String md5Hex(byte[] data, boolean upperCase) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(data);
            return bytesToHex(digest.digest(), "", upperCase);
        } catch (NoSuchAlgorithmException e) {
            // Returns null if the MD5 algorithm is unavailable.
            return null;
        }
    }

    public static String bytesToHex(byte[] data, String sep, boolean upperCase) {
        StringBuilder builder = new StringBuilder();
        for (byte aData : data) {
            // Masking with 0xff maps negative bytes into 0..255, so -1 becomes "ff" rather than a
            // sign-extended value.
            String hex = Integer.toHexString(aData & 0xff);
            if (upperCase) hex = hex.toUpperCase();
            // Pads single-digit values, so 0x0a becomes "0a" and every byte takes exactly two
            // characters.
            if (hex.length() == 1) builder.append("0");
            // The separator is appended after every byte, including the last one.
            builder.append(hex).append(sep);
        }
        return builder.toString();
    }
}
