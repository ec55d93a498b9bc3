/*
 * Wraps one content child and shows, on demand, one of four inflated layouts for loading, empty,
 * network-error and error in its place. Layout ids come from XML attributes read in the
 * constructor, may be replaced by non-zero ids from a Builder, and are inflated in
 * onFinishInflate, which also takes the first child as the content. Each show call goes through
 * setState, which detaches every state view, attaches the one for the new state, sets visibilities
 * and re-applies the Builder's per-id texts, listeners, images and colors. findView resolves those
 * ids inside the state layouts and caches them weakly, and an optional maximum height caps
 * measurement.
 */
package com.android.baselibrary.state;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.baselibrary.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.core.AppLogger;

public class MultipleStateLayout extends FrameLayout {
    /**
     * Any value passed to the public setState other than these five removes every state view and
     * hides all views, including the content.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_NETWORK_ERROR = 4;
    private static final int STATE_CONTENT = 5;

    /**
     * Starts as loading even though no state view is attached until a show method runs.
     */
    public int state = STATE_LOADING;

    /**
     * Start as attribute values or library defaults, and inflateViews replaces each with a
     * non-zero Builder id.
     */
    public int loadingLayoutId;
    public int errorLayoutId;
    public int networkLayoutId;
    public int emptyLayoutId;
    /**
     * Taken from child 0 in onFinishInflate, while the four state views below are inflated with no
     * parent until setState attaches one.
     */
    public View contentView;
    public View loadingView;
    public View errorView;
    public View networkErrorView;
    public View emptyView;
    public Builder builder;
    /**
     * Pixel height from maxHeightLimit, where 0 means no cap.
     */
    public int maxHeight;

    /**
     * Maps view ids to WeakReference<View>, and a cleared reference makes findView search again.
     */
    public SparseArray viewCache = new SparseArray();

    public MultipleStateLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Runs after inflation and after every state change, so settings reach freshly inflated views
     * too, and it does nothing while no Builder is set. Ids are looked up only in the state
     * layouts, never in the content view.
     */
    public void applyBuilder() {
        if (builder != null) {
            AppLogger.log("MultipleStateLayout", "开始设置:" + builder.toString());
            for (Map.Entry<Integer, String> e : ((Map<Integer, String>) builder.texts).entrySet()) {
                ((TextView) findView(e.getKey())).setText(e.getValue());
            }
            for (Map.Entry<Integer, View.OnClickListener> e : ((Map<Integer, View.OnClickListener>) builder.clickListeners).entrySet()) {
                View view = findView(e.getKey());
                view.setOnClickListener(e.getValue());
                AppLogger.log("MultipleStateLayout", "设置了点击事件:" + view.getId());
            }
            // For images and colors, a view of the wrong type raises an exception that is caught,
            // and the loop goes on to the next entry.
            for (Map.Entry<Integer, Integer> e : ((Map<Integer, Integer>) builder.images).entrySet()) {
                try {
                    ((ImageView) findView(e.getKey())).setImageResource(e.getValue());
                    AppLogger.log("MultipleStateLayout", "设置的图片：" + e.getKey() + "   " + e.getValue());
                } catch (Exception exception) {
                    new ClassCastException("MultipleStateLayout   无法转换为ImageView（必须是ImageView或者ImageView的子View才可以)");
                }
            }

            for (Map.Entry<Integer, Integer> e : ((Map<Integer, Integer>) builder.textColors).entrySet()) {
                try {
                    ((TextView) findView(e.getKey())).setTextColor(e.getValue());
                } catch (Exception exception) {
                    new ClassCastException("MultipleStateLayout  无法转换为TextView（必须是TextView或者TextView的子View才可以)");
                }
            }
        }
    }

