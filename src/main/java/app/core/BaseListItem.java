/*
 * Abstract list entry that holds a title and subtitle, with an onBind hook that does nothing
 * unless a subclass overrides it.
 */
package app.core;

import android.app.Activity;
import android.view.View;

public abstract class BaseListItem {

    public String title;

    public String subtitle;

    public String getTitle() {
        return title;
    }

    public void onBind(View view, Activity activity) {

    }

    public String getSubtitle() {
        return subtitle;
    }
}
