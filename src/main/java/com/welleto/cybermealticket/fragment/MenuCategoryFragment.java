/*
 * Shows a horizontal row of menu categories for one store and reports the chosen category to the
 * host activity. onAttach keeps the activity, which must implement both OnSendCategoryListener and
 * OnSearchClickListener, since the fragment casts it to each. onCreateView asks the server for the
 * store's categories and at once sends the activity an empty list. It also wires the adapter so a
 * tap sends the current list plus the selected category's id, or null when the tapped item is not
 * selected. A successful answer replaces categories, refreshes the adapter and sends the list
 * again with no selection. Tapping the search area clears every selection and passes control to
 * the activity.
 */
package com.welleto.cybermealticket.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MenuCategoryAdapter;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.MenuCategory;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class MenuCategoryFragment extends Fragment implements View.OnClickListener {
    /**
     * Set in onAttach and cast to the listener interfaces whenever an event is sent.
     */
    private Activity activity;
    /**
     * Replaced as a whole by each successful category answer.
     */
    private ArrayList<MenuCategory> categories;
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private MenuCategoryAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_category, container, false);
        progressDialogWithTimeout = AppUtil.createSendingDialog(requireContext());
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        LinearLayout linearLayoutSearch = view.findViewById(R.id.linearLayoutSearch);
        linearLayoutSearch.setOnClickListener(this);
        Bundle args = getArguments();
        // The fragment expects its creator to have set arguments. A missing storeId is sent as an
        // empty string.
        String storeId = args.getString("storeId", "");
        requestAPICategory("/api/store/menu/category/list", makeParams(storeId));

        ((OnSendCategoryListener)activity).onSendCategoryListener(new ArrayList<>(), null);

        adapter = new MenuCategoryAdapter(requireContext(), new ArrayList<>(), (v, obj) -> {
            if(obj instanceof MenuCategory){
                MenuCategory item = (MenuCategory)obj;
                // A tapped category that ends up selected sends its id as text; otherwise null is
                // sent.
                String categoryId = item.isSelected() ? String.valueOf((item).getCategoryId()) : null;
                ((OnSendCategoryListener)activity).onSendCategoryListener(categories, categoryId);
            }
        });
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
        return view;
    }

    private void requestAPICategory(String path, Map<String, String> params){
        if(!progressDialogWithTimeout.show()) return;
        APIManager.getInstance().requestAPI(requireContext(), path, params, CyberMealCons.getCurrentToken(), (response, errMsg) -> {
            // The dialog is dismissed before parsing, so it closes on success and on every failure
            // alike.
            progressDialogWithTimeout.dismiss();
            try{
                JSONObject res = new JSONObject(response);
                String resultCode = BaseMapper.getString(res, "resultCode");
                if("OK".equals(resultCode)){
                    JSONObject resultJSONObject = BaseMapper.getJSONObject(res, "response");
                    JSONArray arrayList = BaseMapper.getArrayList(resultJSONObject, "categoryList");
                    ArrayList<MenuCategory> tmpList = new ArrayList<>();
                    for(int i=0;i<arrayList.length();i++){
                        JSONObject jo = arrayList.getJSONObject(i);
                        tmpList.add(MenuCategory.getItemMapper(jo));
                    }
                    // The new list is stored before the activity is told, so later taps send this
                    // same list.
                    categories = tmpList; adapter.update(categories);
                    ((OnSendCategoryListener)activity).onSendCategoryListener(categories, null);
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(requireContext());
                } else if(AppManager.getInstance().isServerCheck(resultCode)){
                    AppManager.getInstance().popupServerCheck(requireContext(), res);
                }else {
                    String msg = BaseMapper.getString(res, "message");
                    UtilToast.getInstance().toastError(requireContext(), msg);
                }
            } catch (Exception e) {
                // Parse failures, including a missing or non-JSON response, are caught here. The
                // toast appears only while the fragment still has a context.
                if (getContext() != null)
                    UtilToast.getInstance().toastError(getContext(), e.getLocalizedMessage());
            }
        });
    }

    /**
     * The category request carries only the store id.
     */
    private Map<String, String> makeParams(String storeId){
        Map<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        return params;
    }

    /**
     * Implemented by the host activity to react when the search area is tapped.
     */
    public interface OnSearchClickListener{
        void onSearchClickListener();
    }

    /**
     * Implemented by the host activity to receive the current categories and the selected id,
     * which is null when nothing is selected.
     */
    public interface OnSendCategoryListener{
        void onSendCategoryListener(ArrayList<MenuCategory> categories, String id);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails if the fragment is attached to a context that is not an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.linearLayoutSearch:
                // categories stays null until the category list has loaded
                if(categories != null){
                    for(int i=0;i<categories.size();i++){
                        categories.get(i).setSelected(false);
                    }
                }
                // The adapter is redrawn even before any categories have loaded, so cleared
                // selections show at once.
                adapter.notifyDataSetChanged();
                ((OnSearchClickListener)activity).onSearchClickListener();
                break;
        }
    }
}
