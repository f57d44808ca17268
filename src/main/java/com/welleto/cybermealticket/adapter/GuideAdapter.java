/*
 * Builds a sectioned help list from Realm guide results: FAQ entries under a title row, then guide
 * entries under a second title row. A placeholder row appears when the results are null or empty.
 * update flattens the results into AdapterItem rows, each tagged with one of the view-type
 * constants. getItemViewType reads that tag back, onCreateViewHolder picks the layout from it, and
 * onBindViewHolder fills the row. search feeds a title query from DBManager into update, and
 * tapping an entry opens BaseWebViewActivity for its GuideItem.
 */
package com.welleto.cybermealticket.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.viewHolder.NoneViewHolder;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.manager.DBManager;
import com.welleto.cybermealticket.model.AdapterItem;
import com.welleto.cybermealticket.model.GuideItem;
import com.welleto.cybermealticket.type.FnAType;

import io.realm.RealmResults;

import java.util.ArrayList;

public class GuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private final Context mContext;
    /**
     * Flat row list whose index equals the adapter position; update rebuilds it completely.
     */
    private final ArrayList<AdapterItem> list = new ArrayList<>();

    /**
     * View-type tags stored on each AdapterItem by update and returned by getItemViewType.
     */
    public final static int NONE = 0;
    public final static int FNA = 1;
    public final static int GUIDE = 2;
    public final static int FNA_TITLE = 3;
    public final static int GUIDE_TITLE = 4;

    public GuideAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Rows whose type is neither FAQ nor GUIDE are dropped. If non-empty results hold only such
     * rows, the list stays empty and not even the placeholder is shown.
     */
    public void update(RealmResults<GuideItem> results){
        list.clear();
        if (results == null || results.isEmpty()){
            AdapterItem item = new AdapterItem("");
            item.setViewType(NONE);
            list.add(item);
        } else {
            // The query runs against the given results, so a search filter already applied is
            // kept, and row order follows what Realm returns.
            RealmResults<GuideItem> faqResults = results.where().equalTo("type",FnAType.FAQ.getValue()).findAll();
            if (faqResults.size() > 0){
                AdapterItem item = new AdapterItem(FnAType.FAQ.getTypeByKo());
                item.setViewType(FNA_TITLE);
                list.add(item);
                for (GuideItem guideItem : faqResults) {
                    AdapterItem item1 = new AdapterItem(guideItem.getTitle(), guideItem);
                    item1.setViewType(FNA);
                    list.add(item1);
                }
            }
            // The guide section always comes after the FAQ section, e.g. 2 FAQ and 3 guide items
            // give 7 rows: title, 2 entries, title, 3 entries.
            RealmResults<GuideItem> guideResults = results.where().equalTo("type",FnAType.GUIDE.getValue()).findAll();
            if (guideResults.size() > 0){
                AdapterItem item = new AdapterItem(FnAType.GUIDE.getTypeByKo());
                item.setViewType(GUIDE_TITLE);
                list.add(item);
                for (GuideItem guideItem : guideResults) {
                    AdapterItem item1 = new AdapterItem(guideItem.getTitle(), guideItem);
                    item1.setViewType(GUIDE);
                    list.add(item1);
                }
            }
        }
        // A full refresh is used because update replaces every row at once.
        notifyDataSetChanged();
    }

    /**
     * The title search result goes through the same sectioning, so matches keep their FAQ/guide
     * grouping.
     */
    public void search(String name){
        update(DBManager.getInstance().searchItemsByTitle(name));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case NONE:
                View none = LayoutInflater.from(mContext).inflate(R.layout.view_none_layout, parent, false);
                return new NoneViewHolder(none, mContext.getString(R.string.search_result_zero));
            case FNA_TITLE:
            case GUIDE_TITLE:
                // Title rows reuse the placeholder layout with empty text; their heading and
                // colours are set in onBindViewHolder.
                View title = ((LayoutInflater) (parent.getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))).inflate(
                        R.layout.view_none_layout, parent, false);
                return new NoneViewHolder(title, "");
            case FNA:
            case GUIDE:
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_coworker_item, parent, false);
                return new GuideAdapter.ViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return list.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Nothing is bound when the list is empty.
        if (list.size() == 0){
            return;
        }
        int viewType = getItemViewType(position);
        AdapterItem item = list.get(position);
        // NONE rows need no binding because their message is passed to NoneViewHolder when it is
        // created.
        switch (viewType) {
            case FNA_TITLE:
            case GUIDE_TITLE:
                NoneViewHolder noneViewHolder = ((NoneViewHolder) holder);
                // The heading is derived from the row's view type rather than from the text stored
                // in the AdapterItem.
                FnAType type = (item.getViewType() == FNA_TITLE) ? FnAType.FAQ : FnAType.GUIDE;
                noneViewHolder.setTitle(type.getTypeByKo());
                noneViewHolder.setTitleColor(mContext.getColor(R.color.white));
                noneViewHolder.setBgColor(mContext.getColor(R.color.light_gray));
                break;
            case FNA:
            case GUIDE:
                ViewHolder vh = (ViewHolder) holder;
                // Entry rows are built by update with their GuideItem as the attached object.
                GuideItem guideItem = (item.getObject() instanceof GuideItem) ? (GuideItem) item.getObject() : null;
                vh.textViewName.setText(guideItem.getTitle());
                // The listener is set again on every bind because holders are reused for other
                // rows.
                vh.itemView.setOnClickListener(view -> {
                    BaseWebViewActivity.showWebView(mContext, guideItem);
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        TextView textViewName;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.textViewName);
        }
    }
}
