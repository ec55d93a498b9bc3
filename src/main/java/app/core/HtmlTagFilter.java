/*
 * Callback for custom tags met while HTML is turned into an Editable; it is called on both opening
 * and closing tags.
 */
package app.core;

import android.text.Editable;

import org.xml.sax.Attributes;

public interface HtmlTagFilter {
    boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
}
