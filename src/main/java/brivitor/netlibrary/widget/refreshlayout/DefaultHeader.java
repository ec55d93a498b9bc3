/*
 * The refresh header of RefreshView: the app's own pull-to-refresh spinner.
 */
package brivitor.netlibrary.widget.refreshlayout;

import android.content.Context;

import com.android.basecomp.widget.refresh.BrivitorRefreshHeader;

public class DefaultHeader extends BrivitorRefreshHeader {

    public DefaultHeader(Context context) {
        super(context);
    }
}
