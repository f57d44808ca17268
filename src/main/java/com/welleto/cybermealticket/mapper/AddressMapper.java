/*
 * Builds an AddressRecord from one JSON object by copying each field through the BaseMapper
 * helpers, so a missing or null key becomes an empty string or zero rather than an error.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.AddressRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressMapper extends BaseMapper {
    public static AddressRecord getItemMapper(JSONObject json) throws JSONException {
        AddressRecord item = new AddressRecord();

        item.setAddress(getString(json, "address"));
        item.setZipCode(getString(json, "zipCode"));
        item.setAddressDetail(getString(json, "addressDetail"));
        item.setSpotId(getString(json, "spotId"));
        item.setSpotName(getString(json, "spotName"));
        item.setLatitude(getString(json, "latitude"));
        item.setLongitude(getString(json, "longitude"));
        item.setDeliveryStartTime(getString(json, "deliveryStartTime"));
        item.setDeliveryEndTime(getString(json, "deliveryEndTime"));
        // Prices are read as ints: a missing or null key gives 0, but a value that cannot be read
        // as an int throws JSONException out of this method, unlike the string fields above.
        item.setMinOrderPrice(getInt(json, "minOrderPrice"));
        item.setDeliveryPrice(getInt(json, "deliveryPrice"));
        item.setDeliveryYn(getString(json, "deliveryYn"));
        item.setMapImageFileUrl(getString(json, "mapImageFileUrl"));
        // The JSON key is spelled freshcodeSpotsId with a lowercase c, unlike the setter; a
        // missing key gives 0.
        item.setFreshCodeSpotsId(getLong(json, "freshcodeSpotsId"));

        return item;
    }
}
