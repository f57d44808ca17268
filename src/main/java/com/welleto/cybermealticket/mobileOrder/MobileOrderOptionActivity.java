/*
 * Shows a dimmed, portrait option picker for a menu item and returns the chosen options to the
 * caller. show() turns a plain string array into one required group and launches the picker
 * through an ActivityResultLauncher. Other callers pass options, earlier selections and a menu
 * item as extras. When no options arrive, onCreate fetches them from the server by menu id. Row
 * clicks edit selectOptionItems, the check listener reads that list to mark rows, and OK returns
 * the sorted selections under SELECT_ITEMS once the required counts match.
 */
package com.welleto.cybermealticket.mobileOrder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.MenuOptionAdapter;
import com.welleto.cybermealticket.baseOrder.BaseOrderTicketActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MobileOrderOptionActivity extends BaseOrderTicketActivity implements View.OnClickListener {
    
    /**
     * Intent extra keys shared by show(), onCreate and the result; SELECT_ITEMS carries earlier
     * picks in and the final picks back out.
     */
    public static final String TITLE = "title";
    public static final String ITEMS = "options";
    public static final String SELECT_ITEMS = "selectOptions";
    public static final String MENU_ITEM = "menuItem";
    
    public static void show(Context context, String title, String []itemArray, ActivityResultLauncher<Intent> launcher) {
       
        // A null array only shows a short toast and launches nothing, so the launcher's callback
        // gets no result.
        if (itemArray == null) {
            Toast.makeText(context, "표시할 리스트가 없습니다", Toast.LENGTH_SHORT).show();
            return;
        }
        
        ArrayList<MenuOptionItem> items = new ArrayList<>();
        
        // Every string becomes a sub-option of one required group under a placeholder heading, so
        // picking one replaces another. Each sub-option's id is its array index: a two-element
        // array gives ids 0 and 1. Prices are hidden.
        MenuOptionItem option = new MenuOptionItem();
        option.setOptionName("선택해주세요");
        option.setOptionType("REQUIRED");
        ArrayList<MenuOptionItem> subItems = new ArrayList<>();
        
        for (int index = 0; index < itemArray.length; index++) {
            String item = itemArray[index];
            MenuOptionItem subOption = new MenuOptionItem();
            subOption.setOptionType("REQUIRED");
            subOption.setOptionId(index);
            subOption.setOptionName(item);
            subOption.setHiddenPrice(true);
            subItems.add(subOption);
        }
        option.setSubOptionList(subItems);
        items.add(option);
            
        // No MENU_ITEM or SELECT_ITEMS is sent, so the activity shows these options directly and
        // starts with nothing selected.
        Intent intent = new Intent(context, MobileOrderOptionActivity.class);
        intent.putExtra(MobileOrderOptionActivity.TITLE, title);
        intent.putExtra(MobileOrderOptionActivity.ITEMS, items);
        launcher.launch(intent);
    }
    
    private MenuOptionAdapter adapter;
    /**
     * Defaults to an empty MenuItem so requestAPIList can still read a menu id when no MENU_ITEM
     * extra was passed.
     */
    private MenuItem menuItem = new MenuItem();
    private ArrayList<MenuOptionItem> optionItems = new ArrayList<>();
    /**
     * Current picks: edited by the row click listener, read by the check listener to mark rows,
     * and read by OK to validate and return them.
     */
    private ArrayList<MenuOptionItem> selectOptionItems = new ArrayList<>();
    
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Started before loading; requestAPIList stops it once the response arrives.
        setupDialog();
        
        // The platform may refuse an orientation request by throwing IllegalStateException; it is
        // ignored so the screen still opens.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
        }
        
        // A fresh LayoutParams replaces the window's attributes and dims whatever lies behind to
        // 70 percent.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount=0.7f;
        
        getWindow().setAttributes(lp);        
        setContentView(R.layout.activity_mobile_order_option);
        
        if (getIntent().hasExtra(TITLE)) {
            ((TextView)findViewById(R.id.textViewTitle)).setText(getIntent().getStringExtra(TITLE));
        }
        
        if (getIntent().hasExtra(MENU_ITEM)) {
            this.menuItem = getIntent().getParcelableExtra(MENU_ITEM);
        }
        
        if (getIntent().hasExtra(SELECT_ITEMS)) {
            this.selectOptionItems = getIntent().getParcelableArrayListExtra(SELECT_ITEMS);
        }
        
        // getParcelableArrayListExtra can return null, and both listeners and the OK check iterate
        // this list, so it is replaced with an empty one.
        if (this.selectOptionItems == null) {
            this.selectOptionItems = new ArrayList<>();
        }
        
        // This can leave optionItems null; the null case is handled below the same way as an empty
        // list.
        if (getIntent().hasExtra(ITEMS)) {
            this.optionItems = getIntent().getParcelableArrayListExtra(ITEMS);
        }
        
        findViewById(R.id.textViewOK).setOnClickListener(this);
        findViewById(R.id.imageViewExit).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));        
        adapter = new MenuOptionAdapter(this);
        adapter.setOnClickListener((v, o) -> {
            if (o instanceof MenuOptionItem) {
                MenuOptionItem optionItem = (MenuOptionItem)o;
                
                // a required option replaces the one already chosen in the same group
                for (int index = 0; index < selectOptionItems.size(); index++) {
                    MenuOptionItem mapperItem = selectOptionItems.get(index);
                    // Groups are matched by parent option id, so a new required pick drops any
                    // required pick with the same parent before it is added.
                    if (mapperItem.isRequiredType() && mapperItem.getParentOptionId() == optionItem.getParentOptionId()) {
                        selectOptionItems.remove(index);
                    }
                }
                
                // an optional one is toggled off when clicked again
                for (int index = 0; index < selectOptionItems.size(); index++) {
                    MenuOptionItem mapperItem = selectOptionItems.get(index);
                    // Optional items match by option id alone. Returning here skips the add below,
                    // so no duplicate is stored.
                    if (!mapperItem.isRequiredType() && mapperItem.getOptionId() == optionItem.getOptionId()) {
                        selectOptionItems.remove(index);
                        return;
                    }
                }
                
                // Every required click reaches this line, so a required option stays selected when
                // it is clicked again.
                selectOptionItems.add(optionItem);
            }
        });
        
        adapter.setCheckObjectListener(o -> {
            if (o instanceof MenuOptionItem) {
                MenuOptionItem optionItem = (MenuOptionItem) o;
                for (MenuOptionItem item : selectOptionItems) {
                    // A row shows as checked when any pick has the same option id, whatever its
                    // group.
                    if (item.getOptionId() == optionItem.getOptionId()) {
                        return true;
                    }
                }
            }
            return false;
        });
        
        recyclerView.setAdapter(adapter);
        // With no options from the intent the list comes from the server; otherwise the supplied
        // list is shown as it is.
        if (this.optionItems == null || this.optionItems.isEmpty()) {
            requestAPIList();
        } else {
            adapter.update(this.optionItems, true);
        }
    }
    
    private void requestAPIList() {
        Map<String,String> parameterMap = new HashMap<>();
        parameterMap.put("menuId", String.valueOf(menuItem.getMenuId()));
        
        APIManager.getInstance().requestAPI(MobileOrderOptionActivity.this, "/api/store/menu/option/list", parameterMap, CyberMealCons.getCurrentToken(), (result, callbackIndex) -> {
                try {
                    
                    JSONObject jsonObject = new JSONObject(result);
                    String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                    // Non-OK codes are checked in order: the another-login code, then the
                    // server-check code, then any other code, which shows the server's message.
                    // Each branch returns without filling the list.
                    if (!"OK".equals(resultCode)) {
                        
                        if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(MobileOrderOptionActivity.this);
                            return;
                        }

                        if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(MobileOrderOptionActivity.this, jsonObject);
                            return;
                        }

                        UtilToast.getInstance().toastError(MobileOrderOptionActivity.this, BaseMapper.getString(jsonObject, "message"));
                    	return;
                    }
                    
                    
                    JSONArray jsonArray = BaseMapper.getArrayList(BaseMapper.getJSONObject(jsonObject, "response"), "optionList");
                    if (jsonArray.length() == 0) {
                        // Stopped here so the dialog is gone before the alert appears; the finally
                        // block stops it again. Confirming the alert closes the screen with no
                        // result.
                        stopDialog();
                    	
                        UtilDialog.alertDialogMessage(MobileOrderOptionActivity.this, "등록된 옵션이 없습니다.", v -> { finish(); });
                    	return;
                    }
                    
                    ArrayList<MenuOptionItem> items = new ArrayList<>();
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject object = jsonArray.getJSONObject(index);
                        items.add(MenuOptionItem.getItemMapper(object));
                    }
                    
                    // Kept so the OK check counts required entries from the fetched list rather
                    // than the empty intent list.
                    optionItems = items;
                    adapter.update(items, true);
                    
                } catch (Exception e) {
                    UtilToast.getInstance().toastError(MobileOrderOptionActivity.this, e.getLocalizedMessage());
                } finally {
                    // Because this is a finally block, it runs after each return above, so the
                    // loading dialog is stopped on every response path.
                    stopDialog();
                }
        });
        
    }
    
    
    @Override
    public void onClick(View v) {
        int id = v.getId();
        
        if (id == R.id.textViewOK) {
            // Completeness is judged by count: the number of required items chosen must equal the
            // number of required entries in the full option list. After an API load, optionItems
            // holds the fetched list, and both lists are filtered the same way, so the outcome
            // depends on what getFilterSortRequiredItems keeps.
            ArrayList<MenuOptionItem> mapperList = MenuOptionItem.getFilterSortRequiredItems(this.optionItems);
            ArrayList<MenuOptionItem> selectList = MenuOptionItem.getFilterSortRequiredItems(this.selectOptionItems);
            if (mapperList.size() == selectList.size()) {
                // Returns all picks, required and optional, in the order that
                // getSortSelectOptionItem gives.
                ArrayList<MenuOptionItem> sortItems = MenuOptionItem.getSortSelectOptionItem(this.selectOptionItems);
                Intent intent = new Intent();
                intent.putExtra(SELECT_ITEMS, sortItems);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                AppUtil.showToast(this, "필수 옵션을 선택해주세요");
            }
            
        } else if (id == R.id.imageViewExit) {
            // Closes through the normal back handling; no result is set here.
            onBackPressed();
        }
    }
    
    
}
