/*
 * Binds a list of check-in day records to grid cells in a RecyclerView, each cell inflated from
 * one item layout. onBindViewHolder hands off to bindDay. bindDay first sizes the cell in code
 * through bindDayLayout, then resets the views that an earlier binding of a recycled holder may
 * have changed, attaches a click handler only for clickable statuses, and finally styles the cell
 * for its status. Clicks go through onDayClicked to the optional listener, which receives only the
 * day number. The days list is shared by reference, replaced by setDays and read at bind time.
 */
package app.core;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.exchange.R;

import java.util.List;

/**
 * CheckinDayAdapter — RecyclerView adapter for the day cells of the check-in grid.
 * <p>
 * The status of each item selects the cell background, the sapphire icon, the reward
 * text and how the day number is shown. Status {@code 0} keeps the cell invisible.
 */
public class CheckinDayAdapter extends RecyclerView.Adapter<CheckinDayAdapter.DayViewHolder> {

    // ── Listener ──

    public interface OnDayClickListener {
        /**
         * Receives only the day number of the clicked item. It is called only for STATUS_TODAY and
         * STATUS_MAKEUP cells, and only when a listener is set.
         */
        void onDayClick(int day);
    }

    // ── ViewHolder ──

    public static class DayViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        /**
         * Icon container that bindDayLayout sizes to 68 dp square; the sapphire icon is centred
         * inside it.
         */
        public FrameLayout iconContainer;
        public ImageView sapphireIcon;
        /**
         * Reward amount text; it is hidden for unsigned cells and claimed-today cells.
         */
        public TextView rewardNumText;
        /**
         * Day number shown under the icon whenever the today circle is hidden.
         */
        public TextView dayNumText;
        // Today circle overlay
        public FrameLayout todayCircle;
        /**
         * Day number shown inside the today circle in place of dayNumText.
         */
        public TextView todayDayNumText;

