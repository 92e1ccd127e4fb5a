/*
 * Stand-in for com.iarcuschin.simpleratingbar.SimpleRatingBar (a star rating view), which the
 * registry does not serve. Written for this app from its callers, not from the library.
 *
 * What it does: draws numberOfStars stars (5 unless set), filled up to the rating (fractions fill
 * part of a star). Unless it is an indicator, a tap or drag sets the rating to whole stars
 * (1..numberOfStars). Every rating change, by code or by touch, tells the listener, with fromUser
 * true only for touches.
 * What it doesn't do: XML attributes, colours/sizes/step options, animations, and the members the
 * app does not call.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SimpleRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private int numberOfStars = 5;
    private float rating;
    private boolean indicator;
    private OnRatingBarChangeListener listener;
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(Color.rgb(255, 179, 0));
        border.setColor(Color.rgb(255, 179, 0));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setNumberOfStars(int stars) {
        numberOfStars = Math.max(1, stars);
        if (rating > numberOfStars) {
            setRatingInternal(numberOfStars, false);
        }
        requestLayout();
        invalidate();
    }

    public void setRating(float value) {
        setRatingInternal(value, false);
    }

    public void setIndicator(boolean isIndicator) {
        indicator = isIndicator;
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener l) {
        listener = l;
    }

    private void setRatingInternal(float value, boolean fromUser) {
        rating = Math.max(0, Math.min(numberOfStars, value));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(24 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * numberOfStars + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float starWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) numberOfStars;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = starWidth();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < numberOfStars; i++) {
            float cx = getPaddingLeft() + w * i + w / 2;
            float cy = getPaddingTop() + h / 2;
            makeStar(cx, cy, size / 2 * 0.85f);
            float filled = Math.max(0, Math.min(1, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(cx - size / 2, 0, cx - size / 2 + size * filled, getHeight());
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            canvas.drawPath(star, border);
        }
    }

    private void makeStar(float cx, float cy, float outer) {
        star.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : outer * 0.4f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indicator || !isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float value = (float) Math.ceil(x / starWidth());
            value = Math.max(1, Math.min(numberOfStars, value));
            if (value != rating) {
                setRatingInternal(value, true);
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL;
    }
}
