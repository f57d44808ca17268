/*
 * Builds a FreshCodeTicketItem from one JSON object by copying ten keys into same-named setters
 * through the getInt and getString helpers inherited from BaseMapper.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.FreshCodeTicketItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FreshCodeTicketItemMapper extends BaseMapper {
    public static FreshCodeTicketItem getMapperItem(JSONObject jsonObject) throws JSONException {
        FreshCodeTicketItem item = new FreshCodeTicketItem();

        // Each read here passes an extra value: 0 for the three numeric fields and an empty string
        // for the seven text fields. The two-argument reads used in most other mappers do not pass
        // this value.
        item.setPayAmount(getInt(jsonObject,"payAmount",0));
        item.setDeliveryFee(getInt(jsonObject,"deliveryFee",0));
        item.setId(getInt(jsonObject,"id",0));
        item.setDeliveryTime(getString(jsonObject,"deliveryTime",""));
        item.setName(getString(jsonObject,"name",""));
        item.setOrderDate(getString(jsonObject,"orderDate",""));
        item.setSpotFridgeName(getString(jsonObject,"spotFridgeName",""));
        item.setSpotName(getString(jsonObject,"spotName",""));
        item.setStatus(getString(jsonObject,"status",""));
        item.setDateStatus(getString(jsonObject,"dateStatus",""));

        return item;
    }
}
