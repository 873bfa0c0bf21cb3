// Stand-in for com.daimajia.swipe.SwipeLayout (AndroidSwipeLayout), which no registry serves.
// A row whose last child is the surface and whose other children are the bottom views, laid at the right edge
// behind the surface. Dragging the surface left reveals them (opens past half their width on release);
// dragging right or close() hides them again. With setClickToClose(true) a tap on the
// surface of an open row closes it. Listeners get onStartOpen/onOpen, onStartClose/onClose, onUpdate while it
// moves and onHandRelease when the finger lifts. Moves are immediate (no animation).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle,
        Open,
        Close
    }

    public interface SwipeListener {
        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onStartClose(SwipeLayout layout);

        void onClose(SwipeLayout layout);

        void onUpdate(SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(SwipeLayout layout, float xvel, float yvel);
    }

    private final List<SwipeListener> mSwipeListeners = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mClickToClose;
    private Status mStatus = Status.Close;
    private float mOffset;

    private float mDownX;
    private float mDownY;
    private float mDownOffset;
    private boolean mDragging;
    private VelocityTracker mVelocityTracker;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setClickToClose(boolean clickToClose) {
        mClickToClose = clickToClose;
    }

    public void addSwipeListener(SwipeListener listener) {
        mSwipeListeners.add(listener);
    }

    public Status getOpenStatus() {
        return mStatus;
    }

    public void close() {
        if (mStatus == Status.Close) {
            return;
        }
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onStartClose(this);
        }
        mStatus = Status.Close;
        applyOffset(0);
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onClose(this);
        }
    }

    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int bottomWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    private void applyOffset(float offset) {
        mOffset = offset;
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(offset);
        }
        boolean showBottom = mStatus != Status.Close || offset != 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(showBottom ? VISIBLE : INVISIBLE);
        }
        for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
            l.onUpdate(this, (int) offset, 0);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            int childTop = child.getTop();
            child.layout(width - child.getMeasuredWidth(), childTop, width, childTop + child.getMeasuredHeight());
        }
        View surface = surface();
        if (surface != null) {
            surface.setTranslationX(mStatus == Status.Open ? -bottomWidth() : mOffset);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                // A tap on the surface of an open row belongs to the row when it closes on click.
                return mStatus == Status.Open && mClickToClose && ev.getX() < getWidth() - bottomWidth();
            case MotionEvent.ACTION_MOVE:
                return checkStartDrag(ev);
            default:
                return false;
        }
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mDownOffset = mOffset;
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
    }

    private boolean checkStartDrag(MotionEvent ev) {
        if (mDragging || getChildCount() < 2) {
            return mDragging;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
                if (dx < 0) {
                    l.onStartOpen(this);
                } else {
                    l.onStartClose(this);
                }
            }
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (checkStartDrag(ev)) {
                    float offset = Math.max(-bottomWidth(), Math.min(0, mDownOffset + ev.getX() - mDownX));
                    if (mStatus != Status.Middle) {
                        mStatus = Status.Middle;
                    }
                    applyOffset(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float xvel = 0;
                float yvel = 0;
                if (mVelocityTracker != null) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    xvel = mVelocityTracker.getXVelocity();
                    yvel = mVelocityTracker.getYVelocity();
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                if (mDragging) {
                    mDragging = false;
                    for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
                        l.onHandRelease(this, xvel, yvel);
                    }
                    boolean open = -mOffset > bottomWidth() / 2f;
                    // Settle without a second start callback: the drag already sent one.
                    mStatus = open ? Status.Open : Status.Close;
                    applyOffset(open ? -bottomWidth() : 0);
                    for (SwipeListener l : new ArrayList<>(mSwipeListeners)) {
                        if (open) {
                            l.onOpen(this);
                        } else {
                            l.onClose(this);
                        }
                    }
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && mStatus == Status.Open && mClickToClose) {
                    close();
                }
                return true;
            }
            default:
                return true;
        }
    }
}
