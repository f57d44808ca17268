/*
 * Turns one menu JSON object into a MenuItem. It first copies the scalar keys through BaseMapper
 * helpers, then converts the nested categoryList array into MenuCategoryItem objects. Each array
 * element is handed to MenuCategoryItem.getItemMapper, so the format of a nested category is
 * decided there. A JSONException raised by those nested reads is not caught here and propagates to
 * the caller.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.MenuCategoryItem;
import com.welleto.cybermealticket.model.MenuItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MenuItemMapper extends BaseMapper {
    public static MenuItem getItemMapper(JSONObject jsonObject) throws JSONException {

        MenuItem item = new MenuItem();

        item.setMenuId(getLong(jsonObject,"menuId"));
        item.setStoreId(getLong(jsonObject, "storeId"));
        item.setPrice(getLong(jsonObject, "price"));
        item.setDiscountPrice(getLong(jsonObject, "discountPrice"));
        item.setSortOrder(getLong(jsonObject, "sortOrder"));
        item.setMenuName(getString(jsonObject, "menuName"));
        item.setMenuCount(getString(jsonObject, "menuCount"));
        item.setMenuType(getString(jsonObject, "menuType"));
        item.setCreateDate(getString(jsonObject, "createDate"));
        item.setOrderId(getLong(jsonObject, "orderId"));
        item.setProductId(getLong(jsonObject, "productId"));
        item.setProductName(getString(jsonObject, "productName"));
        item.setPayCount(getLong(jsonObject, "payCount"));
        item.setDayType(getString(jsonObject, "dayType"));
        item.setMenuTypeName(getString(jsonObject,"menuTypeName"));
        item.setImageUrl(getString(jsonObject,"imageUrl"));
        item.setImageFileUrl(getString(jsonObject,"imageFileUrl"));
        item.setMealCode(getString(jsonObject, "mealCode"));
        item.setMenuOrigin(getString(jsonObject, "menuOrigin"));
        item.setReservationStatus(getString(jsonObject, "reservationStatus"));
        item.setMenuInvisibleYn(getString(jsonObject, "menuInvisibleYn"));
        item.setMenuStock(getLong(jsonObject, "menuStock"));
        // The three Yn flags in this method pass "N" as an extra argument. Every other string key
        // here uses the two-argument form.
        item.setMenuStockYn(getString(jsonObject, "menuStockYn", "N"));
        item.setAddress(getString(jsonObject, "address"));
        item.setMemo(getString(jsonObject, "memo"));
        item.setAdultYn(getString(jsonObject, "adultYn", "N"));
        item.setReceiveYn(getString(jsonObject, "receiveYn", "N"));
        item.setMenuTag(getString(jsonObject, "menuTag"));
        item.setMenuStatus(getString(jsonObject,"menuStatus"));
        item.setSubMemo(getString(jsonObject,"subMemo"));
        item.setSubMenuName(getString(jsonObject, "subMenuName"));
        item.setMenuIntroduce(getString(jsonObject, "menuIntroduce"));
        item.setDetailImageFileUrl(getString(jsonObject,"detailImageFileUrl"));

        // length() is called on optionArray directly, so this code requires getArrayList to return
        // an array. An empty categoryList still produces a new, empty list rather than null.
        JSONArray optionArray = getArrayList(jsonObject, "categoryList");
        ArrayList<MenuCategoryItem> items = new ArrayList<MenuCategoryItem>();
        for(int i = 0,length = optionArray.length(); i<length; i++){
            // org.json's getJSONObject throws JSONException when an element is not an object, and
            // that aborts the whole menu mapping.
            items.add(MenuCategoryItem.getItemMapper(optionArray.getJSONObject(i)));
        }
        item.setCategoryItems(items);

        return item;
    }
}
