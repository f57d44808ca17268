/*
 * Shows gift records in a two-column grid with pull-to-refresh and leaves loading and tap handling
 * to an OnCallGiftListListener set by the host. The host is asked for data through onCallApi when
 * the screen resumes with an empty list or the user pulls down. It pushes the results back through
 * update. A tap on a record is passed to onClickItem.
 */
package com.welleto.cybermealticket.olivegift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnCallGiftListListener;
import com.welleto.cybermealticket.model.OliveGiftRecord;
import com.welleto.cybermealticket.olivegift.adapter.OliveGiftAdapter;

import java.util.ArrayList;

public class OliveGiftFragment extends Fragment {
    private RecyclerView recyclerView;
    private OliveGiftAdapter adapter;
    private OnCallGiftListListener onCallGiftListListener;
    private SwipeRefreshLayout swipeRefreshLayout;

    public OliveGiftFragment() { }

    public void setOnCallGiftListListener(OnCallGiftListListener onCallGiftListListener) {
        this.onCallGiftListListener = onCallGiftListListener;
    }

    /**
     * Needs onCreateView to have run first, because adapter and recyclerView are created there.
     * Only an empty list changes the layout: the grid drops to one column and the adapter is set
     * again, while a non-empty list keeps the current layout.
     */
    public void update(boolean isRefreshable, ArrayList<OliveGiftRecord> itemList) {
        adapter.updateAdapter(itemList, isRefreshable);

        if (itemList.isEmpty()) {
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
            recyclerView.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_default_vertical, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));

        adapter = new OliveGiftAdapter(requireContext(), new ArrayList<>());
        adapter.setOnClickListener((sender, item) -> {
            // A click on anything other than an OliveGiftRecord is dropped, and so is any click
            // while no listener is set.
            if (item instanceof OliveGiftRecord) {
                OliveGiftRecord record = (OliveGiftRecord) item;
                if (onCallGiftListListener != null) {
                    onCallGiftListListener.onClickItem(record);
                }
            }
        });
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (swipeRefreshLayout != null) {
                // The spinner is stopped straight away rather than when the data arrives.
                swipeRefreshLayout.setRefreshing(false);
            }

            onCallGiftListListener.onCallApi();
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loads only while the list is empty, so coming back to a filled screen does not fetch
        // again.
        if (adapter != null && adapter.getItemCount() == 0) {
            if (onCallGiftListListener != null) {
                onCallGiftListListener.onCallApi();
            }
        }
    }
}
