/*
 * Immutable-style snapshot of app settings built through the nested Builder: the builder starts
 * from defaults, optional setters override them, and build() copies every builder field into a new
 * AppConfig. Setters return the builder so calls chain. Only setAppGuid validates and may throw;
 * build() checks nothing, so a config can be built with a null app GUID.
 */
package app.core;

import android.content.Context;

public class AppConfig {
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
