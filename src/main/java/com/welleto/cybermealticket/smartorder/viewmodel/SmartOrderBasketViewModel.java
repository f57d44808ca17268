/*
 * Backs the basket screen: it exposes the shared basket list and turns button clicks into closing
 * the screen, opening store details, removing a menu or moving on to the order screen. The screen
 * injects the context and store item through the setters, and the navigation handlers do nothing
 * until the context is set.
 */
package com.welleto.cybermealticket.smartorder.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.smartorder.model.Menu;
import com.welleto.cybermealticket.smartorder.view.SmartOrderOrderActivity;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;

import java.util.ArrayList;

public class SmartOrderBasketViewModel extends ViewModel {

    /**
     * Captured once from the basket manager; because that list is only cleared or mutated, this
     * field keeps reflecting the basket.
     */
    public ArrayList<Menu> basketMenuList;

    private Context context;
    private StoreItem storeItem;

    public SmartOrderBasketViewModel () {
        basketMenuList = SmartOrderBasketManager.getInstance().getBasketMenuList();
    }

    public Context getContext() {
        return context;
    }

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
     * Assumes the context is an Activity; the cast fails for any other Context.
     */
    public void onClickBackButton() {

        if (context != null) {

            ((Activity)context).finish();
        }
    }

    public void onClickStoreInfoButton() {

        if (context != null && storeItem != null) {

            Intent intent = new Intent(context, NewStoreDetailActivity.class);
            intent.putExtra("storeItem", storeItem);
            context.startActivity(intent);
        }
    }

    public void onClickMenuDeleteButton(com.welleto.cybermealticket.smartorder.model.Menu menu) {

        SmartOrderBasketManager.getInstance().removeBasketMenu(menu);
    }

    /**
     * Only the context is checked, so a null store item is passed on as the extra.
     */
    public void onClickOrderButton() {

        if (context != null) {

            Intent intent = new Intent(context, SmartOrderOrderActivity.class);
            intent.putExtra("storeItem", storeItem);
            context.startActivity(intent);
        }
    }
}
