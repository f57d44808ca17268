/*
 * Turns a store JSON object into a StoreItem by copying scalar fields with BaseMapper getters,
 * many with per-field fallbacks. The nested storeMealList array is passed through
 * getMapperMealItem and reduced to its meal codes. getMapperMealItem is public and can also map a
 * single meal object on its own. Several JSON keys differ from the setter names, so a rename on
 * either side must be checked key by key.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.StoreItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreMapper extends BaseMapper {
    /**
     * Fills the item from top to bottom. The meal list is built in the middle, before the
     * remaining flags are set. No field depends on another field, so the order of the setter calls
     * does not matter.
     */
    public static StoreItem getMapperItem(JSONObject object) throws JSONException {
        StoreItem item = new StoreItem();

        item.setStoreId(getString(object, "storeId"));
        item.setStoreName(getString(object, "storeName"));
        item.setStoreType(getString(object, "storeType"));
        item.setStorePhone(getString(object, "storePhone"));
        item.setImageFileUrl(getString(object, "imageFileUrl"));
        item.setAddress(getString(object, "address"));
        item.setAddressDetail(getString(object, "addressDetail"));
        item.setLatitude(getString(object, "latitude"));
        item.setLongitude(getString(object, "longitude"));
        item.setMemo(getString(object, "memo"));
        // The bookmark value comes from the key favoriteYn, with a fallback of "N".
        item.setBookmark(getString(object, "favoriteYn", "N"));
        item.setImageTotal(getString(object, "imageTotalCount"));
        item.setHasChildrenYn(getString(object, "hasChildrenYn"));
        item.setInlineMsg(getString(object, "inlineMsg"));

        // The array length is read once before the loop. Each element must be a JSON object,
        // because getJSONObject throws JSONException for any other element type, and that
        // exception leaves this method.
        JSONArray array = getArrayList(object, "storeMealList");
        ArrayList<String> mealList = new ArrayList<String>();
        int arrayLength = array.length();
        for (int i = 0; i < arrayLength; i++) {
            // A full MealItem is built for each entry, but only its mealCode is kept. The sort
            // order and start and end times are dropped here, so the store list holds plain code
            // strings in array order.
            mealList.add(getMapperMealItem(array.getJSONObject(i)).getMealCode());
        }
        // An empty source array gives an empty list, not an unset field.
        item.setStoreMealList(mealList);

        item.setDeliveryYn(getString(object, "deliveryYn"));
        item.setHasNext(getString(object, "hasNext"));
        item.setStoreLayoutId(getString(object, "storeLayoutId"));
        item.setViewType(getInt(object, "viewType"));
        item.setParentStoreId(getString(object, "parentStoreId"));
        item.setParentStoreName(getString(object, "parentStoreName"));
        item.setPgYn(getString(object, "pgYn", "N"));
        item.setBeaconKey(getString(object, "beaconKey"));
        item.setBleYn(getString(object, "bleYn"));
        item.setUseOrderYn(getString(object, "useOrderYn"));
        item.setUseOlivePointYn(getString(object, "useOlivePointYn", "Y"));
        item.setUseMenuStatisticsYn(getString(object, "useMenuStatisticsYn", "N"));
        item.setDiscountMenuYn(getString(object, "discountMenuYn", "N"));
        item.setUseMenuReservationYn(getString(object, "useMenuReservationYn", "N"));
        item.setUseMenuReservationForceYn(getString(object, "useMenuReservationForceYn", "N"));
        item.setPointDirectInputYn(getString(object, "pointDirectInputYn", "Y"));
        item.setRatingYn(getString(object, "ratingYn", "N"));
        item.setUseSimplePayQrYn(getString(object, "useSimplePayQrYn", "N"));
        // menuCountLimit is the only numeric field given a fallback, set to 1. The other getInt
        // and getLong reads pass none.
        item.setMenuCountLimit(getLong(object, "menuCountLimit", 1));
        item.setUseFacePayYn(getString(object, "useFacePayYn", "N"));
        item.setInputCodeType(getString(object, "inputCodeType"));
        item.setVendorId(getString(object, "vendorId"));
        item.setUseAdvancePayYn(getString(object, "useAdvancePayYn"));
        item.setAdvanceCancelLimitDay(getInt(object, "advanceCancelLimitDay"));
        item.setAdvanceAvailableDay(getInt(object, "advanceAvailableDay"));
        // The key advancePayNotiMsg feeds setAdvancePayNotificationMsg.
        item.setAdvancePayNotificationMsg(getString(object, "advancePayNotiMsg"));
        item.setCompanyPointYn(getString(object, "companyPointYn"));
        item.setOlivePointYn(getString(object, "olivePointYn"));
        item.setNoticeTitle(getString(object, "noticeTitle"));
        item.setNoticeBody(getString(object, "noticeBody"));
        item.setUseNoticeYn(getString(object, "useNoticeYn", "N"));
        item.setAdvancePayRefundInvisibleYn(getString(object, "advancePayRefundInvisibleYn", "N"));
        // The key is useAdvanceResearchYn, while the setter is spelled setUseAdvanceReseachYn.
        item.setUseAdvanceReseachYn(getString(object, "useAdvanceResearchYn", "N"));
        item.setAndroidMinAppVersion(getString(object, "androidMinAppVersion"));
        item.setMapImageFileUrl(getString(object, "mapImageFileUrl"));
        item.setIntroImageFileUrl(getString(object, "introImageFileUrl"));
        item.setUseMenuInvisibleYn(getString(object, "useMenuInvisibleYn"));
        item.setPartialPgYn(getString(object, "partialPgYn"));
        item.setSpotTypeList(getString(object, "spotTypeList"));
        item.setUseRequestSubMemoYn(getString(object, "useRequestSubMemoYn"));
        item.setReceiveOrderYn(getString(object, "receiveOrderYn", "Y"));
        item.setMenuImageFileUrl(getString(object, "menuImageFileUrl"));
        item.setMenuImageFileNextUrl(getString(object, "menuImageFileNextUrl"));
        // The key useKteringAdvancePaySpotYn is stored through setUseCateringAdvancePaySpotYn.
        item.setUseCateringAdvancePaySpotYn(getString(object, "useKteringAdvancePaySpotYn"));
        item.setUseOnlyAdvancePayYn(getString(object, "useOnlyAdvancePayYn"));
        item.setOrderClosingTime(getString(object, "orderClosingTime"));
        item.setUseIntroPageYn(getString(object, "useIntroPageYn"));
        item.setIntroPageUrl(getString(object, "introPageUrl"));
        item.setUseDeliveryDateYn(getString(object, "useDeliveryDateYn"));
        item.setDeliveryAfterDays(getInt(object, "deliveryAfterDays"));
        item.setOrderNumberInvisibleYn(getString(object, "orderNumberInvisibleYn"));
        item.setUseDeliveryTimeYn(getString(object, "useDeliveryTimeYn"));
        item.setDeliveryTimeList(getString(object, "deliveryTimeList"));

        return item;
    }

    /**
     * Maps one meal entry with four string fields. Inside this file it is called only from the
     * storeMealList loop.
     */
    public static MealItem getMapperMealItem(JSONObject object) throws JSONException {
        MealItem item = new MealItem();

        item.setMealCode(getString(object, "mealCode"));
        item.setSortOrder(getString(object, "sortOrder"));
        item.setStartTimeString(getString(object, "startTimeString"));
        item.setEndTimeString(getString(object, "endTimeString"));

        return item;
    }
}
