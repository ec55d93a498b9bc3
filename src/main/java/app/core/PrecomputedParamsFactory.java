/*
 * Creates a PrecomputedText.Params builder from a TextPaint and leaves the other parameters to the
 * caller.
 */
package app.core;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PrecomputedParamsFactory {

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint textPaint) {
        return new PrecomputedText.Params.Builder(textPaint);
    }

}
