/*
 * Holds one menu option that Gson reads from JSON, with its type, name, price and sort order.
 * subOptionList contains nested MenuOption entries of the same shape, so options can form a tree.
 * Menu keeps lists of these as its options and selected sub-options, and the selected ones' prices
 * feed its total.
 */
package com.welleto.cybermealticket.smartorder.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MenuOption {

    @Expose
    @SerializedName("optionId")
    private Integer id;

    @Expose
    @SerializedName("optionType")
    private String type;

    @Expose
    @SerializedName("optionName")
    private String name;

    @Expose
    @SerializedName("optionPrice")
    private Integer price;

    @Expose
    @SerializedName("sortOrder")
    private Integer sortOrder;

    @Expose
    @SerializedName("subOptionList")
    private ArrayList<MenuOption> subOptionList;

    public Integer getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public ArrayList<MenuOption> getSubOptionList() {
        return subOptionList;
    }

}
