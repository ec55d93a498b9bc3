/*
 * Displays a view's text in upper case using the locale captured at construction, without changing
 * the underlying text.
 */
package app.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {
    public Locale locale;

    public AllCapsTransformation(Context context) {
        // The locale is read once, so a later configuration change is not reflected in this
        // instance.
        this.locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // Null text passes through as null.
        return source != null ? source.toString().toUpperCase(this.locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence source, boolean gainFocus, int direction, Rect previouslyFocusedRect) {
    }
}
