/*
 * Holds one category that Gson reads from JSON, mapping the categoryId and categoryName keys onto
 * id and name.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @Expose
    @SerializedName("categoryId")
    private Integer id;

    @Expose
    @SerializedName("categoryName")
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
