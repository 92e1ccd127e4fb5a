/*
 * Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (a list row that slides open),
 * which the registry does not serve. Written for this app from its callers, not from the library.
 *
 * What it does: a FrameLayout with two children, the first one the hidden view (e.g. a delete
 * button, placed at the right edge) and the last one the main view on top of it. Dragging the
 * main view to the left reveals the hidden view; on release it snaps open (when dragged past half
 * the hidden view's width) or closed. A tap on an open row closes it. ViewBinderHelper opens and
 * closes rows and keeps their state.
 * What it doesn't do: other drag edges or modes, XML attributes, listeners of its own, and the
 * members the app does not call.
 */
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {

    /** How ViewBinderHelper learns that the user opened or closed the row. */
    interface StateListener {
        void onStateChanged(SwipeRevealLayout layout, boolean opened);
    }

    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean opened;
    StateListener stateListener;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() < 2 ? null : getChildAt(getChildCount() - 1);
    }

    private int revealWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() >= 2) {
            View hidden = getChildAt(0);
            int w = hidden.getMeasuredWidth();
            int r = right - left - getPaddingRight();
            hidden.layout(r - w, hidden.getTop(), r, hidden.getBottom());
            mainView().setTranslationX(opened ? -w : 0);
        }
    }

    boolean isOpened() {
        return opened;
    }

    void open(boolean animate) {
        move(true, animate);
    }

    void close(boolean animate) {
        move(false, animate);
    }

    private void move(boolean open, boolean animate) {
        opened = open;
        View main = mainView();
        if (main == null) {
            return;
        }
        float target = open ? -revealWidth() : 0;
        main.animate().cancel();
        if (animate) {
            main.animate().translationX(target).setDuration(200).start();
        } else {
            main.setTranslationX(target);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mainView() == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = mainView().getTranslationX();
                dragging = false;
                // an open row takes the tap on its main view (to close)
                return opened && downX < getWidth() - revealWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View main = mainView();
        if (main == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startTranslation = main.getTranslationX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    main.setTranslationX(Math.max(-revealWidth(), Math.min(0, startTranslation + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean open = dragging && main.getTranslationX() < -revealWidth() / 2f;
                boolean was = opened;
                move(open, true);
                dragging = false;
                if (open != was && stateListener != null) {
                    stateListener.onStateChanged(this, open);
                }
                return true;
            default:
                return true;
        }
    }
}
