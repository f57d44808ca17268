/*
 * Maps a policy JSON object onto a PointPolicyItemRecord, covering limits, charge settings,
 * weekday flags, expiration and refund values. The two-argument overload reuses the
 * single-argument mapping, then scans a MealItem list for the matching meal code to add meal
 * times. No read in the single-argument method passes an extra argument, unlike
 * PointItemRecordMapper.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MealItem;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PointPolicyMapper extends BaseMapper {

    public static PointPolicyItemRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        PointPolicyItemRecord item =  new PointPolicyItemRecord();

        item.setPolicyId(getString(jsonObject, "policyId"));
        item.setPolicyName(getString(jsonObject, "policyName"));
        item.setPolicyGroupId(getString(jsonObject, "policyGroupId"));
        item.setPolicyGroupName(getString(jsonObject,"policyGroupName"));
        // limitOnce, limitDay and ticketUnit go to setLimitOncePoint, setLimitDayPoint and
        // setTicketPoint. Further down, requestStatus goes to setStatus.
        item.setLimitOncePoint(getLong(jsonObject, "limitOnce"));
        item.setLimitDayPoint(getLong(jsonObject, "limitDay"));
        item.setTicketPoint(getLong(jsonObject, "ticketUnit"));
        item.setChargeLimit(getLong(jsonObject, "chargeLimit"));
        item.setChargeUnit(getLong(jsonObject, "chargeUnit"));
        item.setCurrentChargePoint(getLong(jsonObject, "currentChargePoint"));
        item.setAutoApproveYn(getString(jsonObject,"autoApproveYn"));
        item.setPointType(getString(jsonObject,"pointType"));
        item.setRequestPoint(getLong(jsonObject,"requestPoint"));
        item.setStatus(getString(jsonObject,"requestStatus"));
        item.setCreateDate(getString(jsonObject,"createDate"));
        item.setChargeType(getString(jsonObject,"chargeType"));
        item.setUseMondayYn(getString(jsonObject, "useMondayYn"));
        item.setUseTuesdayYn(getString(jsonObject, "useTuesdayYn"));
        item.setUseWednesdayYn(getString(jsonObject, "useWednesdayYn"));
        item.setUseThursdayYn(getString(jsonObject, "useThursdayYn"));
        item.setUseFridayYn(getString(jsonObject, "useFridayYn"));
        item.setUseSaturdayYn(getString(jsonObject, "useSaturdayYn"));
        item.setUseSundayYn(getString(jsonObject, "useSundayYn"));
        item.setUseHolidayYn(getString(jsonObject, "useHolidayYn"));
        item.setMealCode(getString(jsonObject,"mealCode"));
        item.setExpirationType(getString(jsonObject, "expirationType"));
        item.setExpirationTypeKrName(getString(jsonObject, "expirationTypeKrName"));
        item.setExpirationDays(getInt(jsonObject, "expirationDays"));
        // chargePoint is read as a string here, while PointItemRecordMapper reads the same key
        // with getLong.
        item.setChargePoint(getString(jsonObject, "chargePoint"));
        item.setRemainPoint(getLong(jsonObject,"remainPoint"));
        item.setCardRefundUnit(getLong(jsonObject,"cardRefundUnit"));
        // cardRefundFees is the only value read with getDouble, so it can hold a fraction;
        // cardRefundUnit stays a long.
        item.setCardRefundFees(getDouble(jsonObject, "cardRefundFees"));
        item.setPayAmount(getLong(jsonObject, "payAmount"));
        return item;
    }

    /**
     * items is dereferenced through size(), so it must be non-null. The JSON mapping runs first so
     * that the loop can compare against the mapped mealCode.
     */
    public static PointPolicyItemRecord getMapperItem(JSONObject jsonObject, ArrayList<MealItem> items) throws JSONException {
        PointPolicyItemRecord item = getMapperItem(jsonObject);

        for(int i = 0,length = items.size(); i<length; i++){
            MealItem mealItem = items.get(i);
            // No break follows a match, so the last matching MealItem sets the final start and end
            // strings. If none match, these two fields are not set here.
            if(mealItem.isEqualMealCode(item.getMealCode())){
                item.setMealStartTimeString(mealItem.getStartTimeString());
                item.setMealEndTimeString(mealItem.getEndTimeString());
            }
        }

        return item;
    }
}
