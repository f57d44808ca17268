/*
 * Maps a point JSON object onto a PointItemRecord. An overload then adds meal start and end times
 * taken from a list of MealItem. That overload first runs the single-argument mapping. It then
 * scans the meal list for entries whose meal code matches the mealCode read from JSON.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.PointItemRecord;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PointItemRecordMapper extends BaseMapper {

    public static PointItemRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        PointItemRecord item = new PointItemRecord();
        item.setPointId(getString(jsonObject,"pointId"));
        item.setPolicyGroupName(getString(jsonObject, "policyGroupName"));
        item.setPolicyGroupId(getString(jsonObject, "policyGroupId"));
        item.setChargePoint(getLong(jsonObject, "chargePoint"));
        item.setPolicyId(getString(jsonObject, "policyId"));
        item.setPolicyName(getString(jsonObject, "policyName"));
        item.setRemainPoint(getLong(jsonObject, "remainPoint"));
        item.setCreateDate(getString(jsonObject,"createDate"));
        item.setStartDate(getString(jsonObject,"startDate"));
        item.setEndDate(getString(jsonObject,"endDate"));

        // The keys limitOnce, limitDay and ticketUnit land in onePoint, oneDayPoint and
        // ticketPoint, so the JSON names and setter names differ for these three.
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
        // Only chargeLimit, chargeType, availableCumulativePoint and viewType pass an extra
        // argument. All other reads in this method use the two-argument form.
        item.setChargeLimit(getLong(jsonObject,"chargeLimit",0));
        item.setChargeType(getString(jsonObject,"chargeType",""));
        item.setAvailableCumulativePoint(getLong(jsonObject,"availableCumulativePoint",0));
        item.setViewType(getInt(jsonObject, "viewType",1));

        item.setStoreName(getString(jsonObject, "storeName"));
        return item;
    }

    /**
     * items must not be null, because size() is called on it. With an empty list, the record is
     * returned without any meal times set by this method.
     */
    public static PointItemRecord getMapperItem(JSONObject jsonObject, ArrayList<MealItem> items) throws JSONException {
        PointItemRecord item = getMapperItem(jsonObject);

        // The loop does not break on a match, so the last matching entry wins. For example, if
        // items [A, B] both match, B's start and end strings are kept.
        for(int i = 0,length = items.size(); i<length; i++){
            MealItem mealItem = items.get(i);
            if(mealItem.isEqualMealCode(item.getMealCode())){
                item.setMealStartTimeString(mealItem.getStartTimeString());
                item.setMealEndTimeString(mealItem.getEndTimeString());
            }
        }

        return item;
    }
}
