/*
 * Holds a store's id and name as Gson reads them from the storeId and storeName JSON keys. The
 * Integer id stays null when that key is absent.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StoreInfo {

    @Expose
    @SerializedName("storeId")
    private Integer id;

    @Expose
    @SerializedName("storeName")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
