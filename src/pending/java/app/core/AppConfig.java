/*
 * Immutable-style snapshot of app settings built through the nested Builder: the builder starts
 * from defaults, optional setters override them, and build() copies every builder field into a new
 * AppConfig. Setters return the builder so calls chain. Only setAppGuid validates and may throw;
 * build() checks nothing, so a config can be built with a null app GUID.
 */
package app.core;

import android.content.Context;

public class AppConfig {
    /*
     * Holds public, non-final static strings read elsewhere: a package name, an encoded text block,
     * three numeric codes kept as strings, and a key. Any code can reassign them at runtime.
     */
    public static String securityPackage = "com.du.fsec.x6";
    public static String encryptedConfig = "mjIf/bhKTRxhl1QrssmkywCm+WYYReTJcU1dzAT12zkjMD+naWTBFE8jkEB/NV0MIkv4xajDxJEu\ndSSwhglIv+BDir4fQZUOMfjuEId67WhU9DuVxzimA4jj08hnVh7V2cnRCOJfR1kEjcR2wURiziGP\nT+tY7STB696QpnR5FVOxrmWf/NIXoYcQVkowKtFp4YgFZuKgkeiP8z73V22QhF5+M9Ze2PFMSHqP\nY6G0+PxEoiVwY+d5Xaoiclt/V8Wl7CrGPeDp/3UgZ2g6Orxpa0w/JlErTJ2BSn5pL42HxehMyvXB\nPfX8Wyf4XeB96wSpeeOIlmr/gBjoQ56PFkCaGzNrDquChiam4/FueDIibBCz+MOhNBu3ios96y0W\nUjz7IuxILvPWVBe2k3iuq8yOmj1PMU2KHhzg9/ikcmkrwxy/RqsPUhgTdbp71AyQejlVRl4uDbFY\n1JDDW731YDdOZBsvl21X/9FsuxJL9YowAHK3cakPY3NPsqYt3KBu7EwxZckPElNLLbxGcFjiSQgq\n5dcEhl76OAIjegoGhsC+OIUSENcSjF9pot1ylWZ/Vmv7x20Cpga0+8QaK5C296oa7Q6j7OqHxB2e\ni2eslkskSJl8FDpXuvGcuI789rS274/Vuk49KeDr5R+S5PYfHMJYYvYv/vaC7w9JWik1wwLipWAj\nGQ/M4JehJaXS2o6d6EfNZ+ziCC487ISJGv+TCNWl1waq1HHxBEYuQ9NnIt5LY/Ju64XpHezBthxD\nop9Dh9+w/CnXG8dro7j7lYZfdfzbbCE8hq0A6KASuCx4Bakfc8XmVvtNYzMEtkx5q+uhNADCO668\nPHMCIfevuDm1KS6kR0Ej+9vSQdnPYhLLHDSiP7sUbx2JHoagZAHgHLrgxyqC\n";
    /**
     * The codes are strings, so callers compare them as text, not as numbers.
     */
    public static String primaryCode = "1007111";
    public static String secondaryCode = "1007113";
    public static String tertiaryCode = "1007115";
    /**
     * The key is copied once when AppConfig is initialized. Reassigning AppConfigKeys.defaultKey
     * later does not change this field.
     */
    public static String defaultKey = AppConfigKeys.defaultKey;

    public String appGuid;
    public Context context;
    public Environment2 mode;
    public ConfigListener listener;
    /**
     * These initializers are always overwritten, since the only constructor assigns every field
     * from the builder.
     */
    public boolean sandbox = false;
    public int type;
    public String source;
    public boolean debuggable = false;
    public boolean offlineEnabled = false;
    public boolean secure;

    /**
     * Copies field by field and keeps no reference to the builder, so later builder changes do not
     * reach this config.
     */
    public AppConfig(Builder builder) {
        this.type = builder.type;
        this.appGuid = builder.appGuid;
        this.source = builder.source;
        this.debuggable = builder.debuggable;
        this.offlineEnabled = builder.offlineEnabled;
        this.context = builder.context;
        this.listener = builder.listener;
        this.secure = builder.secure;
        this.mode = builder.mode;
        this.sandbox = builder.sandbox;
    }

    public String getAppGuid() {
        return this.appGuid;
    }

    public Context getContext() {
        return this.context;
    }

    public Environment2 getMode() {
        return this.mode;
    }

    public ConfigListener getListener() {
        return this.listener;
    }

    public int getType() {
        return this.type;
    }

    public String getSource() {
        return this.source;
    }

    public boolean isSandbox() {
        return this.sandbox;
    }

    public boolean isOfflineEnabled() {
        return this.offlineEnabled;
    }

    public boolean isDebuggable() {
        return this.debuggable;
    }

    public boolean isSecure() {
        return this.secure;
    }

    public static class Builder {
        public String appGuid;
        public Context context;
        public Environment2 mode;
        public ConfigListener listener;
        public boolean sandbox;
        public boolean secure;
        public int type;
        public String source;
        public boolean debuggable;
        public boolean offlineEnabled;

        /**
         * Defaults are DEFAULT type, LIVE mode, and sandbox, debug and offline off. Source,
         * listener and secure have no setter here, so they stay null or false unless the public
         * fields are assigned directly.
         */
        public Builder(Context context) {
            this.type = ConfigType.DEFAULT.getValue();
            this.debuggable = false;
            this.offlineEnabled = false;
            this.mode = Environment2.LIVE;
            this.sandbox = false;
            this.context = context;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }

        public Builder setOfflineEnabled(boolean offlineEnabled) {
            this.offlineEnabled = offlineEnabled;
            return this;
        }

        /**
         * Checks the GUID before storing it, so on failure the previously set value is left
         * unchanged.
         */
        public Builder setAppGuid(String appGuid) throws InvalidConfigException {
            if (!ValidationUtils.isValidGuid(appGuid)) {
                throw new InvalidConfigException(ErrorMessage.APPGUID_EXCEPTION_MESSAGE.toString());
            }
            this.appGuid = appGuid;
            return this;
        }

        public Builder setSandbox(boolean sandbox) {
            this.sandbox = sandbox;
            return this;
        }

        public Builder setMode(Environment2 mode) {
            this.mode = mode;
            return this;
        }

        /**
         * Stores only the enum's int value; a null argument throws NullPointerException.
         */
        public Builder setType(ConfigType type) {
            this.type = type.getValue();
            return this;
        }
    }
}
