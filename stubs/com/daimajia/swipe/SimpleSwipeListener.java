package com.daimajia.swipe;

/**
 * Stand-in for AndroidSwipeLayout (daimajia), which no registry here serves: a
 * {@link SwipeLayout.SwipeListener} that does nothing, to override in part.
 */
public class SimpleSwipeListener implements SwipeLayout.SwipeListener {
    @Override
    public void onOpen(SwipeLayout layout) {
    }

    @Override
    public void onClose(SwipeLayout layout) {
    }
}
