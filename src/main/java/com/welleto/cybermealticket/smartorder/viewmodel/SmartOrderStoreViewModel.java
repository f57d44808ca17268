/*
 * Backs a store's smart-order screen. It loads the store's info, categories and menus from the
 * smart-order service, publishes them through LiveData, and tracks the chosen category along with
 * the one before it. It also opens the store detail, menu detail and basket screens. setStoreItem
 * must be called before any load, because every load reads the store id from storeItem and does
 * nothing while it is null. setContext must be called before the click handlers, which do nothing
 * without a context. Store info loads lazily on the first getStoreData call, while categories and
 * menus load through the public loadCategoryData and loadMenuData.
 */
package com.welleto.cybermealticket.smartorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.model.Category;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.model.StoreInfo;
import com.welleto.cybermealticket.smartorder.view.SmartOrderBasketActivity;
import com.welleto.cybermealticket.smartorder.view.SmartOrderMenuDetailActivity;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.util.network.RetrofitClient;
import com.welleto.cybermealticket.util.network.model.smartorder.response.CategoryListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.MenuListResponse;
import com.welleto.cybermealticket.util.network.model.smartorder.response.StoreInfoResponse;
import com.welleto.cybermealticket.util.network.service.SmartOrderAPIService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmartOrderStoreViewModel extends ViewModel {
    /**
     * Set through setContext and used to start activities; onClickBackButton casts it to Activity,
     * so it must be an Activity for that handler to work.
     */
    private Context context;

    /**
     * Supplies the store id for every request and is passed to each screen this class opens; while
     * it is null, all loads and the store-info, menu and basket clicks are skipped.
     */
    private StoreItem storeItem;
    /**
     * Stays null until the first getStoreData call, which creates it before calling loadStoreData,
     * so the callback in loadStoreData always has an instance to set.
     */
    private MutableLiveData<StoreInfo> storeData;
    public MutableLiveData<ArrayList<Category>> categoryData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Menu>> menuData = new MutableLiveData<>();
    public MutableLiveData<ArrayList<Menu>> displayMenuData = new MutableLiveData<>();
    /**
     * Filled only by loadBasketMenuData from the shared basket manager.
     */
    public MutableLiveData<ArrayList<Menu>> basketMenuData = new MutableLiveData<>();

    /**
     * Reassigned from RetrofitClient at the start of each load rather than kept from a single
     * setup.
     */
    private SmartOrderAPIService ktRobotAPIService;

    /**
     * Holds the value selectedCategory had before the latest setSelectedCategory call.
     */
    public Category previousSelectedCategory = null;
    public MutableLiveData<Category> selectedCategory = new MutableLiveData<>();

    public void setContext(Context context) {
        this.context = context;
    }

    public StoreItem getStoreItem() {
        return storeItem;
    }

    public void setStoreItem(StoreItem storeItem) {
        this.storeItem = storeItem;
    }

    /**
     * Only the first call creates the LiveData and starts the request; later calls return the same
     * instance and do not request again.
     */
    public MutableLiveData<StoreInfo> getStoreData() {
        if (storeData == null) {
            storeData = new MutableLiveData<>();
            loadStoreData();
        }

        return storeData;
    }

    public MutableLiveData<ArrayList<Category>> getCategoryData() {
        if (categoryData == null) {
            categoryData = new MutableLiveData<>();
            loadCategoryData();
        }

        return categoryData;
    }

    public MutableLiveData<ArrayList<Menu>> getMenuData() {
        if (menuData == null) {
            menuData = new MutableLiveData<>();
            loadMenuData();
        }

        return menuData;
    }

    /**
     * Example: selecting A and then B leaves previousSelectedCategory as A and selectedCategory as
     * B; the first selection leaves previousSelectedCategory null, since selectedCategory starts
     * empty.
     */
    public void setSelectedCategory(Category category) {
        previousSelectedCategory = selectedCategory.getValue();

        selectedCategory.setValue(category);
    }

    private void loadStoreData() {
        if (RetrofitClient.getInstance() != null) {
            if (storeItem != null) {
                ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

                // Integer.parseInt needs storeId to be a numeric string; otherwise it throws
                // NumberFormatException before any request is sent. The same holds for the
                // category and menu loads.
                Call<StoreInfoResponse> call = ktRobotAPIService.getStoreInfo(Integer.parseInt(storeItem.getStoreId()));
                call.enqueue(new Callback<StoreInfoResponse>() {
                    @Override
                    public void onResponse(Call<StoreInfoResponse> call, Response<StoreInfoResponse> response) {
                        StoreInfoResponse storeInfoResponse = response.body();

                        StoreInfo storeInfo;
                        // An empty body yields a blank StoreInfo so observers still get a value. A
                        // body whose getResponse() is null yields a blank StoreInfo as well.
                        if (storeInfoResponse != null && storeInfoResponse.getResponse() != null) {
                            // A non-null inner response whose getStoreInfo() returns null
                            // publishes null, not a blank StoreInfo.
                            storeInfo = storeInfoResponse.getResponse().getStoreInfo();
                        } else {
                            storeInfo = new StoreInfo();
                        }

                        storeData.setValue(storeInfo);
                    }

                    @Override
                    public void onFailure(Call<StoreInfoResponse> call, Throwable t) {
                        // error case
                    }
                });
            }
        }
    }

    public void loadCategoryData() {
        if (RetrofitClient.getInstance() != null) {
            if (storeItem != null) {
                ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

                Call<CategoryListResponse> call = ktRobotAPIService.getCategoryList(Integer.parseInt(storeItem.getStoreId()));
                call.enqueue(new Callback<CategoryListResponse>() {
                    @Override
                    public void onResponse(Call<CategoryListResponse> call, Response<CategoryListResponse> response) {
                        CategoryListResponse categoryListResponse = response.body();

                        ArrayList<Category> categories;
                        // An empty list stands in for a missing body or inner response, so
                        // observers receive a value either way.
                        if (categoryListResponse != null && categoryListResponse.getResponse() != null) {
                            categories = categoryListResponse.getResponse().getCategories();
                        } else {
                            categories = new ArrayList<>();
                        }

                        categoryData.setValue(categories);
                    }

                    @Override
                    public void onFailure(Call<CategoryListResponse> call, Throwable t) {
                        // error case
                    }
                });
            }
        }
    }

    public void loadMenuData() {
        if (RetrofitClient.getInstance() != null) {
            if (storeItem != null) {
                ktRobotAPIService = RetrofitClient.getSmartOrderAPIService();

                // Every call sends the same fixed trailing arguments, so the result depends only
                // on the store id.
                Call<MenuListResponse> call = ktRobotAPIService.getMenuList(Integer.parseInt(storeItem.getStoreId()), 999, 1, "");
                call.enqueue(new Callback<MenuListResponse>() {
                    @Override
                    public void onResponse(Call<MenuListResponse> call, Response<MenuListResponse> response) {
                        MenuListResponse menuListResponse = response.body();

                        ArrayList<Menu> menus;
                        if (menuListResponse != null && menuListResponse.getResponse() != null) {
                            menus = menuListResponse.getResponse().getMenus();
                        } else {
                            menus = new ArrayList<>();
                        }

                        // The whole list is replaced, not merged with an earlier one.
                        menuData.setValue(menus);
                    }

                    @Override
                    public void onFailure(Call<MenuListResponse> call, Throwable t) {
                        // error case
                    }
                });
            }
        }
    }

    public void loadBasketMenuData() {
        // Copies the basket manager's current list into basketMenuData; nothing here watches the
        // manager, so this must be called again to pick up basket changes.
        basketMenuData.setValue(SmartOrderBasketManager.getInstance().getBasketMenuList());
    }

    public void onClickBackButton() {
        // Closes the hosting activity, which requires the stored context to be an Activity.
        if (this.context != null) {
            ((Activity) this.context).finish();
        }
    }

    public void onClickStoreInfoButton() {
        if (this.context != null && storeItem != null) {
            Intent intent = new Intent(this.context, NewStoreDetailActivity.class);
            // Each screen receives the store under the extra key "storeItem"; the menu detail
            // screen also receives the tapped menu under "menu".
            intent.putExtra("storeItem", storeItem);
            this.context.startActivity(intent);
        }
    }

    public void onClickMenuItem(Menu menuItem) {
        if (this.context != null && storeItem != null && menuItem != null) {
            Intent intent = new Intent(this.context, SmartOrderMenuDetailActivity.class);
            intent.putExtra("storeItem", storeItem);
            intent.putExtra("menu", menuItem);
            this.context.startActivity(intent);
        }
    }

    public void onClickBasketButton() {
        if (this.context != null && storeItem != null) {
            Intent intent = new Intent(this.context, SmartOrderBasketActivity.class);
            intent.putExtra("storeItem", storeItem);
            this.context.startActivity(intent);
        }
    }
}
