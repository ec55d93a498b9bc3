/*
 * The load-more footer of RefreshView: SmartRefreshLayout's classic footer.
 */
package brivitor.netlibrary.widget.refreshlayout;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;

public class DefaultFooter extends ClassicsFooter {

    public DefaultFooter(Context context) {
        super(context);
    }
}
