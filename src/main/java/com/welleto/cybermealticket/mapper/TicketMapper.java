/*
 * Flattens one JSON object from any of several ticket-like payloads into a single
 * TicketItemRecord. The fields cover tickets, orders, payments, coupons, advance orders and spot
 * details. Every setter runs on every call, so a field missing from a given payload gets whatever
 * the BaseMapper getters produce. togetherYn is always set to "N", and payWithCode is applied only
 * when it is non-empty.
 */
package com.welleto.cybermealticket.mapper;

import com.welleto.cybermealticket.model.TicketItemRecord;

import org.json.JSONException;
import org.json.JSONObject;

public class TicketMapper extends BaseMapper {
    public static TicketItemRecord getMapperItem(JSONObject object) throws JSONException {
        TicketItemRecord item = new TicketItemRecord();
        item.setTicketCode(getString(object, "ticketCode"));
        item.setStoreName(getString(object, "storeName"));
        item.setCreateDate(getString(object, "createDate"));
        item.setUpdateDate(getString(object, "updateDate"));
        item.setPoint(getLong(object, "point"));
        // ticketCode is read a second time and used as the barcode, so the two values always
        // match.
        item.setBarcode(getString(object, "ticketCode"));
        item.setTicketId(getString(object, "ticketId"));
        item.setStatus(getString(object, "ticketStatus"));
        // This is a fixed value and is never read from the JSON.
        item.setTogetherYn("N");
        item.setUsername(getString(object, "username"));
        item.setEmail(getString(object, "userEmail"));
        item.setEmpId(getString(object, "empId"));
        item.setEmpName(getString(object, "empName"));
        item.setDepartName(getString(object, "departName"));
        String payWithCode = getString(object, "payWithCode");
        // An empty payWithCode leaves the record's existing value in place rather than overwriting
        // it with an empty string.
        if(!payWithCode.isEmpty())item.setPayWithCode(payWithCode);
        item.setPayWithCount(getInt(object, "payWithCount"));
        item.setDeliveryYn(getString(object, "deliveryYn"));
        item.setStoreType(getString(object, "storeType"));
        item.setStorePhone(getString(object, "storePhone"));
        item.setStoreId(getString(object, "storeId"));

        item.setRealAmount(getLong(object, "realAmount"));
        item.setPgAmount(getLong(object, "pgAmount"));
        // When pointType falls back, it becomes "POINT".
        item.setPointType(getString(object, "pointType", "POINT"));
        item.setTotalAmount(getLong(object, "totalAmount"));
        item.setPayAmount(getLong(object, "payAmount"));
        item.setOliveAmount(getLong(object, "oliveAmount"));
        item.setOliveMallAmount(getLong(object, "oliveMallAmount"));
        item.setOrderStatus(getString(object, "orderStatus"));
        item.setOrderId(getLong(object, "orderId"));

        item.setOrderNumber(getString(object, "orderNumber"));

        item.setProductName(getString(object, "productName"));
        item.setShowStartDate(getString(object, "showStartDate"));
        item.setShowEndDate(getString(object, "showEndDate"));
        item.setPrice(getString(object, "price"));
        item.setSellPrice(getString(object, "sellPrice"));
        item.setMenuName(getString(object, "menuName"));
        item.setExternalOrderType(getString(object, "externalOrderType"));
        item.setExternalOrderId(getString(object, "externalOrderId"));
        item.setPayWithYn(getString(object, "payWithYn"));
        item.setIndividualPointYn(getString(object, "individualPointYn"));

        item.setViewType(getInt(object, "viewType"));
        item.setCouponId(getString(object, "couponId"));
        item.setImageUrl(getString(object, "imageUrl"));
        // For coupon payloads, the key goodsName becomes the coupon name, and the key endDate is
        // read as a long for the valid date.
        item.setCouponName(getString(object, "goodsName"));
        item.setValidDate(getLong(object, "endDate"));
        item.setCouponStatus(getString(object, "couponStatus"));
        item.setPinNumber(getString(object, "pinNumber"));
        item.setCouponNumber(getString(object, "couponNumber"));
        item.setUseArea(getString(object, "useArea"));
        item.setRemainAmount(getString(object, "remainAmount"));
        // The memo key is copied into desc here, and into memo again further down, so both fields
        // hold the same text.
        item.setDesc(getString(object, "memo"));

        // The key periodDate, not endDate, fills setEndDate. endDate was already used above for
        // the valid date.
        item.setEndDate(getString(object, "periodDate"));
        item.setBuyCount(getString(object, "buyCount"));
        item.setCardCount(getString(object, "cardCount"));

        item.setSpotId(getString(object, "spotId"));
        item.setSpotName(getString(object, "spotName"));
        item.setLatitude(getString(object, "latitude"));
        item.setLongitude(getString(object, "longitude"));
        item.setOrderStatusKrName(getString(object, "orderStatusKrName"));
        // The ahnlabSales ids and totalPoint are read as int values, while the other amounts in
        // this method are read as long values.
        item.setAhnlabSalesId(getInt(object, "ahnlabSalesId"));
        item.setAhnlabSalesParentId(getInt(object, "ahnlabSalesParentId"));
        item.setAhnlabSalesType(getString(object, "ahnlabSalesType"));
        item.setTotalPoint(getInt(object, "totalPoint"));
        item.setImageFileUrl(getString(object, "imageFileUrl"));
        item.setAddress(getString(object, "address"));
        item.setAddressDetail(getString(object, "addressDetail"));
        item.setMenuTypeName(getString(object, "menuTypeName"));
        item.setMapImageFileUrl(getString(object, "mapImageFileUrl"));
        item.setAdvanceStatus(getString(object, "advanceStatus"));

        item.setUseDate(getString(object, "useDate"));
        item.setAdvanceDate(getString(object, "advanceDate"));
        item.setMemo(getString(object, "memo"));
        item.setSubMemo(getString(object, "subMemo"));
        item.setRatingPossibleYn(getString(object, "ratingPossibleYn"));
        item.setOliveEventYn(getString(object, "oliveEventYn"));
        item.setOliveEventEnterYn(getString(object, "oliveEventEnterYn"));
        item.setInputType(getString(object, "inputType"));
        item.setVendorId(getString(object, "vendorId"));
        item.setOrderNumberInvisibleYn(getString(object, "orderNumberInvisibleYn"));
        item.setCertYn(getString(object, "certYn"));
        item.setCertNo(getString(object, "certNo"));
        item.setBrandName(getString(object, "brandName"));
        item.setBrandImageUrl(getString(object, "brandImageUrl"));

        return item;
    }
}
