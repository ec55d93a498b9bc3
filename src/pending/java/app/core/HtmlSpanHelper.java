/*
 * Parses an HTML string into styled text for a TextView, with image loading routed through a
 * getter tied to that view, and yields null when parsing throws an IOException.
 */
package app.core;

import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import java.io.IOException;

/**
 * 将 HTML 文本解析为 Spanned，解析失败时返回 null。
 */
public abstract class HtmlSpanHelper {

    public static Spanned fromHtml(final String source, final Html.ImageGetter imageGetter, final TextView textView) {
        HtmlSpannedParser parser = new HtmlSpannedParser(source, new TextViewImageGetter(textView,imageGetter));
        try {
            return parser.parse();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
