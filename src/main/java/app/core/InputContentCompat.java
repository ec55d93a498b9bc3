/*
 * Wraps the content URI, description and optional link URI of committed input content behind one
 * interface. On API 25 and up it delegates to the platform InputContentInfo. Below that it keeps
 * the three values itself, requestPermission does nothing and getInfo returns null. wrap turns an
 * existing platform object back into a wrapper.
 */
package app.core;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentCompat {
    public final InputContentCompatImpl impl;

    public InputContentCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // The platform class is only used from API 25, so older devices get the plain holder.
        if (Build.VERSION.SDK_INT >= 25) {
            impl = new InputContentCompatApi25(contentUri, description, linkUri);
        } else {
            impl = new InputContentCompatBase(contentUri, description, linkUri);
        }
    }

    public InputContentCompat(InputContentCompatImpl impl) {
        this.impl = impl;
    }

    /**
     * Returns null for null input and on devices below API 25, where no platform object is
     * wrapped.
     */
    public static InputContentCompat wrap(Object inputContentInfo) {
        if (inputContentInfo == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT < 25) {
            return null;
        }
        return new InputContentCompat(new InputContentCompatApi25(inputContentInfo));
    }

    public Uri getContentUri() {
        return impl.getContentUri();
    }

    public ClipDescription getDescription2() {
        return impl.getDescription();
    }

    public Uri getLinkUri() {
        return impl.getLinkUri();
    }

    public void requestPermission() {
        impl.requestPermission();
    }

    /**
     * Returns the platform InputContentInfo on API 25 and up, null otherwise, for passing back to
     * platform calls.
     */
    public Object getInfo() {
        return impl.getInfo();
    }

    public interface InputContentCompatImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object getInfo();
    }

    public static final class InputContentCompatApi25 implements InputContentCompatImpl {
        public final InputContentInfo info;

        public InputContentCompatApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            info = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * Throws ClassCastException when the object is not an InputContentInfo.
         */
        public InputContentCompatApi25(Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            info.requestPermission();
        }

        @Override
        public Object getInfo() {
            return info;
        }
    }

    /**
     * Plain holder for devices below API 25, keeping the three constructor values unchanged.
     */
    public static final class InputContentCompatBase implements InputContentCompatImpl {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public InputContentCompatBase(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        /**
         * Left empty: this holder has no platform object to ask for permission.
         */
        @Override
        public void requestPermission() {
        }

        @Override
        public Object getInfo() {
            return null;
        }
    }
}
