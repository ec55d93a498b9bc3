/*
 * A ViewPager that measures the horizontal speed of each completed swipe and keeps touch handling
 * going when the base pager throws. dispatchTouchEvent sees every event before the pager does, so
 * getSpeed returns the value from the last finger lift. The scrollEnabled flag, set through
 * setScroll, decides what happens after an exception is caught.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.brivitor.aop.util.LoggerDebug;

public class PadListViewPager extends ViewPager {
	public boolean scrollEnabled = false;

	public PadListViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public Context mContext;
	public float downX;
	public long downTime;
	public float speed;

	/**
	 * 记录按下的位置和时间，抬起时计算横向滑动速度（像素/秒）
	 * @param ev the motion event to be dispatched.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				downTime = System.currentTimeMillis();
				downX = x;
				break;
			}
			case MotionEvent.ACTION_UP: {
				// Example: down at x=100 and up at x=400 150 ms later gives 300*1000/150 = 2000. A
				// leftward swipe gives a negative value.
				speed = (x - downX) * 1000 / (System.currentTimeMillis() - downTime);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 获取速度
	 */
	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setScroll(boolean isScroll) {
		scrollEnabled = isScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Any Throwable is logged, and false leaves the event to the children.
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (Throwable e) {
			LoggerDebug.e(e.toString());
			if (scrollEnabled) {
				return false;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			if (scrollEnabled) {
				return true;
			} else {
				return true;
			}
		}
	}
}
