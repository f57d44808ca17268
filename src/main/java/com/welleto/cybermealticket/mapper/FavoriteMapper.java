/*
 * Builds a two-level tree of FavoriteItemRecord from JSON: the top-level object becomes a parent
 * item and its areaList array becomes its children. The itemType field tells the two levels apart,
 * 0 for the parent and 1 for each child. Only one level of nesting is read; any areaList inside a
 * child is ignored.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.FavoriteItemRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteMapper extends BaseMapper {

    public static FavoriteItemRecord getMapperItem(JSONObject json) throws JSONException {

        FavoriteItemRecord item = new FavoriteItemRecord();

        item.setAreaId(getString(json, "areaId"));
        item.setAreaName(getString(json, "areaName"));
        item.setParentAreaId(getString(json, "parentAreaId"));
        item.setSortOrder(getInt(json, "sortOrder"));
        // Only the parent row gets folding set to false here; children keep whatever default the
        // record has.
        item.setFolding(false);
        item.setUserId(getString(json, "userId"));
        item.setFavoriteYn(getString(json, "favoriteYn"));

        // A missing or non-array areaList yields an empty child list rather than null.
        item.setAreaList(makeList(getArrayList(json, "areaList")));
        item.setItemType(0);
        return item;
    }

    /**
     * Maps each element of the array into a child item with itemType 1; for example an array of
     * three area objects yields three children in the same order.
     */
    private static ArrayList<FavoriteItemRecord> makeList(JSONArray jsonArray) throws JSONException
    {

        ArrayList<FavoriteItemRecord> list=new ArrayList<>();
        for(int i = 0,count=jsonArray.length();i<count;++i)
        {
            // Every element must be an object; otherwise getJSONObject throws JSONException and
            // the parent mapping fails too.
            JSONObject json=jsonArray.getJSONObject(i);
            FavoriteItemRecord item = new FavoriteItemRecord();

            item.setAreaId(getString(json, "areaId"));
            item.setAreaName(getString(json, "areaName"));
            item.setParentAreaId(getString(json, "parentAreaId"));
            item.setSortOrder(getInt(json, "sortOrder"));
            item.setUserId(getString(json, "userId"));
            item.setFavoriteYn(getString(json, "favoriteYn"));

            item.setItemType(1);
            list.add(item);
        }
        return list;
    }
}
