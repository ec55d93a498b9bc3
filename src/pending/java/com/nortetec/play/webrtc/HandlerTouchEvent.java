/*
 * Converts an Android MotionEvent into the remote touch format and passes it to a
 * VideoFrameListener. Each pointer position is divided by the local view size from LayoutMetrics'
 * right and bottom, then scaled to the target size from left and top. It is rotated 90 degrees
 * when the target is portrait and the local side is not vertical. Positions, raw positions and
 * pressure go into static arrays shared by every call. The listener therefore gets arrays that the
 * next call overwrites. Up and cancel events reset slots to -1.
 */
package com.nortetec.play.webrtc;

import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;

import java.util.Arrays;

import app.core.LayoutMetrics;
import app.core.VideoFrameListener;

public class HandlerTouchEvent {
    private static final String TAG = HandlerTouchEvent.class.getSimpleName();
    // 最大 触摸点数
    public static final int MAX_TOUCH_POINT = 8;

    /** Touch type: finger down. */
    public static final int ACTION_DOWN = 0;
    /** Touch type: finger up. */
    public static final int ACTION_UP = 1;
    /** Touch type: finger move. */
    public static final int ACTION_MOVE = 2;
    /** Touch type: cancel. */
    public static final int ACTION_CANCEL = 3;
    /** Touch type: roller. */
    public static final int ACTION_ROLLER = 4;

    /**
     * Slots are written by pointer index; slots at or above the current pointer count keep values
     * from earlier events.
     */
    private static final int[] X_POS = new int[MAX_TOUCH_POINT];
    private static final int[] Y_POS = new int[MAX_TOUCH_POINT];

    private static final int[] RAW_X = new int[MAX_TOUCH_POINT];
    private static final int[] RAW_Y = new int[MAX_TOUCH_POINT];
    private static final float[] FORCE = new float[MAX_TOUCH_POINT];

    public static boolean handlerMotionEvent(MotionEvent motionEvent, boolean verticalScreen, VideoFrameListener videoFrameListener) {

        LayoutMetrics metrics = LayoutMetrics.getInstance();
        // width and height are the target resolution the positions are scaled to, and the two
        // values below are the local size they are normalised against.
        int width = metrics.getLeft();
        int height = metrics.getTop();
        int horizontalScreenWidth = metrics.getRight();
        int horizontalScreenHeight = metrics.getBottom();


        // Any non-positive size returns false before the event is read, which also avoids dividing
        // by zero below.
        if (width <= 0 || height <= 0 || horizontalScreenWidth <= 0
                || horizontalScreenHeight <= 0) {
            SWLog.f(TAG, "handlerMotionEvent resolution error！");
            return false;
        }

        // Pointers beyond the eighth are ignored.
        int touchPointLength = Math.min(motionEvent.getPointerCount(), MAX_TOUCH_POINT);
        int action = motionEvent.getAction();
        int maskedAction = action & MotionEvent.ACTION_MASK;
        int touchEventType = -1;
        for (int j = 0; j < touchPointLength && j < MAX_TOUCH_POINT; j++) {
            float xPos = motionEvent.getX(j);
            float yPos = motionEvent.getY(j);
            RAW_X[j] = (int) xPos;
            RAW_Y[j] = (int) yPos;
            // Example: x 540 in a 1080-wide view gives 0.5, which becomes 360 for a target width
            // of 720 when no rotation applies.
            xPos = xPos / (horizontalScreenWidth * 1.0f);
            yPos = yPos / (horizontalScreenHeight * 1.0f);
            // 设备是横屏
            if (width > height) {
                //设备是横屏时，直接转为比例位置
                X_POS[j] = (int) (width * xPos);
                Y_POS[j] = (int) (height * yPos);

            } else {
                if (verticalScreen) {
                    //本端是竖屏时，直接转为比例位置
                    X_POS[j] = (int) (width * xPos);
                    Y_POS[j] = (int) (height * yPos);
                } else {
                    //本端不是竖屏时，先旋转90度，再转为比例位置
                    X_POS[j] = (int) (width * (1 - yPos));
                    Y_POS[j] = (int) (height * xPos);
                }
            }

            // Only Y is clamped at zero; X is left as computed.
            if (Y_POS[j] < 0) {
                Y_POS[j] = 0;
            }

            // If pressure cannot be read, the slot keeps its previous value.
            try {
                FORCE[j] = motionEvent.getPressure(j);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        switch (maskedAction) {
            case MotionEvent.ACTION_DOWN:
                touchEventType = ACTION_DOWN;
                break;
            case MotionEvent.ACTION_MOVE:
                touchEventType = ACTION_MOVE;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                touchEventType = ACTION_DOWN;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                touchEventType = ACTION_UP;
                // 只清除抬起的触摸点
                int pointerId = motionEvent.getActionIndex();
                if (pointerId >= 0 && pointerId < touchPointLength) {
                    X_POS[pointerId] = -1;
                    Y_POS[pointerId] = -1;
                    RAW_X[pointerId] = -1;
                    RAW_Y[pointerId] = -1;
                    FORCE[pointerId] = -1;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchEventType = ACTION_UP;

                // Only the first touchPointLength slots are reset, so the listener still gets the
                // pointer count but with every value at -1.
                Arrays.fill(X_POS, 0, touchPointLength, -1);
                Arrays.fill(Y_POS, 0, touchPointLength, -1);
                Arrays.fill(RAW_X, 0, touchPointLength, -1);
                Arrays.fill(RAW_Y, 0, touchPointLength, -1);
                Arrays.fill(FORCE, 0, touchPointLength, -1);
                break;
            default:
                break;
        }

        // Any action left unmapped, such as hover, returns false and sends nothing; mapped actions
        // return true even when there is no listener.
        if (touchEventType > -1) {
            if (videoFrameListener != null) {
                // 90 is reported exactly when the coordinates above were rotated.
                int devRotation = 0;
                if (width > height || verticalScreen) {
                    devRotation = 0;
                } else {
                    devRotation = 90;
                }
                videoFrameListener.onTouchEvent(touchEventType, touchPointLength, X_POS, Y_POS, FORCE,
                        RAW_X, RAW_Y, horizontalScreenWidth, horizontalScreenHeight, devRotation);
            }
            return true;
        } else {
            return false;
        }
    }

}