        /**
         * Looks up every child view once per holder so that binding does no view searches. Every
         * ID must exist in the inflated item layout, otherwise the field stays null and binding
         * fails on it.
         */
        public DayViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.ll_checkin_day_root);
            iconContainer = itemView.findViewById(R.id.fl_checkin_icon_container);
            sapphireIcon = itemView.findViewById(R.id.iv_checkin_sapphire);
            rewardNumText = itemView.findViewById(R.id.tv_checkin_reward_num);
            dayNumText = itemView.findViewById(R.id.tv_checkin_day_num);
            todayCircle = itemView.findViewById(R.id.fl_checkin_today_circle);
            todayDayNumText = itemView.findViewById(R.id.tv_checkin_day_num_today);
        }
    }

    // ── Data ──

    /** Status values for each grid item. */
    public static final int STATUS_PADDING = 0;    // invisible filler cell
    /**
     * A status outside these six values matches no switch case. Such a cell keeps only the reset
     * state, so an image left by a previous binding of the holder stays visible.
     */
    public static final int STATUS_UNSIGNED = 1;
    public static final int STATUS_SIGNED_IN = 2;
    public static final int STATUS_TODAY = 3;
    /**
     * Today with a reward attached. Its look depends on CheckinDay.claimed, its day number goes in
     * the today circle, and unlike STATUS_TODAY it is not clickable.
     */
    public static final int STATUS_TODAY_WITH_REWARD = 4;
    /**
     * Make-up day. It has its own background and, together with STATUS_TODAY, is one of the only
     * two clickable statuses.
     */
    public static final int STATUS_MAKEUP = 5;

    /**
     * Plain mutable record for one grid cell; the adapter reads it at bind time and never writes
     * to it.
     */
    public static class CheckinDay {
        public int day;
        public int status;       // STATUS_* constant
        public int rewardAmount; // sapphire amount
        public boolean claimed;  // for STATUS_TODAY_WITH_REWARD: show the colour sapphire

        /**
         * Convenience form with claimed set to false; the flag is read only for
         * STATUS_TODAY_WITH_REWARD.
         */
        public CheckinDay(int day, int status, int rewardAmount) {
            this(day, status, rewardAmount, false);
        }

        public CheckinDay(int day, int status, int rewardAmount, boolean claimed) {
            this.day = day;
            this.status = status;
            this.rewardAmount = rewardAmount;
            this.claimed = claimed;
        }
    }

    // ── Fields ──

    public final Context context;
    /**
     * Pixels per dp, supplied by the caller. It is used by dpToPx and to scale the text sizes that
     * bindDayLayout sets in pixels.
     */
    public final float density;
    public List<CheckinDay> days;        // null means no items
    /**
     * Optional; when it is null, clicks on clickable cells do nothing.
     */
    public OnDayClickListener listener;

    // ── Constructor ──

    public CheckinDayAdapter(Context context, List<CheckinDay> days, float density) {
        this.context = context;
        // The list is kept by reference and is not copied, so later changes to it appear at the
        // next bind, and only after a notify call.
        this.days = days;
        this.density = density;
    }

    // ── setters ──

    public void setDays(List<CheckinDay> days) {
        this.days = days;
        // Redraws every cell because no diff is computed; passing null empties the grid through
        // getItemCount.
        notifyDataSetChanged();
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    // ── RecyclerView.Adapter ──

    @Override
    public int getItemCount() {
        // Reads the field once into a local, so the null check and the size call both see the same
        // list.
        List<CheckinDay> days = this.days;
        return days == null ? 0 : days.size();
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's. attachToRoot is false
        // because RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.exchange_item_checkin_day, parent, false);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        bindDay(holder, position);
    }

    // ── Binding ──

    public void bindDay(DayViewHolder holder, int position) {
        // position must be below the list size. The list is not null-checked here, which relies on
        // getItemCount reporting 0 items for a null list.
        CheckinDay data = days.get(position);
        if (data.status == STATUS_PADDING) {
            // INVISIBLE rather than GONE keeps the space of a filler cell, so the real days stay
            // in their grid columns.
            holder.itemView.setVisibility(View.INVISIBLE);
            // A recycled holder may still carry a click handler from an earlier clickable day, so
            // the handler is cleared.
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Undoes the INVISIBLE state that an earlier filler cell may have left on this recycled
        // holder.
        holder.itemView.setVisibility(View.VISIBLE);

        // ── Apply cell sizing ──
        bindDayLayout(holder, data);

        // ── Reset optional views ──
        holder.sapphireIcon.setVisibility(View.VISIBLE);
        // Each bind restores the visibility, filter and alpha that the status branches change. Any
        // new branch either sets these values itself or inherits these defaults.
        holder.sapphireIcon.setColorFilter(null);
        holder.rewardNumText.setVisibility(View.VISIBLE);
        holder.rewardNumText.setAlpha(1f);
        // The reward text is set for every status, even where the branch below hides it.
        holder.rewardNumText.setText(String.valueOf(data.rewardAmount));

        // Click handlers — only today and make-up items are clickable
        if (data.status == STATUS_MAKEUP
                || data.status == STATUS_TODAY) {
            // The anonymous listener captures data, so a click reports the day bound at the time
            // of binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClicked(data, v);
                }
            });
        } else {
            // Clears any handler left over from a previous clickable binding of this holder.
            holder.itemView.setOnClickListener(null);
        }

        // There is no default branch: padding items have already returned, and unknown statuses
        // keep the reset state.
        switch (data.status) {
            case STATUS_UNSIGNED:
                // Normal background, colour sapphire, reward hidden, grey day number
                holder.root.setBackgroundResource(R.drawable.exchange_bg_checkin_day_cell);
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_color);
                holder.rewardNumText.setVisibility(View.GONE);
                // showRewardAmount actually shows the day number under the icon, here in grey
                // (0xFF8D8D99), and hides the today circle.
                showRewardAmount(holder, data.day, 0xFF8D8D99);  // grey text
                break;

            case STATUS_TODAY_WITH_REWARD:
                // Normal background, day number in the today circle;
                // colour sapphire without reward once claimed, else grey sapphire and faded reward
                if (data.claimed) {
                    // Claimed: the same look as an unsigned day, with the colour sapphire and no
                    // reward text.
                    holder.root.setBackgroundResource(R.drawable.exchange_bg_checkin_day_cell);
                    holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_color);
                    holder.rewardNumText.setVisibility(View.GONE);
                } else {
                    holder.root.setBackgroundResource(R.drawable.exchange_bg_checkin_day_cell);
                    // Unclaimed: grey image plus a saturation-zero filter, and reward text at 40%
                    // alpha, the same treatment as a signed-in day.
                    holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray);
                    holder.sapphireIcon.setColorFilter(createGrayscaleFilter());
                    holder.rewardNumText.setTextColor(0xFF383840);
                    holder.rewardNumText.setAlpha(0.40f);
                    // A zero radius clears the shadow layer on the reward text.
                    holder.rewardNumText.setShadowLayer(0, 0, 0, 0);
                }
                // Hides dayNumText and shows the day inside the circle. bindDayLayout has already
                // chosen an 8 dp icon margin when claimed and 10 dp otherwise.
                showTodayCircle(holder, data.day);
                break;

            case STATUS_SIGNED_IN:
                // Normal background, grey sapphire, faded number, dark day number
                holder.root.setBackgroundResource(R.drawable.exchange_bg_checkin_day_cell);
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray);
                holder.sapphireIcon.setColorFilter(createGrayscaleFilter());
                holder.rewardNumText.setTextColor(0xFF383840);
                holder.rewardNumText.setAlpha(0.40f);
                holder.rewardNumText.setShadowLayer(0, 0, 0, 0);
                showRewardAmount(holder, data.day, 0xFF14141A);  // dark text
                break;

            case STATUS_TODAY:
                // Selected background, grey sapphire, faded number, dark day number
                holder.root.setBackgroundResource(R.drawable.exchange_bg_checkin_day_selected);
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray);
                holder.sapphireIcon.setColorFilter(createGrayscaleFilter());
                holder.rewardNumText.setTextColor(0xFF383840);
                holder.rewardNumText.setAlpha(0.40f);
                holder.rewardNumText.setShadowLayer(0, 0, 0, 0);
                showRewardAmount(holder, data.day, 0xFF14141A);  // dark text
                break;

            case STATUS_MAKEUP:
                // The make-up background marks the cell; the icon and text styling match the
                // signed-in and today cells.
                holder.root.setBackgroundResource(R.drawable.exchange_bg_checkin_day_makeup);
                holder.sapphireIcon.setImageResource(R.drawable.exchange_ic_checkin_sapphire_gray);
                holder.sapphireIcon.setColorFilter(createGrayscaleFilter());
                holder.rewardNumText.setTextColor(0xFF383840);
                holder.rewardNumText.setAlpha(0.40f);
                holder.rewardNumText.setShadowLayer(0, 0, 0, 0);
                showRewardAmount(holder, data.day, 0xFF14141A);  // dark text
                break;
        }
    }

    // ── Click ──

    public final void onDayClicked(CheckinDay data, View view) {
        // The view argument is unused, and nothing happens when no listener is set.
        OnDayClickListener listener = this.listener;
        if (listener != null) {
            listener.onDayClick(data.day);
        }
    }

    // ── Today circle ──

    public final void showTodayCircle(DayViewHolder holder, int day) {
        // Paired with showRewardAmount: each one hides the other's day-number view. After binding
        // any of the five styled statuses, exactly one of dayNumText and todayCircle is visible.
        holder.dayNumText.setVisibility(View.GONE);
        holder.todayCircle.setVisibility(View.VISIBLE);
        holder.todayDayNumText.setText(String.valueOf(day));
    }

    // ── Day number below the icon, in the given colour ──

    public final void showRewardAmount(DayViewHolder holder, int day, int textColor) {
        holder.dayNumText.setVisibility(View.VISIBLE);
        holder.dayNumText.setText(String.valueOf(day));
        holder.dayNumText.setTextColor(textColor);
        holder.todayCircle.setVisibility(View.GONE);
    }

    // ── Grayscale filter helper ──

    public static ColorMatrixColorFilter createGrayscaleFilter() {
        // Saturation 0 reduces every pixel to its luminance, which turns the drawable grey. A new
        // filter object is built on each call.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        return new ColorMatrixColorFilter(matrix);
    }

    // ── Layout sizing ──

    public final void bindDayLayout(DayViewHolder holder, CheckinDay data) {
        // day grid item sizing
        int vPadding = dpToPx(11);
        // Sizes are fixed in dp and converted on every bind. For example, at density 3.0 the 68 dp
        // container becomes 204 px and the 56 dp sapphire becomes 168 px.
        int iconSize = dpToPx(68);
        int sapphireSize = dpToPx(56);
        // Unsigned and claimed-today cells hide the reward text, so they get a smaller gap under
        // the icon: 8 dp instead of 10 dp.
        boolean compactLabel = data.status == STATUS_UNSIGNED
                || (data.status == STATUS_TODAY_WITH_REWARD && data.claimed);
        int iconBottomMargin = dpToPx(compactLabel ? 8 : 10);

        int todaySize = dpToPx(30);

        // Sets the left and right padding to 0, leaving 11 dp at the top and bottom.
        holder.root.setPadding(0, vPadding, 0, vPadding);

        // New LayoutParams replace whatever the XML set. The icon container's parent must be a
        // LinearLayout and the sapphire's parent a FrameLayout for these param types to apply.
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(iconSize, iconSize);
        slp.topMargin = dpToPx(4);
        slp.bottomMargin = iconBottomMargin;
        slp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        holder.iconContainer.setLayoutParams(slp);

        // Sapphire icon inside container is centered by FrameLayout.LayoutParams (gravity=center)
        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(sapphireSize, sapphireSize);
        sp.gravity = android.view.Gravity.CENTER;
        holder.sapphireIcon.setLayoutParams(sp);

        // rewardNumText size
        holder.rewardNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 18f);

        // dayNumText size
        holder.dayNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 22f);

        // todayCircle — compact active-day marker
        LinearLayout.LayoutParams tcp = new LinearLayout.LayoutParams(todaySize, todaySize);
        tcp.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        // Text sizes are set in px as density times a fixed value, so they ignore the user's font
        // scale. At density 2.0 the day numbers are 44 px, the reward is 36 px and the circle is
        // 60 px square.
        holder.todayCircle.setLayoutParams(tcp);
        // todayDayNumText
        holder.todayDayNumText.setTextSize(TypedValue.COMPLEX_UNIT_PX, density * 22f);

    }

    /** Converts dp to px based on screen density. */
    public final int dpToPx(float dp) {
        // Rounds to the nearest pixel: 11 dp at density 2.625 is 28.875, which becomes 29 px.
        return Math.round(dp * density);
    }
}
