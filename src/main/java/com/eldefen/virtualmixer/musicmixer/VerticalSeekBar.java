/*
 * Draws and handles a SeekBar turned on its side. Width and height are swapped when measuring and
 * on size changes, the canvas is rotated before normal drawing, and touch Y maps to progress.
 */
package com.eldefen.virtualmixer.musicmixer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	public OnSeekBarChangeListener changeListener;

	public VerticalSeekBar(final Context context) {
		super(context);
	}

	public VerticalSeekBar(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	public VerticalSeekBar(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Rotating by -90 and shifting by the height puts the track's start at the bottom edge.
	 */
	protected final void onDraw(final Canvas canvas) {
		canvas.rotate(-90);
		canvas.translate(-this.getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	protected final synchronized void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	protected final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
		super.onSizeChanged(height, width, oldHeight, oldWidth);
	}

	/**
	 * Progress is max minus the touched fraction of the height, so the top gives max; e.g. max
	 * 100, height 200 and y 50 give 100 - 25 = 75. Down, up and cancel call changeListener, so a
	 * listener must be set before the bar is touched.
	 */
	@Override
	public final boolean onTouchEvent(final MotionEvent event) {
		if (!this.isEnabled())
			return false;
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			changeListener.onStartTrackingTouch(this);
			break;
		case MotionEvent.ACTION_UP:
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			changeListener.onStopTrackingTouch(this);
			break;
		case MotionEvent.ACTION_CANCEL:
			changeListener.onStopTrackingTouch(this);
			break;
		case MotionEvent.ACTION_MOVE:
			setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
			break;
		}
		return true;
	}

	@Override
	public final void setOnSeekBarChangeListener(final OnSeekBarChangeListener onChangeListener) {
		this.changeListener = onChangeListener;
		super.setOnSeekBarChangeListener(onChangeListener);
	}

	/**
	 * Re-runs the swapped size handling so the thumb is placed for the new value.
	 */
	@Override
	public final void setProgress(final int progress) {
		super.setProgress(progress);
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}
}
