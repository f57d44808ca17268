/*
 * Backs the coupon list in two modes: a picker with a check button on each coupon, and a manager
 * mode that adds a header row and hides the checks. Every row is a DiscountCouponItemRecord whose
 * stored view type picks its layout, so the header and empty-state rows sit in the same list as
 * real coupons. requestAPIList posts a paged form request, maps the returned couponList to VIEW
 * rows and passes them to updateAdapter. updateAdapter rebuilds or extends the list and appends an
 * empty-state row when nothing else is left. The selection is kept in selectCouponItem and matched
 * to rows by pin number.
 */
package com.welleto.cybermealticket.coupon.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.DiscountCouponMapper;
import com.welleto.cybermealticket.model.DiscountCouponItemRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountCouponSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Row kinds stored on each record via setViewType and returned as-is by getItemViewType.
     */
    public static final int VIEW_HEADER = 2;
    public static final int VIEW = 1;
    public static final int NONE = 0;
    private final boolean isManager;
    private DiscountCouponItemRecord selectCouponItem;
    private ArrayList<DiscountCouponItemRecord> items;
    /**
     * Sent as the pageIndex form field; reset to 1 whenever a refresh is requested.
     */
    private long pageIndex = 1;
    private final ProgressDialogWithTimeout progressDialogWithTimeout;

    public DiscountCouponSearchAdapter(Context context, ArrayList<DiscountCouponItemRecord> items, DiscountCouponItemRecord selectCouponItem, boolean isManager) {
        mContext = context;
        this.isManager = isManager;
        addManagerHeader(items);
        this.selectCouponItem = selectCouponItem;
        progressDialogWithTimeout = AppUtil.createSendingDialog(mContext);
    }

    /**
     * Puts a header record at index 0 in manager mode; on an empty list add() also places it at
     * index 0, so both branches give the same position. It also makes the passed list the
     * adapter's backing list, so callers that keep the reference see every later change.
     */
    private void addManagerHeader(ArrayList<DiscountCouponItemRecord> items) {
        if(isManager) {
            DiscountCouponItemRecord item = new DiscountCouponItemRecord();
            item.setViewType(VIEW_HEADER);
            if(!items.isEmpty()) {
                items.add(0, item);
            } else {
                items.add(item);
            }
        }

        this.items = items;
    }

    public void updateAdapter(ArrayList<DiscountCouponItemRecord> aArrayList, boolean isRefresh) {

        if(isRefresh) {
            items.clear();
            addManagerHeader(items);
        }

        // startIndex equals the size, so new rows go after the header and any rows from earlier
        // pages.
        int startIndex = items.size();
        items.addAll(startIndex, aArrayList);
        checkNoneItems();
        notifyDataSetChanged();
    }

    private void checkNoneItems() {
        // A list that holds only the header (manager, size 1) or nothing (picker, size 0) gets a
        // NONE row. Example: a manager refresh with an empty couponList gives [header], then
        // [header, NONE].
        if(items.size() == (isManager ? 1 : 0) ) {
            DiscountCouponItemRecord item = new DiscountCouponItemRecord();
            item.setViewType(NONE);
            items.add(item);
        }
    }

    public boolean isValidation() {
        return true;
    }

    public DiscountCouponItemRecord getSelectCouponItem() {
        return selectCouponItem;
    }

    /**
     * Page size is fixed at 100 and searchType at ALL; only pageIndex varies.
     */
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(100L));
        params.put("searchType", "ALL");
        return params;
    }

    public void requestAPIList(boolean isRefresh) {
        // Only private logins call the server; any other login type rebuilds the list locally as
        // an optional header plus one NONE row.
        if(AppManager.getInstance().isLoginTypePrivate()) {
            if(isRefresh) pageIndex = 1;
            requestAPIList(getParams(), isRefresh);
        } else {
            items.clear();
            addManagerHeader(items);

            DiscountCouponItemRecord item = new DiscountCouponItemRecord();
            item.setViewType(NONE);
            items.add(item);
        }
    }

    private void requestAPIList(final Map<String, String> params, boolean isRefresh) {

        RequestQueue requestQueue = APIManager.getInstance(mContext).getRequestQueue();
        String uri = CyberMealCons.getURL() + "/api/olivecoupon/list";
        // Volley delivers this listener on the main thread, so updateAdapter can change the list
        // and notify the view directly.
        StringRequest request = new StringRequest(Request.Method.POST, uri, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                // Any resultCode other than OK shows the server's message field as an error toast
                // and leaves the list unchanged.
                if ("OK".equals(resultCode)) {
                    JSONArray jsonArray = jsonObject.getJSONObject("response").getJSONArray("couponList");
                    ArrayList<DiscountCouponItemRecord> items = new ArrayList<>();
                    int counts = jsonArray.length();

                    for (int i = 0; i < counts; i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        DiscountCouponItemRecord item = DiscountCouponMapper.getMapperItem(itemJson);
                        item.setViewType(VIEW);
                        items.add(item);
                    }

                    updateAdapter(items, isRefresh);
                } else {
                    String message = BaseMapper.getString(jsonObject, "message");
                    UtilToast.getInstance().toastError(mContext, message);
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(mContext, e.getLocalizedMessage());
            } finally {
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current token is sent as-is, with no scheme prefix added here.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }
        };
        requestQueue.add(request);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;

        if(viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_coupon_search_item, parent, false);
            viewHolder = new CouponViewHolder(view);
        } else if(viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            viewHolder = new NoneViewHolder(view);

        } else if(viewType == VIEW_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_coupon_manager_header_item, parent, false);
            viewHolder = new HeaderViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DiscountCouponItemRecord item = items.get(position);

        // Only coupon rows are bound here; header and empty-state rows show fixed content from
        // their layouts or holders.
        if(item.getViewType() == VIEW) {
            CouponViewHolder couponViewHolder = (CouponViewHolder) holder;
            // An empty joinCompany shows the all-stores label instead of a blank name.
            String joinCompany = item.getJoinCompany().isEmpty() ? "전가맹점" : item.getJoinCompany();
            couponViewHolder.textViewStoreList.setText(String.format("* 쿠폰가맹업체 : %s", joinCompany));
            couponViewHolder.textViewPrice.setText(AppUtil.getConvertNumberFormat(String.valueOf(item.getPrice())));
            couponViewHolder.textViewCode.setText(item.getPinNumber());

            // A period of "0" shows the no-expiry label.
            String period = item.getPeriod().equals("0") ? "기한없음" : item.getPeriod();
            couponViewHolder.textViewEndDate.setText(String.format("(사용기한 : %s)", period));

            // Manager mode hides the check, so rows there cannot change the selection.
            if(isManager) {
                couponViewHolder.imageButtonCheck.setVisibility(View.GONE);
            } else {
                couponViewHolder.imageButtonCheck.setVisibility(View.VISIBLE);
                boolean isCheckPinNumber = isCheckPinNumber(item.getPinNumber());
                couponViewHolder.imageButtonCheck.setImageResource(isCheckPinNumber ? R.drawable.icon_coupon_check_on : R.drawable.icon_coupon_check_off);
                couponViewHolder.imageButtonCheck.setOnClickListener(view -> clickCoupon(item));
            }
        }
    }

    /**
     * Rows match the selection by pin number, not object identity, so a selection passed in from
     * the intent still checks its row after the list reloads.
     */
    private boolean isCheckPinNumber(String pinNumber) {
        return selectCouponItem != null && selectCouponItem.getPinNumber().equals(pinNumber);
    }

    private void clickCoupon(DiscountCouponItemRecord item) {
        // Example: with A selected, tapping A replaces the selection with a blank record so no row
        // matches; tapping B makes B the selection.
        if(selectCouponItem == null) {
            selectCouponItem = item;
        } else {
            // Clicking the already selected coupon clears the selection
            selectCouponItem = item.getPinNumber().equals(selectCouponItem.getPinNumber()) ? new DiscountCouponItemRecord() : item;
        }

        // Redraws every row because both the old and the new checked rows change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private static class CouponViewHolder extends RecyclerView.ViewHolder {

        private final ImageButton imageButtonCheck;
        private final AutofitTextView textViewCode, textViewStoreList, textViewPrice, textViewEndDate;

        private CouponViewHolder(View itemView) {
            super(itemView);
            textViewStoreList = itemView.findViewById(R.id.textViewStoreList);
            imageButtonCheck = itemView.findViewById(R.id.imageButtonCheck);
            textViewPrice = itemView.findViewById(R.id.textViewPrice);
            textViewCode = itemView.findViewById(R.id.textViewCode);
            textViewEndDate = itemView.findViewById(R.id.textViewEndDate);
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(View itemView) {
            super(itemView);
            TextView textViewNone = itemView.findViewById(R.id.textViewNone);
            // The empty-state text (no coupons held) is set in code rather than taken from the
            // layout.
            textViewNone.setText("보유하신 쿠폰이 없습니다.");
        }
    }
}
