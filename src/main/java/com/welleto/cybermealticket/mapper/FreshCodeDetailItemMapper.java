/*
 * Maps one Fresh Code detail JSON object into a FreshCodeDetailItem; only id is read as an int,
 * while price, discount, size and weight stay as text.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.FreshCodeDetailItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshCodeDetailItemMapper extends BaseMapper {
    public static FreshCodeDetailItem getItemMapper(JSONObject json) throws JSONException {

        FreshCodeDetailItem item = new FreshCodeDetailItem();
        // A missing id gives 0, but a present non-numeric id throws JSONException.
        item.setId(getInt(json, "id"));
        item.setMenuId(getString(json, "menuId"));
        item.setName(getString(json, "name"));
        item.setSize(getString(json, "size"));
        item.setWeight(getString(json, "weight"));
        // Price and discount are kept as strings, so any arithmetic on them must parse them first.
        item.setPrice(getString(json, "price"));
        item.setDiscount(getString(json, "discount"));
        item.setIsSold(getString(json, "isSold"));

        return item;
    }

}
