/*
 * Covers a list with its load state: showSuccess hides the cover and shows the list; showEmpty
 * shows an image with a text; showError shows an image with the error text, or an error layout
 * whose refresh view asks the screen to load again through OnRefreshListener.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NetworkStateView extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener refreshListener;

    public NetworkStateView(Context context) {
        super(context);
    }

    public NetworkStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void showSuccess() {
        removeAllViews();
        setVisibility(View.GONE);
    }

    public void showEmpty(int imageRes, String text) {
        showImageAndText(imageRes, text);
    }

    public void showError(int imageRes, String text) {
        showImageAndText(imageRes, text);
    }

    public void showError(int layoutRes, int refreshViewId) {
        removeAllViews();
        View errorView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(errorView);
        View refreshView = errorView.findViewById(refreshViewId);
        if (refreshView != null) {
            refreshView.setOnClickListener(v -> {
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            });
        }
        setVisibility(View.VISIBLE);
    }

    private void showImageAndText(int imageRes, String text) {
        removeAllViews();
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setImageResource(imageRes);
        content.addView(image);
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        content.addView(textView);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.VISIBLE);
    }
}
