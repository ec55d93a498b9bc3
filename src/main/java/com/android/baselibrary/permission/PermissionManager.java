/*
 * Checks runtime permissions and asks for them through a headless fragment added to the
 * activity, reporting each permission's answer to an OnPermissionCallback.
 */
package com.android.baselibrary.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class PermissionManager {
    private static final String FRAGMENT_TAG = "PermissionManager";
    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager instance() {
        return INSTANCE;
    }

    public boolean isGrant(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void request(Activity activity, OnPermissionCallback callback, String... permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= isGrant(activity, permission);
        }
        if (allGranted) {
            for (String permission : permissions) {
                callback.onRequestAllow(permission);
            }
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, 1);
    }

    public static class RequestFragment extends Fragment {
        OnPermissionCallback callback;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (callback != null) {
                for (int i = 0; i < names.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        callback.onRequestAllow(names[i]);
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), names[i])) {
                        callback.onRequestRefuse(names[i]);
                    } else {
                        callback.onRequestNoAsk(names[i]);
                    }
                }
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
