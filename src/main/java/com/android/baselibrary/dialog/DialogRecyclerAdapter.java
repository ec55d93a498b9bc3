/*
 * Abstract adapter base that declares only an empty nested DialogEventListener interface.
 */
package com.android.baselibrary.dialog;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogRecyclerAdapter extends RecyclerView.Adapter {

    public interface DialogEventListener {
    }


}
