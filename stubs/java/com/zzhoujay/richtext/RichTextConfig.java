/*
 * Stand-in for the RichText library (not served): renders HTML into a TextView with clickable
 * links; each link goes through the LinkFixCallback before display and the OnUrlClickListener on
 * click (the default opens the URL when the listener does not consume it). Images are not fetched.
 */
package com.zzhoujay.richtext;

import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichTextConfig {
    public final String source;
    public final LinkFixCallback linkFixCallback;
    public final OnUrlClickListener onUrlClickListener;
    public final Callback callback;

    RichTextConfig(RichTextConfigBuild build) {
        this.source = build.source;
        this.linkFixCallback = build.linkFixCallback;
        this.onUrlClickListener = build.onUrlClickListener;
        this.callback = build.callback;
    }

    public static class RichTextConfigBuild {
        final String source;
        LinkFixCallback linkFixCallback;
        OnUrlClickListener onUrlClickListener;
        Callback callback;
        Object tag;

        RichTextConfigBuild(String source) {
            this.source = source == null ? "" : source;
        }

        public RichTextConfigBuild linkFix(LinkFixCallback linkFixCallback) {
            this.linkFixCallback = linkFixCallback;
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener onUrlClickListener) {
            this.onUrlClickListener = onUrlClickListener;
            return this;
        }

        public RichTextConfigBuild done(Callback callback) {
            this.callback = callback;
            return this;
        }

        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichText into(TextView textView) {
            RichTextConfig config = new RichTextConfig(this);
            RichText richText = new RichText(config);
            if (tag != null) {
                RichText.bind(tag, richText);
            }
            Spanned html = Build.VERSION.SDK_INT >= 24
                    ? Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(source);
            SpannableStringBuilder text = new SpannableStringBuilder(html);
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                LinkHolder holder = new LinkHolder(span.getURL());
                if (linkFixCallback != null) {
                    linkFixCallback.fix(holder);
                }
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                text.setSpan(new ClickableUrlSpan(holder.getUrl(), onUrlClickListener), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(text);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            if (callback != null) {
                callback.done(text.getSpans(0, text.length(), android.text.style.ImageSpan.class).length == 0);
            }
            return richText;
        }
    }

    static class ClickableUrlSpan extends URLSpan {
        final OnUrlClickListener listener;

        ClickableUrlSpan(String url, OnUrlClickListener listener) {
            super(url);
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null && listener.urlClicked(getURL())) {
                return;
            }
            super.onClick(widget);
        }
    }
}
