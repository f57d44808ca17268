/*
 * Lists saved robot delivery spots, marks the default one with a label, and lets the user pick a
 * new default by tapping a row or delete a spot with its button. The spot list is given at
 * construction and shared with the caller. Deletes change it in place and addItem appends to it,
 * and both keep the view in step. Deleting is refused when only one spot is left or when the spot
 * is the default.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ViewSmartOrderDestinationRecyclerItemBinding;
import com.welleto.cybermealticket.smartorder.model.RobotSpotObject;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderDestinationViewModel;

import java.util.ArrayList;

public class DestinationRecyclerAdapter extends RecyclerView.Adapter<DestinationRecyclerAdapter.ViewHolder> {

    private final SmartOrderDestinationViewModel viewModel;
    /**
     * Held by reference and changed in place by the delete button and addItem, so the caller's
     * list shrinks and grows along with the view.
     */
    private final ArrayList<RobotSpotObject> spotList;
    private final Context context;

    public DestinationRecyclerAdapter(Context context, SmartOrderDestinationViewModel viewModel, ArrayList<RobotSpotObject> spotList) {

        this.context = context;
        this.viewModel = viewModel;
        this.spotList = spotList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewSmartOrderDestinationRecyclerItemBinding binding;
        /**
         * Read once from the freshly inflated layout, before any bind changes it, so onBind can
         * restore it on recycled holders.
         */
        private final int labelDefaultVisibility;

        public ViewHolder(ViewSmartOrderDestinationRecyclerItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            this.labelDefaultVisibility = binding.defaultDestinationLabel.getVisibility();
        }

        public void onBind(RobotSpotObject item) {
            binding.setSpot(item);

            // Turns the label on for the default spot; other spots get back the visibility
            // the layout gives it by default.
            if (item.isBasic()) {
                binding.defaultDestinationLabel.setVisibility(View.VISIBLE);
            } else {
                binding.defaultDestinationLabel.setVisibility(labelDefaultVisibility);
            }
        }

    }


    @NonNull
    @Override
    public DestinationRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderDestinationRecyclerItemBinding binding =
                ViewSmartOrderDestinationRecyclerItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new DestinationRecyclerAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull DestinationRecyclerAdapter.ViewHolder holder, int position) {
        RobotSpotObject item = spotList.get(position);

        holder.onBind(item);

        // Tapping a row asks the view model to make this spot the default, passing true and an
        // empty callback; this adapter does not redraw the list itself here.
        holder.itemView.setOnClickListener(view -> viewModel.changeBasicRobotSpot(item, true, () -> {}));

        // The single-spot check comes first, so a lone spot is never deleted whatever it is; with
        // two or more, the default is refused and any other spot is removed. With spots A
        // (default) and B, deleting B works, and then deleting A is refused as the last spot.
        holder.binding.deleteButton.setOnClickListener(view -> {
            if (spotList.size() > 1) {
                if (item.isBasic()) {
                    Toast.makeText(context, "기본 배송지는 삭제할 수 없습니다. 기본 배송지를 변경해주세요..", Toast.LENGTH_SHORT).show();
                } else {
                    // The bound position may be stale after earlier removals
                    notifyItemRemoved(spotList.indexOf(item));
                    viewModel.deleteRobotSpot(item);
                    // Removes by object rather than by index, matching the indexOf lookup above
                    // even when positions have shifted.
                    spotList.remove(item);
                }
            } else {
                Toast.makeText(context, "더이상 배송지를 삭제할 수 없습니다.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return spotList.size();
    }

    /**
     * Appends to the shared list and redraws every row.
     */
    public void addItem(RobotSpotObject spot) {
        spotList.add(spot);
        notifyDataSetChanged();
    }
}
