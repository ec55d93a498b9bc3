/*
 * The holder that OnViewClickListener receives: the same holder as app.core.DialogHolder.
 */
package com.android.baselibrary.widget.mdialog;

import android.view.View;

import app.core.DialogHolder;

public class BindViewHolder extends DialogHolder {

    public BindViewHolder(View rootView, RDialog dialog) {
        super(rootView, dialog);
    }
}
