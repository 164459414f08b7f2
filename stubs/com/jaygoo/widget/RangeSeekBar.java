// Stand-in for the RangeSeekBar library's RangeSeekBar: a bar with two thumbs (left <= right)
// between 0 and 100. Dragging a thumb or setProgress tells the
// OnRangeChangedListener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private final SeekBar left = new SeekBar();
    private final SeekBar right = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    /**
     * The range is fixed at 0 to 100 here; the library's setRange can change it.
     */
    private final float min = 0;
    private final float max = 100;
    private OnRangeChangedListener listener;
    private SeekBar dragged;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Size and colours are fixed here; the library reads its own styling attributes from
        // attrs.
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        right.progress = max;
    }

    public void setProgress(float leftValue, float rightValue) {
        left.progress = clamp(Math.min(leftValue, rightValue));
        right.progress = clamp(Math.max(leftValue, rightValue));
        invalidate();
        changed(false);
    }

    // Moves the left thumb only.
    public void setProgress(float value) {
        setProgress(value, Math.max(value, right.progress));
    }

    public SeekBar getLeftSeekBar() {
        return left;
    }

    public SeekBar getRightSeekBar() {
        return right;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float l = toX(left.progress);
        float r = toX(right.progress);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(min), y, toX(max), y, paint);
        paint.setColor(Color.rgb(0xff, 0x4f, 0x8b));
        canvas.drawLine(l, y, r, y, paint);
        canvas.drawCircle(l, y, thumbRadius, paint);
        canvas.drawCircle(r, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer thumb; from the right of both, the right one
                dragged = Math.abs(value - left.progress) < Math.abs(value - right.progress) ? left : right;
                if (listener != null) {
                    listener.onStartTrackingTouch(this, dragged == left);
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragged == left) {
                    left.progress = Math.min(clamp(value), right.progress);
                } else {
                    right.progress = Math.max(clamp(value), left.progress);
                }
                invalidate();
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, dragged == left);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void changed(boolean fromUser) {
        if (listener != null) {
            listener.onRangeChanged(this, left.progress, right.progress, fromUser);
        }
    }

    private float clamp(float value) {
        return Math.max(min, Math.min(max, value));
    }

    private float toX(float value) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        return max == min ? start : start + (value - min) / (max - min) * width;
    }

    private float toValue(float x) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        return width <= 0 ? min : min + (x - start) / width * (max - min);
    }
}
