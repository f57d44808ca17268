/*
 * Requests the next page when a RecyclerView laid out by a LinearLayoutManager is scrolled down
 * close to its end. Subclasses load in onLoadMore and append the items; the next scroll sees the
 * larger item count and re-arms the listener.
 */
package com.welleto.cybermealticket.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    private static final int VISIBLE_THRESHOLD = 5;
    private int previousTotal = 0;
    /**
     * Starts true, so nothing is requested until the first item count has been recorded.
     */
    private boolean loading = true;
    private int currentPage = 1;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (dy <= 0 || !(manager instanceof LinearLayoutManager)) return;

        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = manager.getItemCount();
        int firstVisibleItem = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();

        // A smaller count means the list was replaced, so paging restarts from page 1.
        if (totalItemCount < previousTotal) {
            previousTotal = 0;
            currentPage = 1;
            loading = true;
        }
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // Example: 20 items, 8 attached and first visible 7 give 12 <= 12, so page 2 is requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + VISIBLE_THRESHOLD) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int page);
}
