/*
 * Lets the user drag one descendant view and reports whether it was released over a second, target
 * view. A down inside the visible drag view starts the drag in onInterceptTouchEvent, which then
 * keeps claiming the gesture so that onTouchEvent moves the view with the finger. On up or cancel
 * the view goes back to its place, and the DragListener learns whether the two rectangles
 * overlapped. Both views must be set before a drag can start; touches that begin elsewhere reach
 * the children as usual.
 */
package com.torbelor.tismartcab.client.presentation.utils.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DragFrameLayout extends FrameLayout {

    private View dragView;
    private View targetView;
    private DragListener dragListener;

    private boolean dragging = false;
    /**
     * Layout coordinates of the first touch. The translation is the finger's offset from them, so
     * the view keeps the point where it was grabbed: a down at x=100 followed by a move to x=160
     * gives translationX 60.
     */
    private float downX;
    private float downY;

    public DragFrameLayout(Context context) {
        super(context);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param dragView   the view the user drags (the cancel bubble)
     * @param targetView the view it is dropped on (the bin)
     */
    public void setDragView(View dragView, View targetView) {
        this.dragView = dragView;
        this.targetView = targetView;
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return startDrag(ev);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the intercepted down started a drag; returning true makes this
                // view receive the rest of the gesture.
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    dragView.setTranslationX(ev.getX() - downX);
                    dragView.setTranslationY(ev.getY() - downY);
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // A cancel never counts as a drop. The overlap is measured before the
                    // translation is reset, because rectOf includes the translation.
                    boolean onTarget = ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Rect.intersects(rectOf(dragView), rectOf(targetView));
                    dragView.setTranslationX(0);
                    dragView.setTranslationY(0);
                    if (dragListener != null) {
                        dragListener.onDragReleased(onTarget);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private boolean startDrag(MotionEvent ev) {
        if (dragView == null || targetView == null || dragView.getVisibility() != View.VISIBLE
                || !rectOf(dragView).contains((int) ev.getX(), (int) ev.getY())) {
            return false;
        }
        dragging = true;
        downX = ev.getX();
        downY = ev.getY();
        if (dragListener != null) {
            dragListener.onDragStarted();
        }
        return true;
    }

    private Rect rectOf(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        // Maps the view's bounds into this layout's coordinates, so both views may sit at any
        // depth, but each must be a descendant or the framework throws.
        offsetDescendantRectToMyCoords(view, rect);
        rect.offset((int) view.getTranslationX(), (int) view.getTranslationY());
        return rect;
    }

    public interface DragListener {
        void onDragStarted();

        void onDragReleased(boolean onTarget);
    }
}
