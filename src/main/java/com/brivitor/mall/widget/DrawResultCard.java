/*
 * Card that flips once to reveal a draw result. On inflation it hides itself, finds its front_card
 * and back_card children, and loads the draw-result flip animators. After 100 ms it becomes
 * visible and flips. It turns unclickable when an out-animation starts and clickable again when
 * each in-animation ends.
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

public class DrawResultCard extends FrameLayout {

    //翻转动画
    public AnimatorSet outAnimator;
    public AnimatorSet inAnimator;
    //卡片的属性
    public View backCard;
    public View frontCard;
    /**
     * Stays false in this class, so the automatic flip moves from the front face to the back face.
     */
    public boolean flipped = false;


    public DrawResultCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires initAnimators to have run; the animators are null until onFinishInflate.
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
        outAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_out_draw_result);
        inAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(getContext(), R.anim.anim_in_draw_result);
        //监听回调
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                setClickable(false);

            }
        });
        inAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setClickable(true);
            }
        });
    }

    public final void setCameraDistances() {
        int distance = 16000;
        // Density times 16000, so for example 2.0 gives 32000, which keeps the flip's perspective
        // alike across screen densities.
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
        // Hidden until the delayed flip starts, so neither face shows during the 100 ms before it.
        setVisibility(INVISIBLE);
        initAnimators();
        setCameraDistances();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                flipToState();
            }
        }, 100);
    }

    public DrawResultCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
