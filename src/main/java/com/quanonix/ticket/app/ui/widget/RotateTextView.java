/*
 * Draws a TextView's content rotated by mDegrees around the view's centre and measures itself as a
 * square, using the measured width for both sides. The angle comes from the first RotateTextView
 * styled attribute, or from setDegrees.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.quanonix.ticket.R;

public class RotateTextView extends TextView {

	private static final int DEFAULT_DEGREES = 0;

	private int mDegrees;

	public RotateTextView(Context context) {
		// This constructor reads no attributes, leaving 0 degrees and the default gravity.
		super(context, null);
	}

	public RotateTextView(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.textViewStyle);
		setGravity(Gravity.CENTER);

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
		mDegrees = ta.getDimensionPixelSize(0, DEFAULT_DEGREES);
		ta.recycle();

	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Height is forced to the width, whatever height the parent offered.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Shifts by the padding before rotating; save and restore keep the transform from leaking
		// to later drawing.
		canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
		canvas.rotate(mDegrees, getWidth() / (float) 2, getHeight() / (float) 2);
		super.onDraw(canvas);
		canvas.restore();
	}

	public void setDegrees(int degrees) {
		// Does not invalidate, so the new angle shows on the next redraw.
		mDegrees = degrees;
	}
}
