/*
 * Builds a StoreMenuInfo from a menu JSON object. Ids, price, the menu type and advanceDate are
 * read as long values, and the rest as strings. The spot fields are grouped into a nested
 * AddressRecord only when a spot name is present, so callers must allow the spot item to be left
 * unset.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.StoreMenuInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreMenuInfoMapper extends BaseMapper {
    public static StoreMenuInfo getItemMapper(JSONObject object) throws JSONException{
        StoreMenuInfo menuInfo = new StoreMenuInfo();

        menuInfo.setStoreName(getString(object, "storeName"));
        // The store and menu ids are read as long values here, while StoreMapper reads storeId as
        // a string.
        menuInfo.setStoreId(getLong(object, "storeId"));
        menuInfo.setMenuId(getLong(object, "menuId"));
        menuInfo.setMenuName(getString(object, "menuName"));
        menuInfo.setPrice(getLong(object, "price"));
        menuInfo.setMenuTypeId(getLong(object, "menuTypeId"));
        menuInfo.setMealCode(getString(object, "mealCode"));
        menuInfo.setDayType(getString(object, "dayType"));
        menuInfo.setMenuTypeName(getString(object, "menuTypeName"));
        menuInfo.setMenuOrigin(getString(object, "menuOrigin"));
        menuInfo.setImageFileUrl(getString(object, "imageFileUrl"));
        // advanceDate is read as a long, while availableAdvanceCancelDate stays a string.
        menuInfo.setAdvanceDate(getLong(object, "advanceDate"));
        menuInfo.setInputData(getString(object, "inputData"));
        menuInfo.setAdvanceId(getLong(object, "advanceId"));
        menuInfo.setAvailableAdvanceCancelDate(getString(object, "availableAdvanceCancelDate"));

        // The three spot values are read up front, but they are used only inside the branch below.
        String spotName = getString(object, "spotName");
        String latitude = getString(object, "latitude");
        String longitude = getString(object, "longitude");

        // The spot name is the only test. For example, spotName "A" with blank coordinates still
        // creates an AddressRecord, while an empty spotName skips it whatever the coordinates
        // hold. Calling isEmpty also needs getString to return a non-null value.
        if(!spotName.isEmpty()){
            AddressRecord addressRecord = new AddressRecord();

            addressRecord.setSpotName(spotName);
            addressRecord.setLatitude(latitude);
            addressRecord.setLongitude(longitude);

            menuInfo.setSpotItem(addressRecord);
        }

        return menuInfo;
    }
}
