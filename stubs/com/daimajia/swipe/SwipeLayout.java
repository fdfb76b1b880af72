/*
 * Unlike the library, only a bottom view at the right edge is supported here, while the library
 * also takes left, top and bottom edges.
 */
package com.daimajia.swipe;

/**
 * Stand-in for AndroidSwipeLayout (daimajia), which no registry here serves: a row whose last child
 * (the surface) slides left to show its first child (the bottom view) at the right edge, by a
 * horizontal drag or by {@link #open()}. The surface moves at once; the "smooth" flag only asks
 * for an animation.
 */

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode {
        /** The bottom view stays in place under the surface. */
        LayDown,
        /** The bottom view comes in beside the surface. */
        PullOut
    }

    public enum Status {
        Middle, Open, Close
    }

    /**
     * The library's listener also has start, update and hand-release callbacks; this one has only
     * onOpen and onClose, which moveTo calls when the status changes.
     */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final int touchSlop;
    private ShowMode showMode = ShowMode.PullOut;
    /** How far the surface is moved left of its place, 0 to the bottom view's width. */
    private int offset;
    private float downX;
    private float downY;
    private int downOffset;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        placeChildren();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public Status getOpenStatus() {
        if (offset == 0) {
            return Status.Close;
        }
        return offset == bottomWidth() ? Status.Open : Status.Middle;
    }

    public void open() {
        moveTo(bottomWidth());
    }

    public void close(boolean smooth) {
        moveTo(0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        offset = Math.min(offset, bottomWidth());
        placeChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleDrag(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        handleDrag(event);
        return true;
    }

    /** Follows a horizontal drag; true once the drag is this layout's. */
    private boolean handleDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOffset(Math.max(0, Math.min(bottomWidth(), downOffset - Math.round(dx))));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Snaps by position alone, opening past half the bottom width (130 of 240 px
                    // opens), while the library also weighs the fling speed.
                    moveTo(offset * 2 > bottomWidth() ? bottomWidth() : 0);
                    dragging = false;
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void moveTo(int target) {
        Status before = getOpenStatus();
        setOffset(target);
        Status after = getOpenStatus();
        if (after == before) {
            return;
        }
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (after == Status.Open) {
                listener.onOpen(this);
            } else if (after == Status.Close) {
                listener.onClose(this);
            }
        }
    }

    private void setOffset(int offset) {
        this.offset = offset;
        placeChildren();
    }

    private int bottomWidth() {
        return getChildCount() < 2 ? 0 : getChildAt(0).getWidth();
    }

    private void placeChildren() {
        if (getChildCount() < 2) {
            return;
        }
        View bottomView = getChildAt(0);
        View surface = getChildAt(getChildCount() - 1);
        int surfaceLeft = getPaddingLeft() + ((LayoutParams) surface.getLayoutParams()).leftMargin - offset;
        surface.layout(surfaceLeft, surface.getTop(), surfaceLeft + surface.getWidth(), surface.getBottom());
        int bottomLeft = showMode == ShowMode.PullOut
                ? surface.getRight()
                : getWidth() - getPaddingRight() - bottomView.getWidth();
        bottomView.layout(bottomLeft, bottomView.getTop(), bottomLeft + bottomView.getWidth(), bottomView.getBottom());
    }
}
