/*
 * Pull-to-refresh and load-more container of the older list screens (restart tasks, pad choice,
 * sign records), over SmartRefreshLayout: pulling down calls onRefresh, pulling up at the end calls
 * onLoadmore, and onFinishFreshAndLoad ends whichever animation runs.
 */
package brivitor.netlibrary.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

public class RefreshView extends SmartRefreshLayout {

    /** How the header and footer move: FOLLOW moves them with the content. */
    public enum Type {
        FOLLOW
    }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private Type type = Type.FOLLOW;

    public RefreshView(Context context) {
        super(context);
    }

    public RefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setHeader(RefreshHeader header) {
        setRefreshHeader(header);
    }

    public void setFooter(RefreshFooter footer) {
        setRefreshFooter(footer);
    }

    /** Turns pull-to-refresh and load-more on or off together. */
    public void setEnable(boolean enable) {
        setEnableRefresh(enable);
        setEnableLoadMore(enable);
    }

    public void setListener(OnFreshListener listener) {
        setOnRefreshListener(layout -> listener.onRefresh());
        setOnLoadMoreListener(layout -> listener.onLoadmore());
    }

    public void onFinishFreshAndLoad() {
        finishRefresh();
        finishLoadMore();
    }
}
