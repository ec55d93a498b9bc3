package app.core;

import android.view.View;

/** Tap on a row of a BaseRecyclerAdapter list, with the tapped view and the row's position. */
public interface ItemBindListener {
    void onItemBound(View v, int position);
}
