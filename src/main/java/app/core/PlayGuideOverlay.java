/*
 * The play guide's overlay: it dims the play screen, frames the view a step points at (the
 * floating ball, then entries of the pad menu) and shows the step's card with its title, text and
 * buttons. The confirm button reports the step to the next-listener, the close button ends the
 * guide (done-listener), and skip reports the step to the skip-listener and then ends the guide.
 * The overlay sits in the activity's content frame until dismiss.
 */
package app.core;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivitor.device.R;

import java.util.function.Consumer;

public class PlayGuideOverlay {
    private final Activity activity;
    private View overlay;
    private Consumer<Integer> onNextListener;
    private Runnable onDoneListener;
    private Consumer<Integer> onSkipListener;

    public PlayGuideOverlay(Activity activity) {
        this.activity = activity;
    }

    public void setOnNextListener(Consumer<Integer> listener) {
        this.onNextListener = listener;
    }

    public void setOnDoneListener(Runnable listener) {
        this.onDoneListener = listener;
    }

    public void setOnSkipListener(Consumer<Integer> listener) {
        this.onSkipListener = listener;
    }

    public void showStep(int step, View anchor, String title, String desc, String confirmText, boolean showClose,
            boolean showSkip, boolean showConfirm, int elementBottomMarginDp, boolean showIconList, View iconListAnchor) {
        if (activity.isFinishing() || anchor == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (overlay == null) {
            overlay = LayoutInflater.from(activity).inflate(R.layout.play_guide_overlay, content, false);
            // The dim layer takes every touch, so the screen under the guide cannot be used.
            overlay.setOnClickListener(v -> {
            });
            content.addView(overlay);
        }
        int[] origin = new int[2];
        content.getLocationOnScreen(origin);
        frame(overlay.findViewById(R.id.view_guide_highlight), anchor, origin);
        View iconFrame = overlay.findViewById(R.id.view_guide_highlight_icons);
        if (showIconList && iconListAnchor != null) {
            frame(iconFrame, iconListAnchor, origin);
        } else {
            iconFrame.setVisibility(View.GONE);
        }
        ((TextView) overlay.findViewById(R.id.tv_guide_title)).setText(title);
        ((TextView) overlay.findViewById(R.id.tv_guide_desc)).setText(desc);
        TextView confirm = overlay.findViewById(R.id.tv_guide_confirm);
        confirm.setText(confirmText);
        confirm.setVisibility(showConfirm ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> {
            if (onNextListener != null) {
                onNextListener.accept(step);
            }
        });
        View close = overlay.findViewById(R.id.iv_guide_close);
        close.setVisibility(showClose ? View.VISIBLE : View.GONE);
        close.setOnClickListener(v -> {
            if (onDoneListener != null) {
                onDoneListener.run();
            }
        });
        View skip = overlay.findViewById(R.id.tv_guide_skip);
        skip.setVisibility(showSkip ? View.VISIBLE : View.GONE);
        skip.setOnClickListener(v -> {
            if (onSkipListener != null) {
                onSkipListener.accept(step);
            }
            if (onDoneListener != null) {
                onDoneListener.run();
            }
        });
        placeCard(overlay.findViewById(R.id.ll_guide_card), anchor, origin, elementBottomMarginDp);
    }

    private void frame(View highlight, View target, int[] origin) {
        int[] location = new int[2];
        target.getLocationOnScreen(location);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
        params.leftMargin = location[0] - origin[0];
        params.topMargin = location[1] - origin[1];
        highlight.setLayoutParams(params);
        highlight.setVisibility(View.VISIBLE);
    }

    /** The card goes below the anchor, elementBottomMarginDp away from it. */
    private void placeCard(View card, View anchor, int[] origin, int marginDp) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) card.getLayoutParams();
        params.leftMargin = Math.max(0, location[0] - origin[0]);
        params.topMargin = location[1] - origin[1] + anchor.getHeight()
                + (int) (marginDp * activity.getResources().getDisplayMetrics().density);
        card.setLayoutParams(params);
    }

    public void dismiss() {
        if (overlay != null && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
        overlay = null;
    }
}
