/*
 * Stand-in for the RichText library (not served): renders HTML into a TextView with clickable
 * links; each link goes through the LinkFixCallback before display and the OnUrlClickListener on
 * click (the default opens the URL when the listener does not consume it). Images are not fetched.
 */
package com.zzhoujay.richtext;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RichText {
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();
    private static File cacheDir;

    public final RichTextConfig config;

    RichText(RichTextConfig config) {
        this.config = config;
    }

    public static RichTextConfig.RichTextConfigBuild from(String source) {
        return new RichTextConfig.RichTextConfigBuild(source);
    }

    public static void initCacheDir(Context context) {
        cacheDir = new File(context.getCacheDir(), "_rt");
        cacheDir.mkdirs();
    }

    static synchronized void bind(Object tag, RichText richText) {
        List<RichText> list = BOUND.get(tag);
        if (list == null) {
            list = new ArrayList<>();
            BOUND.put(tag, list);
        }
        list.add(richText);
    }

    /** Drops every instance bound to a tag. */
    public static synchronized void recycle() {
        BOUND.clear();
    }

    public static synchronized void clear(Object tag) {
        BOUND.remove(tag);
    }
}
