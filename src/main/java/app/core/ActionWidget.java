/*
 * Builds a navigation bar through AbsNavigationBar. The nested builder forwards context, mode and
 * parent to the base builder, and build wraps the builder in a new ActionWidget.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

public class ActionWidget extends AbsNavigationBar {

    public ActionWidget(Builder builder) {
        super(builder);
    }

    @Override
    public void bindViews() {
        // Nothing is added beyond the base class's view binding.
        super.bindViews();
    }

    public static class Builder extends AbsNavigationBar.Builder {

        public Builder(Context context, int mode, ViewGroup parent) {
            super(context, mode, parent);
        }

        /**
         * This starts at zero and is not read anywhere in this class.
         */
        public int flags = 0;

        // The setters return this builder's own type, so a chain can be kept as an ActionWidget.Builder.
        @Override
        public Builder setText(int viewId, CharSequence text) {
            return (Builder) super.setText(viewId, text);
        }

        @Override
        public Builder setOnClickListener(int viewId, android.view.View.OnClickListener listener) {
            return (Builder) super.setOnClickListener(viewId, listener);
        }

        public ActionWidget build() {
            return new ActionWidget(this);
        }
    }
}
