/*
 * A small icon drawn inside a line of text (the goods summary's question mark), aligned as
 * ImageSpan aligns it (1: on the baseline).
 */
package app.core;

import android.content.Context;
import android.text.style.ImageSpan;

public class IconImageSpan extends ImageSpan {

    public IconImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}
