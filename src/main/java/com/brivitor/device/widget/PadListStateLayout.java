/*
 * A ConstraintLayout that switches between its first child, treated as content, and inflated
 * placeholder views for the loading, empty, error, network-error and add states. After inflation
 * it creates every placeholder from default or Builder-supplied layout ids. Each setState call
 * detaches all placeholders, attaches only the one for the new state at index 0, and sets
 * visibility so only the matching view shows. The Builder's texts, colors, images and click
 * listeners, keyed by view id, are applied after inflation and again after every state change,
 * with ids resolved through a weak-reference cache.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.core.AppLogger;

/**
 * state views container
 */

public class PadListStateLayout extends ConstraintLayout {

    /**
     * Default placeholder layouts; a Builder set before inflation replaces any whose Builder id is
     * non-zero.
     */
    public int loadingLayoutId = R.layout.pad_list_state_loading;
    public int errorLayoutId = R.layout.pad_list_state_error;
    public int networkErrorLayoutId = R.layout.pad_list_state_network_error;
    public int emptyLayoutId = R.layout.pad_list_state_empty;
    public int addLayoutId = R.layout.device_item_add_cloud_phone;

    public View contentView;
    public View loadingView;
    public View errorView;
    public View networkErrorView;
    public View emptyView;
    public View addView;

    /**
     * Optional. Its layout ids are read only in inflateStateViews, while its text, color, image
     * and click maps are reapplied on every state change.
     */
    public Builder builder;

    /**
     * Maps a view id to a WeakReference of the found view, so repeated Builder application avoids
     * tree searches; a cleared reference falls back to searching again.
     */
    public SparseArray viewCache = new SparseArray<>();

    /**
     * Any code other than these, passed to setState, attaches no placeholder and hides the content
     * too.
     */
    public static final int STATE_LOADING = 0x01;

    public static final int STATE_ERROR = 0x02;

    public static final int STATE_EMPTY = 0x03;

    public static final int STATE_NETWORK_ERROR = 0x04;

    public static final int STATE_CONTENT = 0x05;

    public static final int STATE_ADD = 0x06;

    /**
     * Initial value only. Nothing is attached until setState first runs, so right after inflation
     * all placeholders are detached and the content stays visible.
     */
    public int state = STATE_LOADING;

