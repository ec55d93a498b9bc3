/*
 * Two-sided flipping card. After inflation it finds its front_card and back_card children, loads
 * an out and an in flip animator, and flips once a second later. Each flip runs the out animator
 * on the face being hidden and the in animator on the face being shown, both at the same time. The
 * ends of the in-animations drive a short sequence: the first reports onGridReady and schedules a
 * flip back, and the second reports onGridItemChanged and makes the card clickable again.
 */
package com.brivitor.mall.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brivitor.mall.R;

import app.core.FirstChargeDialogHelper;

public class DrawCardLinearLayout extends FrameLayout {

    //翻转动画
    public AnimatorSet outAnimator;
    public AnimatorSet inAnimator;
    //卡片的属性
    public View backCard;
    public View frontCard;
    /**
     * Never changed in this class, so flipToState flips from front to back unless a caller sets
     * this to true first.
     */
    public boolean flipped = false;
    public boolean autoFlip = true;
    public FirstChargeDialogHelper.GridAnimationListener cardAnimationListener;
    public int position;
    /**
     * Counts finished in-animations, not taps, and is never reset, so the two-step sequence runs
     * once per instance.
     */
    public int clickCount;

    public DrawCardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardAnimationListener(FirstChargeDialogHelper.GridAnimationListener cardAnimationListener) {
        this.cardAnimationListener = cardAnimationListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Needs initAnimators to have run, which happens in onFinishInflate; before that both animator
     * fields are null. The parameter hides the field of the same name.
     */
    public void flip(boolean flipped) {
        if (!flipped) {
            outAnimator.setTarget(frontCard);
            inAnimator.setTarget(backCard);
            outAnimator.start();
            inAnimator.start();
        } else {
            outAnimator.setTarget(backCard);
            inAnimator.setTarget(frontCard);
            outAnimator.start();
            inAnimator.start();
        }
    }


    public final void initAnimators() {
        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_out);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_in);
        //监听回调
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Taps are blocked from the start of each flip; only the second in-animation end
                // makes the card clickable again, so any later flip leaves it unclickable.
                setClickable(false);
            }
        });
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                clickCount++;
                if (cardAnimationListener != null && clickCount == 1) {
                    cardAnimationListener.onGridReady(clickCount, position);
                } else if (clickCount == 2) {
                    if (cardAnimationListener != null) {
                        cardAnimationListener.onGridItemChanged(clickCount, true, position);
                    }
                    setClickable(true);
                }
                // A return flip is scheduled only after the first end, so the back shows for 800
                // ms and then the front turns back.
                if (clickCount <= 1) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            flip(true);
                        }
                    }, 800);
                }
            }
        });
    }

    public final void setCameraDistances() {
        int distance = 16000;
        // Scaled by screen density so the flip's perspective looks alike on all screens; for
        // example, density 3.0 gives 48000.
        float scale = getResources().getDisplayMetrics().density * distance;
        backCard.setCameraDistance(scale);// 3D相机焦距
        frontCard.setCameraDistance(scale);
    }


    public void flipToState() {
        flip(flipped);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        backCard = findViewById(R.id.back_card);
        frontCard = findViewById(R.id.front_card);
        initAnimators();
        setCameraDistances();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                flipToState();
            }
        }, 1000);
    }

    public DrawCardLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
