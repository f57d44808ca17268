/*
 * Manages a split-payment list in which row 0 is the paying user and each later row is another
 * employee with the amount they cover. In point mode every other row gets an EditText that
 * reformats input with thousands commas. Otherwise each row shows a count that plus and minus
 * buttons change. Edits, removals and button presses call updatePointTotal, which gives row 0
 * whatever the others leave of the fixed total, never below zero, and refreshes that row. Tapping
 * a star flips the row's favorite flag locally and posts the employee id to the server.
 */
package com.welleto.cybermealticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.SearchEmpRecord;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PayTogetherPointCalAdapter extends RecyclerView.Adapter<PayTogetherPointCalAdapter.ViewHolder> {
    private final Context mContext;
    private final ArrayList<SearchEmpRecord> mChildEntries;
    private RecyclerView mRecyclerView;
    /**
     * The fixed amount being split; it is set once at construction and shared out by
     * updatePointTotal.
     */
    private final long totalAmount;
    /**
     * Starts equal to totalAmount because row 0 initially covers everything; updatePointTotal
     * recomputes it.
     */
    private long selfAmount;
    /**
     * The EditText whose text changed most recently, so removeItem knows which view's window to
     * close the keyboard for.
     */
    private EditText currentEditText;
    /**
     * Read once at construction, so switching the mode in AppManager later does not affect rows of
     * an existing adapter.
     */
    private final boolean isPointType;

    public PayTogetherPointCalAdapter(Context context, ArrayList<SearchEmpRecord> newChildEntries, long totalAmount) {
        this.mContext = context;
        // The caller's list object is stored itself, so update and removeItem also change the
        // caller's list.
        this.mChildEntries = newChildEntries;
        this.totalAmount = totalAmount;
        this.selfAmount = totalAmount;
        this.isPointType = AppManager.getInstance().isPointType();
    }

    /**
     * Appends the new entries after the current ones, for example indices 3 and 4 when 3 rows
     * exist and 2 arrive. With isFavorite true the list is cleared first, so the new entries
     * replace it and the first of them becomes row 0.
     */
    public void update(ArrayList<SearchEmpRecord> newChildEntries, boolean isFavorite) {
        if (isFavorite) {
            mChildEntries.clear();
        }
        int curSize = mChildEntries.size();
        int newSize = newChildEntries.size();
        for (int i = 0; i < newSize; i++) {
            mChildEntries.add(curSize + i, newChildEntries.get(i));
        }
        notifyDataSetChanged();
    }

    public void updatePiece() {
        notifyItemChanged(mChildEntries.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_pay_together_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SearchEmpRecord item = mChildEntries.get(position);
        // Row 0 is the user's own entry and shows the plain name with a "(나)" suffix. Other rows
        // show the name combined with the department.
        holder.textviewname.setText(position == 0 ? item.getEmpName() + "(나)" : item.getConvertNameAndDepartName());
        holder.edittextpoint.setEnabled(position != 0); //0번째는 입력 불가
        holder.close.setVisibility(position == 0 ? View.GONE : View.VISIBLE); // 0번째는 에디트 불가
        // The position is captured when the row is bound, and removeItem deletes whatever entry
        // sits at that index at click time.
        holder.close.setOnClickListener(v -> removeItem(position)); //자기자신은 제외
        if (position == 0) {
            holder.imageViewFavorite.setVisibility(View.GONE);
        }
        // The server request and the local flag flip run independently, so the star changes at
        // once whatever the request returns. The whole list is then redrawn to swap the star
        // image.
        holder.imageViewFavorite.setOnClickListener(v -> {
            //서버에 즐겨찾기 여부 동기화한다
            requestAPIFavoriteCheck(item.getEmpId());
            boolean isFavoriteOn = mChildEntries.get(position).isFavoriteOn();
            mChildEntries.get(position).setFavoriteYn(isFavoriteOn ? "N" : "Y");
            notifyDataSetChanged();
        });
        holder.imageViewFavorite.setImageResource(item.isFavoriteOn() ? R.drawable.star : R.drawable.unstar);
        if (position != 0) {
            holder.edittextpoint.addTextChangedListener(new TextWatcher() {
                // The last text this watcher wrote itself, used to tell its own setText echo apart
                // from user input.
                private String strAmount = "";

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing "12345" strips to "12345", stores 12345, and writes "12,345". That
                    // setText fires onTextChanged again with "12,345", which now equals strAmount,
                    // so the guard stops an endless reformat loop.
                    if(!s.toString().equals(strAmount)) {
                        strAmount = setStrDataToComma(s.toString().replace(",", "")); //콤마 빼고 값 받아오고 다시 콤마 셋팅한걸 strAmount에 저장
                        holder.edittextpoint.setText(strAmount); //셋팅한 텍스트 다시 에딧텍스트에 셋팅
                        Selection.setSelection(holder.edittextpoint.getText(), strAmount.length()); //setText로 인해 커서가 초기화되므로 커서를 오른쪽으로 강제로 이동시킨다.
                        currentEditText = holder.edittextpoint;
                        updatePointTotal();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

                // Has a side effect beyond formatting: it stores the parsed number as this row's
                // payAmount before returning the display text.
                private String setStrDataToComma(String text) {
                    // A lone "0" clears the field and sets the row's payAmount to zero.
                    if (text.equals("0")) {
                        mChildEntries.get(position).setPayAmount(0);
                        return "";
                    } else if (text.equals("")) {
                        long aLong = Long.parseLong("0");
                        mChildEntries.get(position).setPayAmount(aLong);
                        return "";
                    }
                    // Text that is not a plain digit string, or that exceeds the long range, makes
                    // parseLong throw NumberFormatException, and nothing here catches it.
                    long numberInput = Long.parseLong(text);
                    mChildEntries.get(position).setPayAmount(numberInput);
                    // Groups digits by thousands: 1234567 becomes "1,234,567", and 999 stays
                    // "999".
                    DecimalFormat myFormatter = new DecimalFormat("###,###");
                    return myFormatter.format(numberInput);
                }
            });
        }

        //int or point
        holder.relativelayoutplusminus.setVisibility(isPointType ? View.GONE : View.VISIBLE);
        holder.edittextpoint.setVisibility(isPointType ? View.VISIBLE : View.GONE);
        // For rows other than 0, this setText fires the watcher added above. The watcher then
        // reformats the text and calls updatePointTotal while the RecyclerView may be laying out,
        // which is why updatePointTotal checks isComputingLayout.
        holder.edittextpoint.setText(AppUtil.getConvertNumberFormat(String.valueOf(item.getPayAmount())));
        holder.texttextpoint.setVisibility(isPointType ? View.GONE : View.VISIBLE);
        // Ticket mode shows the raw count without digit grouping.
        holder.texttextpoint.setText(String.valueOf(item.getPayAmount()));
        holder.imageviewplus.setVisibility(isPointType ? View.GONE : View.VISIBLE);
        holder.imageviewplus.setOnClickListener(v -> {
            // There is no upper bound here. If the others exceed the total, row 0 is clamped to
            // zero by updatePointTotal.
            item.setPayAmount(+1 + item.getPayAmount());
            holder.texttextpoint.setText(String.valueOf(item.getPayAmount()));
            updatePointTotal();
        });
        holder.imageviewminus.setVisibility(isPointType ? View.GONE : View.VISIBLE);
        holder.imageviewminus.setOnClickListener(v -> {
            long payAmount = item.getPayAmount();
            // Decrementing stops at zero, so a count never goes negative, and a press at zero
            // changes nothing and skips the recalculation.
            if (payAmount > 0) {
                item.setPayAmount(payAmount - 1);
                holder.texttextpoint.setText(String.valueOf(item.getPayAmount()));
                updatePointTotal();
            }
        });
    }

    /**
     * Closes the keyboard before removing the row, then recalculates row 0 and redraws everything.
     * Any exception, such as for a position no longer in the list, is caught and ignored.
     */
    private void removeItem(int position) {
        if (currentEditText != null) {
            hiddenKeyboard(mContext, currentEditText);
        }
        try {
            mChildEntries.remove(position);
            updatePointTotal();
            notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Uses the given EditText's window token, so the keyboard closes only if that view is still
     * attached to a window.
     */
    public void hiddenKeyboard(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updatePointTotal() {
        int size = mChildEntries.size();
        long othersAmount = 0;
        for (int i = 1; i < size; ++i) {
            othersAmount += mChildEntries.get(i).getPayAmount();
        }
        selfAmount = totalAmount > othersAmount ? totalAmount - othersAmount : 0;
        mChildEntries.get(0).setPayAmount(selfAmount);
        // RecyclerView throws IllegalStateException when notified during layout, so the refresh is
        // skipped then. It is also skipped before the adapter is attached, while the model is
        // still updated.
        if ((mRecyclerView != null) && (!mRecyclerView.isComputingLayout())) {
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        return mChildEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type means a holder is only reused for the same
        // position.
        return position;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout close;
        private final TextView textviewname;
        private final TextView texttextpoint;
        private final EditText edittextpoint;
        private final RelativeLayout relativelayoutplusminus;
        private final ImageView imageviewplus;
        private final ImageView imageviewminus;
        private final ImageView imageViewFavorite;

        public ViewHolder(View view) {
            super(view);
            close = view.findViewById(R.id.relativelayoutclose);
            textviewname = view.findViewById(R.id.textviewname);
            texttextpoint = view.findViewById(R.id.texttextpoint);
            edittextpoint = view.findViewById(R.id.edittextpoint);
            relativelayoutplusminus = view.findViewById(R.id.relativelayoutplusminus);
            imageviewplus = view.findViewById(R.id.imageviewplus);
            imageviewminus = view.findViewById(R.id.imageviewminus);
            imageViewFavorite = view.findViewById(R.id.imageViewFavorite);
        }
    }

    /**
     * Posts the employee id as a form field with the current token. Only failures give feedback:
     * an another-login dialog, a server-check popup, or an error toast.
     */
    public void requestAPIFavoriteCheck(String empId) {
        RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/pay/employee/favorite/add";
        StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = jsonObject.getString("resultCode");
                // A success needs no action here, because the caller has already flipped the local
                // flag.
                if ("OK".equals(resultCode)) {
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(mContext);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(mContext, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(mContext, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (JSONException e) {
                UtilToast.getInstance().toastError(mContext, e.getLocalizedMessage());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(mContext, error.getLocalizedMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("empId", empId);
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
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

        queue.add(request);
    }
}
