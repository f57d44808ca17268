/*
 * Backs a RecyclerView of shopping-mall rows and adds one terms footer row after the list. The
 * layout for each row is chosen by its ShoppingMallItem view type. update fills the shared items
 * list and getItemCount adds the footer slot. getItem returns a new TERM item for any position
 * past the list, so getItemViewType, onCreateViewHolder and onBindViewHolder all agree on the
 * footer. Taps start other activities through mContext: product rows check guest mode first and
 * store rows check for a needed update. Category taps call filterShoppingMallList, which scans
 * every loaded item and passes the matches to a category screen.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.exchange.ExchangeListActivity;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.RegisterTypeSelectActivity;
import com.welleto.cybermealticket.login.TermsOfServiceActivity;
import com.welleto.cybermealticket.manager.AppLogManager;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.mobileOrder.MobileOrderActivity;
import com.welleto.cybermealticket.model.CategoryItem;
import com.welleto.cybermealticket.model.ShoppingMallItem;
import com.welleto.cybermealticket.olivemall.ShoppingMallActivity;
import com.welleto.cybermealticket.olivemall.ShoppingMallCategoryActivity;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

public class ShoppingmallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes stored on each ShoppingMallItem. getItemViewType returns them unchanged, so
     * the branches in onCreateViewHolder and onBindViewHolder must use the same values. Any other
     * code gets an empty NonePrivateViewHolder.
     */
    public static final int SHOPPING = 1;
    public static final int NONE = 2;
    public static final int STORE = 3;
    public static final int CATEGORY = 4;
    public static final int CATEGORY_HORIZONTAL = 5;
    public static final int TERM = 6;
    public static final int LOGOUT = 99;

    private final Context mContext;
    private final ArrayList<ShoppingMallItem> items = new ArrayList<>();
    /**
     * Time of the last accepted product-row tap, taken from SystemClock.elapsedRealtime(). Every
     * SHOPPING row shares this one value, so a tap on any row within 1000 ms of the last accepted
     * tap is ignored.
     */
    private long mLastClickTime = 0;

    public ShoppingmallAdapter(final Context context) {
        mContext = context;
    }

    /**
     * On init, an empty list gets a single NONE item so the empty view is shown.
     */
    public void update(final ArrayList<ShoppingMallItem> list, final boolean isInit) {
        // With isInit false the list is appended to the rows already shown, so later calls pass
        // only the new rows. With isInit true the old rows are dropped first.
        if (isInit) {
            items.clear();
            if(list.size() == 0) {
                final ShoppingMallItem item = new ShoppingMallItem();
                item.setViewType(NONE);
                // The placeholder is added to the caller's list itself, so that list still holds
                // the NONE item after this returns. getItemCount then reports exactly one row and
                // no footer.
                list.add(item);
            }
        }
        items.addAll(list);
        // A full rebind is used because both the rows and the position of the trailing footer may
        // shift.
        notifyDataSetChanged();
    }

    public ArrayList<ShoppingMallItem> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // STORE and CATEGORY share one layout and holder. LOGOUT's holder wires its own click
        // listeners when it is created, so it needs no binding step.
        if(viewType == SHOPPING) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_shoppingmall_item, parent, false);
            return new ShoppingmallListViewHolder(view);
        } else if(viewType == STORE) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_shoppingmall_store_item, parent, false);
            return new StoreViewHolder(view);
        } else if(viewType == CATEGORY) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_shoppingmall_store_item, parent, false);
            return new StoreViewHolder(view);
        } else if(viewType == CATEGORY_HORIZONTAL) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_category_horizontal_item, parent, false);
            return new CategoryHorizontalViewHolder(view);
        } else if(viewType == LOGOUT) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_logout_item, parent, false);
            return new LogoutViewHolder(view);
        } else if(viewType == TERM) {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_terms_service_item, parent, false);
            return new TermViewHolder(view);
        } else if(viewType == NONE){
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_shoppingmall, parent, false);
            return new NoneViewHolder(view);
        } else {
            final View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout_shoppingmall, parent, false);
            return new NonePrivateViewHolder(view);
        }
    }

    /**
     * Returns the stored item, or a new TERM item for any position at or past the list size. With
     * three items getItemCount reports 4, and position 3 yields the footer. A new object is made
     * on every call, so the footer carries no state.
     */
    private ShoppingMallItem getItem(final int position) {
        if(items.size() > position) {
            return items.get(position);
        } else {
            // the extra last row shows the terms footer
            final ShoppingMallItem item = new ShoppingMallItem();
            item.setViewType(TERM);
            return item;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Each branch casts holder to the class onCreateViewHolder made for the same view type.
        // NONE, LOGOUT and unknown types fall through with nothing to bind.
        final ShoppingMallItem item = getItem(position);
        if(item != null && item.getViewType() == SHOPPING) {
            final ShoppingmallListViewHolder viewHolder = (ShoppingmallListViewHolder) holder;
            // The listener is replaced on every bind, so it captures the item now at this position
            // rather than one from a recycled binding.
            viewHolder.textViewTouch .setOnClickListener(v -> {
                // Debounce example: with mLastClickTime at 5000, a tap at 5600 is dropped. A tap
                // at 6000 goes through and becomes the new reference.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                // Guests get a dialog offering login instead of the mall page. CLEAR_TOP with
                // SINGLE_TOP brings an existing LoginActivity forward rather than stacking another
                // one.
                if(AppManager.getInstance().isGuestMode()) {
                    new AlertDialog.Builder(mContext).setTitle("")
                            .setMessage("올리브몰을 이용하시려면 로그인이 필요합니다")
                            .setPositiveButton("로그인하기", (dialog, which) -> {
                                final Intent intent = new Intent(mContext, LoginActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                mContext.startActivity(intent);
                            }).setNegativeButton("취소", (dialog, which) -> {}).show();
                } else {
                    // 이벤트 로그
                    AppLogManager.getInstance().eventOliveMall(mContext, item.getGoodsCode(), item.getGoodsName());
                    final Intent intent = new Intent(mContext, ShoppingMallActivity.class);
                    // ShoppingMallActivity reads the item's detail URL from the isDetailUrl extra.
                    intent.putExtra("isDetailUrl", item.getItemUrl());
                    mContext.startActivity(intent);
                }
            });
            viewHolder.textViewGoodsName.setText(item.getGoodsName());

            // Prices are turned into strings before AppUtil formats them for display with the won
            // suffix.
            final String price = AppUtil.getConvertNumberFormat(String.valueOf(item.getSalePrice()));

            viewHolder.textViewSalePrice.setText(String.format("%s원", price));

            final String marketPrice = AppUtil.getConvertNumberFormat(String.valueOf(item.getMarketPrice()));

            viewHolder.textViewMarketPrice.setText(String.format("%s원", marketPrice));


            final double market = item.getMarketPrice();
            // The discount percent is the markdown relative to market price, truncated toward zero
            // by the int cast. A market price of 10000 and a sale price of 7450 give 25.5, shown
            // as 25%.
            int discount = (int)((market - item.getSalePrice()) / market * 100.0);

            viewHolder.textViewDiscount.setText(discount  +"%");

            viewHolder.textViewStock.setText(String.format("남은수량 : %s개", item.getStock()));

            // Glide ties the load to mContext and replaces any earlier request on the recycled
            // ImageView.
            Glide.with(mContext).load(item.getImageUrl())
                    .fitCenter()
                    .into(viewHolder.imageView);
        } else if(item != null && item.getViewType() == STORE) {
            final StoreViewHolder viewHolder = (StoreViewHolder) holder;
            viewHolder.textViewGoodsName.setText(item.getStoreItem().getStoreName());
            viewHolder.textViewInlineMsg.setText(item.getStoreItem().getInlineMsg());
            viewHolder.textViewMemo.setText(item.getStoreItem().getMemo());

            // Store image paths are relative, so the server base URL from CyberMealCons is put in
            // front of them.
            final String imageUrl = CyberMealCons.getURL() + item.getStoreItem().getImageFileUrl();
            Glide.with(mContext).load(imageUrl)
                    .fitCenter()
                    .into(viewHolder.imageView);
            viewHolder.textViewTouch.setOnClickListener(v -> {
                // If the store reports that it needs a newer app version, an update prompt is
                // shown whose confirm button opens the app's store listing. The tap handling stops
                // here whichever button is chosen.
                if(item.getStoreItem() != null && item.getStoreItem().isUpdate(mContext)) {
                    UtilDialog.alertDialogOKCancel(mContext,"업데이트",
                            "해당 가맹점은 최신 업데이트가 필요합니다. \n안정적인 서비스를 위해 업데이트를 해주세요."
                            , "지금업데이트", "나중에", view -> {
                                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.welleto.cybermealticket");
                                final Intent intentUpdate = new Intent(Intent.ACTION_VIEW, uri);
                                mContext.startActivity(intentUpdate);
                            });
                    return;
                }
                final String storeType = item.getStoreItem().getStoreType();
                final Intent intent;
                // Only the ORDER and MOBILE_ORDER store types open a screen. Any other type makes
                // the tap do nothing, and no event is logged.
                if(storeType.equals(StoreType.ORDER.getValue())) {
                    intent = new Intent(mContext, ExchangeListActivity.class);
                } else if(storeType.equals(StoreType.MOBILE_ORDER.getValue())) {
                    intent = new Intent(mContext, MobileOrderActivity.class);
                } else {
                    return;
                }
                // 이벤트 로그
                AppLogManager.getInstance().eventOliveMall(mContext, item.getGoodsCode(), item.getGoodsName());
                // The target activity receives the whole store record under the storeItem extra.
                // Passing it through putExtra requires the store model to be Serializable or
                // Parcelable.
                intent.putExtra("storeItem", item.getStoreItem());
                mContext.startActivity(intent);
            });
        } else if(item != null && item.getViewType() == CATEGORY) {
            final StoreViewHolder viewHolder = (StoreViewHolder) holder;
            viewHolder.textViewGoodsName.setText(item.getCategoryItem().getCategoryName());
            viewHolder.textViewInlineMsg.setText(item.getCategoryItem().getInlineMsg());
            viewHolder.textViewMemo.setText(item.getCategoryItem().getMemo());

            // Category rows reuse the store row layout, filled from the category record instead.
            final String imageUrl = CyberMealCons.getURL() + item.getCategoryItem().getImageFileUrl();
            Glide.with(mContext).load(imageUrl)
                    .fitCenter()
                    .into(viewHolder.imageView);
            viewHolder.textViewTouch.setOnClickListener(v -> {
                if(item.getCategoryItem() != null) {
                    // Tapping a category gathers the loaded items with that id and opens them in a
                    // separate screen. It does not narrow this list in place.
                    filterShoppingMallList(String.valueOf(item.getCategoryItem().getCategoryId()));
                }
            });
        } else if(item != null && item.getViewType() == CATEGORY_HORIZONTAL) {
            final CategoryHorizontalViewHolder viewHolder = (CategoryHorizontalViewHolder) holder;
            // A new nested adapter and layout manager are built each time this row is bound. A
            // chip tap delivers its CategoryItem, and anything else passed to the callback is
            // ignored.
            final CategoryHorizontalAdapter adapter = new CategoryHorizontalAdapter(item.getCategoryItems(), (v, data) -> {
                if(data instanceof  CategoryItem) {
                    filterShoppingMallList(String.valueOf(((CategoryItem) data).getCategoryId()));
                }
            });
            viewHolder.recyclerView.setHasFixedSize(true);
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            viewHolder.recyclerView.setAdapter(adapter);
        } else if(item != null && item.getViewType() == TERM) {
            final TermViewHolder viewHolder = (TermViewHolder) holder;
            // Footer links: company info and the privacy policy open in BaseWebViewActivity with
            // titles taken from string resources. The terms link starts its own activity.
            viewHolder.textViewCompanyInfo.setOnClickListener(v -> {
                final String companyAddress = "http://www.ftc.go.kr/www/bizCommView.do?key=232&apv_perm_no=2016316015930201297&pageUnit=10&searchCnd=wrkr_no&searchKrwd=6468800430&pageIndex=1";
                BaseWebViewActivity.showWebView(mContext, mContext.getString(R.string.checkretailinfo), companyAddress, false);
            });
            viewHolder.textViewTerm.setOnClickListener(v -> {
                final Intent intent = new Intent(mContext, TermsOfServiceActivity.class);
                mContext.startActivity(intent);
            });
            viewHolder.textViewPolicy.setOnClickListener(v -> {
                final String url = CyberMealCons.getURL() + "/webview/term/privacy";
                BaseWebViewActivity.showWebView(mContext, mContext.getString(R.string.policyformanageuserinfo), url, false);
            });

        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Goes through getItem so that the footer position reports TERM.
        return getItem(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A lone NONE placeholder suppresses the footer. In every other state one footer row is
        // added, so a list left empty shows only the footer.
        if (items.size() == 1 && items.get(0).getViewType() == NONE) {
            return items.size();
        } else {
            return items.size() + 1;
        }
    }

    /**
     * Holds the product-row views, looked up once when the holder is created. textViewTouch is the
     * tap target.
     */
    private static class ShoppingmallListViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTouch;
        private final TextView textViewGoodsName;
        private final TextView textViewSalePrice;
        private final TextView textViewMarketPrice;
        private final TextView textViewDiscount;
        private final TextView textViewStock;
        private final ImageView imageView;

        public ShoppingmallListViewHolder(final View view) {
            super(view);
            textViewTouch = view.findViewById(R.id.textViewTouch);
            textViewGoodsName = view.findViewById(R.id.textViewGoodsName);
            textViewSalePrice = view.findViewById(R.id.textViewSalePrice);
            textViewMarketPrice = view.findViewById(R.id.textViewMarketPrice);
            textViewDiscount = view.findViewById(R.id.textViewDiscount);
            textViewStock = view.findViewById(R.id.textViewStock);
            imageView = view.findViewById(R.id.imageView);
        }
    }

    /**
     * Used by both STORE and CATEGORY rows, which share the same layout.
     */
    private static class StoreViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewTouch;
        private final TextView textViewGoodsName;
        private final TextView textViewMemo;
        private final TextView textViewInlineMsg;
        private final ImageView imageView;

        public StoreViewHolder(final View view) {
            super(view);
            textViewTouch = view.findViewById(R.id.textViewTouch);
            textViewGoodsName = view.findViewById(R.id.textViewGoodsName);
            textViewMemo = view.findViewById(R.id.textViewMemo);
            textViewInlineMsg = view.findViewById(R.id.textViewInlineMsg);
            imageView = view.findViewById(R.id.imageView);
        }
    }


    private static class TermViewHolder extends RecyclerView.ViewHolder {
        private final TextView textViewCompanyInfo;
        private final TextView textViewTerm;
        private final TextView textViewPolicy;

        public TermViewHolder(View view) {
            super(view);
            textViewCompanyInfo = view.findViewById(R.id.textViewCompanyInfo);
            textViewTerm = view.findViewById(R.id.textViewTerm);
            textViewPolicy = view.findViewById(R.id.textViewPolicy);
        }
    }

    private static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for unknown view types. It inflates the same empty layout as NoneViewHolder.
     */
    public static class NonePrivateViewHolder extends RecyclerView.ViewHolder {
        public NonePrivateViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Non-static so its click lambdas can use the adapter's mContext. Listeners are attached once
     * here because the row shows no item data.
     */
    private class LogoutViewHolder extends RecyclerView.ViewHolder {
        public LogoutViewHolder(final View view) {
            super(view);
            final TextView textViewLogin = view.findViewById(R.id.loginText);
            final TextView textViewRegister = view.findViewById(R.id.textregister);

            textViewLogin.setOnClickListener(v -> {
                final Intent intent = new Intent(mContext, LoginActivity.class);
                // The login screen gets an order extra of 1 here. The guest-mode login prompt on
                // product rows passes no such extra.
                intent.putExtra("order", 1);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            });

            textViewRegister.setOnClickListener(v -> {
                final Intent intent = new Intent(mContext, RegisterTypeSelectActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mContext.startActivity(intent);
            });
        }
    }

    private static class CategoryHorizontalViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        public CategoryHorizontalViewHolder(final View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Builds the list passed to ShoppingMallCategoryActivity under the items extra by scanning
     * every row in items. Rows whose category id is the literal string "null" are skipped. The
     * remaining rows match by exact string equality with the given id.
     */
    public void filterShoppingMallList(final String categoryId) {
        final ArrayList<ShoppingMallItem> shoppingMallList = new ArrayList<>();
        for(final ShoppingMallItem item : items) {
            if(!item.getCategoryId().equals("null")) {
                if (item.getCategoryId().equals(categoryId)) {
                    shoppingMallList.add(item);
                }
            }
        }
        final Intent intent = new Intent(mContext, ShoppingMallCategoryActivity.class);
        intent.putExtra("items", shoppingMallList);
        mContext.startActivity(intent);
    }
}
