/*
 * Base for list fragments: a lazily created progress dialog, plus pull-to-refresh and
 * endless-scroll hooks that both call back through OnCompleteListener with null.
 */
package com.welleto.cybermealticket.base;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.EndlessRecyclerOnScrollListener;

public class BaseFragment extends Fragment {
    protected SwipeRefreshLayout mSwipeRefresh;
    protected ProgressDialogWithTimeout progressDialogWithTimeout;

    public void setupDialog() {
        // requireContext throws while the fragment is not attached, so call this only when it is.
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
    }

    public boolean showDialog() {
        if (progressDialogWithTimeout == null) setupDialog();
        return progressDialogWithTimeout.show();
    }

    public void stopDialog() {
        if (progressDialogWithTimeout != null) progressDialogWithTimeout.dismiss();
        // This also ends the swipe spinner, so one call closes either kind of loading indicator.
        if (mSwipeRefresh != null) mSwipeRefresh.setRefreshing(false);
    }

    public void setupRefresh(OnCompleteListener listener) {
        // mSwipeRefresh must be assigned before this call; the listener gets null because a
        // refresh carries no result.
        mSwipeRefresh.setOnRefreshListener(() -> listener.onComplete(null));
    }

    public void setupLoadMore(RecyclerView recyclerView, OnCompleteListener listener) {
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener() {
            @Override
            public void onLoadMore(int page) {
                // The page number is dropped; the listener decides what to load next.
                listener.onComplete(null);
            }
        });
    }
}
