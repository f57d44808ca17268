/*
 * Shows favorite areas as a collapsible two-level list: parent areas as section headers, their
 * sub-areas as checkable rows, and one footer at the end. sectionItems holds the state, and
 * updateItems flattens it into items, the list that is actually bound. The same method counts
 * favorites per parent and sends that summary text to the hosting FavoriteRegionManageActivity.
 * Tapping a header flips its folding flag and rebuilds the list. Tapping a row posts an add or
 * remove request and, on success, flips that sub-area's flag in sectionItems and rebuilds. The
 * context must be that activity, because updateItems casts it.
 */
package com.welleto.cybermealticket.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.FavoriteItemRecord;
import com.welleto.cybermealticket.setting.FavoriteRegionManageActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Section Type: parent area header
    public static final int SECTION = 0;
    // Row Type: sub area with favorite check
    public static final int ROW = 1;
    // Last Row Type: footer
    public static final int FOOTER = 2;
    /**
     * Parent areas, each holding its sub-areas. Folding and favorite flags are changed on these
     * records, and every rebuild reads them from here.
     */
    private final ArrayList<FavoriteItemRecord> sectionItems;
    private final Context mContext;
    /**
     * Flattened view of sectionItems; every updateItems call replaces it whole.
     */
    private ArrayList<FavoriteItemRecord> items;
    /**
     * Created once and reused; the result of its show() also decides whether a favorite request is
     * sent.
     */
    private final ProgressDialogWithTimeout progressDialogWithTimeout;

    public FavoriteAdapter(ArrayList<FavoriteItemRecord> sectionItems,Context context) {
        this.sectionItems = sectionItems;
        mContext = context;
        progressDialogWithTimeout = AppUtil.createSendingDialog(mContext);
        
        // Builds the first flattened list, which also pushes the summary text to the activity
        // while the adapter is being constructed.
        updateItems();
    }

    /**
     * Rebuilds items and the summary text from sectionItems. Each parent is added first, followed
     * by its sub-areas only when isFolding() is true, while favorites are counted over all
     * sub-areas either way. Example: parent A has two sub-areas with one favorite and isFolding
     * true, and B has three with no favorite and isFolding false. The result is items [A, a1, a2,
     * B, footer] and the text "A(01), B(00)".
     */
    public void updateItems() {
        StringBuilder myAreaName = new StringBuilder();
        ArrayList<FavoriteItemRecord> addItems = new ArrayList<>();
        int size = sectionItems.size();
        for (int i = 0; i < size; i++) {
            addItems.add(sectionItems.get(i));
            // The first name starts the text, and later names are joined with a comma and a space.
            if (myAreaName.toString().isEmpty()) {
                myAreaName = new StringBuilder(sectionItems.get(i).getAreaName());
            } else {
                myAreaName.append(", ").append(sectionItems.get(i).getAreaName());
            }

            ArrayList<FavoriteItemRecord> areaList = sectionItems.get(i).getAreaList();
            int areaSize = areaList.size();
            int favoriteCount = 0;
            for (int j = 0; j < areaSize; j++) {
                if (sectionItems.get(i).isFolding()) {
                    addItems.add(areaList.get(j));
                }

                if (areaList.get(j).getFavoriteYn().equals("Y")) {
                    favoriteCount++;
                }
            }

            // Counts below 10 are padded to two digits, so 3 becomes "03" while 12 stays "12".
            String myCountNumber;
            if (favoriteCount > 9) {
                myCountNumber = String.valueOf(favoriteCount);
            } else {
                myCountNumber = "0" + String.valueOf(favoriteCount);
            }
            myAreaName.append("(").append(myCountNumber).append(")");
        }

        // The footer is a bare record whose only set field is its type, and it is always added
        // last.
        FavoriteItemRecord item = new FavoriteItemRecord();
        item.setItemType(FOOTER);
        addItems.add(item);

        items = addItems;
        ((FavoriteRegionManageActivity)mContext).updateFavoriteText(myAreaName.toString());

        // The whole list is replaced, so a full refresh is used instead of per-item notifications.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup root, int viewType) {
        // The view type comes from getItemViewType, that is, from the record's item type.
        switch (viewType) {
            case ROW:
                View v2 = LayoutInflater.from(root.getContext()).inflate(R.layout.view_favorite_sub_item, root, false);
                return new RowViewHolder(v2);
            case SECTION:
                View v1 = LayoutInflater.from(root.getContext()).inflate(R.layout.view_favorite_item, root, false);
                return new SectionViewHolder(v1);
            case FOOTER:
                View v3 = LayoutInflater.from(root.getContext()).inflate(R.layout.view_favorit_footer, root, false);
                return new FooterViewHolder(v3);
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final FavoriteItemRecord item = items.get(position);

        // Only section and row records are bound; the footer is left as inflated.
        switch (item.getItemType()) {
            case SECTION:
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                sectionViewHolder.item = item;
                sectionViewHolder.header_title.setText(item.getAreaName());
                // Exactly one of the two arrow images is shown, depending on the folding flag.
                sectionViewHolder.btn_expand_toggledown.setVisibility(item.isFolding() ? View.VISIBLE : View.GONE);
                sectionViewHolder.btn_expand_toggle.setVisibility(item.isFolding() ? View.GONE : View.VISIBLE);
                sectionViewHolder.touchRelativeLayout.setOnClickListener(view -> {
                    // The flag is flipped on the sectionItems entry with the same areaId, and the
                    // rebuild then shows or hides that parent's sub-areas.
                    boolean open = items.get(position).isFolding();

                    String areaId = items.get(position).getAreaId();

                    int size = sectionItems.size();
                    for (int i = 0; i < size; i++) {
                        if (areaId.equals(sectionItems.get(i).getAreaId())) {
                            sectionItems.get(i).setFolding(!open);
                            break;
                        }
                    }

                    updateItems();
                });
                break;
            case ROW:
                final RowViewHolder rowViewHolder = (RowViewHolder) holder;
                rowViewHolder.listbodytextview.setText(item.getAreaName());
                // The check image follows favoriteYn, and only the exact string "Y" counts as on.
                rowViewHolder.listCheckBox.setBackgroundResource(item.getFavoriteYn().equals("Y") ? R.drawable.coupon_cell_check_on : R.drawable.coupon_cell_check_off);
                // Tapping a row toggles the favorite on the server; the image changes only after a
                // successful reply triggers a rebuild.
                rowViewHolder.touchRelativeLayout.setOnClickListener(view -> requestAPIFavorite(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    
    /**
     * Holds the views of a parent-area header, with the bound record kept in item.
     */
    private static class SectionViewHolder extends RecyclerView.ViewHolder {
        public TextView listbodytextview;
        public RelativeLayout touchRelativeLayout;
        public TextView header_title;
        public ImageView btn_expand_toggle;
        public ImageView btn_expand_toggledown;
        public RelativeLayout toggleLayout;
        public FavoriteItemRecord item;

        public SectionViewHolder(@NonNull View itemView) {
            super(itemView);
            header_title = (TextView)itemView.findViewById(R.id.header_title);
            btn_expand_toggle = (ImageView) itemView.findViewById(R.id.btn_expand_toggle);
            btn_expand_toggledown = (ImageView) itemView.findViewById(R.id.btn_expand_toggledwon);
            listbodytextview = (TextView) itemView.findViewById(R.id.listbodytextview);
            toggleLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayouttoggle);
            touchRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.touchRelativeLayout);
        }
    }
    
    private static class RowViewHolder extends RecyclerView.ViewHolder {
        public TextView listbodytextview;
        public RelativeLayout touchRelativeLayout;
        public ImageView listCheckBox;

        public RowViewHolder(@NonNull View itemView) {
            super(itemView);
            listbodytextview = (TextView)itemView.findViewById(R.id.listbodytextview);
            listCheckBox = (ImageView)itemView.findViewById(R.id.listcheckbox);
            touchRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.touchRelativeLayout);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView privateTextView;
        TextView comTextView;
        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            privateTextView = itemView.findViewById(R.id.textviewprivate);
            comTextView = itemView.findViewById(R.id.textviewcom);
        }
    }

    /**
     * Adds or removes the favorite for the sub-area at item_pos in the flattened list. Nothing is
     * sent when the network check fails or the progress dialog's show() returns false. The current
     * flag picks the endpoint: "Y" calls remove, and any other value calls add.
     */
    public void requestAPIFavorite(final int item_pos) {
        if ( ! AppUtil.isNetworkCheck(mContext) || ! progressDialogWithTimeout.show()) {
            return;
        }

        final boolean isFavorite = items.get(item_pos).getFavoriteYn().equals("Y");

        RequestQueue queue = APIManager.getInstance(mContext).getRequestQueue();
        String url = CyberMealCons.getURL() + (isFavorite ? "/api/area/favorite/remove" : "/api/area/favorite/add");
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);

                String resultCode = jsonObject.getString("resultCode");
                // Only "OK" changes local state. Other codes are checked in order: the
                // duplicate-login alert, then the server-check popup, then a toast with the
                // server's message.
                if("OK".equals(resultCode)) {
                    String parentAreaId = items.get(item_pos).getParentAreaId();
                    String areaId = items.get(item_pos).getAreaId();

                    int size = sectionItems.size();
                    for (int i = 0; i < size; i++) {
                        // The sub-area is found under its parent section by parentAreaId, then by
                        // areaId. Its flag is set to the opposite of the value read before the
                        // request.
                        if(parentAreaId.equals(sectionItems.get(i).getAreaId())) {
                            ArrayList<FavoriteItemRecord> areaList = sectionItems.get(i).getAreaList();
                            int areaSize = areaList.size();
                            for (int j = 0; j < areaSize; j++) {
                                if (areaId.equals(areaList.get(j).getAreaId())) {
                                    areaList.get(j).setFavoriteYn(isFavorite ? "N" : "Y");
                                    break;
                                }
                            }
                        }
                    }

                    // Rebuilding refreshes both the check images and the per-parent counts in the
                    // summary text.
                    updateItems();
                } else if(AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(mContext);
                } else if(AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(mContext, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(mContext, BaseMapper.getString(jsonObject, "message"));
                }
            } catch(JSONException e) {
                UtilToast.getInstance().toastError(mContext, e.getLocalizedMessage());
            } finally {
                // Runs after every reply, whether or not it parses; network failures dismiss the
                // dialog separately in the error listener.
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

            // Sent as a form body with the single field areaId, read from the same list position
            // when Volley builds the body.
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("areaId", items.get(item_pos).getAreaId());
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current session token is sent as the Authorization header.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            // Matches the Content-Type header so the parameters are sent form-encoded.
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };

        queue.add(strReq);
    }
}
