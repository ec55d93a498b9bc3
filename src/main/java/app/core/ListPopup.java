/*
 * Contract for a popup holding a ListView: show it, dismiss it, check whether it is showing, reach
 * the list.
 */
package app.core;

import android.widget.ListView;

public interface ListPopup {

    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
