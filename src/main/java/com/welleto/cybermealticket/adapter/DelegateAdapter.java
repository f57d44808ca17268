/*
 * Shows delegate records in a RecyclerView, either read-only (receive mode) or with a delete
 * button and an approval switch on each row that call the server. A record flagged as empty is
 * drawn with a placeholder layout instead of a row. Both server calls share one progress dialog: a
 * request is queued only when show() returns true, and each response or error path dismisses it.
 * On success, the update call stores the new approval flag and rebinds that row. The remove call
 * drops the record, adds an empty placeholder if the list becomes empty, and redraws the whole
 * list.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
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
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types: VIEW for a normal record, NONE for a record whose isEmptyItem is true.
     */
    private static final int VIEW = 1;
    private static final int NONE = 2;
    private static final String TAG = "DelegateAdapter";
    private final Context mContext;
    /**
     * The caller's list is held by reference, not copied, so updateAdapter and the remove callback
     * change the caller's list in place.
     */
    private final ArrayList<SearchEmpRecord> mChildEntries;
    /**
     * One dialog is created per adapter and reused by both requests; if show() returns false, no
     * request is sent.
     */
    private final ProgressDialogWithTimeout progressDialogWithTimeout;
    /**
     * When true, rows are read-only: the delete button and switch are hidden and no click
     * listeners are set.
     */
    private final boolean isReceive;


    public DelegateAdapter(Context context, ArrayList<SearchEmpRecord> lists, boolean isReceive) {
        mContext = context;
        mChildEntries = lists;
        progressDialogWithTimeout = AppUtil.createSendingDialog(mContext);
        this.isReceive = isReceive;
    }

    /**
     * With isClear true the contents are replaced; with false the items are appended, e.g. 3
     * entries plus 2 items gives 5, with the new ones at indices 3 and 4. Either way every row is
     * redrawn.
     */
    public void updateAdapter(ArrayList<SearchEmpRecord> items, boolean isClear) {
        if(isClear) {
            mChildEntries.clear();
            mChildEntries.addAll(items);
        } else {
            int len = mChildEntries.size();
            mChildEntries.addAll(len, items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The record's empty flag alone picks the layout, so a placeholder record can sit anywhere
        // in the list.
        SearchEmpRecord item = mChildEntries.get(position);

        if (item.isEmptyItem()) return NONE;
        else return VIEW;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_delegate_item, parent, false);
            return new ViewHolder(view);
        } else if (viewType == NONE) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
            return new NoneViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // Placeholder rows need no binding, because NoneViewHolder sets its text when it is
        // created.
        SearchEmpRecord item = mChildEntries.get(position);
        if (item.isEmptyItem()) {
            // 빈 목록일 때....
            return;
        }

        // The cast holds because getItemViewType returns VIEW for every non-empty record, so
        // onCreateViewHolder built a ViewHolder for it.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Views are recycled between rows, so visibility is set explicitly in both branches rather
        // than relying on the layout default.
        if (isReceive) {
            viewHolder.deleterelativelayout.setVisibility(View.GONE);
            viewHolder.onOffSwitch.setVisibility(View.GONE);
            viewHolder.nametextview.setText(item.getConvertNameAndDepartName());
        } else {
            viewHolder.nametextview.setText(item.getConvertNameAndDepartName());
            viewHolder.deleterelativelayout.setVisibility(View.VISIBLE);
            viewHolder.onOffSwitch.setVisibility(View.VISIBLE);
            // The click reads the record again at click time using the position captured at bind;
            // an out-of-range index is caught and only printed.
            viewHolder.deleterelativelayout.setOnClickListener(v -> {
                try {
                    SearchEmpRecord record = mChildEntries.get(position);
                    String empId = record.getEmpId();
                    requestAPIRemoveDelegator(empId, position);
                } catch (IndexOutOfBoundsException ie) {
                    ie.printStackTrace();
                }
            });
            // The switch shows the stored flag, which changes only after the server answers OK.
            viewHolder.onOffSwitch.setChecked(item.isApproveYn());
            viewHolder.onOffSwitch.setOnClickListener(v -> {
                try {
                    SearchEmpRecord record = mChildEntries.get(position);
                    // The value sent is the opposite of the stored flag, not the switch's own
                    // state, e.g. stored true sends "N".
                    boolean checked = !record.isApproveYn();
                    String approveYn = (checked) ? "Y" : "N";
                    String empId = record.getEmpId();
                    requestAPIUpdateDelegator(empId, approveYn, position);
                } catch (IndexOutOfBoundsException ie) {
                    ie.printStackTrace();
                }
            });
        }


    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nametextview;
        private final RelativeLayout deleterelativelayout;
        private final SwitchCompat onOffSwitch;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nametextview = itemView.findViewById(R.id.nametextview);
            deleterelativelayout = itemView.findViewById(R.id.deleterelativelayout);
            onOffSwitch = itemView.findViewById(R.id.onoffswtich);
        }
    }

    public static class NoneViewHolder extends RecyclerView.ViewHolder {
        public NoneViewHolder(@NonNull View itemView) {
            super(itemView);
            TextView textViewNone = itemView.findViewById(R.id.textViewNone);
            textViewNone.setText("\n\n\n추가된 위임자가 없습니다.");
        }
    }

    /**
     * Posts the delegator id and a Y/N flag to the update endpoint; it returns silently if the
     * network check fails or the dialog does not show.
     */
    public void requestAPIUpdateDelegator(final String delegatorId, final String approveYn, final int position) {
        UtilLog.d(TAG, "requestAPIUpdateDelegator: requestAPIUpdateDelegator");
        if (!AppUtil.isNetworkCheck(mContext)) return;

        // show() acts as a gate; the request and all of its callbacks exist only inside this
        // branch.
        if (progressDialogWithTimeout.show()) {
            RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();
            String url = CyberMealCons.getURL() + "/api/pay/delegator/update";

            StringRequest stringREQ = new StringRequest(Request.Method.POST, url,
                            response -> {
                                try {
                                    JSONObject json = new JSONObject(response);
                                    // getString throws JSONException if resultCode is absent, and
                                    // the catch below turns that into an error toast.
                                    String resultCode = json.getString("resultCode");

                                    if ("OK".equals(resultCode)) {
                                        // Only the stored record at the captured position changes;
                                        // notifyItemChanged rebinds that row, which calls
                                        // setChecked with the new flag.
                                        mChildEntries.get(position).setApproveYn(approveYn);
                                        notifyItemChanged(position);
                                    } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                        AppManager.getInstance().alertDialogAnotherLogin(mContext);
                                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                        AppManager.getInstance().popupServerCheck(mContext, json);
                                    } else {
                                        String message = BaseMapper.getString(json, "message");

                                        UtilToast.getInstance().toastError(mContext, message);
                                    }

                                } catch (JSONException e) {
                                    UtilToast.getInstance().toastError(mContext, e.getLocalizedMessage());
                                } finally {
                                    // The finally block dismisses the dialog on every response
                                    // path, parse failures included.
                                    progressDialogWithTimeout.dismiss();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    VolleyLog.e(getClass().toString(), error.getMessage());
                                    UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
                                    // The error listener runs instead of the response listener, so
                                    // it must dismiss the dialog itself.
                                    progressDialogWithTimeout.dismiss();
                                }
                            }
                    ) {
                        @Override
                        protected Map<String, String> getParams() {
                            // These form fields make up the POST body.
                            Map<String, String> params = new HashMap<>();

                            params.put("delegatorId", delegatorId);
                            params.put("approveYn", approveYn);
                            return params;
                        }

                        @Override
                        public Map<String, String> getHeaders() {
                            Map<String, String> params = new HashMap<>();

                            // Each request carries the current token from CyberMealCons as the
                            // Authorization header.
                            params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                            params.put("Accept", "application/json");
                            params.put("Authorization", CyberMealCons.getCurrentToken());
                            return params;
                        }

                        @Override
                        public String getBodyContentType() {
                            // The body type matches the form encoding that Volley uses for
                            // getParams.
                            return "application/x-www-form-urlencoded; charset=utf-8";
                        }

                    }
            ;

            // Volley sends the request asynchronously and delivers the callbacks later on the main
            // thread.
            queue.add(stringREQ);
        }
    }

    /**
     * Posts the employee id to the remove endpoint and, on OK, deletes the row locally; it has the
     * same network and dialog gates as the update call.
     */
    public void requestAPIRemoveDelegator(final String empId, final int position) {
        if (!AppUtil.isNetworkCheck(mContext)) return;

        if (progressDialogWithTimeout.show()) {
            RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();
            String deleteDelegatorURL = CyberMealCons.getURL() + "/api/pay/delegator/remove";

            StringRequest deleteRequest = new StringRequest(Request.Method.POST, deleteDelegatorURL,
                    response -> {
                        try {
                            JSONObject json = new JSONObject(response);
                            String resultCode = json.getString("resultCode");
                            if ("OK".equals(resultCode)) {
                                // Removing shifts every later entry down by one. For example,
                                // removing the only entry leaves size 0, so a placeholder is added
                                // and the next bind shows the empty layout.
                                mChildEntries.remove(position);
                                if(mChildEntries.size() == 0) {
                                    SearchEmpRecord record = new SearchEmpRecord();
                                    record.setEmptyItem(true);
                                    mChildEntries.add(record);
                                }
                                // A full redraw is used because later positions shift and the view
                                // type at position 0 may change.
                                notifyDataSetChanged();
                            } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                                AppManager.getInstance().alertDialogAnotherLogin(mContext);
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(mContext, json);
                            } else {
                                String errorMessage = BaseMapper.getString(json, "message");
                                UtilToast.getInstance().toastError(mContext, errorMessage);
                            }
                        } catch (JSONException e) {
                            // A response that is not JSON gives an error toast with a null
                            // message.
                            UtilToast.getInstance().toastError(mContext, null);
                        } finally {
                            progressDialogWithTimeout.dismiss();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            VolleyLog.e(getClass().toString(), error.getMessage());
                            UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
                            progressDialogWithTimeout.dismiss();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() {

                    Map<String, String> params = new HashMap<>();

                    // Only the employee id is sent; the server resolves which delegation it
                    // belongs to.
                    params.put("empId", empId);
                    return params;
                }

                @Override
                public Map<String, String> getHeaders() {

                    Map<String, String> params = new HashMap<>();

                    params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    params.put("Accept", "application/json");
                    params.put("Authorization", CyberMealCons.getCurrentToken());
                    return params;
                }

                @Override
                public String getBodyContentType() {
                    return "application/x-www-form-urlencoded; charset=utf-8";
                }
            };
            queue.add(deleteRequest);
        }
    }
}
