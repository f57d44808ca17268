/*
 * Builds a cafeteria screen list from one PaymentInfo: a single header row chosen by purchase
 * mode, then either the menu rows or one placeholder row. The constructor fixes the row list once.
 * Binding reads paymentInfo again on each pass, so later changes to it, such as the spot written
 * by updateSpot, appear on the next refresh. getItemViewType hands each row's stored type to
 * onCreateViewHolder, which picks the layout and holder, and onBindViewHolder fills that holder by
 * the same type. Every header shows the point text built by getPriceText.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.MenuListViewHolder;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.customui.ImageViewerActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.PaymentInfo;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;

import java.util.ArrayList;

public class CafeteriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context mContext;
    /**
     * View type codes stored in each StoreMenuInfo. Rows copied from paymentInfo.menuList keep
     * their own view type, so they must already carry MENU_ITEM (1) to get the menu layout; any
     * unmatched type falls through to the placeholder holder.
     */
    public static final int HEADER = 0;
    public static final int MENU_ITEM = 1;
    public static final int NONE = 2;
    public static final int HEADER_ADVANCE = 100; //사전구매
    public static final int HEADER_SIMPLE_QR = 101; //간편 결제 시스템

    private final PaymentInfo paymentInfo;
    private final View.OnClickListener onClickListener;

    /**
     * Index 0 is the header row. getItems returns this list itself, so a caller that edits it must
     * notify the adapter.
     */
    private final ArrayList<StoreMenuInfo> items = new ArrayList<>();

    /**
     * These three values are read only when onCreateViewHolder builds a placeholder holder, so the
     * constructor sets them before any layout pass.
     */
    private String noneMsg = "현재 시간에 등록된 메뉴가 없습니다.";
    private boolean hiddenNoneIcon = false;
    private float noneTextSize = 25.0f;

    public CafeteriaAdapter(Context mContext, @NonNull PaymentInfo paymentInfo, View.OnClickListener onClickListener) {
        this.mContext = mContext;
        this.paymentInfo = paymentInfo;
        this.onClickListener = onClickListener;

        // Any non-null advanceDate, even an empty one, selects the advance header ahead of simple
        // QR. The QR check below runs on its own, so an advance purchase at a simple-QR store gets
        // the advance header plus the QR placeholder row.
        StoreMenuInfo headerItem = new StoreMenuInfo();
        if (paymentInfo.advanceDate != null) {
            headerItem.setViewType(HEADER_ADVANCE);
        } else if(paymentInfo.storeItem.isUseSimplePayQr()) { //단순 QR 결제
            headerItem.setViewType(HEADER_SIMPLE_QR);
        } else {
            headerItem.setViewType(HEADER);
        }
        items.add(headerItem);

        // Simple-QR stores never list menus: one placeholder row with a 35sp scan prompt and no
        // icon, and the early return skips the menu branch.
        if(paymentInfo.storeItem.isUseSimplePayQr()) { //단순 QR 결제
            noneMsg = "\n\n\nQR / 바코드 리더기에 스캔해주세요.\n\n\n";
            hiddenNoneIcon = true;
            noneTextSize = 35.0f;
            StoreMenuInfo storeMenuInfo = new StoreMenuInfo();
            storeMenuInfo.setViewType(NONE);
            items.add(storeMenuInfo);
            notifyDataSetChanged();
            return;
        }

        // menuList is dereferenced here without a null check, so it must be non-null for every
        // store that is not simple-QR.
        if (paymentInfo.menuList.size() > 0) { //메뉴 정보가 있는 경우
            //메뉴 비노출 매장은 메뉴 대신 스캔 안내 메시지를 보여준다
            if(paymentInfo.storeItem.isMenuInvisible()) {
                // Menu-invisible stores get the scan prompt without an icon but keep the default
                // 25sp text size.
                StoreMenuInfo storeMenuInfo = new StoreMenuInfo();
                storeMenuInfo.setViewType(NONE);

                hiddenNoneIcon = true;
                noneMsg = "\n\n\nQR / 바코드 리더기에 스캔해주세요.\n\n\n";
                items.add(storeMenuInfo);
            } else {
                items.addAll(paymentInfo.menuList);
            }
        } else {
            // An empty menu list gives one placeholder row with the default message and its icon
            // shown.
            StoreMenuInfo storeMenuInfo = new StoreMenuInfo();
            storeMenuInfo.setViewType(NONE);
            items.add(storeMenuInfo);
        }
        notifyDataSetChanged();
    }

    /**
     * Writes the spot into the shared PaymentInfo and rebinds every row; the advance header reads
     * it back through getSpotText when isAdvanceSpot is set.
     */
    public void updateSpot(AddressRecord spotItem) {
        paymentInfo.spotItem = spotItem;
        notifyDataSetChanged();
    }

    public ArrayList<StoreMenuInfo> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_cafeteria_header, parent, false);
            return new HeaderViewHolder(view);
        } else if(viewType == HEADER_ADVANCE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_cafeteria_header_advance, parent, false);
            return new HeaderAdvanceViewHolder(view);
        } else if(viewType == HEADER_SIMPLE_QR) { //단순 QR 결제
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_cafeteria_header_simple_qr, parent, false);
            return new HeaderSimpleQRViewHolder(view);
        } else if(viewType == MENU_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_cafeteria_menu, parent, false);
            return new MenuListViewHolder(view);
        } else { //None
            // The holder takes a show-icon flag, so hiddenNoneIcon is negated here.
            return NoneViewHolder.getViewHolder(mContext, parent, !hiddenNoneIcon, false, noneMsg, noneTextSize);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final StoreMenuInfo info = items.get(position);
        // A null entry in items is left unbound.
        if(info == null) { return; }

        // The simple-QR and plain headers check price blinding against AppManager's company info,
        // while menu rows use paymentInfo.companyInfoRecord.
        if(info.getViewType() == HEADER_SIMPLE_QR) { //단순 QR 결제
            HeaderSimpleQRViewHolder headerSimpleQRViewHolder = (HeaderSimpleQRViewHolder)holder;

            headerSimpleQRViewHolder.textViewTotalCompanyPoint.setText(getPriceText());
            if(AppManager.getInstance().getCompanyInfo().isUseBlindPriceYn()) {
                headerSimpleQRViewHolder.textViewTotalCompanyPoint.setVisibility(View.GONE);
            }

        } else if(info.getViewType() == HEADER_ADVANCE) {
            HeaderAdvanceViewHolder headerAdvanceViewHolder = (HeaderAdvanceViewHolder)holder;

            headerAdvanceViewHolder.textViewTotalCompanyPoint.setText(getPriceText());
            // The advance header sets the point text and then always hides it.
            headerAdvanceViewHolder.textViewTotalCompanyPoint.setVisibility(View.GONE);

            // The spot area is hidden first and shown only for advance-spot purchases, where a tap
            // goes to the shared onClickListener.
            headerAdvanceViewHolder.constraintLayoutSpot.setVisibility(View.GONE);
            if(paymentInfo.isAdvanceSpot) {
                headerAdvanceViewHolder.constraintLayoutSpot.setVisibility(View.VISIBLE);
                headerAdvanceViewHolder.constraintLayoutSpot.setOnClickListener(onClickListener);
                //spot 정보 업데이트를 한다
                headerAdvanceViewHolder.textViewSpot.setText(paymentInfo.getSpotText());
            }

        } else if(info.getViewType() == HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder)holder;

            headerViewHolder.textViewTotalCompanyPoint.setText(getPriceText());
            if(AppManager.getInstance().getCompanyInfo().isUseBlindPriceYn()) {
                headerViewHolder.textViewTotalCompanyPoint.setVisibility(View.GONE);
            }

            //메뉴 비노출 매장은 오늘의 메뉴 영역을 안보이게한다.
            if(paymentInfo.storeItem.isMenuInvisible()) {
                headerViewHolder.constraintLayoutTodayMenu.setVisibility(View.GONE);
            }

            //메뉴보기 버튼 클릭 리스너
            headerViewHolder.textViewMore.setOnClickListener(onClickListener);

            if (paymentInfo.advanceDate != null && paymentInfo.advanceDate.length() > 0) {
                headerViewHolder.textViewMenuTitle.setText("사전구매 메뉴");
                headerViewHolder.textViewMore.setVisibility(View.GONE);

            } else {
                // The button label gains the reservation wording when the store uses menu
                // reservation. The title adds the first menu item's meal code name on a second
                // line, for example "오늘의 메뉴\n(name)".
                headerViewHolder.textViewMore.setText("메뉴보기");
                if (paymentInfo.storeItem.isUseMenuReservation()) { //예약 사용
                    headerViewHolder.textViewMore.setText("메뉴보기 / 예약");
                }

                headerViewHolder.textViewMenuTitle.setText("오늘의 메뉴");
                if (paymentInfo.menuList != null && paymentInfo.menuList.size() > 0) {
                    String convertMealCodeName = paymentInfo.menuList.get(0).getConvertMealCodeName();
                    headerViewHolder.textViewMenuTitle.setText(String.format("오늘의 메뉴\n(%s)", convertMealCodeName));
                }
            }
        } else if(info.getViewType() == MENU_ITEM) {
            MenuListViewHolder menuListViewHolder = (MenuListViewHolder)holder;

            // The date label is hidden before the check so a recycled holder does not keep it; it
            // shows only for a non-empty advanceDate.
            menuListViewHolder.textViewAdvanceDate.setVisibility(View.GONE);

            if (paymentInfo.advanceDate != null && paymentInfo.advanceDate.length() > 0) {
                menuListViewHolder.textViewAdvanceDate.setText(paymentInfo.advanceDate);
                menuListViewHolder.textViewAdvanceDate.setVisibility(View.VISIBLE);
            }

            menuListViewHolder.textViewBody.setText(info.getConvertMenuBody());
            menuListViewHolder.textViewOrigin.setText(info.getConvertMenuOrigin());
            // A price of 0 clears the price text. Otherwise AppUtil formats the number
            // and 원 is appended.
            if(info.getPrice() != 0) {
                menuListViewHolder.textViewPrice.setText(String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(info.getPrice()))));
            } else {
                menuListViewHolder.textViewPrice.setText("");
            }
            // The price is hidden when blinding is on.
            if(paymentInfo.companyInfoRecord.isUseBlindPriceYn()) { //가격 숨김
                menuListViewHolder.textViewPrice.setVisibility(View.GONE);
            }

            if(!paymentInfo.storeItem.isUseSimplePayQr()) { //단순 QR 결제가 아닐 때만 사진을 보여준다.
                if (info.hasImageFileUrl()) {
                    menuListViewHolder.imageView.setBackgroundResource(R.color.white);

                    // The full image URL is the CyberMealCons base URL plus the item's relative
                    // path, and a tap opens the image viewer with that same URL.
                    String imageUrl = CyberMealCons.getURL() + info.getImageFileUrl();
                    Glide.with(mContext).load(imageUrl).into(menuListViewHolder.imageView);
                    menuListViewHolder.imageView.setOnClickListener(view -> ImageViewerActivity.showView(mContext, imageUrl));
                } else {
                    // Clearing the Glide load and the click listener keeps a recycled holder from
                    // showing or opening the previous item's image.
                    Glide.with(mContext).clear(menuListViewHolder.imageView);
                    menuListViewHolder.imageView.setOnClickListener(null);
                }
            }

        }
    }

    /**
     * Card users see the company's available points, plus an olive point line when they use olive
     * points, for example "prefix : companyPoints\n올리브 포인트 : olivePoints". Everyone else sees the
     * total available points on one line.
     */
    private String getPriceText() {
        if (paymentInfo.mainPointInfo.isCard()) {
            String useLimitMoneyText = paymentInfo.mainPointInfo.getPrefixAvailableText() + " : " + paymentInfo.mainPointInfo.getCompanyAvailablePointText();
            if(paymentInfo.mainPointInfo.isUseOlivePoint()) { //올리브포인트 사용자
                useLimitMoneyText += "\n올리브 포인트 : " + paymentInfo.mainPointInfo.getOlivePointText();
            }

            return useLimitMoneyText;
        } else {
            return paymentInfo.mainPointInfo.getPrefixAvailableText() + " : " + paymentInfo.mainPointInfo.getTotalAvailablePointText();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holders look up their views once at creation so binding does not search the layout again.
     */
    private static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewMore, textViewMenuTitle, textViewTotalCompanyPoint;
        private final ConstraintLayout constraintLayoutTodayMenu;

        public HeaderViewHolder(View view) {
            super(view);
            textViewMore = view.findViewById(R.id.textViewMore);
            textViewMenuTitle = view.findViewById(R.id.textViewMenuTitle);
            textViewTotalCompanyPoint = view.findViewById(R.id.textViewTotalCompanyPoint);
            constraintLayoutTodayMenu = view.findViewById(R.id.constraintLayoutTodayMenu);
        }
    }

    private static class HeaderAdvanceViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTotalCompanyPoint, textViewSpot;
        private final ConstraintLayout constraintLayoutSpot;

        public HeaderAdvanceViewHolder(View view) {
            super(view);
            textViewTotalCompanyPoint = view.findViewById(R.id.textViewTotalCompanyPoint);
            constraintLayoutSpot = view.findViewById(R.id.constraintLayoutSpot);
            textViewSpot = view.findViewById(R.id.textViewSpot);
        }
    }

    private static class HeaderSimpleQRViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTotalCompanyPoint;

        public HeaderSimpleQRViewHolder(View view) {
            super(view);
            textViewTotalCompanyPoint = view.findViewById(R.id.textViewTotalCompanyPoint);
        }
    }
}
