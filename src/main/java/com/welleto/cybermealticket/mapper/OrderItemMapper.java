/*
 * Maps one order JSON object onto an OrderItemRecord in four steps: audit fields, then order and
 * product values, then the nested orderProductOptionList, then menu and delivery strings. Each
 * option element goes through MenuOptionItem.getItemMapper. The resulting option list is always
 * set, even when it has no elements. A JSONException from any nested element stops the whole
 * mapping and reaches the caller.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MenuOptionItem;
import com.welleto.cybermealticket.model.OrderItemRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderItemMapper extends BaseMapper {
    public static OrderItemRecord getMapperItem(JSONObject jsonObject) throws JSONException {
        OrderItemRecord item = new OrderItemRecord();

        item.setCreatorType(getString(jsonObject,"creatorType"));
        item.setCreatorId(getLong(jsonObject,"creatorId"));
        item.setCreatorName(getString(jsonObject,"creatorName"));
        // The JSON keys are spelled updator while the setters say Updater. Renaming either side
        // must keep this mapping in step.
        item.setUpdaterType(getString(jsonObject,"updatorType"));
        item.setUpdaterId(getLong(jsonObject,"updatorId"));
        item.setUpdaterName(getString(jsonObject,"updatorName"));
        item.setUpdateDate(getString(jsonObject,"updateDate"));
        item.setMemo(getString(jsonObject,"memo"));
        item.setDeleteYn(getString(jsonObject,"deleteYn"));
        item.setOrderId(getLong(jsonObject,"orderId"));
        item.setOrderNumber(getLong(jsonObject,"orderNumber"));
        item.setUserType(getString(jsonObject,"userType"));
        item.setUserId(getLong(jsonObject,"userId"));
        item.setTicketId(getLong(jsonObject,"ticketId"));
        item.setTotalAmount(getLong(jsonObject,"totalAmount"));
        item.setOrderStatus(getString(jsonObject,"orderStatus"));
        item.setProductType(getString(jsonObject,"productType"));
        item.setProductId(getLong(jsonObject,"productId"));
        item.setProductName(getString(jsonObject,"productName"));
        item.setPrice(getLong(jsonObject,"price"));
        item.setPayCount(getLong(jsonObject,"payCount"));
        item.setStoreId(getLong(jsonObject,"storeId"));
        item.setDiscountPrice(getLong(jsonObject,"discountPrice"));
        item.setImageFileUrl(getString(jsonObject,"imageFileUrl"));

        // length() is called on the returned array directly, so this code requires getArrayList to
        // give a JSONArray rather than null.
        JSONArray optionArray = getArrayList(jsonObject, "orderProductOptionList");
        ArrayList<MenuOptionItem> items = new ArrayList<MenuOptionItem>();
        for(int i = 0,length = optionArray.length(); i<length; i++){
            items.add(MenuOptionItem.getItemMapper(optionArray.getJSONObject(i)));
        }
        item.setOptionItems(items);

        item.setMenuName(getString(jsonObject,"menuName"));
        // menuCount is the only value in this method read with getInt; the other numbers go
        // through getLong.
        item.setMenuCount(getInt(jsonObject,"menuCount"));
        item.setOrderDate(getString(jsonObject,"orderDate"));
        item.setOrderTime(getString(jsonObject,"orderTime"));
        item.setCourierName(getString(jsonObject,"courierName"));
        item.setInvoiceNumber(getString(jsonObject,"invoiceNumber"));

        return item;
    }
}
