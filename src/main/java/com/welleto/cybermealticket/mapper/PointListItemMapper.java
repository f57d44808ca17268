/*
 * Builds a PointListItemRecord from a point JSON object using nearly the same keys as
 * PointItemRecordMapper, adding giftName and omitting storeName. An overload maps the object
 * first. It then copies the start and end time strings from each MealItem whose meal code matches
 * the record's mealCode.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.PointListItemRecord;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PointListItemMapper extends BaseMapper {

    public static PointListItemRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        PointListItemRecord item = new PointListItemRecord();
        item.setPointId(getString(jsonObject,"pointId"));
        item.setPolicyGroupName(getString(jsonObject, "policyGroupName"));
        item.setPolicyGroupId(getString(jsonObject, "policyGroupId"));
        item.setChargePoint(getLong(jsonObject, "chargePoint"));
        item.setPolicyId(getString(jsonObject, "policyId"));
        item.setPolicyName(getString(jsonObject, "policyName"));
        item.setRemainPoint(getLong(jsonObject, "remainPoint"));
        item.setStartDate(getString(jsonObject,"startDate"));
        item.setEndDate(getString(jsonObject,"endDate"));
        // The keys limitOnce, limitDay and ticketUnit feed onePoint, oneDayPoint and ticketPoint.
        item.setOnePoint(getLong(jsonObject,"limitOnce"));
        item.setOneDayPoint(getLong(jsonObject,"limitDay"));
        item.setTicketPoint(getLong(jsonObject,"ticketUnit"));
        item.setAvailableYn(getString(jsonObject, "availableYn"));
        item.setCounter(getLong(jsonObject, "counter"));
        item.setPointType(getString(jsonObject, "pointType"));
        item.setUseMondayYn(getString(jsonObject, "useMondayYn"));
        item.setUseTuesdayYn(getString(jsonObject, "useTuesdayYn"));
        item.setUseWednesdayYn(getString(jsonObject, "useWednesdayYn"));
        item.setUseThursdayYn(getString(jsonObject, "useThursdayYn"));
        item.setUseFridayYn(getString(jsonObject, "useFridayYn"));
        item.setUseSaturdayYn(getString(jsonObject, "useSaturdayYn"));
        item.setUseSundayYn(getString(jsonObject, "useSundayYn"));
        item.setUseHolidayYn(getString(jsonObject, "useHolidayYn"));
        item.setMealCode(getString(jsonObject,"mealCode"));
        // chargeLimit, chargeType, availableCumulativePoint and viewType are the only reads here
        // with an extra argument: 0, "", 0 and 1 respectively.
        item.setChargeLimit(getLong(jsonObject,"chargeLimit",0));
        item.setChargeType(getString(jsonObject,"chargeType",""));
        item.setAvailableCumulativePoint(getLong(jsonObject,"availableCumulativePoint",0));
        item.setGiftName(getString(jsonObject,"giftName"));
        item.setViewType(getInt(jsonObject, "viewType",1));
        item.setCreateDate(getString(jsonObject,"createDate"));

        return item;
    }

    /**
     * getMapperItem(jsonObject) runs first so that the meal lookup can use the mealCode it read.
     * items is dereferenced for size(), so it must be non-null.
     */
    public static PointListItemRecord getMapperItem(JSONObject jsonObject, ArrayList<MealItem> items) throws JSONException {
        PointListItemRecord item = getMapperItem(jsonObject);

        for(int i = 0,length = items.size(); i<length; i++){
            MealItem mealItem = items.get(i);
            // With no match, the meal time fields keep whatever the record holds after mapping.
            // With several matches, each later match overwrites the earlier one; matches at
            // indexes 1 and 3, for example, leave index 3's times.
            if(mealItem.isEqualMealCode(item.getMealCode())){
                item.setMealStartTimeString(mealItem.getStartTimeString());
                item.setMealEndTimeString(mealItem.getEndTimeString());
            }
        }

        return item;
    }
}
