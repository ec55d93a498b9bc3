/*
 * Typed view holder for the cloudgame_activity_free_time layout (the cloud game time record
 * screen): the title bar, the remaining-time card (cloudgame_game_time_info, included as
 * game_time_info), the state layout, the refresh layout and the record list. bind throws with the
 * name of the first ID that is missing.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.android.baselibrary.state.MultipleStateLayout;
import com.brivitor.cloudgame.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FreeTimeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View rlRight;
    @NonNull
    public final GameTimeInfo gameTimeInfo;
    @NonNull
    public final MultipleStateLayout statusLayout;
    @NonNull
    public final SmartRefreshLayout smartRefresh;
    @NonNull
    public final RecyclerView historyRecycler;

    /** The remaining-time card: hours, minutes and the expiry row. */
    public static final class GameTimeInfo {
        @NonNull
        public final TextView hourText;
        @NonNull
        public final TextView minuteText;
        @NonNull
        public final View expireLayout;
        @NonNull
        public final TextView expireText;

        GameTimeInfo(@NonNull TextView hourText, @NonNull TextView minuteText, @NonNull View expireLayout,
                     @NonNull TextView expireText) {
            this.hourText = hourText;
            this.minuteText = minuteText;
            this.expireLayout = expireLayout;
            this.expireText = expireText;
        }
    }

    private FreeTimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
                            @NonNull View rlRight, @NonNull GameTimeInfo gameTimeInfo,
                            @NonNull MultipleStateLayout statusLayout, @NonNull SmartRefreshLayout smartRefresh,
                            @NonNull RecyclerView historyRecycler) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
        this.rlRight = rlRight;
        this.gameTimeInfo = gameTimeInfo;
        this.statusLayout = statusLayout;
        this.smartRefresh = smartRefresh;
        this.historyRecycler = historyRecycler;
    }

    @NonNull
    public static FreeTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.cloudgame_activity_free_time, null, false));
    }

    @NonNull
    public static FreeTimeBinding bind(@NonNull View view) {
        int id = R.id.iv_back;
        ImageView ivBack = ViewBindings.findChildViewById(view, id);
        if (ivBack != null) {
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(view, id);
            if (tvTitle != null) {
                id = R.id.rl_right;
                View rlRight = ViewBindings.findChildViewById(view, id);
                if (rlRight != null) {
                    id = R.id.cloudgame_time_hours;
                    TextView hourText = ViewBindings.findChildViewById(view, id);
                    id = hourText == null ? id : R.id.cloudgame_time_minutes;
                    TextView minuteText = ViewBindings.findChildViewById(view, id);
                    id = minuteText == null ? id : R.id.cloudgame_time_expire_layout;
                    View expireLayout = ViewBindings.findChildViewById(view, id);
                    id = expireLayout == null ? id : R.id.cloudgame_time_expire_text;
                    TextView expireText = ViewBindings.findChildViewById(view, id);
                    if (hourText != null && minuteText != null && expireLayout != null && expireText != null) {
                        id = R.id.layout_status;
                        MultipleStateLayout statusLayout = ViewBindings.findChildViewById(view, id);
                        if (statusLayout != null) {
                            id = R.id.smart_layout_refresh;
                            SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(view, id);
                            if (smartRefresh != null) {
                                id = R.id.history_recycler;
                                RecyclerView historyRecycler = ViewBindings.findChildViewById(view, id);
                                if (historyRecycler != null) {
                                    return new FreeTimeBinding((LinearLayout) view, ivBack, tvTitle, rlRight,
                                            new GameTimeInfo(hourText, minuteText, expireLayout, expireText),
                                            statusLayout, smartRefresh, historyRecycler);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
