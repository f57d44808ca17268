/*
 * Shows a list of push-notification records in a RecyclerView and handles taps on them. When the
 * list holds only a record flagged as empty, a single "no messages" row is drawn instead. Outside
 * removal mode, a tap on an unread item first marks it read on the server and then opens the
 * screen chosen by its push type; point-gift pushes also fire a gift-receive request. The host
 * screen turns removal mode on and off with updateRemoveState, in which taps toggle a check mark,
 * and then collects the checked ids with isRemoveItems and removeItemIds. The read and
 * pay-with-status calls share one progress dialog that each of their response paths dismisses, and
 * the read call's success path requires the Context to be a PushListActivity.
 */
package com.welleto.cybermealticket.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.event.EventDetailActivity;
import com.welleto.cybermealticket.listener.OnClickListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointGiftItemMapper;
import com.welleto.cybermealticket.model.PushItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.mypage.PushListActivity;
import com.welleto.cybermealticket.payment.PayWithFromPushActivity;
import com.welleto.cybermealticket.point.PointGiftReceiveActivity;
import com.welleto.cybermealticket.setting.SettingCSCenterActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Caches the views of one push row; selectimageview is the check mark that onBindViewHolder
     * shows only in removal mode.
     */
    public static class PushViewHolder extends RecyclerView.ViewHolder{
        ImageView selectimageview;
        RelativeLayout wholeLayout;
        RelativeLayout pushrelativelayout;
        TextView pushtitletextview;
        TextView pushbodytextview;
        TextView datetextview;

        public PushViewHolder(View view) {
            super(view);
            this.selectimageview = view.findViewById(R.id.selectimageview);
            this.wholeLayout = view.findViewById(R.id.relativelayoutwhole);
            this.pushrelativelayout = view.findViewById(R.id.pushrelativelayout);
            this.pushtitletextview = view.findViewById(R.id.pushtitletextview);
            this.pushbodytextview = view.findViewById(R.id.pushbodytextview);
            this.datetextview = view.findViewById(R.id.datetextview);
        }
    }

    /**
     * Placeholder row for the empty-marker record; its text ("There are no notification
     * messages.") is set once here because nothing is bound later.
     */
    public static class NoneViewHolder extends RecyclerView.ViewHolder {

        public NoneViewHolder(View view) {
            super(view);
            TextView textView = view.findViewById(R.id.textViewNone);
            textView.setText("\n\n알림 메세지가 없습니다.");
        }
    }

    private final Context mContext;
    /**
     * Holds the caller's list itself rather than a copy, so the empty marker added in the
     * constructor also lands in the caller's list.
     */
    public ArrayList<PushItemRecord> mChildEntries;
    /**
     * When true, taps toggle selection instead of opening the item; flipped only by
     * updateRemoveState.
     */
    private boolean removeState = false;
    private final ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * Receives long presses on a row's body text, together with that row's record.
     */
    private OnClickListener onClickListener;

    /**
     * View-type codes from getItemViewType; NONE is used only for the synthetic empty record.
     */
    private static final int NONE = 0;
    private static final int PUSH = 1;

    public PushItemAdapter(Context context, ArrayList<PushItemRecord> orderList ) {
        super();
        this.mContext = context;
        this.mChildEntries = orderList;
        // An empty list gets one record flagged as empty, so getItemCount returns 1 and the "no
        // messages" row is drawn instead of a blank list.
        if(orderList.size() == 0) {
            PushItemRecord record = new PushItemRecord();
            record.setEmptyItem(true);
            mChildEntries.add(record);
        }
        progressDialogWithTimeout = AppUtil.createSendingDialog(mContext);
    }

    /**
     * Appends the new records and redraws every row; a null or empty list is first replaced with a
     * fresh one, otherwise the records go after the existing entries.
     */
    public void updateAdapter(ArrayList<PushItemRecord> orderList) {
        if(mChildEntries == null || mChildEntries.size() == 0) {
            mChildEntries = new ArrayList<>();
        }

        mChildEntries.addAll(orderList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes only from the record's empty flag, which keeps it in step with the
        // cast in onBindViewHolder.
        return mChildEntries.get(position).isEmptyItem() ? NONE : PUSH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == NONE){
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(itemView);
        } else if (viewType == PUSH){
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_push_item, parent, false);
            return new PushViewHolder(itemView);
        } else {
            // Only NONE and PUSH are produced by getItemViewType, so this branch is not reached by
            // records of this adapter.
            return null;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
        final PushItemRecord entry = mChildEntries.get(i);

        // The empty-marker row has no data or listeners to bind.
        if(entry.isEmptyItem()) {
            return;
        }

        final PushViewHolder holder = (PushViewHolder) viewHolder;
        // Reset to GONE first because holders are recycled; a holder last shown in removal mode
        // would otherwise keep its check mark.
        holder.selectimageview.setVisibility(View.GONE);
        if(removeState) {
            holder.selectimageview.setVisibility(View.VISIBLE);
            boolean isSelect = currentCheckItem(i);
            holder.selectimageview.setImageResource(isSelect ? R.drawable.coupon_cell_check_on:R.drawable.coupon_cell_check_off);
        }

        if (mChildEntries.size() > 0) {
            // Read rows get a light gray background and unread rows a white one.
            if(entry.isRead()) {
                holder.pushrelativelayout.setBackgroundResource(R.color.light_gray);
            } else {
                holder.pushrelativelayout.setBackgroundResource(R.color.white);
            }

            holder.pushtitletextview.setText(entry.getPushTitle());
            holder.pushbodytextview.setText(entry.getPushBody());
            holder.datetextview.setText(entry.getCreateDate());
        }

        // Each listener captures the bound position i and is set again on every bind, so a
        // recycled holder reports its current position.
        holder.pushrelativelayout.setOnClickListener(v -> clickPushItem(i, viewHolder));
        holder.pushtitletextview.setOnClickListener(v -> clickPushItem(i, viewHolder));
        holder.pushbodytextview.setOnClickListener(v -> clickPushItem(i, viewHolder));
        // Returning true consumes the long press, so the normal click on the body text does not
        // also fire.
        holder.pushbodytextview.setOnLongClickListener(v -> {
            if(onClickListener != null) {
                onClickListener.onClick(v, entry);
            }
            return true;
        });
        holder.datetextview.setOnClickListener(v -> clickPushItem(i, viewHolder));
    }

    /**
     * Routes a tap: outside removal mode it opens the item, inside it toggles the item's
     * selection.
     */
    private void clickPushItem(int i, RecyclerView.ViewHolder holder) {
        // 상태가 사라지는 상태가 아니면 상세화면으로 이동
        if(!removeState) {
            readItem(i);
        } else {
            removeItem(i, holder);
        }
    }

    /**
     * Flips the record's select flag and updates only the check image, without rebinding; the
     * image uses the old value inverted, e.g. a selected record (true) becomes unselected and
     * shows check_off.
     */
    private void removeItem(int i, RecyclerView.ViewHolder holder) {
        PushItemRecord record = mChildEntries.get(i);
        boolean isSelect = record.getIsSelect();
        record.setSelect(!isSelect);

        PushViewHolder viewHolder = (PushViewHolder)holder;
        viewHolder.selectimageview.setImageResource(isSelect ? R.drawable.coupon_cell_check_off : R.drawable.coupon_cell_check_on);
    }

    /**
     * An unread record goes through the read API, whose OK path both marks it read and calls
     * completePushType. An already-read record goes straight to completePushType, but only when
     * its pay-with code is not empty.
     */
    private void readItem(int i) {
        PushItemRecord record = mChildEntries.get(i);

        if (!record.isRead()) {
            requestAPIReadPushItem(record.getPushId(), i);
        } else {
            if(!record.getPayWithCode().equals("")) completePushType(i);
        }

        //푸시가 포인트 선물이면 선물 받기 페이지로 이동
        if (record.getPushType().equals("POINT_GIFT")) {
            // This check runs whatever the read state is, so each tap on a POINT_GIFT push sends a
            // gift-receive request, alongside the read request when the push is unread.
            requestAPIGiftReceive();
        }
    }

    // 현재 체크 아이템을 알려 줌
    private boolean currentCheckItem(int i) {
        PushItemRecord record = mChildEntries.get(i);
        return record.getIsSelect();
    }

    /**
     * Returns true only in removal mode and only when at least one record is selected; a null or
     * empty list gives false.
     */
    public boolean isRemoveItems() {
        if (mChildEntries == null || mChildEntries.size() == 0 || !removeState) return false;

        int size = mChildEntries.size();
        for (int i=0; i<size; i++) {
            PushItemRecord record = mChildEntries.get(i);
            if (record.getIsSelect()) {
                return true;
            }
        }
        return false;
    }

    // pushId 조합으로 알려줌
    public String removeItemIds() {
        // Joins the ids of selected records in list order with commas; e.g. selected ids 12 and 15
        // give "12,15", and no selection gives an empty string.
        if (mChildEntries == null || mChildEntries.size() == 0) return "";
        StringBuilder removePushIds = new StringBuilder();
        int size = mChildEntries.size();
        for (int i = 0; i < size; i++) {
            PushItemRecord record = mChildEntries.get(i);
            if (record.getIsSelect()) {
                String pushId = record.getPushId();

                if (removePushIds.toString().equals("")) {
                    removePushIds = new StringBuilder(pushId);
                } else {
                    removePushIds.append(",");
                    removePushIds.append(pushId);
                }
            }
        }
        return removePushIds.toString();
    }


    @Override
    public int getItemCount() {
        // The count includes the empty-marker record when one is present.
        return mChildEntries.size();
    }

    /**
     * Every row is redrawn so the check marks appear or disappear at once.
     */
    public void updateRemoveState() {
        removeState = !removeState;
        notifyDataSetChanged();
    }

    public void requestAPIReadPushItem(final String pushId, final int index) {
        // Sends nothing when the network check fails or showNotDialog() returns false.
        if (!AppUtil.isNetworkCheck(mContext) || !progressDialogWithTimeout.showNotDialog()) return;

        RequestQueue rq = APIManager.getInstance(mContext).getRequestQueue();

        String url = CyberMealCons.getURL() + "/api/push/read";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jObject = new JSONObject(response);
                String resultCode = jObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    ((PushListActivity) mContext).setResult(Activity.RESULT_OK);
                    // The row is marked read and redrawn before completePushType may start another
                    // screen.
                    successRead(index);
                    completePushType(index);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(mContext);
                } else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(mContext, jObject);
                } else {
                    UtilToast.getInstance().toastError(mContext, BaseMapper.getString(jObject, "message"));
                }
            } catch (JSONException jse) {
                UtilToast.getInstance().toastError(mContext, jse.getLocalizedMessage());
            } finally {
                // Runs on every path of the success listener, including a JSON parse failure, so
                // the dialog does not stay up.
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure is logged and shown as a toast, and the dialog is dismissed.
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }){
            @Override
            protected Map<String, String> getParams() {
                // For a POST, Volley form-encodes these params into the request body.
                Map<String, String> params = new HashMap<>();
                params.put("pushId", pushId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The request carries the current session token as its Authorization header.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        rq.add(jsonObjectRequest);
    }

    /**
     * Maps the record's push-type string to the enum and opens the matching screen. An unknown or
     * null name makes valueOf throw; the error is shown as a toast and pushType stays NONE, so
     * nothing opens.
     */
    private void completePushType(int index) {
        PushItemRecord record = mChildEntries.get(index);
        PushItemRecord.PushType pushType = PushItemRecord.PushType.NONE;
        try {
            pushType = PushItemRecord.PushType.valueOf(record.getPushType());
        } catch (Exception e) {
            UtilToast.getInstance().toastError(mContext, e.getLocalizedMessage());
        }

        switch (pushType) {
            case EVENT: {
                showEventDetail(record.getLinkUrl());
                break;
            }
            // Both pay-with types first ask the server for the payment status before any screen is
            // opened.
            case PAY_WITH:
            case PAY_WITH_REQUEST: {
                requestAPIPayWithStatus(record.getPayWithCode());
                break;
            }
            case QNA_REPLY: { // QA 내용 답변 푸시: QnA 목록으로 이동
                showQnaList();
                break;
            }
            case ORDER:{ // 주문 완료 푸시: 주문내역 페이지로 이동
                showMobileOrder();
                break;
            }
            case NONE:
            default: {
                break;
            }
        }
    }

    private void showMobileOrder() {
        Intent intent = new Intent(mContext, NewMainActivity.class);
        intent.putExtra("isMobileOrder", true);
        // CLEAR_TOP with SINGLE_TOP brings an existing NewMainActivity to the front and hands it
        // this intent, instead of stacking a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    private void showEventDetail(String url) {
        Intent intent = new Intent(mContext, EventDetailActivity.class);
        // The event screen gets the push's link URL under the key "urlStr".
        intent.putExtra("urlStr", url);
        mContext.startActivity(intent);
    }

    private void showQnaList() {
        Intent intent = new Intent(mContext, SettingCSCenterActivity.class);
        mContext.startActivity(intent);
    }

    private void successRead(int index) {
        PushItemRecord record = mChildEntries.get(index);
        // Sets the read flag to "Y" and redraws only this row; the dialog is also dismissed again
        // by the caller's finally block.
        record.setReadYn("Y");
        progressDialogWithTimeout.dismiss();
        notifyItemChanged(index);
    }

    public void requestAPIPayWithStatus(final String payWithCode) {
        // Unlike the read call, this one uses show(), and it sends nothing when the network check
        // fails or show() returns false.
        if (!AppUtil.isNetworkCheck(mContext) || !progressDialogWithTimeout.show()) return;
        RequestQueue rq = APIManager.getInstance(mContext).getRequestQueue();

        String url = CyberMealCons.getURL() + "/api/ticket/paywith/status";
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jObject = new JSONObject(response);
                String resultCode = jObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    // On OK the status is read from response.payWithInfo, and a missing key lands
                    // in the JSONException handler.
                    JSONObject response1 = jObject.getJSONObject("response");
                    JSONObject payWithInfo = response1.getJSONObject("payWithInfo");

                    String approveAllYn = payWithInfo.getString("approveAllYn");
                    // "N" opens the pay-with screen with the code, store and a from-push-list
                    // flag; any other value, e.g. "Y", only shows the approved toast.
                    if (approveAllYn.equals("N")) {
                        String storeId = payWithInfo.getString("storeId");
                        String storeName = payWithInfo.getString("storeName");

                        Intent intent = new Intent(mContext, PayWithFromPushActivity.class);
                        intent.putExtra("payWithCode", payWithCode);
                        intent.putExtra("storeItem", new StoreItem(storeId, storeName));
                        intent.putExtra("isFromPushList", true);
                        // CLEAR_TOP with SINGLE_TOP reuses an existing pay-with screen on the back
                        // stack instead of opening a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        mContext.startActivity(intent);
                    } else {
                        Toast.makeText(mContext, mContext.getString(R.string.paywith_approve_ok), Toast.LENGTH_SHORT).show();
                    }

                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(mContext);
                } else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(mContext, jObject);
                } else {
                    UtilToast.getInstance().toastError(mContext, BaseMapper.getString(jObject, "message"));
                }
            } catch (JSONException jse) {
                UtilToast.getInstance().toastError(mContext, jse.getLocalizedMessage());
            } finally {
                // Dismisses the dialog on every path of the success listener.
                progressDialogWithTimeout.dismiss();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
                // The error path dismisses the dialog too, so every path of this request ends the
                // dialog.
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("payWithCode", payWithCode);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        rq.add(jsonObjectRequest);
    }

    // 포인트 선물 받기 API
    public void requestAPIGiftReceive() {
        if (!AppUtil.isNetworkCheck(mContext)) return;
        final RequestQueue rq = APIManager.getInstance(mContext).getRequestQueue();

        String url = CyberMealCons.getURL() + "/api/point/gift/receive";
        StringRequest sr = new StringRequest(Request.Method.POST, url, response -> {

            try {
                JSONObject jObject = new JSONObject(response);

                String resultCode = jObject.getString("resultCode");
                if ("OK".equals(resultCode)) {
                    JSONObject response1 = jObject.getJSONObject("response");
                    JSONArray giftPointList = BaseMapper.getArrayList(response1, "giftPointList");

                    // Each JSON entry is turned into a gift item by PointGiftItemMapper, keeping
                    // the server's order.
                    ArrayList pointGiftList = new ArrayList<>();
                    for (int i = 0; i < giftPointList.length(); i++) {
                        JSONObject giftPointObject = giftPointList.getJSONObject(i);
                        pointGiftList.add(PointGiftItemMapper.getMapperItem(giftPointObject));
                    }

                    // An empty gift list opens nothing.
                    if(giftPointList.length() != 0) {
                        Intent intent = new Intent(mContext, PointGiftReceiveActivity.class);
                        intent.putExtra("giftPointList", pointGiftList);
                        mContext.startActivity(intent);
                    }
                } else {
                    UtilToast.getInstance().toastError(mContext, BaseMapper.getString(jObject, "message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), "Error: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }

        };
        rq.add(sr);
    }

    /**
     * Sets the listener used for long presses on a row's body text; null turns that handling off.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
