/*
 * ImageView that zooms its image with a pinch gesture. Every touch event goes to a
 * ScaleGestureDetector, whose callback scales the view's own matrix about the gesture focus and
 * applies it as the image matrix. The matrix is kept between gestures, so the zoom accumulates.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {

    public ScaleGestureDetector scaleDetector;
    public Matrix matrix;


    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        initScaleDetector();
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        initScaleDetector();
    }

    /**
     * 初始化缩放手势检测器
     */
    public final void initScaleDetector() {
        // postScale composes onto the existing matrix: a step with factor 1.1 followed by one with
        // 1.2 leaves a total scale of 1.32, each applied around its own focus point.
        scaleDetector =
                new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float scaleFactor = detector.getScaleFactor();

                        // 获取图片当前状态的Matrix
                        Matrix scaleMatrix = getScaleMatrix(ScaleImageView.this);

                        // 设置缩放后Matrix的位置、缩放比例
                        scaleMatrix.postScale(scaleFactor, scaleFactor,
                                detector.getFocusX(), detector.getFocusY());

                        // 给View设置Matrix
                        setImageMatrix(getScaleMatrix(ScaleImageView.this));
                        return true;
                    }
                });
    }

    /**
     * 初始化后就可以使用手势监听来接收用户的缩放手势了
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, including the down, so the detector receives whole
        // gesture sequences; ImageView's own click and long-press handling is never reached.
        scaleDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Returns the live field rather than a copy, which is why the callback can change it in place
     * and then hand the same object to setImageMatrix.
     */
    public static Matrix getScaleMatrix(ScaleImageView scaleImageView) {
        return scaleImageView.matrix;
    }
}
