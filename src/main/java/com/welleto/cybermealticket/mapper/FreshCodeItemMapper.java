/*
 * Maps one Fresh Code menu JSON object into a FreshCodeItem, reading its scalar fields as strings
 * and then its details and options arrays. Each array element is handed to
 * FreshCodeDetailItemMapper or FreshCodeOptionItemMapper, and the results are stored as lists in
 * the same order as the JSON.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.FreshCodeDetailItem;
import com.welleto.cybermealticket.model.FreshCodeItem;
import com.welleto.cybermealticket.model.FreshCodeOptionItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreshCodeItemMapper extends BaseMapper {

    public static FreshCodeItem getMapperItem(JSONObject json) throws JSONException {

        FreshCodeItem item = new FreshCodeItem();
        item.setId(getString(json, "id"));
        item.setType(getString(json, "type"));
        item.setName(getString(json, "name"));
        item.setSummary(getString(json, "summary"));
        item.setDescription(getString(json, "description"));
        item.setImgUrl(getString(json, "imgUrl"));
        // Image width and height are stored as text, not numbers.
        item.setImgWidth(getString(json, "imgWidth"));
        item.setImgHeight(getString(json, "imgHeight"));
        item.setIsSold(getString(json, "isSold"));

        // A missing, null or non-array details value gives an empty list, so the item always
        // receives a list.
        JSONArray detailArray = getArrayList(json,"details");
        ArrayList<FreshCodeDetailItem> detailList = new ArrayList<FreshCodeDetailItem>();

        for (int i = 0, count = detailArray.length(); i < count; ++i) {
            // Each element must be an object; a non-object throws JSONException and stops the
            // whole item.
            JSONObject data = detailArray.getJSONObject(i);
            detailList.add(FreshCodeDetailItemMapper.getItemMapper(data));
        }

        item.setDetails(detailList);

        // Options follow the same rule as details: absent means an empty list.
        JSONArray optionArray = getArrayList(json,"options");
        ArrayList<FreshCodeOptionItem> optionList = new ArrayList<FreshCodeOptionItem>();

        for (int i = 0, count = optionArray.length(); i < count; ++i) {
            JSONObject data = optionArray.getJSONObject(i);
            optionList.add(FreshCodeOptionItemMapper.getItemMapper(data));
        }

        item.setOptions(optionList);

        return item;
    }

}
