/*
 * Drives two chained popup dialogs for a first-charge draw. The first is a luck-draw prompt with a
 * one-minute hours/minutes/seconds countdown; the second is a grid of day cards in a three-column
 * RecyclerView. showLuckDrawDialog builds the prompt, stores the DrawCallback and starts the
 * timer. Its go_to_draw button closes the prompt and opens the grid through showDrawDialog, which
 * hands that stored callback to the card adapter. The adapter's GridAnimationListener triggers
 * animateItemsToCenter and later animateItemsBack, which share itemOrigins so the return trip
 * reuses the offsets recorded on the way in.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.mall.R;
import com.brivitor.mall.bean.OriginXY;
import com.brivitor.mall.bean.UserDrawDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstChargeDialogHelper {

    /**
     * Card-grid dialog; it is set to null after a successful dismiss, so a second
     * dismissDrawDialog call does nothing.
     */
    public PopupDialog drawDialog;

    /**
     * Clears the field only when the dialog was showing, so a built but hidden dialog stays
     * referenced.
     */
    public void dismissDrawDialog() {
        if (drawDialog != null && drawDialog.isShowing()) {
            drawDialog.dismiss();
            drawDialog = null;
        }
    }

    /**
     * Replaces any open card-grid dialog with a fresh one listing dayList; it is not cancelable,
     * so the close button or a day click are the only ways out.
     */
    public void showDrawDialog(Context context, List<UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean> dayList) {
        dismissDrawDialog();

        drawDialog = new PopupDialog.AppDialogBuilder(context)
                .setCancelable(false)
                .setContentLayout(R.layout.mall_first_charge_draw_dialog)
                .setOnClickListener(R.id.close_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDrawDialog();
                    }
                })
                .build();

        RecyclerView rv = (RecyclerView) drawDialog.getView(R.id.draw_rv);
        // Passes the drawCallback field, which only showLuckDrawDialog sets, so it is null if this
        // method runs before any prompt was shown.
        DrawCardAdapter adapter = new DrawCardAdapter(context, dayList, R.layout.mall_item_first_charge_draw,drawCallback,new DrawCardAdapter.DayClickListener() {
            @Override
            public void onDayClick(UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean day) {
                dismissDrawDialog();
            }
        }, new GridAnimationListener() {
            @Override
            public void onGridReady(int totalItems, int width) {
                // Index 4 is the middle cell of a three-by-three block in the three-column grid,
                // so the other visible cards gather onto it.
                animateItemsToCenter(rv, 4);
            }

            @Override
            public void onGridItemChanged(int totalItems, boolean isCenterState, int state) {
                // Cards go back only when the adapter reports exactly two items with state 8;
                // every other change leaves them where they are.
                if (totalItems == 2&&state == 8) {
                    animateItemsBack(rv, 4);
                }
            }
        });

        rv.setLayoutManager(new GridLayoutManager(context, 3));
        rv.setAdapter(adapter);

    }


    /**
     * Closes the dialog if it is showing and always stops the countdown, even when dialog is null,
     * so every path that closes the prompt also stops the ticks.
     */
    public final void dismissDialog(PopupDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        cancelCountDown();
    }

    /**
     * mutate gives this view its own copy of the background drawable, so the alpha change does not
     * reach other views using the same resource; 26 of 255 leaves about a tenth of the opacity.
     */
    public final void dimBackground(View view) {
        view.getBackground().mutate().setAlpha(26);
    }

    private static final String TAG = "FirstChargeDialogHelper";
    /**
     * Timer for the prompt; cancelCountDown nulls it, and startCountdown overwrites it.
     */
    @Nullable
    public CountDownTimerBase countDownTimer;
    public PopupDialog luckDrawDialog;
    /**
     * Callback kept from the last showLuckDrawDialog call and reused by showDrawDialog for the
     * card adapter.
     */
    @Nullable
    public DrawCallback drawCallback;

    /**
     * Runs in this order: the old prompt and its timer are closed first, the callback is stored
     * before any button can reach showDrawDialog, and the countdown views exist before the timer's
     * first tick.
     */
    public void showLuckDrawDialog(Context context, List<UserDrawDataBean.ResultInfoBean.RaffleConfigDtoBean.DayBean> dayList, final DrawCallback drawCallBack) {
        dismissDialog(luckDrawDialog);
        this.drawCallback = drawCallBack;
        luckDrawDialog = new PopupDialog.AppDialogBuilder(context)
                .setContentLayout(R.layout.mall_luck_draw_dialog)
                .setCancelable(false)
                .setOnClickListener(R.id.go_to_draw, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog(luckDrawDialog);
                        showDrawDialog(context, dayList);
                    }
                })
                .setOnClickListener(R.id.close_imv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing without drawing still reports onDrawStarted to the caller's
                        // callback, when one was given.
                        dismissDialog(luckDrawDialog);
                        if (drawCallBack != null) {
                            drawCallBack.onDrawStarted();
                        }
                    }
                })
                .build();
        TextView hourTv = (TextView) this.luckDrawDialog.getView(R.id.hour_tv);
        TextView minuteTv = (TextView) this.luckDrawDialog.getView(R.id.minute_tv);
        TextView secondTv = (TextView) this.luckDrawDialog.getView(R.id.second_tv);
        dimBackground(hourTv);
        dimBackground(minuteTv);
        dimBackground(secondTv);
        // 60 * 1000 = 60000 ms, so the prompt counts down one minute in one-second steps and then
        // closes itself.
        startCountdown(60 * 1000);

    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Each 1000 ms tick refreshes the three text views; finishing closes the prompt, which through
     * dismissDialog also clears the timer field. showLuckDrawDialog cancels any earlier timer
     * before calling this.
     */
    public void startCountdown(long totalTimeMillis) {
        final long intervalMillis = 1000;

        countDownTimer = new CountDownTimerBase(totalTimeMillis, intervalMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                dismissDialog(luckDrawDialog);
            }
        }.start();

    }

    /**
     * Does nothing once the prompt is closed or null, so a late tick never touches a dismissed
     * dialog's views.
     */
    public final void updateCountdownText(long millisUntilFinished) {
        if (luckDrawDialog != null && luckDrawDialog.isShowing()) {
            TextView hourTv = (TextView) this.luckDrawDialog.getView(R.id.hour_tv);
            TextView minuteTv = (TextView) this.luckDrawDialog.getView(R.id.minute_tv);
            TextView secondTv = (TextView) this.luckDrawDialog.getView(R.id.second_tv);
            // Indices 1, 2 and 3 of the split result are used as hours, minutes and seconds; %02d
            // pads each to two digits, so 5 seconds shows as 05.
            long[] times = TimeFormatter.split(millisUntilFinished);
            long hour = times[1];
            long minute = times[2];
            long second = times[3];
            hourTv.setText(String.format("%02d", hour) + "");
            minuteTv.setText(String.format("%02d", minute) + "");
            secondTv.setText(String.format("%02d", second) + "");
        }

    }

    /**
     * Moves every visible item except the one at centerPosition towards it and
     * remembers the target offsets so that animateItemsBack can reverse them.
     */
    public void animateItemsToCenter(RecyclerView rv, int centerPosition) {
        // Clears offsets from any earlier run, so animateItemsBack only sees this run's targets.
        itemOrigins.clear();
        final GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();
        // Child indices count the currently laid-out views, not adapter positions, so
        // centerPosition 4 is the fifth visible card.
        View centerView = layoutManager.getChildAt(centerPosition);
        int[] centerLocation = new int[2];
        centerView.getLocationOnScreen(centerLocation);
        // getX and getY are relative to the RecyclerView, so all comparisons below are in the
        // list's own coordinates.
        int centerX = (int) centerView.getX();
        int centerY = (int) centerView.getY();

        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            if (i == centerPosition) continue;

            int[] location = new int[2];
            View itemView = layoutManager.getChildAt(i);
            itemView.getLocationOnScreen(location);
            int startX = (int) itemView.getX();
            int startY = (int) itemView.getY();
            Animation itemAnimation = null;
            AppLogger.debug(TAG, "startX:" + startX + " centerX:" + centerX + " startY:" + startY + " centerY:" + centerY);
            OriginXY originXY = new OriginXY();
            originXY.setX(startX);
            originXY.setY(startY);
            // The offset for a side card is the difference between the center's coordinate and
            // its own, so each card lands on the center whatever the padding, margins or rows.
            if (startX < centerX) {
                if (startY < centerY) {
                    itemAnimation = new TranslateAnimation(0, centerX - startX, 0, centerY - startY);
                    originXY.setToX(centerX - startX);
                    originXY.setToY(centerY - startY);
                } else if (startY == centerY) {
                    itemAnimation = new TranslateAnimation(0, centerX - startX, 0, 0);
                    originXY.setToX(centerX - startX);
                    originXY.setToY(0);
                } else if (startY > centerY) {
                    itemAnimation = new TranslateAnimation(0, centerX - startX, 0, centerY - startY);
                    originXY.setToX(centerX - startX);
                    originXY.setToY(centerY - startY);
                }

            } else if (startX == centerX) {
                if (startY < centerY) {
                    itemAnimation = new TranslateAnimation(0, 0, 0, centerY - startY);
                    originXY.setToX(0);
                    originXY.setToY(centerY - startY);
                } else if (startY == centerY) {
                    // A card already at the center coordinates gets no animation and no
                    // itemOrigins entry.
                    itemAnimation = null;
                    originXY.setToX(0);
                    originXY.setToY(0);
                } else if (startY > centerY) {
                    itemAnimation = new TranslateAnimation(0, 0, 0, centerY - startY);
                    originXY.setToX(0);
                    originXY.setToY(centerY - startY);
                } else {
                    itemAnimation = new TranslateAnimation(0, 0, 0, 0);
                    originXY.setToX(0);
                    originXY.setToY(0);
                }

            } else {
                if (startY < centerY) {
                    itemAnimation = new TranslateAnimation(0, centerX - startX, 0, centerY - startY);
                    originXY.setToX(centerX - startX);
                    originXY.setToY(centerY - startY);
                } else if (startY == centerY) {
                    itemAnimation = new TranslateAnimation(0, centerX - startX, 0, 0);
                    originXY.setToX(centerX - startX);
                    originXY.setToY(0);
                } else {
                    itemAnimation = new TranslateAnimation(0, centerX - startX, 0, centerY - startY);
                    originXY.setToX(centerX - startX);
                    originXY.setToY(centerY - startY);
                }
            }
            if (itemAnimation != null) {
                // fillAfter keeps each card drawn at its target after the 600 ms run, while its
                // real layout position and translation properties stay unchanged.
                itemAnimation.setDuration(600);
                itemAnimation.setFillAfter(true);
                itemAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                if (i == layoutManager.getChildCount() - 1) {
                    itemAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
                // Only animated cards get an entry, keyed by child index.
                itemOrigins.put(i, originXY);
                itemView.startAnimation(itemAnimation);
            }
        }
    }

    /**
     * Per-child target offsets, keyed by child index; animateItemsToCenter writes them and
     * animateItemsBack reads them.
     */
    public Map<Integer, OriginXY> itemOrigins = new HashMap<>();

    /**
     * Must follow animateItemsToCenter with the same children laid out, because it looks up every
     * non-center index in itemOrigins.
     */
    public void animateItemsBack(RecyclerView
                                         rv, int centerPosition) {
        final GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();

        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            if (i == centerPosition) continue;

            View itemView = layoutManager.getChildAt(i);
            OriginXY space = itemOrigins.get(i);
            // View animations leave translationX and translationY untouched, so each card slides
            // from its stored target offset back to its untranslated layout spot.
            Animation animation = new TranslateAnimation(space.getToX(), itemView.getTranslationX(), space.getToY(), itemView.getTranslationY());
            animation.setDuration(600);
            animation.setFillAfter(true);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            itemView.startAnimation(animation);
        }
    }


    /**
     * Callbacks the adapter uses to tell the helper when the grid is ready and when its items
     * change.
     */
    public interface GridAnimationListener {
        void onGridReady(int totalItems, int width);

        void onGridItemChanged(int totalItems, boolean isCenterState, int state);
    }

}