    // 先查缓存，再依次在各状态布局中查找
    public View findView(int id) {
        // The search order is loading, empty, error, then network error, so an id used in several
        // layouts resolves to the earliest layout that has it.
        WeakReference<View> weakReference = ((WeakReference<View>) viewCache.get(id));
        View v = null;
        if (weakReference != null) {
            v = weakReference.get();
        }
        if (v == null) {
            v = loadingView != null ? loadingView.findViewById(id) : null;
            v = v != null ? v : (emptyView != null ? emptyView.findViewById(id) : null);
            v = v != null ? v : (errorView != null ? errorView.findViewById(id) : null);
            v = v != null ? v : (networkErrorView != null ? networkErrorView.findViewById(id) : null);
            // Misses are not cached, so an id found in no layout is searched again on every call
            // and returns null.
            if (v != null) {
                viewCache.put(id, new WeakReference<>(v));
            }
        }
        return v;
    }

    /**
     * Has to run before any non-content state is shown, because setState attaches these views.
     * Builder layout ids count only if this runs after setBuilder.
     */
    public void inflateViews() {
        if (builder != null) {
            // An id of 0 means unset: a Builder given only setEmptyLayoutId keeps the other three
            // ids.
            loadingLayoutId = builder.loadingLayoutId != 0 ? builder.loadingLayoutId : this.loadingLayoutId;
            emptyLayoutId = builder.emptyLayoutId != 0 ? builder.emptyLayoutId : this.emptyLayoutId;
            networkLayoutId = builder.networkLayoutId != 0 ? builder.networkLayoutId : this.networkLayoutId;
            errorLayoutId = builder.errorLayoutId != 0 ? builder.errorLayoutId : this.errorLayoutId;
        }

        boolean attached = false;
        for (View old : new View[]{loadingView, emptyView, networkErrorView, errorView}) {
            if (old != null && old.getParent() == this) {
                removeView(old);
                attached = true;
            }
        }
        viewCache.clear();

        // Inflating with a null parent drops the root's layout_* attributes, so addView gives each
        // state view FrameLayout's default match_parent size.
        loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutId, null);
        emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, null);
        networkErrorView = LayoutInflater.from(getContext()).inflate(networkLayoutId, null);
        AppLogger.log("MultipleStateLayout", "绑定的布局:" + networkErrorView.toString());
        errorView = LayoutInflater.from(getContext()).inflate(errorLayoutId, null);

        if (attached) {
            setState(state);
        } else {
            applyBuilder();
        }
    }

    public boolean isEmptyState() {
        return state == STATE_EMPTY;
    }

    public boolean isLoadingState() {
        return state == STATE_LOADING;
    }

    public boolean isNetworkErrorState() {
        return state == STATE_NETWORK_ERROR;
    }

    public boolean isContentState() {
        return state == STATE_CONTENT;
    }

    public boolean isErrorState() {
        return state == STATE_ERROR;
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        // Each attribute that is absent falls back to the library's default layout.
        loadingLayoutId = array.getResourceId(R.styleable.StateLayout_stateLayoutLoading, R.layout.base_state_loading);
        emptyLayoutId = array.getResourceId(R.styleable.StateLayout_stateLayoutEmpty, R.layout.base_state_empty);
        networkLayoutId = array.getResourceId(R.styleable.StateLayout_stateLayoutNetWork, R.layout.base_state_network_error);
        errorLayoutId = array.getResourceId(R.styleable.StateLayout_stateLayoutError, R.layout.base_state_error);
        maxHeight = array.getDimensionPixelSize(R.styleable.StateLayout_maxHeightLimit, 0);
        array.recycle();
    }

    /**
     * Detaching all four first keeps at most one state view attached. Index 0 puts it under the
     * content child in drawing order, and the content is hidden through visibility rather than
     * removed.
     */
    public void setState(int state) {
        this.state = state;
        if (loadingView != null) {
            AppLogger.log("MultipleStateLayout", "移除了loadingView");
            removeView(loadingView);
        }
        if (emptyView != null) {
            removeView(emptyView);
        }
        if (networkErrorView != null) {
            removeView(networkErrorView);
        }
        if (errorView != null) {
            removeView(errorView);
        }
        // STATE_CONTENT matches no branch, so only the content child stays attached.
        if (STATE_LOADING == state) {
            addView(loadingView, 0);
            AppLogger.log("MultipleStateLayout", "添加了loadingView");
        } else if (STATE_EMPTY == state) {
            addView(emptyView, 0);

        } else if (STATE_NETWORK_ERROR == state) {

            addView(networkErrorView, 0);

        } else if (STATE_ERROR == state) {

            addView(errorView, 0);

        }

        updateViewVisibility(state);
    }

    public void showEmpty() {
        setState(STATE_EMPTY);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    public void showNetworkError() {
        setState(STATE_NETWORK_ERROR);
    }

    public void showContent() {
        setState(STATE_CONTENT);
    }

    /**
     * Makes only the view that matches the state visible and sets every other one to GONE.
     */
    public void updateViewVisibility(int state) {
        if (loadingView != null)
            loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (emptyView != null)
            emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        if (networkErrorView != null)
            networkErrorView.setVisibility(state == STATE_NETWORK_ERROR ? VISIBLE : GONE);
        if (errorView != null)
            errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        if (contentView != null)
            contentView.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);

        // Because this runs on every state change, a Builder set with setBuilder reaches the views
        // on the next show call without new inflation.
        applyBuilder();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 0) {
            new IllegalArgumentException("必须至少包含一个子View作为内容页");
        }
        // With no children getChildAt returns null, and content visibility is then skipped.
        contentView = getChildAt(0);
        // onFinishInflate runs only when the layout comes from XML, so an instance built in code
        // never inflates its state views.
        inflateViews();
        AppLogger.log("MultipleStateLayout", "onFinishInflate。。。");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppLogger.logError("绘制：" + maxHeight);
        // The size becomes the smaller of the parent's and maxHeight, and an unspecified mode
        // becomes AT_MOST: a parent's AT_MOST 2000 with a maxHeight of 600 becomes AT_MOST 600.
        if (maxHeight > 0) {
            AppLogger.logError("绘制：" + MeasureSpec.getSize(widthMeasureSpec) + "   " + maxHeight);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = heightMode == MeasureSpec.UNSPECIFIED ? maxHeight : Math.min(MeasureSpec.getSize(heightMeasureSpec), maxHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Only stores the Builder and asks for a new layout. Its values reach views on the next state
     * change or inflateViews call.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;
        requestLayout();
    }

    public MultipleStateLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Holds per-view settings keyed by resource id, and a second call with the same id replaces
     * the earlier value in its HashMap.
     */
    public static class Builder {
        public Context context;
        public int loadingLayoutId;
        public int errorLayoutId;
        public int networkLayoutId;
        public int emptyLayoutId;
        public boolean cancelable;

        public Map texts;
        public Map textColors;
        public Map clickListeners;
        public Map images;

        /**
         * cancelable defaults to true.
         */
        public Builder(Context context) {
            this(context, true);
        }

        public Builder(Context context, boolean cancelable) {
            this.context = context;
            this.cancelable = cancelable;
            texts = new HashMap();
            textColors = new HashMap();
            clickListeners = new HashMap();
            images = new HashMap();
        }

        /**
         * The id should name a TextView inside a state layout, because applyBuilder casts the view
         * it finds.
         */
        public Builder setText(int id, String text) {
            texts.put(id, text);
            return this;
        }

        public Builder setOnClickListener(int id, View.OnClickListener listener) {
            clickListeners.put(id, listener);
            return this;
        }

        public Builder setEmptyLayoutId(int emptyLayoutId) {
            this.emptyLayoutId = emptyLayoutId;
            return this;
        }

        /**
         * res is a drawable resource passed to setImageResource on the ImageView with that id.
         */
        public Builder setImageResource(int id, int res) {
            images.put(id, res);
            return this;
        }
    }
}
