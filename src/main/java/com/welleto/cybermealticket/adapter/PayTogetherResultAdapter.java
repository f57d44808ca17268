/*
 * Shows the outcome of a split payment, one row per participant with name and department, the
 * formatted amount, and a status image. The image is the complete drawable when the approval flag
 * is set and the waiting drawable when it is not. Tapping the status of a waiting row posts its
 * pay-with code and employee id to the push endpoint behind a sending dialog. The server reply
 * leads to a confirmation dialog, the another-login or server-check handlers, or an error toast.
 * The dialog is dismissed on both the response and the error path.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTogetherResultAdapter extends RecyclerView.Adapter<PayTogetherResultAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<SearchEmpRecord> mChildEntries;
    /**
     * Created once in the constructor and shared by every push request from this adapter.
     */
    private final ProgressDialogWithTimeout progressDialogWithTimeout;

    public PayTogetherResultAdapter(Context context, ArrayList<SearchEmpRecord> newChildEntries) {
        this.mContext = context;
        this.mChildEntries = newChildEntries;
        this.progressDialogWithTimeout = AppUtil.createSendingDialog(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pay_together_result_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchEmpRecord empRecord = mChildEntries.get(position);
        holder.nameTextView.setText(empRecord.getConvertNameAndDepartName());
        holder.pointTextView.setText(AppUtil.getConvertNumberFormat(String.valueOf(empRecord.getPayAmount())));
        holder.imageviewStatus.setBackgroundResource(empRecord.isApproveYn() ? R.drawable.pay_complete : R.drawable.pay_wait);
        // The approval flag is read at tap time from the record bound to this row, so approved
        // rows ignore taps.
        holder.imageviewStatus.setOnClickListener(v -> {
            if (!empRecord.isApproveYn()) {
                requestAPIPushPayWith(empRecord.getPayWithCode(), empRecord.getEmpId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameTextView;
        private final TextView pointTextView;
        private final ImageView imageviewStatus;

        public ViewHolder(View view) {
            super(view);
            nameTextView = view.findViewById(R.id.textviewname);
            pointTextView = view.findViewById(R.id.textviewpoint);
            imageviewStatus = view.findViewById(R.id.imageviewStatus);
        }
    }

    /**
     * Nothing is sent unless the network check passes and the dialog's show() returns true. If
     * either fails, the method returns without a request or any message from this code.
     */
    public void requestAPIPushPayWith(String payWithCode, String empId) {
        if (AppUtil.isNetworkCheck(mContext)) {
            if (progressDialogWithTimeout.show()) {
                RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();
                String url = CyberMealCons.getURL() + "/api/ticket/paywith/push";
                StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String resultCode = jsonObject.getString("resultCode");
                        // The only success feedback is a dialog with the pay_with_push_send
                        // string. The row's status image is not changed here.
                        if ("OK".equals(resultCode)) {
                            UtilDialog.alertDialogMessage(mContext, null, mContext.getString(R.string.pay_with_push_send));
                        } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(mContext);
                        } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(mContext, jsonObject);
                        } else {
                            UtilToast.getInstance().toastError(mContext, BaseMapper.getString(jsonObject, "message"));
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(mContext, e.getLocalizedMessage());
                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The error listener sits outside the response listener's finally block,
                        // so it must dismiss the dialog itself.
                        VolleyLog.e(getClass().toString(), error.getMessage());
                        UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
                        progressDialogWithTimeout.dismiss();
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // Both values go in the form body, so the server knows which payment and
                        // which employee to notify.
                        Map<String, String> params = new HashMap<>();
                        params.put("payWithCode", payWithCode);
                        params.put("empId", empId);
                        return params;
                    }

                    @Override
                    public Map<String, String> getHeaders() {
                        HashMap<String, String> headers = new HashMap<>();
                        headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        headers.put("Accept", "application/json");
                        // The token is read when Volley builds the request, not when this method
                        // is called.
                        headers.put("Authorization", CyberMealCons.getCurrentToken());
                        return headers;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded; charset=utf-8";
                    }
                };
                queue.add(request);
            }
        }
    }
}
