/*
 * Describes one plugin by combining a content provider's info with its package's info into final
 * fields. Class name, version, persistence, priority and timeout come from a JSON string in the
 * provider's "config" metadata, falling back to package values or fixed defaults. The plugin name
 * is cut from the provider authority, and construction fails when the authority does not match.
 * Equality and hashing use package name, authority, plugin name and version code together.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class PluginConfig {
    public final File apkFile;
    public final String className;
    public final String description;
    public final boolean isConfig;
    public final boolean isCritical;
    public final boolean isPersistentFlag;
    public final boolean isSystemApp;
    public final Bundle metaData;
    public final long minProtocolVersion;
    public final String owner;
    public final boolean persistent;
    public final String pluginName;
    public final String packageName;
    public final long updateTime;
    public final ProviderInfo providerInfo;
    public final PackageInfo packageInfo;
    public final long criticalTimeout;
    public final int priority;
    public final long versionCode;
    public final String versionName;

    public PluginConfig(ProviderInfo providerInfo, PackageInfo packageInfo) {
        Bundle bundle;
        this.providerInfo = providerInfo;
        this.packageInfo = packageInfo;
        this.apkFile = new File(packageInfo.applicationInfo.sourceDir);
        this.isSystemApp = (packageInfo.applicationInfo.flags & 1) != 0;
        this.isPersistentFlag = (packageInfo.applicationInfo.flags & 0x80) != 0;
        this.packageName = providerInfo.packageName;
        // Takes whichever of install time and last update time is later.
        this.updateTime = Long.max(packageInfo.firstInstallTime, packageInfo.lastUpdateTime);
        // An empty bundle stands in for missing metadata, so the lookups below never see null.
        if (providerInfo.metaData != null) {
            bundle = providerInfo.metaData;
        } else {
            bundle = new Bundle();
        }
        this.metaData = bundle;
        long versionCode = packageInfo.versionCode;
        String versionName = packageInfo.versionName;
        // The "persistent" metadata flag defaults to true and is in turn only the default for the
        // JSON "persistent" key.
        boolean persistent = BundleUtils.getBoolean(this.metaData, "persistent", true);
        String className = null;
        long minProtocolVersion = 0L;
        String description = null;
        String owner = null;
        boolean isConfig = false;
        int priority = 0;
        boolean isCritical = false;
        long criticalTimeout = -1L;
        // Values read before a failure are kept; the timeout falls back to -1.
        try {
            String string = this.metaData.getString("config");
            // Without a "config" string every option keeps its default: no class name, protocol 0,
            // the package's version, priority 0, not critical, timeout -1.
            if (string != null) {
                JSONObject jsonObject = new JSONObject(string);
                className = jsonObject.optString("class", null);
                minProtocolVersion = jsonObject.optLong("minProtocolVersion", 0L);
                // JSON versionCode and versionName override the package's values; the package's
                // own values remain reachable through packageInfo, as toString shows.
                versionCode = jsonObject.optLong("versionCode", versionCode);
                versionName = jsonObject.optString("versionName", versionName);
                description = jsonObject.optString("description", null);
                owner = jsonObject.optString("owner", null);
                persistent = jsonObject.optBoolean("persistent", persistent);
                isConfig = jsonObject.optBoolean("isConfig", false);
                priority = jsonObject.optInt("priority", 0);
                isCritical = jsonObject.optBoolean("isCritical", false);
                criticalTimeout = jsonObject.optLong("criticalTimeout", -1L);
            }
        } catch (Throwable e) {
            PluginLogger.error("PluginConfig", "resolveConfig() failed!", e);
            criticalTimeout = -1L;
        }
        this.className = className;
        this.minProtocolVersion = minProtocolVersion;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.description = description;
        this.owner = owner;
        this.persistent = persistent;
        this.isConfig = isConfig;
        this.priority = priority;
        this.isCritical = isCritical;
        this.criticalTimeout = criticalTimeout;
        String authority = providerInfo.authority;
        // For package com.example and authority com.example.plugin.player, pluginName becomes
        // "player". An authority equal to the bare prefix throws, and so does any authority that
        // does not start with it.
        String authorityPrefix = this.packageName + ".plugin.";
        if (!TextUtils.isEmpty(authority) && authority.startsWith(authorityPrefix)) {
            String substring = authority.substring(authorityPrefix.length());
            if (TextUtils.isEmpty(substring)) {
                throw new RuntimeException("invalid pluginName: " + substring);
            }
            this.pluginName = substring;
            return;
        }
        throw new RuntimeException("invalid plugin provider authority: " + authority);
    }

    /**
     * Returns the configured class name, or the given fallback when none is configured or it is
     * empty.
     */
    public String orClassName(String className) {
        if (!TextUtils.isEmpty(this.className)) {
            return this.className;
        }
        return className;
    }

    /**
     * Only version code, authority, package name and plugin name are compared; metaData, priority
     * and the other options are ignored. hashCode uses the same four values, so the two stay
     * consistent.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        PluginConfig pluginConfig = (PluginConfig) other;
        return this.versionCode == pluginConfig.versionCode && this.providerInfo.authority.equals(pluginConfig.providerInfo.authority) && TextUtils.equals(this.packageName, pluginConfig.packageName) && TextUtils.equals(this.pluginName, pluginConfig.pluginName);
    }

    public int hashCode() {
        return Objects.hash(this.packageName, this.providerInfo.authority, this.pluginName, Long.valueOf(this.versionCode));
    }

    /**
     * The first version shown is the possibly overridden versionCode; pkgVersion shows the
     * package's own versionName and versionCode.
     */
    public String toString() {
        return String.format("PluginConfig[ name = %s, version = %s, minProtocolVersion = %d, pkg = %s, apk = %spkgVersion = %s(%d), pkgUpdateTime = %d, persistent = %b, isConfig = %b,isCritical = %b, criticalTimeout = %d ms, description = %s, owner = %s, metaData = %s ]", this.pluginName, Long.valueOf(this.versionCode), Long.valueOf(this.minProtocolVersion), this.packageName, this.apkFile, this.packageInfo.versionName, Integer.valueOf(this.packageInfo.versionCode), Long.valueOf(this.updateTime), this.persistent, this.isConfig, this.isCritical, this.criticalTimeout, this.description, this.owner, this.metaData);
    }
}
