/*
 * Builds one section per menu option, each holding a radio group whose buttons are that option's
 * sub-choices, labelled with name and any extra price. Clicks on any sub-choice go to the detail
 * view model through the holder, which keeps its own reference to it. The option list is swapped
 * whole by setMenuOptionData.
 */
package com.welleto.cybermealticket.smartorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.databinding.ViewSmartOrderMenuOptionSectionItemBinding;
import com.welleto.cybermealticket.smartorder.model.MenuOption;
import com.welleto.cybermealticket.smartorder.viewmodel.SmartOrderMenuDetailViewModel;

import java.util.ArrayList;

public class MenuOptionRecyclerAdapter extends RecyclerView.Adapter<MenuOptionRecyclerAdapter.ViewHolder> {
    private ArrayList<MenuOption> menuOptionData = new ArrayList<>();
    private final SmartOrderMenuDetailViewModel viewModel;

    public MenuOptionRecyclerAdapter(SmartOrderMenuDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ViewSmartOrderMenuOptionSectionItemBinding binding;
        private final SmartOrderMenuDetailViewModel viewModel;

        public ViewHolder(ViewSmartOrderMenuOptionSectionItemBinding binding, SmartOrderMenuDetailViewModel viewModel) {
            super(binding.getRoot());

            this.binding = binding;
            this.viewModel = viewModel;
        }

        /**
         * The group is cleared first so a rebind does not stack a second set of buttons. Each
         * button's view id is the sub-option's id, which makes the group's checked id equal to the
         * chosen sub-option's id.
         */
        public void setMenuSubOptionData(ArrayList<MenuOption> menuOptions) {
            binding.subOptionRadioGroup.removeAllViews();
            for (MenuOption subOption: menuOptions) {
                RadioButton button = new RadioButton(binding.getRoot().getContext());
                String buttonText = subOption.getName();

                button.setId(subOption.getId());

                // A null or zero price leaves the bare name; "Cheese" priced 1000 becomes "Cheese
                // +1000원".
                if (subOption.getPrice() != null && subOption.getPrice() != 0) {
                    buttonText += " +" + subOption.getPrice() + "원";
                }

                button.setText(buttonText);

                // The listener passes nothing about which button was clicked.
                button.setOnClickListener(
                        view -> viewModel.onClickMenuSubOptionButton());

                binding.subOptionRadioGroup.addView(button);
            }


        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewSmartOrderMenuOptionSectionItemBinding binding =
                ViewSmartOrderMenuOptionSectionItemBinding.inflate(
                        LayoutInflater.from(parent.getContext()),
                        parent, false
                );

        return new ViewHolder(binding, viewModel);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuOption item = menuOptionData.get(position);

        holder.binding.setMenuOption(item);

        // Buttons are rebuilt in the radio group on each bind, replacing ones already there.
        holder.setMenuSubOptionData(item.getSubOptionList());

    }

    @Override
    public int getItemCount() {
        if (menuOptionData == null) {
            return 0;
        }
        return menuOptionData.size();
    }

    /**
     * Kept by reference; null is allowed and reads as zero rows.
     */
    public void setMenuOptionData(ArrayList<MenuOption> optionData) {
        menuOptionData = optionData;
        notifyDataSetChanged();
    }
}
