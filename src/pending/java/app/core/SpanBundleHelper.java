/*
 * Converts the three known span kinds in a text into a list of Bundles and back, so spans can
 * travel in a Bundle and be re-applied to a Spannable. Each entry holds start, end, flags and a
 * type code: 1 for BundledUrlSpan, 2 for BundledClickSpan and 3 for EmptyMarkerSpan. Types 1 and 2
 * also carry the span's own toBundle payload. applySpanFromBundle reverses one entry.
 */
package app.core;

import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;

import java.util.ArrayList;

public abstract class SpanBundleHelper {
    public static final String KEY_BUNDLE = Util.toBundleKey(4);
    public static final String KEY_END = Util.toBundleKey(1);
    public static final String KEY_FLAGS = Util.toBundleKey(2);
    public static final String KEY_START = Util.toBundleKey(0);
    public static final String KEY_TYPE = Util.toBundleKey(3);

    public static ArrayList extractSpans(Spanned spanned) {
        ArrayList arrayList = new ArrayList();
        // Entries are grouped by kind, not by position: every url span comes before any click
        // span, and marker spans come last.
        for (BundledUrlSpan bundledUrlSpan : spanned.getSpans(0, spanned.length(), BundledUrlSpan.class)) {
            arrayList.add(spanToBundle(spanned, bundledUrlSpan, 1, bundledUrlSpan.toBundle()));
        }
        for (BundledClickSpan bundledClickSpan : spanned.getSpans(0, spanned.length(), BundledClickSpan.class)) {
            arrayList.add(spanToBundle(spanned, bundledClickSpan, 2, bundledClickSpan.toBundle()));
        }
        for (EmptyMarkerSpan emptyMarkerSpan : spanned.getSpans(0, spanned.length(), EmptyMarkerSpan.class)) {
            arrayList.add(spanToBundle(spanned, emptyMarkerSpan, 3, null));
        }
        return arrayList;
    }

    public static Bundle spanToBundle(Spanned spanned, Object obj, int i, Bundle bundle) {
        Bundle bundle2 = new Bundle();
        bundle2.putInt(KEY_START, spanned.getSpanStart(obj));
        bundle2.putInt(KEY_END, spanned.getSpanEnd(obj));
        bundle2.putInt(KEY_FLAGS, spanned.getSpanFlags(obj));
        bundle2.putInt(KEY_TYPE, i);
        // Marker spans pass null here, so type-3 entries never carry a nested bundle.
        if (bundle != null) {
            bundle2.putBundle(KEY_BUNDLE, bundle);
        }
        return bundle2;
    }

    public static void applySpanFromBundle(Bundle bundle, Spannable spannable) {
        int start = bundle.getInt(KEY_START);
        int end = bundle.getInt(KEY_END);
        int flags = bundle.getInt(KEY_FLAGS);
        // A missing type reads as -1, and any code other than 1, 2 or 3 adds no span. Example:
        // {start 2, end 7, flags 33, type 1} with a payload becomes a BundledUrlSpan over 2..7.
        int type = bundle.getInt(KEY_TYPE, -1);
        Bundle bundle2 = bundle.getBundle(KEY_BUNDLE);
        if (type != 1) {
            if (type != 2) {
                if (type == 3) {
                    spannable.setSpan(new EmptyMarkerSpan(), start, end, flags);
                }
            } else {
                spannable.setSpan(BundledClickSpan.fromBundle((Bundle) Assertions.checkNotNull(bundle2)), start, end, flags);
            }
        } else {
            spannable.setSpan(BundledUrlSpan.fromBundle((Bundle) Assertions.checkNotNull(bundle2)), start, end, flags);
        }
    }
}
