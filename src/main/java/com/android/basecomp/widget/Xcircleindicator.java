/*
 * Draws one equal circle per page in a row and paints the current page's circle over it in a
 * second colour. The constructor reads colours, radius and spacing from XML attributes, and
 * setters change them later. onMeasure sizes the view to fit the row unless the parent sets an
 * exact size, and onDraw uses the same spacing.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.basecomp.R;

/**
 * 分页指示View
 *
 */

public
class Xcircleindicator extends View {

	public
	int radius = 10; // 半径
	public final
	Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 全部圆点画笔
	public final
	Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // 当前页圆点画笔

	public
	int offsetX = 0; // 默认的偏移量
	public
	int offsetY = 0; // 默认的偏移量
	public
	int pageCount = 1;// 总的页数
	public
	int currentPage = 0; // 当前的页数
	public
	int circleInterval = radius; // 圆点间隔
	public
	Xcircleindicator(
			Context context,
			AttributeSet attrs
	) {
		super(context, attrs);

		// 获得自定义属性
		TypedArray array = context
				.obtainStyledAttributes(attrs, R.styleable.xcircle_indicator);
		try {
			int fillColor = array.getColor(
					R.styleable.xcircle_indicator_fillColor, 0xcccccccc);
			int strokeColor = array.getColor(
					R.styleable.xcircle_indicator_strokeColor, 0xffffffff);
			float radius = array.getDimension(
					R.styleable.xcircle_indicator_radius, this.radius);
			// getDimension returns pixels as a float and the cast truncates, so 8.75px becomes a
			// radius of 8.
			this.radius = (int) radius;
			// Read after radius is stored, so when the attribute is absent the interval defaults
			// to the resolved radius rather than 10.
			float circleInterval = array.getDimension(
					R.styleable.xcircle_indicator_circleInterval, this.radius);
			this.circleInterval = (int) circleInterval;

			setColors(fillColor, strokeColor);
		}
       catch (Exception e) {
			// On failure the remaining reads and setColors are skipped, leaving the fields at
			// their defaults; recycle in finally still releases the TypedArray.
			e.printStackTrace();
		}
       finally {

			array.recycle();
		}
	}

	public final
	void setColors(
			int fillColor,
			int strokeColor
	) {
		strokePaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(strokeColor);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(fillColor);



	}

	/**
	 * 测量控件的高度/宽度
	 */
	public final
	int measureHeight(
			int heightMeasureSpec
	) {
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		switch (heightMode) {
			case MeasureSpec.EXACTLY: //match_parent/固定值
				break;
			case MeasureSpec.AT_MOST: //wrap_content
				// For wrap_content the height is one diameter plus vertical padding: radius 10
				// with padding 4 and 4 gives 28, capped at the parent's limit.
				heightSize = Math.min(radius * 2 + getPaddingTop()
						+ getPaddingBottom(), heightSize);
				break;
			default: //unspecified
				heightSize = radius * 2 + getPaddingTop() + getPaddingBottom();
				break;
		}
		return heightSize;
	}

	public final
	int measureWidth(
			int widthMeasureSpec
	) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		switch (widthMode) {
			case MeasureSpec.EXACTLY: //match_parent/固定值
				break;
			case MeasureSpec.AT_MOST: //wrap_content
				// Width is pageCount diameters, plus (pageCount - 1) gaps, plus horizontal
				// padding: radius 10, interval 10 and 3 pages with no padding give 60 + 20 = 80.
				widthSize = Math
						.min(
								radius * 2 * pageCount + circleInterval
										* (pageCount - 1) + getPaddingLeft()
										+ getPaddingRight(), widthSize);
				break;
			default: //unspecified
				widthSize = radius * 2 * pageCount + circleInterval
						* (pageCount - 1) + getPaddingLeft()
						+ getPaddingRight();
				break;
		}
		return widthSize;
	}

	@Override
	public
	void onDraw(
			Canvas canvas
	) {
		super.onDraw(canvas);

		// 根据页数绘制全部圆点
		for (
				int i = 0;
				i < pageCount;
				i++
		) {
			// Dot i is centred at paddingLeft + radius + i * (diameter + interval), so with radius
			// 10 and interval 10 the centres are 10, 40 and 70, and the last dot ends at 80 as in
			// measureWidth. The current-page dot is drawn afterwards so it covers its background
			// dot.
			canvas.drawCircle(getPaddingLeft() + radius + (radius * 2 + circleInterval) * i, getPaddingTop() + radius, radius, strokePaint);
		}

		// 画当前页的圆点
		canvas.drawCircle(getPaddingLeft() + radius + (radius * 2 + circleInterval) * currentPage, getPaddingTop() + radius, radius, fillPaint);
	}

	@Override
	public
	void onMeasure(
			int widthMeasureSpec,
			int heightMeasureSpec
	) {
		setMeasuredDimension(
				measureWidth(widthMeasureSpec),
				measureHeight(heightMeasureSpec)
		);
	}

	/**
	 * 设置圆点间隔
	 */
	public
	void setCircleInterval(
			int circleInterval
	) {
		// The interval and radius setters only call invalidate, so a change to either updates the
		// drawing but not the measured size until a new measure pass runs; setPageTotalCount also
		// requests one.
		this.circleInterval = circleInterval;
		invalidate();
	}

	/**
	 * 手动设置当前页，实现页面变化
	 */
	public
	void setCurrentPage(
			int currentPage
	) {
		// currentPage is not bounded; a value outside 0..pageCount-1 is drawn wherever the centre
		// formula places it.
		this.currentPage = currentPage;
		invalidate();
	}

	/**
	 * 设置当前页圆点颜色
	 */
	public
	void setFillColor(
			int mFillColor
	) {
		this.fillPaint.setColor(mFillColor);
		invalidate();
	}

	/**
	 * 设置圆点总数
	 */
	public
	void setPageTotalCount(
			int pageTotalCount
	) {
		this.pageCount = pageTotalCount;
		requestLayout();
		invalidate();
	}

	/**
	 * 设置圆点半径
	 */
	public
	void setRadius(
			int radius
	) {
		this.radius = radius;
		invalidate();
	}

	/**
	 * 设置全部圆点颜色
	 */
	public
	void setStrokeColor(
			int mStrokeColor
	) {
		this.strokePaint.setColor(mStrokeColor);
		invalidate();
	}

}
