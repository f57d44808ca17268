/*
 * Maps Fresh Code pagination JSON into a FreshCodePaginationItem, keeping page, size, count and
 * totalPage as strings.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.FreshCodePaginationItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshCodePaginationItemMapper extends BaseMapper {

    public static FreshCodePaginationItem getMapperItem(JSONObject json) throws JSONException {

        FreshCodePaginationItem item = new FreshCodePaginationItem();
        // The counters are read as strings, so missing ones become "" rather than 0, and callers
        // must parse them before comparing.
        item.setPage(getString(json, "page"));
        item.setSize(getString(json, "size"));
        item.setCount(getString(json, "count"));
        item.setTotalPage(getString(json, "totalPage"));
        return item;
    }

}
