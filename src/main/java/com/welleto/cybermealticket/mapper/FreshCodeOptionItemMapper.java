/*
 * Maps one Fresh Code option JSON object into a FreshCodeOptionItem; id and price are ints
 * defaulting to 0, and isDefault stays as text.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.FreshCodeOptionItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshCodeOptionItemMapper extends BaseMapper {
    public static FreshCodeOptionItem getItemMapper(JSONObject json) throws JSONException {

        FreshCodeOptionItem item = new FreshCodeOptionItem();
        item.setId(getInt(json, "id"));
        item.setMenuId(getString(json, "menuId"));
        item.setName(getString(json, "name"));
        // Unlike the detail mapper, which keeps price as a string, option price is read as an int.
        item.setPrice(getInt(json, "price"));
        item.setIsDefault(getString(json, "isDefault"));
        return item;
    }

}
