/*
 * Headless fragment through which PermissionRequester asks for runtime permissions: it sends the
 * request and hands each permission's answer to that permission's subject.
 */
package com.android.baselibrary.permission;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import app.core.PermissionState;
import io.reactivex.subjects.PublishSubject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    private final Map<String, PublishSubject<PermissionState>> mSubjects = new HashMap<>();

    /** The request code of the permission requests. */
    public static int b() {
        return PERMISSIONS_REQUEST_CODE;
    }

    public PublishSubject<PermissionState> getSubjectByPermission(String permission) {
        return mSubjects.get(permission);
    }

    public void setSubjectForPermission(String permission, PublishSubject<PermissionState> subject) {
        mSubjects.put(permission, subject);
    }

    public void requestPermissions(String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<PermissionState> subject = mSubjects.remove(permissions[i]);
            if (subject == null) {
                continue;
            }
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new PermissionState(permissions[i], granted, shouldShowRequestPermissionRationale(permissions[i])));
            subject.onComplete();
        }
    }
}
