/*
 * Adapts a boundary-interface profile store to the ProfileStore API, wrapping each profile it
 * returns in a ProfileImpl. Every operation first checks multi-profile support and throws an
 * unsupported-operation exception if it is absent. getInstance lazily builds one shared wrapper
 * around the store from the SdkBridge factory.
 */
package app.core;

import androidx.webkit.ProfileStore;

import java.lang.reflect.InvocationHandler;
import java.util.List;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public class ProfileStoreWrapper implements ProfileStore {
    public final ProfileStoreBoundaryInterface boundaryStore;

    /**
     * Created on the first getInstance call and reused for every call after it.
     */
    public static ProfileStore instance;

    public ProfileStoreWrapper(ProfileStoreBoundaryInterface delegate) {
        boundaryStore = delegate;
    }

    public static ProfileStore getInstance() {
        if (instance == null) {
            instance = new ProfileStoreWrapper(SdkBridge.getFactory().getProfileStore());
        }
        return instance;
    }

    @Override
    public ProfileHandle getOrCreateProfile(String name) {
        if (!FeatureFlags.MULTI_PROFILE.isSupported()) {
            throw FeatureFlags.getUnsupportedOperationException();
        }
        // The raw object from the store is converted to the typed boundary interface through
        // ProxyFactory before it is wrapped.
        ProfileBoundaryInterface profileImpl =
                (ProfileBoundaryInterface) ProxyFactory.castToBoundaryInterface(
                        ProfileBoundaryInterface.class,
                        boundaryStore.getOrCreateProfile(name));
        return new ProfileImpl(profileImpl);
    }

    @Override
    public ProfileHandle getProfile(String name) {
        if (!FeatureFlags.MULTI_PROFILE.isSupported()) {
            throw FeatureFlags.getUnsupportedOperationException();
        }
        InvocationHandler profileObject = boundaryStore.getProfile(name);
        // An unknown name returns null rather than a wrapper.
        if (profileObject == null) {
            return null;
        }
        ProfileBoundaryInterface profileImpl =
                (ProfileBoundaryInterface) ProxyFactory.castToBoundaryInterface(
                        ProfileBoundaryInterface.class,
                        profileObject);
        return new ProfileImpl(profileImpl);
    }

    @Override
    public boolean deleteProfile(String name) {
        if (!FeatureFlags.MULTI_PROFILE.isSupported()) {
            throw FeatureFlags.getUnsupportedOperationException();
        }
        return boundaryStore.deleteProfile(name);
    }

    @Override
    public List<String> getAllProfileNames() {
        if (!FeatureFlags.MULTI_PROFILE.isSupported()) {
            throw FeatureFlags.getUnsupportedOperationException();
        }
        return boundaryStore.getAllProfileNames();
    }
}
