/*
 * Fills a list with one placeholder row whose title and icon visibility come from the fragment's
 * arguments. onCreateView reads both values with requireArguments, so the fragment must be created
 * with the two-argument constructor or given the same argument keys. The inner adapter builds the
 * row through NoneViewHolder and reports a single item.
 */
package com.welleto.cybermealticket.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;

/**
 * A placeholder fragment containing a simple view.
 */
public class PlaceholderFragment extends Fragment {
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_placeholder, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new Adapter(requireArguments().getString("title"), requireArguments().getBoolean("isVisibleIcon")));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return root;
    }

    /**
     * The values are kept in the arguments, so the fragment that the system recreates through the
     * no-argument constructor after process death or a configuration change shows the same row.
     */
    public PlaceholderFragment(String title, boolean isVisibleIcon){
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("isVisibleIcon", isVisibleIcon);
        setArguments(args);
    }

    public PlaceholderFragment() {}

    /**
     * An inner, non-static class, so it can call the fragment's getContext when creating the row.
     */
    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final String title;
        private final boolean isVisibleIcon;
        public Adapter(String title, boolean isVisibleIcon){
            this.title = title;
            this.isVisibleIcon = isVisibleIcon;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is built complete from the title and icon flag here, so binding has nothing
            // to fill in.
            return NoneViewHolder.getViewHolder(getContext(), parent, isVisibleIcon, false, title);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemCount() {
            // Exactly one row is shown, whatever the arguments hold.
            return 1;
        }
    }
}
