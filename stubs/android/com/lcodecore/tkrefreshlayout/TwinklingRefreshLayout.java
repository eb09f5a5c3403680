// Stand-in for com.lcodecore:twinklingrefreshlayout's TwinklingRefreshLayout (the library is not served here), with
// the members the app uses. A pull down while its list is at the top calls onRefresh; a pull up at the bottom, or
// scrolling the list to its end, calls onLoadMore. isRefreshing stays true until finishRefreshing(); startRefresh() calls onRefresh after the header's slide-in.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends RelativeLayout {

    protected boolean isRefreshing;
    private boolean isLoadingMore;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private RefreshListenerAdapter refreshListener;
    private View headerView;
    private View bottomView;
    private final int touchSlop;
    private float downY;
    // 1 pulling down, -1 pulling up, 0 none
    private int pull;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        headerView = replace(headerView, view, ALIGN_PARENT_TOP);
    }

    public void setBottomView(View view) {
        bottomView = replace(bottomView, view, ALIGN_PARENT_BOTTOM);
    }

    private View replace(View old, View view, int rule) {
        if (old != null) removeView(old);
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(rule);
            lp.addRule(CENTER_HORIZONTAL);
            view.setVisibility(GONE);
            addView(view, lp);
        }
        return view;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        refreshListener = listener;
    }

    /** Like the real layout, calls onRefresh once its header has slid in, not at once. */
    public void startRefresh() {
        isRefreshing = true;
        show(headerView);
        postDelayed(this::refresh, 300);
    }

    private void refresh() {
        isRefreshing = true;
        show(headerView);
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void finishRefreshing() {
        isRefreshing = false;
        if (headerView != null) headerView.setVisibility(GONE);
    }

    public void finishLoadmore() {
        isLoadingMore = false;
        if (bottomView != null) bottomView.setVisibility(GONE);
    }

    private void startLoadMore() {
        isLoadingMore = true;
        show(bottomView);
        if (refreshListener != null) refreshListener.onLoadMore(this);
    }

    private void show(View view) {
        if (view != null) {
            view.setVisibility(VISIBLE);
            view.bringToFront();
        }
    }

    /** The scrolling content: the first child that is not the header or the footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != bottomView) return child;
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView && child != headerView && child != bottomView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && enableLoadmore
                            && !isRefreshing && !isLoadingMore) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /** Records the start of a gesture and tells whether it has become a pull at an edge of the content. */
    private boolean trackPull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0 && !isRefreshing && !isLoadingMore) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                pull = 1;
            } else if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return trackPull(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && pull == 1) {
                refresh();
            } else if (action == MotionEvent.ACTION_UP && pull == -1) {
                startLoadMore();
            }
            pull = 0;
        }
        return true;
    }
}
