/*
 * Title bar of the older screens: a back button on the left, a centred title, and on the right a
 * text action (shown once setRightTextVisible gives it a text) and an icon action. The gift
 * listener serves the right-hand action, whether it shows as text or as the icon.
 */
package brivitor.netlibrary.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SimpleToolbar extends RelativeLayout {

    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView giftView;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        backView = new ImageView(context);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        backView.setPadding(padding, padding, padding, padding);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_START);
        addView(backView, backParams);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTextView.setTextColor(Color.BLACK);
        rightTextView.setGravity(Gravity.CENTER);
        rightTextView.setPadding(padding, 0, padding, 0);
        rightTextView.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_END);
        addView(rightTextView, rightParams);

        giftView = new ImageView(context);
        giftView.setPadding(padding, padding, padding, padding);
        giftView.setVisibility(GONE);
        LayoutParams giftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        giftParams.addRule(ALIGN_PARENT_END);
        addView(giftView, giftParams);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setMainTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setMainTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setRightTextVisible(CharSequence text) {
        rightTextView.setText(text);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightTitleColor(int color) {
        rightTextView.setTextColor(color);
    }

    public void setRightTextClickListener(View.OnClickListener listener) {
        rightTextView.setOnClickListener(listener);
    }

    public void setGiftClickListener(View.OnClickListener listener) {
        giftView.setOnClickListener(listener);
        rightTextView.setOnClickListener(listener);
    }

    public void setToolbarBackgroundColor(int color) {
        setBackgroundColor(color);
    }

}
