/*
 * Describes named features that count as available when the running Android version meets a
 * subclass's threshold or when the feature's permission string is matched against the names
 * supplied by FeatureProvider. Each nested subclass fixes the version check. Every constructed
 * instance adds itself to the static allFeatures set, so getAllFeatures exposes everything created
 * so far.
 */
package app.core;

import android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 功能是否可用：系统版本满足，或者在已支持的名称列表中
 */
public abstract class FeatureSupport implements Feature {

    public final String featureName;
    public final String permission;

    public FeatureSupport(String featureName, String permission) {
        this.featureName = featureName;
        this.permission = permission;
        // Registration runs in this constructor, before any subclass constructor body. allFeatures
        // is a plain HashSet with no locking.
        allFeatures.add(this);
        // 加入集合中
    }

    /**
     * 延迟加载已支持的名称列表
     */
    public abstract static class SupportedNames {

        /**
         * Holder class: FeatureProvider is queried once, when hasPermission first touches
         * supportedNames, not when FeatureSupport itself loads.
         */
        public static final Set<String> supportedNames = new HashSet<String>(Arrays.asList(FeatureProvider.getInstance().getFeatureNames()));
    }

    public static class AlwaysSupported extends FeatureSupport {
        public AlwaysSupported(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            return true;
        }
    }

    public static class NeverSupported extends FeatureSupport {
        public NeverSupported(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            return false;
        }
    }

    public static class Api26Feature extends FeatureSupport {
        public Api26Feature(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            // Build.VERSION_CODES.O is API level 26.
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        }
    }

    public static class Api27Feature extends FeatureSupport {
        public Api27Feature(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            // O_MR1 is API level 27.
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
        }
    }


    public static class Api28Feature extends FeatureSupport {
        public Api28Feature(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            // P is API level 28.
            return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
        }
    }

    /**
     * This class is abstract, so only its subclasses can be instantiated. They inherit the API 33
     * check and cannot override it, since it is final.
     */
    public abstract static class Api33Feature extends FeatureSupport {
        public Api33Feature(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            return android.os.Build.VERSION.SDK_INT >= 33;
        }
    }

    /**
     * Gives the same result as AlwaysSupported: the version check always passes.
     */
    public static class UnconditionalSupport extends FeatureSupport {
        public UnconditionalSupport(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            return true;
        }
    }


    public static class Api29Feature extends FeatureSupport {
        public Api29Feature(String featureName, String permission) {
            super(featureName, permission);
        }

        @Override
        public final boolean isVersionSupported() {
            return android.os.Build.VERSION.SDK_INT >= 29;
        }

    }

    /**
     * 取得所有已创建的功能
     *
     * @return 只读集合
     */
    public static Set getAllFeatures() {
        // The view wraps the set rather than copying it, so it also shows features created later.
        return Collections.unmodifiableSet(allFeatures);
    }


    public static final Set<FeatureSupport> allFeatures = new HashSet<>();

    @Override
    public String getName() {
        return featureName;
    }

    @Override
    public boolean isSupported() {
        // The check short-circuits: hasPermission, and so the first load of SupportedNames, is
        // reached only when the version check fails.
        return isVersionSupported() || hasPermission();
    }

    public abstract boolean isVersionSupported();

    public boolean hasPermission() {
        return ProxyFactory.containsFeature(SupportedNames.supportedNames, permission);
    }
}
