/*
 * Adds paging to a RecyclerView: on each scroll it checks how close the last visible item is to
 * the end and, if near, asks the callback for the next page. The loading flag blocks further
 * requests until the caller calls setLoading(false), and setMoreToLoad(false) stops them
 * altogether.
 */
package com.ralrenor.android.presentation.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EndlessRecyclerView extends RecyclerView {
    private static final int ITEMS_LEFT_BEFORE_REQUEST_PAGE = 15;
    private int page = 1;
    private boolean loading = false;
    private boolean moreToLoad = true;
    private OnLoadMoreCallback loadMoreCallback;

    public EndlessRecyclerView(Context context) {
        super(context);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndlessRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getLastVisiblePosition() {
        // Needs a LinearLayoutManager or a subclass of it; any other layout manager throws
        // ClassCastException.
        return ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
    }

    public int getPage() {
        return page;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isMoreToLoad() {
        return moreToLoad;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);

        if (loadMoreCallback != null && moreToLoad && !loading) {
            // Triggers when fewer than 15 items remain after the last visible one. With 100 items and
            // the last visible item at 90, a request is made; at 80, none is made.
            if (getLayoutManager().getItemCount() - 1 - getLastVisiblePosition() < ITEMS_LEFT_BEFORE_REQUEST_PAGE) {
                // Set before the callback, so scroll events during the load do not request the
                // page again.
                loading = true;
                // Pre-increment: with page at its initial 1, the first request passes 2.
                loadMoreCallback.loadMore(++page);
            }
        }
    }

    public void setLoadMoreCallback(OnLoadMoreCallback loadMoreCallback) {
        this.loadMoreCallback = loadMoreCallback;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setMoreToLoad(boolean moreToLoad) {
        this.moreToLoad = moreToLoad;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public interface OnLoadMoreCallback {

        void loadMore(int nextPage);
    }
}
