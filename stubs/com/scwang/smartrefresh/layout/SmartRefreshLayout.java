// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x), which no registry
// serves on this package. A FrameLayout around the list given in the layout: pulling down while the list is at
// its top shows the header and, once past it, calls OnRefreshListener; pulling up while the list is at its end
// shows the footer and calls OnLoadMoreListener (unless no-more-data was set). The header or footer stays
// shown until finishRefresh/finishLoadMore/finishLoadMoreWithNoMoreData. finishRefresh also clears
// no-more-data, as a refresh starts the list over. autoRefresh starts a refresh on the next main-loop turn.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_PULL_UP = 3;
    private static final int STATE_LOADING = 4;

    private static final String TEXT_PULL_DOWN = "下拉可以刷新";
    private static final String TEXT_RELEASE_REFRESH = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新...";
    private static final String TEXT_PULL_UP = "上拉加载更多";
    private static final String TEXT_RELEASE_LOAD = "释放立即加载";
    private static final String TEXT_LOADING = "正在加载...";
    private static final String TEXT_NO_MORE = "没有更多数据了";

    private View mContent;
    private ClassicsHeader mHeader;
    private TextView mFooter;
    private final int mHeaderHeight;
    private final int mTouchSlop;

    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private int mState = STATE_IDLE;
    private boolean mNoMoreData;

    private float mDownY;
    private float mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ClassicsHeader(context);
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mFooter.setTextColor(Color.parseColor("#666666"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
        addEdge(mHeader, Gravity.TOP);
        addEdge(mFooter, Gravity.BOTTOM);
        applyOffset(0);
    }

    private void addEdge(View view, int gravity) {
        if (view.getParent() == null) {
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mHeaderHeight, gravity));
        }
    }

    @Override
    public RefreshLayout setRefreshHeader(ClassicsHeader header) {
        if (header != null && header != mHeader) {
            if (mHeader.getParent() == this) {
                removeView(mHeader);
                mHeader = header;
                addEdge(mHeader, Gravity.TOP);
            } else {
                mHeader = header;
            }
            applyOffset(mOffset);
        }
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mNoMoreData = false;
        if (mState == STATE_REFRESHING) {
            mState = STATE_IDLE;
            // The list and header jump back at once, whereas the library view animates the header
            // closed.
            applyOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_IDLE;
            applyOffset(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore();
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mState != STATE_IDLE) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_IDLE) {
                    startRefresh();
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.setText(TEXT_REFRESHING);
        // The header opens to its full height in one step, whereas the library view animates it
        // open before the refresh starts.
        applyOffset(mHeaderHeight);
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = STATE_LOADING;
        mFooter.setText(TEXT_LOADING);
        applyOffset(-mHeaderHeight);
        if (mOnLoadMoreListener != null) {
            mOnLoadMoreListener.onLoadMore(this);
        }
    }

    /**
     * Positive offsets move the list down and show the header; negative ones move it up and show the footer.
     */
    private void applyOffset(float offset) {
        mOffset = offset;
        if (mContent != null) {
            mContent.setTranslationY(offset);
        }
        mHeader.setTranslationY(offset - mHeaderHeight);
        mHeader.setVisibility(offset > 0 ? View.VISIBLE : View.INVISIBLE);
        mFooter.setTranslationY(mHeaderHeight + offset);
        mFooter.setVisibility(offset < 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mState != STATE_IDLE) {
            return super.onInterceptTouchEvent(ev);
        }
        if (checkStartPull(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Records the down position, and on a move past the touch slop starts a pull when the list is at that end.
     */
    private boolean checkStartPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                View target = findScrollTarget();
                if (dy > mTouchSlop && mOnRefreshListener != null && !target.canScrollVertically(-1)) {
                    mState = STATE_PULL_DOWN;
                    mHeader.setText(TEXT_PULL_DOWN);
                    mDownY = ev.getY();
                    return true;
                }
                if (dy < -mTouchSlop && mOnLoadMoreListener != null && !target.canScrollVertically(1)) {
                    mState = STATE_PULL_UP;
                    mFooter.setText(mNoMoreData ? TEXT_NO_MORE : TEXT_PULL_UP);
                    mDownY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == STATE_IDLE && mContent != null) {
            // Touches the list did not take (e.g. an empty list) still start a pull.
            checkStartPull(ev);
            if (mState == STATE_IDLE) {
                return true;
            }
        }
        if (mState != STATE_PULL_DOWN && mState != STATE_PULL_UP) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                // Halving the finger distance and capping it at twice the header height is a
                // linear rule, whereas the library view damps the drag along its own curve.
                float drag = (ev.getY() - mDownY) / 2;
                if (mState == STATE_PULL_DOWN) {
                    drag = Math.max(0, Math.min(drag, mHeaderHeight * 2));
                    mHeader.setText(drag >= mHeaderHeight ? TEXT_RELEASE_REFRESH : TEXT_PULL_DOWN);
                } else {
                    drag = Math.min(0, Math.max(drag, -mHeaderHeight * 2));
                    mFooter.setText(mNoMoreData ? TEXT_NO_MORE
                            : (-drag >= mHeaderHeight ? TEXT_RELEASE_LOAD : TEXT_PULL_UP));
                }
                applyOffset(drag);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mState == STATE_PULL_DOWN && up && mOffset >= mHeaderHeight) {
                    startRefresh();
                } else if (mState == STATE_PULL_UP && up && !mNoMoreData && -mOffset >= mHeaderHeight) {
                    startLoadMore();
                } else {
                    // A pull that is cancelled, or released short of the header height, snaps
                    // straight back with no animation, unlike the library view.
                    mState = STATE_IDLE;
                    applyOffset(0);
                }
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * The scrolling view the pulls depend on: the content itself, or the first list or scroll view inside it.
     */
    private View findScrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(mContent);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof AbsListView || view instanceof ScrollView
                    || view instanceof android.support.v4.view.ScrollingView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return mContent;
    }
}
