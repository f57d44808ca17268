/*
 * Backs the my-page RecyclerView with three row kinds: a border divider, a point summary and menu
 * rows. Each LayoutItem carries a ViewHolderType whose integer value also serves as the
 * RecyclerView view type, so getItemViewType and onCreateViewHolder both go through getValue.
 * Point rows render the adapter's MainPointInfo. Row taps are forwarded to the menu listener
 * together with the row's MyPageRowType.
 */
package com.welleto.cybermealticket.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.databinding.ViewMyPageRowBinding;
import com.welleto.cybermealticket.databinding.ViewMyPointContainerBinding;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.model.LayoutItem;
import com.welleto.cybermealticket.model.MainPointInfo;
import com.welleto.cybermealticket.mypage.view.holder.MainPointViewHolder;
import com.welleto.cybermealticket.mypage.view.holder.RowViewHolder;
import com.welleto.cybermealticket.type.MyPageRowType;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MyPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the list handed in by the caller rather than a copy.
     */
    private ArrayList<LayoutItem> items = new ArrayList<>();

    private OnClickListener menuClickListener;
    /**
     * Starts as an empty MainPointInfo, so the point row can bind before setMainPointInfo is
     * called.
     */
    private MainPointInfo mainPointInfo = new MainPointInfo();

    /**
     * The integer values are the view type numbers used by RecyclerView and must stay distinct.
     */
    public enum ViewHolderType {
        BORDER(0),
        POINT(1),
        ROW(2);

        private final int value;

        ViewHolderType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public MyPageAdapter(ArrayList<LayoutItem> layoutItemArrayList) {
        this.items.clear();
        this.items = layoutItemArrayList;
    }

    public void update(ArrayList<LayoutItem> layoutItemArrayList) {
        // Only swaps the list reference; no notify call is made here.
        this.items = layoutItemArrayList;
    }

    public void setMenuClickListener(OnClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }


    public void setMainPointInfo(MainPointInfo mainPointInfo) {
        this.mainPointInfo = mainPointInfo;
    }

    public MainPointInfo getMainPointInfo() {
        return this.mainPointInfo;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == ViewHolderType.BORDER.getValue()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_border_line, parent, false);
            return new BorderLineViewHolder(view);

        } else if (viewType == ViewHolderType.POINT.getValue()) {
            ViewMyPointContainerBinding binding = ViewMyPointContainerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new MainPointViewHolder(binding);

        } else if (viewType == ViewHolderType.ROW.getValue()) {
            ViewMyPageRowBinding binding = ViewMyPageRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new RowViewHolder(binding);
        }

        // View types that match none of the three enum values get no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        LayoutItem layoutItem = items.get(position);
        ViewHolderType viewHolderType = layoutItem.getViewHolderType();
        // rowType이 null일 경우, POINT는 MyPageRowType이 필요없는 viewType 입니다.
        MyPageRowType rowType = layoutItem.getRowType();

        // Border rows need no binding, so only POINT and ROW are handled.
        if (viewHolderType == ViewHolderType.POINT) {
            MainPointViewHolder viewHolder = (MainPointViewHolder) holder;
            viewHolder.onBind(mainPointInfo);
        } else if (viewHolderType == ViewHolderType.ROW) {

            final RowViewHolder viewHolder = (RowViewHolder) holder;

            // 리스너를 생성자가 아닌, viewHolder의 바인딩 부분에서 한다.
            Function0<Unit> onClickRow = () -> {
                // The lambda reads menuClickListener at tap time, so a listener set after binding
                // is still used, while rowType is the one captured at this bind.
                if (menuClickListener != null) menuClickListener.onClick(viewHolder.itemView, rowType);

                // A Kotlin Function0<Unit> must return a value, and null is returned here.
                return null;
            };

            // The click action is handed to the holder on every bind, so a recycled holder always
            // reports the row it currently shows.
            viewHolder.onBind(rowType, onClickRow);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 각 item의 ViewHolderType 값을 viewType으로 반환
        return items.get(position).getViewHolderType().getValue();
    }

    /**
     * Border divider row; its layout needs no view lookups or binding.
     */
    public static class BorderLineViewHolder extends RecyclerView.ViewHolder {
        public BorderLineViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