    public PadListStateLayout(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PadListStateLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isContentState() {
        return state == STATE_CONTENT;
    }

    public boolean isAddState() {
        return state == STATE_ADD;
    }


    public void showContentState() {
        setState(STATE_CONTENT);
    }

    public void showLoadingState() {
        setState(STATE_LOADING);
    }

    public void showEmptyState() {
        setState(STATE_EMPTY);
    }

    public void showAddState() {
        setState(STATE_ADD);
    }

    public void showNetworkErrorState() {
        setState(STATE_NETWORK_ERROR);
    }

    /**
     * Must run after onFinishInflate, because adding a placeholder that is still null throws.
     * Detaching every placeholder first keeps at most one attached; switching from loading to
     * empty detaches the loading view before the empty view goes in.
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

        if (addView != null) {
            removeView(addView);
        }

        // Index 0 puts the placeholder first in drawing order, under the content. The content is
        // hidden anyway in every state except STATE_CONTENT, and that state attaches no
        // placeholder.
        if (STATE_LOADING == state) {
            addView(loadingView, 0);
            AppLogger.log("MultipleStateLayout", "添加了loadingView");
        } else if (STATE_EMPTY == state) {
            addView(emptyView, 0);
        } else if (STATE_NETWORK_ERROR == state) {
            addView(networkErrorView, 0);
        } else if (STATE_ERROR == state) {
            addView(errorView, 0);
        } else if (STATE_ADD == state) {
            addView(addView, 0);
        }

        updateViewVisibility(state);
    }

    /**
     * Placeholders are inflated without layout params, so adding one uses these MATCH_PARENT
     * params and it fills the whole layout.
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() < 0) {
            throw new IllegalArgumentException("必须至少包含一个子View作为内容页");
        }
        // The first XML child becomes the content; from here on, its visibility is managed by
        // updateViewVisibility.
        contentView = getChildAt(0);
        inflateStateViews();
        AppLogger.log("MultipleStateLayout", "onFinishInflate。。。");
    }

    /**
     * Inflating with a null parent leaves each placeholder unattached and without layout params
     * until setState adds it.
     */
    public void inflateStateViews() {
        if (builder != null) {
            // 将builder中的参数取出
            if (builder.loadingLayoutId != 0) {
                loadingLayoutId = builder.loadingLayoutId;
            }
            if (builder.emptyLayoutId != 0) {
                emptyLayoutId = builder.emptyLayoutId;
            }
            if (builder.networkErrorLayoutId != 0) {
                networkErrorLayoutId = builder.networkErrorLayoutId;
            }
            if (builder.errorLayoutId != 0) {
                errorLayoutId = builder.errorLayoutId;
            }
            if (builder.addLayoutId != 0) {
                addLayoutId = builder.addLayoutId;
            }
        }
        loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutId, null);
        emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, null);
        addView = LayoutInflater.from(getContext()).inflate(addLayoutId, null);
        networkErrorView = LayoutInflater.from(getContext()).inflate(networkErrorLayoutId, null);
        AppLogger.log("MultipleStateLayout", "绑定的布局:" + networkErrorView.toString());
        errorView = LayoutInflater.from(getContext()).inflate(errorLayoutId, null);
        applyBuilder();
    }

    /**
     * Each map is keyed by view id and searched across all placeholders through findStateView.
     * Text and click entries are not wrapped in a catch: an id found in no placeholder, or a text
     * id on a non-TextView, throws. Image and color entries catch any failure and only log it.
     */
    public void applyBuilder() {
        if (builder != null) {
            AppLogger.log("MultipleStateLayout", "开始设置:" + builder.toString());
            // handling texts
            for (Object entry1 : builder.textMap.entrySet()) {
                Map.Entry entry = (Map.Entry) entry1;
                TextView view = (TextView) findStateView((Integer) entry.getKey());
                view.setText((CharSequence) entry.getValue());
            }

            // handling click listeners
            for (Object entry : builder.clickMap.entrySet()) {
                Map.Entry cur = (Map.Entry) entry;
                View v = findStateView((Integer) cur.getKey());
                v.setOnClickListener((OnClickListener) cur.getValue());
                AppLogger.log("MultipleStateLayout", "设置了点击事件:" + v.getId());
            }

            // handling images
            for (Object o : builder.imageMap.entrySet()) {
                try {
                    Map.Entry cur = (Map.Entry) o;
                    ImageView v = (ImageView) findStateView((Integer) cur.getKey());
                    v.setImageResource((Integer) cur.getValue());
                    AppLogger.log("MultipleStateLayout", "设置的图片：" + cur.getKey() + "   " + cur.getValue());
                } catch (Exception e) {
                    LoggerDebug.i("MultipleStateLayout", "   无法转换为ImageView（必须是ImageView或者ImageView的子View才可以)");
                }
            }

            // handing text color
            for (Object o : builder.colorMap.entrySet()) {
                try {
                    Map.Entry cur = (Map.Entry) o;

                    TextView v = (TextView) findStateView((Integer) cur.getKey());
                    v.setTextColor((Integer) cur.getValue());
                } catch (Exception e) {
                    LoggerDebug.i("MultipleStateLayout", "  无法转换为TextView（必须是TextView或者TextView的子View才可以)");
                }

            }
        }
    }

    /**
     * Besides toggling visibility, it reapplies the Builder maps after every state change.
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
        if (addView != null)
            addView.setVisibility(state == STATE_ADD ? VISIBLE : GONE);
        if (contentView != null)
            contentView.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);

        applyBuilder();
    }

    /**
     * Checks the weak cache first, then searches placeholders in the order loading, empty, error,
     * network error, add. The first match wins, so an id used in two placeholders resolves to the
     * earlier one. The content view is never searched, and null is returned when nothing matches.
     */
    public View findStateView(int id) {
        WeakReference<View> reference = (WeakReference<View>) viewCache.get(id);
        View view = null;
        if (reference != null) {
            view = reference.get();
        }

        if (view == null && loadingView != null) {
            view = loadingView.findViewById(id);
        }
        if (view == null && emptyView != null) {
            view = emptyView.findViewById(id);
        }
        if (view == null && errorView != null) {
            view = errorView.findViewById(id);
        }
        if (view == null && networkErrorView != null) {
            view = networkErrorView.findViewById(id);
        }
        if (view == null && addView != null) {
            view = addView.findViewById(id);
        }

        if (view != null) {
            viewCache.put(id, new WeakReference<>(view));
        }

        return view;
    }

    /**
     * Only stores the builder and requests a layout. Its layout ids count only if it is set before
     * onFinishInflate, while its maps take effect on the next setState.
     */
    public void setBuilder(Builder builder) {
        this.builder = builder;

        requestLayout();
    }

    /**
     * Collects per-id customizations for the placeholders; layout ids left at 0 keep the defaults.
     */
    public static class Builder {

        public Context context;
        public boolean autoInflate;
        public Map<Integer, Integer> colorMap;
        public Map<Integer, CharSequence> textMap;
        public Map<Integer, OnClickListener> clickMap;
        public Map<Integer, Integer> imageMap;
        public int loadingLayoutId;
        public int errorLayoutId;
        public int networkErrorLayoutId;
        public int emptyLayoutId;
        public int addLayoutId;

        public Builder(Context context) {
            this(context, true);
        }

        public Builder(Context context, boolean autoInflate) {
            this.context = context;
            this.autoInflate = autoInflate;

            textMap = new HashMap<>();
            colorMap = new HashMap<>();
            clickMap = new HashMap<>();
            imageMap = new HashMap<>();
        }

        /**
         * Returns the builder so calls can be chained; a later listener for the same id replaces
         * the earlier one.
         */
        public Builder setClickListener(@IdRes int id, OnClickListener listener) {
            clickMap.put(id, listener);
            return this;
        }
    }
}
