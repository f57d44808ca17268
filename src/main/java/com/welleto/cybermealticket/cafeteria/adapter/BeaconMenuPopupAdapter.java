/*
 * Binds a list of MenuItem rows for the bottom menu layer, where each row shows a meal label, the
 * menu body, the origin text and a reservation button. Whether the button appears, and what the
 * body says, depend on the view model's store info (menu reservation on or off) and on fields of
 * each item. The list is swapped as a whole through updateAdapter, and taps on the button go back
 * to the view model together with that row's item.
 */
package com.welleto.cybermealticket.cafeteria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.cafeteria.viewModel.BeaconMenuPopupViewModel;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

/**
 * 하단 레이어 메뉴 Adapter
 */


public class BeaconMenuPopupAdapter extends RecyclerView.Adapter<BeaconMenuPopupAdapter.BeaconMenuViewHolder> {

    private final Context mContext;
    /**
     * Starts empty so that getItemCount() returns 0 before the first update; updateAdapter
     * replaces the reference instead of copying the list.
     */
    private ArrayList<MenuItem> items;
    private final BeaconMenuPopupViewModel viewModel;

    public BeaconMenuPopupAdapter(Context context, BeaconMenuPopupViewModel viewModel) {
        items = new ArrayList<>();
        mContext = context;
        this.viewModel = viewModel;
    }

    /**
     * Redraws every row because the whole list may have changed; the caller's list is kept and
     * read directly afterwards.
     */
    public void updateAdapter(ArrayList<MenuItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BeaconMenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view =  inflater.inflate(R.layout.view_beacon_menu_item, parent, false);

        return new BeaconMenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BeaconMenuViewHolder holder, int position) {

        MenuItem menuItem = items.get(position);

        // Every branch sets visibility explicitly because holders are recycled and would otherwise
        // keep the previous row's state.
        if(viewModel.getStoreInfo().isUseMenuReservation()){

            holder.textViewReservation.setVisibility(View.VISIBLE);
            //예약일이 오늘인 경우에는 예약 버튼을 숨긴다.
            if(menuItem.getReservationDate() != null){
                // The reservation date is compared as a string with today's date in yyyy-MM-dd
                // form, so a match needs that exact format; a null date leaves the button visible.
                if(menuItem.getReservationDate().equals(AppUtil.getCurrentDate("yyyy-MM-dd"))){
                    holder.textViewReservation.setVisibility(View.GONE);
                }else{
                    holder.textViewReservation.setVisibility(View.VISIBLE);
                }
            }
        }else{
            holder.textViewReservation.setVisibility(View.GONE);
        }

        // The label and background follow the item's reservation status, so reserved rows offer
        // cancellation with the transparent style.
        if(menuItem.isReservationStatus()){
            holder.textViewReservation.setText("예약 취소");
            holder.textViewReservation.setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.round_orange_transparent_reservation)
            );
        }else{
            holder.textViewReservation.setText("예약");
            holder.textViewReservation.setBackground(
                    ContextCompat.getDrawable(mContext, R.drawable.round_orange_reservation)
            );
        }

        // The listener is set on every bind so that it always captures this row's item and not one
        // from an earlier binding.
        holder.textViewReservation.setOnClickListener(view -> {
            viewModel.requestAPIReservation(menuItem);
        });

        //메뉴에 따른 예약 체크
        if(viewModel.getStoreInfo().isUseMenuReservation() && menuItem.getMenuInvisibleYn().equals("Y")){

            //식단제공 string
            if(menuItem.getConvertMealCodeName().isEmpty()){
                holder.textViewMeal.setVisibility(View.GONE);
            }else{
                holder.textViewMeal.setVisibility(View.VISIBLE);
                holder.textViewMeal.setText(menuItem.getConvertMealCodeName());
            }
            // With reservation on and getMenuInvisibleYn() equal to "Y", the body shows a gray
            // placeholder and the origin is hidden, while the meal label still appears if it has
            // text; that field is only read when reservation is on, and must not be null then.
            holder.textViewBody.setText("등록된 메뉴가 없습니다");
            holder.textViewBody.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            holder.textViewOrigin.setText("");
            holder.textViewOrigin.setVisibility(View.GONE);
        }else {

            //식단제공 string
            if(menuItem.getConvertMealCodeName().isEmpty()){
                holder.textViewMeal.setVisibility(View.GONE);
            }else{
                holder.textViewMeal.setVisibility(View.VISIBLE);
                holder.textViewMeal.setText(menuItem.getConvertMealCodeName());
            }

            // Shows the real menu content; the body colour is set to black first and then changed
            // to gray for items whose isEmptyMenu() is true.
            holder.textViewBody.setText(menuItem.getConvertMenuBody());
            holder.textViewBody.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.textViewOrigin.setVisibility(View.VISIBLE);
            holder.textViewOrigin.setText(menuItem.getConvertMenuOrigin());
            //등록된 메뉴가 없을시에는 색상을 다르게 표기
            if(menuItem.isEmptyMenu()){
                holder.textViewBody.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            }else{
                holder.textViewBody.setTextColor(mContext.getResources().getColor(R.color.black));
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the four text views, looked up once per inflated row so that binding does not search
     * the layout again.
     */
    public static class BeaconMenuViewHolder extends RecyclerView.ViewHolder {

        public TextView textViewMeal;
        public TextView textViewBody;
        public TextView textViewOrigin;
        public TextView textViewReservation;

        public BeaconMenuViewHolder(View itemView) {
            super(itemView);
            textViewReservation = (TextView) itemView.findViewById(R.id.textViewReservation);
            textViewMeal =  (TextView) itemView.findViewById(R.id.textViewMeal);
            textViewBody = (TextView) itemView.findViewById(R.id.textViewBody);
            textViewOrigin = (TextView) itemView.findViewById(R.id.textViewOrigin);
        }
    }
}
