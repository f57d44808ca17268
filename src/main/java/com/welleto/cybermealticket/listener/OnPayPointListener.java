/*
 * Supplies menu and delivery Bundles, plus a store's total payment as a long.
 */
package com.welleto.cybermealticket.listener;

import android.os.Bundle;

import com.welleto.cybermealticket.model.StoreItem;

public interface OnPayPointListener {
    Bundle getMenuBundle();
    Bundle getCuDeliveryBundle();
    long getTotalPay(StoreItem storeItem);
}
