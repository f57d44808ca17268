/*
 * Holds one ticket, coupon or order history entry as a Parcelable bean and derives the Korean
 * display text, flags and color resources shown for it. Server values are stored through setters
 * as strings or numbers. The is-methods and getConvert-methods compare those codes against literal
 * strings or against StoreType, InputType and MobileOrderType constants, and build labels such as
 * store-and-order-number lines, sheet-count price text and multi-line order receipts. Some
 * builders take data from the caller rather than from fields, such as OrderItemRecord lists, a
 * receive date or a maximum pay amount. Records cross Android component boundaries through
 * writeToParcel and CREATOR, which rebuilds them with the Parcel constructor.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.type.InputType;
import com.welleto.cybermealticket.type.MobileOrderType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilDate;
import com.welleto.cybermealticket.util.UtilNumber;

import java.util.ArrayList;

/*
    티켓 사용/조회 내역 레코드
 */
public class TicketItemRecord implements Parcelable {
    /**
     * String fields start as empty strings, so their getters return "" until set; the setters
     * assign whatever they are given, null included, and the parcel round trip keeps the value
     * that was written.
     */
    private String createDate = "";
    private String updateDate = "";
    private long point = 0;
    private String username = "";
    private String barcode = "";
    private String ticketCode = "";
    private String storeName = "";
    private String ticketId = "";
    private String status = ""; // READY, COMPLETE, CANCEL
    private String email = "";

    // 복지포인트 별칭
    private String departName = ""; // 부서명
    /**
     * getNameEmployee shows payWithCount minus one as the number of other people once the count
     * exceeds 1.
     */
    private int payWithCount = 0; // 같이쓰기 Count
    /**
     * Only setTogetherYn and the parcel touch this flag; isPayTogether reads payWithYn instead.
     */
    private String togetherYn = "N"; // 같이쓰기 사용유무
    private String payWithCode = ""; // 같이쓰기사용 상점코드
    private String empId = ""; // 특정인 복지포인트 사용
    private String empName = ""; // 특정인 복지포인트 사용

    // 티켓 복사시 빈값
    private boolean emptyItem = false;

    /**
     * isDelivery is true only for exactly "Y"; null or any other value reads as not a delivery.
     */
    private String deliveryYn = "N"; // 배송 주문 여부

    // 모바일주문 시 사용
    private String storeType = "";
    private String storePhone = "";
    private String storeId = "";

    // 결제 금액
    private long realAmount;
    private long pgAmount;
    /**
     * payAmount and oliveAmount feed the sheet-count text in getConvertPrice, while totalAmount
     * feeds the plain price text and the receipt total in getTicketOrderMenus.
     */
    private long payAmount;
    private long oliveAmount;
    private long oliveMallAmount;
    private String pointType;
    private long totalAmount;

    // 모바일주문시 주문정보
    private String orderStatus;
    /**
     * isOrder treats any positive orderId as an order, so the primitive default 0 means no order.
     */
    private long orderId;
    private String orderNumber;
    private String productName;
    private String showStartDate;
    private String showEndDate;
    private String price;
    private String menuName;

    // presentation
    private String externalOrderType = "";
    private String externalOrderId;
    private String payWithYn; // 같이쓰기 사용유무 Y: Pay With
    private String individualPointYn; // 개별 포인트 사용유무

    // 쿠폰/티켓/공연 use coupon
    private int viewType;
    private String couponId = "";
    private String imageUrl = "";
    private String couponName = "";
    private long validDate = 0;
    private String pinNumber = "";
    private String couponNumber = "";
    private String useArea = "";
    /**
     * hasRemainPoint calls isEmpty on this field, so it relies on the "" default and on setters
     * never passing null.
     */
    private String remainAmount = "";
    private String desc = "";
    private String endDate = "";
    private String couponStatus = "";

    private String buyCount = "";
    /**
     * Kept as text; getConvertPrice converts it through AppUtil.getConvertNumber and uses it as
     * the sheet count when the result is positive.
     */
    private String cardCount = "";
    private String spotId = "";
    private String spotName = "";
    private String longitude = "";
    private String latitude = "";

    // 신규 구매정보 API
    private String orderStatusKrName = "";

    // 안랩 관련
    private int ahnlabSalesId = 0;
    private int ahnlabSalesParentId = 0;
    private String ahnlabSalesType = "";


    // 포인트 버닝시즌, 티켓거래 each point
    private int totalPoint = 0;


    // 신버전 모바일오더
    private String imageFileUrl;
    /**
     * Shown as the waiting number in getTicketSubStatusAndInfo while a live mobile order is
     * REQUESTING or PROCESSING.
     */
    private int orderRequestCount = 0;

    // 스마트픽업
    private String address;
    /**
     * getSpotFull joins address and addressDetail with no separator, and getEntireAddress joins
     * them with one space.
     */
    private String addressDetail;
    private String menuTypeName;
    private String mapImageFileUrl;

    // 예약 구매 상태
    private String advanceStatus;
    private String useDate;
    /**
     * Expected in yyyy-MM-dd form, since getConvertStoreNameInfo parses it with that pattern;
     * getAdvanceDate turns an empty value into null.
     */
    private String advanceDate;

    // 요청사항
    private String subMemo;

    // 구매확정
    private String ratingPossibleYn;

    // 깜짝 이벤트 On/Off
    private String oliveEventYn;

    // 깜짝 이벤트 참여유무
    private String oliveEventEnterYn;

    // 신버전 아이패드 주문장
    private String ticketDetailMsg = "";
    private String ticketDetailPolicyMsg = "";

    /**
     * Holds the name of an InputType constant; getInputType maps null or an unknown name to
     * InputType.NONE.
     */
    private String inputType = "";
    private String vendorId = "";

    /**
     * When exactly "Y", getConvertStoreNameInfo returns only the store name, with no order number
     * or receive date.
     */
    private String orderNumberInvisibleYn = "";

    // 배송 정보
    private String courierName = "";
    /**
     * isHiddenDelivery reports true unless both courierName and invoiceNumber are non-null and
     * non-empty.
     */
    private String invoiceNumber = "";

    private String certYn = "";
    private String certNo = "";

    private String sellPrice;
    private String brandName = "";
    private String brandImageUrl = "";
    private String memo;

    /**
     * Leaves every field at its declared default; callers fill the record through the setters.
     */
    public TicketItemRecord() {}

    /**
     * Field order here must match writeToParcel exactly; Parcel has no field names, so one swapped
     * or missing read shifts every later value. ticketDetailPolicyMsg, sellPrice, brandName,
     * brandImageUrl and memo are written and read last, after certNo.
     */
    protected TicketItemRecord(Parcel in) {
        createDate = in.readString();
        updateDate = in.readString();
        point = in.readLong();
        username = in.readString();
        barcode = in.readString();
        ticketCode = in.readString();
        storeName = in.readString();
        ticketId = in.readString();
        status = in.readString();
        email = in.readString();
        departName = in.readString();
        payWithCount = in.readInt();
        togetherYn = in.readString();
        payWithCode = in.readString();
        empId = in.readString();
        empName = in.readString();
        emptyItem = in.readByte() != 0;
        deliveryYn = in.readString();
        storeType = in.readString();
        storePhone = in.readString();
        storeId = in.readString();
        realAmount = in.readLong();
        pgAmount = in.readLong();
        payAmount = in.readLong();
        oliveAmount = in.readLong();
        pointType = in.readString();
        totalAmount = in.readLong();
        oliveMallAmount = in.readLong();
        orderStatus = in.readString();
        orderId = in.readLong();
        orderNumber = in.readString();
        productName = in.readString();
        showStartDate = in.readString();
        showEndDate = in.readString();
        price = in.readString();
        menuName = in.readString();
        externalOrderType = in.readString();
        externalOrderId = in.readString();
        payWithYn = in.readString();
        individualPointYn = in.readString();
        viewType = in.readInt();
        couponId = in.readString();
        imageUrl = in.readString();
        couponName = in.readString();
        validDate = in.readLong();
        pinNumber = in.readString();
        couponNumber = in.readString();
        useArea = in.readString();
        remainAmount = in.readString();
        desc = in.readString();
        endDate = in.readString();
        couponStatus = in.readString();
        buyCount = in.readString();
        cardCount = in.readString();
        spotId = in.readString();
        spotName = in.readString();
        longitude = in.readString();
        latitude = in.readString();
        orderStatusKrName = in.readString();
        ahnlabSalesId = in.readInt();
        ahnlabSalesParentId = in.readInt();
        ahnlabSalesType = in.readString();
        totalPoint = in.readInt();

        // 신 모바일 오더
        imageFileUrl = in.readString();
        orderRequestCount = in.readInt();

        // 스마트픽업
        address = in.readString();
        addressDetail = in.readString();
        menuTypeName = in.readString();
        mapImageFileUrl = in.readString();

        advanceStatus = in.readString();
        useDate = in.readString();
        advanceDate = in.readString();

        // 요청사항
        subMemo = in.readString();

        // 구매확정
        ratingPossibleYn = in.readString();

        // 깜짝 이벤트
        oliveEventYn = in.readString();
        oliveEventEnterYn = in.readString();

        ticketDetailMsg = in.readString();

        inputType = in.readString();
        vendorId = in.readString();
        orderNumberInvisibleYn = in.readString();

        // 배송
        courierName = in.readString();
        invoiceNumber = in.readString();


        certYn = in.readString();
        certNo = in.readString();

        ticketDetailPolicyMsg = in.readString();
        sellPrice = in.readString();
        brandName = in.readString();
        brandImageUrl = in.readString();
        memo = in.readString();
    }


    /**
     * realAmount, pgAmount and oliveMallAmount have setters but no getters in this class, so they
     * leave the record only through the parcel.
     */
    public void setRealAmount(long amount) {
        this.realAmount = amount;
    }

    public void setPgAmount(long amount) {
        this.pgAmount = amount;
    }

    public long getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(long amount) {
        this.payAmount = amount;
    }

    public long getOliveAmount() {
        return oliveAmount;
    }

    public void setOliveAmount(long amount) {
        this.oliveAmount = amount;
    }

    public void setOliveMallAmount(long amount) {
        this.oliveMallAmount = amount;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Falls back to createDate when updateDate is null or empty, and to "" when both are, so
     * callers never receive null from this getter.
     */
    public String getUpdateDate() {
        if(updateDate != null && !updateDate.isEmpty()) {
            return updateDate;
        }

        if(createDate != null && !createDate.isEmpty()) {
            return createDate;
        }

        return "";
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getDepartName() {
        return departName;
    }

    public void setDepartName(String departName) {
        // The literal text "null" is stored as "", so getNameEmployee treats it as no department;
        // the argument itself must not be null because equals is called on it.
        this.departName = departName.equals("null") ? "" : departName;
    }

    public void setPayWithCount(int payWithCount) {
        this.payWithCount = payWithCount;
    }
    public void setTogetherYn(String togetherYn) {
        this.togetherYn = togetherYn;
    }

    public String getPayWithCode() {
        return payWithCode;
    }

    public void setPayWithCode(String payWithCode) {
        this.payWithCode = payWithCode;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getSubMemo() {
        return subMemo;
    }

    public void setSubMemo(String subMemo) {
        this.subMemo = subMemo;
    }

    /**
     * With a department, the department and employee names are joined by spaces, plus a "외 N명"
     * suffix when more than one person paid together. For example departName "D", empName "E" and
     * payWithCount 3 give "D  E  외 2명", while payWithCount 1 gives "D   E" with three spaces. An
     * empty departName returns empName alone.
     */
    public String getNameEmployee() {

        if(!this.departName.isEmpty()) {
            if(payWithCount > 1) {
                return departName + "  " + empName + "  " + "외 " + (payWithCount-1) + "명";
            } else {
                return departName + "   " + empName;
            }
        } else {
            return empName;
        }
    }

    public boolean isReady() {
        return this.status.equals("READY");
    }

    /**
     * True for either terminal status, COMPLETE or CANCEL; a null status gives false.
     */
    public boolean isCompleteAndCancel() {
        if(this.status == null) {
            return false;
        }
        return (this.status.equals("COMPLETE") || this.status.equals("CANCEL"));
    }

    public boolean isComplete() {
        if(status != null) {
            return status.equals("COMPLETE");
        }
        return false;
    }

    public boolean isCancel() {
        if(status != null) {
            return status.equals("CANCEL");
        }
        return false;
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        this.emptyItem = emptyItem;
    }

    public String getDeliveryYn() {
        return deliveryYn;
    }

    public boolean isDelivery() {
        if(deliveryYn != null) {
            return deliveryYn.equals("Y");
        }
        return false;
    }

    public void setDeliveryYn(String deliveryYn) {
        this.deliveryYn = deliveryYn;
    }

    public String getStoreType() {
        return storeType;
    }

    /**
     * A null storeType maps to StoreType.NONE; otherwise the value must be the exact name of a
     * StoreType constant, because StoreType.valueOf receives it as is.
     */
    public StoreType getConvertStoreType() {
        if(storeType != null) {
            return StoreType.valueOf(storeType);
        }

        return StoreType.NONE;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * A missing pointType counts as a point payment; otherwise only the exact code "POINT" does.
     */
    public boolean isPointType() {
        if(pointType == null) {
            return true;
        }

        return pointType.equals("POINT");
    }

    public long getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Reads orderStatus, not status; RECEIVE_COMPLETE and SELLED both count as complete, and
     * getTicketStatusColor and getTicketSubStatusAndInfo branch on this result.
     */
    public boolean isOrderComplete() {
        if(this.orderStatus == null) {
            return false;
        }
        return (this.orderStatus.equals("RECEIVE_COMPLETE") || this.orderStatus.equals("SELLED"));
    }

    public boolean isOrderRequesting() {
        if(this.orderStatus == null) {
            return false;
        }

        return this.orderStatus.equals("REQUESTING");
    }

    /**
     * The refund entry (환불하기) is offered only while orderStatus is REQUESTING; every other state,
     * null included, gets the save and inquiry entries only.
     */
    public String[] getOptionMenus() {
        if(isOrderRequesting()) {
            return new String[] {"저장하기", "환불하기", "문의하기"};
        } else {
            return new String[] {"저장하기", "문의하기"};
        }
    }

    /**
     * Checks status, whereas isOrderRequesting checks orderStatus; the two fields are set
     * separately and need not agree.
     */
    public boolean isRequesting() {
        return this.status != null && status.equals("REQUESTING");
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    /**
     * Maps orderStatus to a Korean label: COMPLETE and SELLED share 완료, and an orderStatus already
     * equal to 배송중 maps to the same text. Null or any code not listed yields an empty string.
     */
    public String getConvertKorOrderStatus() {

        String converError = "";
        if(orderStatus != null) {
            switch (orderStatus) {
                case "COMPLETE":
                case "SELLED":
                    converError = "완료";
                    break;
                case "CANCEL":
                    converError = "취소";
                    break;
                case "REQUESTING":
                    converError = "주문요청중";
                    break;
                case "PROCESSING":
                    converError = "주문처리중";
                    break;

                case "배송중":
                    converError = "배송중";
                    break;
            }
        }

        return converError;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Checks orderStatus for CANCEL, while isCancel checks status; getTicketStatusColor uses this
     * one.
     */
    public boolean isOrderStatusCancel() {
        if(orderStatus != null) {
            return orderStatus.equals("CANCEL");
        }
        return false;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public boolean isOrder() {
        return orderId > 0;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setShowStartDate(String showStartDate) {
        this.showStartDate = showStartDate;
    }

    public void setShowEndDate(String showEndDate) {
        this.showEndDate = showEndDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getExternalOrderType() {
        return externalOrderType;
    }

    public void setExternalOrderType(String externalOrderType) {
        this.externalOrderType = externalOrderType;
    }

    public String getExternalOrderId() {
        return externalOrderId;
    }

    public void setExternalOrderId(String externalOrderId) {
        this.externalOrderId = externalOrderId;
    }


    public void setPayWithYn(String payWithYn) {
        this.payWithYn = payWithYn;
    }

    /**
     * The literal is the receiver of equals, so a null payWithYn gives false; only "Y" counts as
     * paying together.
     */
    public boolean isPayTogether() {
        return "Y".equals(payWithYn);
    }

    public void setIndividualPointYn(String individualPointYn) {
        this.individualPointYn = individualPointYn;
    }


    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }

    /**
     * Parts equal to "" are skipped and the rest are joined with no separator, so spotName "S",
     * address "A" and addressDetail "B" give "(S)AB".
     */
    public String getSpotFull() {
        String spotFull = "";

        if(!"".equals(this.spotName)) {
            spotFull += "(" + spotName + ")";
        }

        if(!"".equals(this.address)) {
            spotFull += address;
        }

        if(!"".equals(this.addressDetail)) {
            spotFull += addressDetail;
        }

        return spotFull;

    }

    public String getSpotName() {
        return spotName;
    }

    public void setSpotName(String spotName) {
        this.spotName = spotName;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setOrderStatusKrName(String orderStatusKrName) {
        this.orderStatusKrName = orderStatusKrName;
    }

    public int getAhnlabSalesId() {
        return ahnlabSalesId;
    }

    public void setAhnlabSalesId(int ahnlabSalesId) {
        this.ahnlabSalesId = ahnlabSalesId;
    }

    public int getAhnlabSalesParentId() {
        return ahnlabSalesParentId;
    }

    public void setAhnlabSalesParentId(int ahnlabSalesParentId) {
        this.ahnlabSalesParentId = ahnlabSalesParentId;
    }

    public String getAhnlabSalesType() {
        return ahnlabSalesType;
    }

    public void setAhnlabSalesType(String ahnlabSalesType) {
        this.ahnlabSalesType = ahnlabSalesType;
    }

    public int getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(int totalPoint) {
        this.totalPoint = totalPoint;
    }

    // 신 버전 모바일 오더
    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }
    public void setOrderRequestCount(int orderRequestCount) {
        this.orderRequestCount = orderRequestCount;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getAddressDetail() {
        return addressDetail;
    }
    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Joins with a single space; getTicketOrderMenus uses this as the pickup place for curation
     * orders.
     */
    public String getEntireAddress() {
        return address + " " + addressDetail;
    }

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public void setMenuTypeName(String menuTypeName) {
        this.menuTypeName = menuTypeName;
    }
    public boolean hasMenuTypeName() {
        return this.menuTypeName != null && !this.menuTypeName.isEmpty();
    }
    public String getMapImageFileUrl() {
        return mapImageFileUrl;
    }
    public void setMapImageFileUrl(String mapImageFileUrl) {
        this.mapImageFileUrl = mapImageFileUrl;
    }
    public void setTicketDetailMsg(String ticketDetailMsg) {
        this.ticketDetailMsg = ticketDetailMsg;
    }
    public String getTicketDetailMsg() {
        return ticketDetailMsg;
    }
    public String getAdvanceStatus() {
        return advanceStatus;
    }
    public void setAdvanceStatus(String advanceStatus) {
        this.advanceStatus = advanceStatus;
    }
    /**
     * Returns null rather than "" when advanceDate is null or empty, and getConvertStoreNameInfo
     * relies on that null to skip the receive date.
     */
    public String getAdvanceDate() {
        if(advanceDate != null && !advanceDate.isEmpty()) { return advanceDate; }
        return null;
    }
    public void setAdvanceDate(String advanceDate) {
        this.advanceDate = advanceDate;
    }
    public String getUseDate() {
        return useDate;
    }
    public void setUseDate(String useDate) {
        this.useDate = useDate;
    }

    /**
     * Calls equals on the constant's value, so a null storeType gives false; isCuration,
     * isSubscribe and isGift work the same way.
     */
    public boolean isMobileOrder() {
        return StoreType.MOBILE_ORDER.getValue().equals(storeType);
    }
    public boolean isCuration() {
        return StoreType.CURATION.getValue().equals(storeType);
    }
    public boolean isSubscribe() {return  StoreType.SUBSCRIBE.getValue().equals(storeType);}
    public boolean isGift() { return StoreType.GIFT.getValue().equals(storeType); }


    /**
     * A null storeType returns false before valueOf is reached; any other value must name a
     * StoreType constant. SUBSCRIBE, CURATION, ORDER and MOBILE_ORDER count as exchange types, and
     * every other constant falls through the switch to false.
     */
    public boolean isExchange() {

        if(storeType == null) {
            return false;
        }

        StoreType type = StoreType.valueOf(storeType);

        boolean isExchange = false;

        switch (type) {
            case SUBSCRIBE:
            case CURATION:
            case ORDER:
            case MOBILE_ORDER:
                isExchange = true;
                break;
        }

        return isExchange;

    }

    public void setRatingPossibleYn(String ratingPossibleYn) {
        this.ratingPossibleYn = ratingPossibleYn;
    }
    public boolean isRatingPossible() {
        return "Y".equals(this.ratingPossibleYn);
    }

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getCouponName() { return couponName; }
    public void setCouponName(String couponName) { this.couponName = couponName; }

    public long getValidDate() { return validDate; }
    public void setValidDate(long validDate) { this.validDate = validDate; }

    public String getPinNumber() { return pinNumber; }
    public void setPinNumber(String pinNumber) { this.pinNumber = pinNumber; }

    public String getCouponNumber() { return couponNumber; }
    public void setCouponNumber(String couponNumber) { this.couponNumber = couponNumber; }

    public void setUseArea(String useArea) { this.useArea = useArea; }

    public String getRemainAmount() { return remainAmount; }
    public void setRemainAmount(String remainAmount) { this.remainAmount = remainAmount; }

    public void setDesc(String desc) { this.desc = desc; }

    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }

    public String getCouponStatus() { return couponStatus; }
    public void setCouponStatus(String couponStatus) { this.couponStatus = couponStatus; }

    public boolean hasRemainPoint() {
        return !remainAmount.isEmpty();
    }

    public void setOliveEventYn(String oliveEventYn) {
        this.oliveEventYn = oliveEventYn;
    }

    public void setOliveEventEnterYn(String oliveEventEnterYn) {
        this.oliveEventEnterYn = oliveEventEnterYn;
    }

    /**
     * True while the event is on and the user has not yet entered it; once oliveEventEnterYn is
     * "Y", isEventApplyCompleted takes over. Any value other than "Y", null included, counts as
     * off or not entered.
     */
    public boolean isAvailableEventApply() {
        return "Y".equals(this.oliveEventYn) && !"Y".equals(this.oliveEventEnterYn);
    }

    public boolean isEventApplyCompleted() {
        return "Y".equals(this.oliveEventEnterYn);
    }

    public boolean isEventOn() {
        return "Y".equals(oliveEventYn);
    }

    public String getTicketDetailPolicyMsg() {
        return ticketDetailPolicyMsg;
    }
    public void setTicketDetailPolicyMsg(String ticketDetailPolicyMsg) {
        this.ticketDetailPolicyMsg = ticketDetailPolicyMsg;
    }

    /**
     * Only the RESTAURANT, CAFE and DELIVERY store types return true. A null or unknown storeType
     * makes valueOf throw, and the catch turns that into false.
     */
    public boolean isStoreInReadyTicket() {
        try {
            StoreType type = StoreType.valueOf(storeType);

            switch (type) {
                case RESTAURANT:
                case CAFE:
                case DELIVERY:
                    return true;
            }
        } catch (Exception e) {
            // 알 수 없는 매장 유형은 false
        }

        return false;
    }

    public InputType getInputType() {
        try {
            if(inputType != null) {
                return InputType.valueOf(inputType);
            }
        } catch (Exception e) {
            // 알 수 없는 입력 유형은 NONE
        }


        return InputType.NONE;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }


    /**
     * Android looks up this public static field by the name CREATOR to rebuild records from a
     * Parcel; newArray supplies correctly typed arrays for array reads.
     */
    public static final Creator<TicketItemRecord> CREATOR = new Creator<TicketItemRecord>() {
        @Override
        public TicketItemRecord createFromParcel(Parcel in) {
            return new TicketItemRecord(in);
        }

        @Override
        public TicketItemRecord[] newArray(int size) {
            return new TicketItemRecord[size];
        }
    };

    /**
     * With showProductName the text counts sheets (장): cardCount is used when it converts to a
     * positive number; otherwise payAmount is divided by maxPayAmount with integer division, so
     * 20000 and 8000 give "2장". A positive oliveAmount is then formatted and appended after " + ",
     * or stands alone when no count was produced. Without showProductName, only the formatted
     * totalAmount is returned.
     */
    public String getConvertPrice(boolean showProductName, long maxPayAmount) {

        if(showProductName) {
            String unit = "장";
            String convertPrice = "";
            // Only a positive converted value counts as the sheet count; zero or less moves on to
            // the payAmount branch.
            long _cardCount = AppUtil.getConvertNumber(cardCount);

            if(_cardCount > 0) {
                convertPrice = _cardCount + unit;
            } else if(payAmount > 0 && maxPayAmount > 0) {
                // The guard above keeps maxPayAmount above zero, so this cannot divide by zero,
                // and any remainder is dropped.
                long payCount = payAmount / maxPayAmount;
                convertPrice = (int)payCount +  unit;
            }

            if(oliveAmount > 0) {
                String _oliveAmount = AppUtil.getConvertNumberFormat(oliveAmount + "");

                if(convertPrice.isEmpty()) {
                    convertPrice =  _oliveAmount;
                } else {
                    convertPrice = convertPrice + " + " + _oliveAmount;
                }
            }

            return convertPrice;
        } else {
            return AppUtil.getConvertNumberFormat(totalAmount + "");
        }
    }

    /**
     * Starts from storeName and returns it unchanged when the order number is marked invisible or
     * the status is CANCEL. MOBILE_ORDER and KT_ROBOT store types append " | 주문번호 : " and the
     * order number. CURATION appends the receive date, reformatted from yyyy-MM-dd to MM.dd, only
     * when advanceDate is set.
     */
    public String getConvertStoreNameInfo() {

        String convertStoreNameInfo = storeName;

        if(isOrderNumberInvisible()) {
            return convertStoreNameInfo;
        }

        if(!isCancel()) {
            if(StoreType.MOBILE_ORDER.getValue().equals(storeType) || StoreType.KT_ROBOT.getValue().equals(storeType)) {
                convertStoreNameInfo = storeName + " | 주문번호 : " + orderNumber;
            } else if (StoreType.CURATION.getValue().equals(storeType)) {
                // getAdvanceDate returns null for an empty advanceDate, so an empty value never
                // reaches the date parser.
                if(getAdvanceDate() != null) {
                    convertStoreNameInfo = storeName + " | (수령일:" + UtilDate.toFormat("MM.dd", UtilDate.toDate("yyyy-MM-dd", advanceDate)) + ")";
                }
            }
        }
        return convertStoreNameInfo;
    }

    /**
     * For MOBILE_ORDER, ORDER, SUBSCRIBE and CURATION, this adds the first item's product name on
     * a new line and, when there are more items, "외" plus the count of the rest, so three items
     * give "외 2". Other store types, or a null or empty list, leave just storeName. The local
     * storeType enum shadows the string field of the same name.
     */
    public String getTicketStoreAndMenus(ArrayList<OrderItemRecord> orderItems) {
        String convertTicketStoreAndMenus = storeName;

        StoreType storeType = getConvertStoreType();

        switch (storeType) {
            case MOBILE_ORDER:
            case ORDER:
            case SUBSCRIBE:
            case CURATION:
                if(orderItems != null && !orderItems.isEmpty()) {
                    convertTicketStoreAndMenus += "\n" + orderItems.get(0).getProductName();

                    if(orderItems.size() > 1) {
                        convertTicketStoreAndMenus += "외 " + (orderItems.size() - 1);
                    }

                }
                break;
        }

        return convertTicketStoreAndMenus;
    }

    /**
     * Cancelled or completed entries, history or present screens, and non-mobile orders all show
     * orderStatusKrName. Only an active mobile order on the live screen gets "주문번호 : " with the
     * order number and the MobileOrderType Korean status, plus the waiting number on a second line
     * while REQUESTING or PROCESSING.
     */
    public String getTicketSubStatusAndInfo(boolean isHistoryOrPresent) {

        String convertStatus = "";
        if (!isCancel() && !isOrderComplete()) {
            if(isHistoryOrPresent || !isMobileOrder()) {
                convertStatus = orderStatusKrName;
            } else {
                // orderStatus must be the name of a MobileOrderType constant here, because valueOf
                // receives it directly; this local variable shadows the field of the same name.
                MobileOrderType orderStatus = MobileOrderType.valueOf(this.orderStatus);
                convertStatus = "주문번호 : " + orderNumber + "  " + orderStatus.getValueKo(); // 새로운 모바일 오더 상태
                if(orderStatus == MobileOrderType.REQUESTING || orderStatus == MobileOrderType.PROCESSING) {
                    convertStatus += "\n(대기번호 : " + orderRequestCount + "번)";
                }
            }
        } else {
            convertStatus = orderStatusKrName;
        }
        return convertStatus;
    }

    /**
     * Returns a color resource id, not a color value: rich_electric_blue for completed orders,
     * olive for cancelled ones, and more_content otherwise. Both checks read orderStatus, not
     * status.
     */
    public int getTicketStatusColor() {
        int colorSubStatus = R.color.more_content;

        if(isOrderComplete()) {
            colorSubStatus = R.color.rich_electric_blue;
        } else if(isOrderStatusCancel()) {
            colorSubStatus = R.color.olive;
        }

        return colorSubStatus;
    }

    /**
     * Builds a multi-line receipt: one menu line per item, using the subscription, curation or
     * plain text form depending on the store type, then a dashed separator and the total in won.
     * The pickup place, the receive date with its optional tag, and subMemo each add a separator
     * and a labeled line only when they are not equal to "". orderItems must not be null, because
     * it is iterated directly.
     */
    public String getTicketOrderMenus(ArrayList<OrderItemRecord> orderItems, String receiveDate, String tag) {

        String orderMenus = "";
        String spot = "";

        if(isSubscribe()) { // 정기구독

            for(OrderItemRecord orderItem : orderItems) {
                if(orderMenus.isEmpty()) {
                    orderMenus = orderItem.getSubscribeMenuFullText();
                } else {
                    orderMenus = orderMenus + "\n" + orderItem.getSubscribeMenuFullText();
                }
            }
            // Subscriptions use the address alone as the pickup place, curation uses the joined
            // address and detail, and every other type uses the spot name.
            spot = getAddress();

        } else if(isCuration()) { // 큐레이션

            for(OrderItemRecord orderItem : orderItems) {
                if(orderMenus.isEmpty()) {
                    orderMenus = orderItem.getCurationMenuFullText();
                } else {
                    orderMenus = orderMenus + "\n" + orderItem.getCurationMenuFullText();
                }
            }
            spot = getEntireAddress();// 수령 장소

        } else {

            for(OrderItemRecord orderItem : orderItems) {
                if(orderMenus.isEmpty()) {
                    orderMenus = orderItem.getMenuFullText();
                } else {
                    orderMenus = orderMenus + "\n" + orderItem.getMenuFullText();
                }
            }
            spot = getSpotName();
        }

        // 구분선 추가
        String subText = "\n------------------------------------\n";

        String fullText = orderMenus + subText;

        String price = "총계 : " + UtilNumber.toDecimalFormat(getTotalAmount()) + "원";

        fullText += price;

        if(!"".equals(spot)) {
            fullText += subText;
            fullText += "수령장소 : " + spot;
        }

        if(!"".equals(receiveDate)) {
            fullText += subText;
            fullText += "수령일자 : " + receiveDate;

            // The tag is added after a space only when it is non-null and non-empty, and only
            // inside the receive-date section.
            if(tag != null && !tag.isEmpty()) {
                fullText +=  " " + tag;
            }

        }

        if(!"".equals(subMemo)) {
            fullText += subText;
            fullText += "요청사항 : " + subMemo;
        }

        return fullText;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    // 4글자마다 공백을 넣은 문자열, position 이하 길이면 빈 문자열
    public String getTextAppendSpace(int position, String text) {

        if(text == null) {
            return "";
        } else {
            if(text.length() > position) {

                // Assuming split yields one element per character, a space goes before every index
                // that is a multiple of 4 except 0, so "12345678" with position 4 becomes "1234
                // 5678", while "1234" with position 4 returns "". The grouping stays at four
                // whatever position is.
                String[] arr = text.split("");

                StringBuilder sbck = new StringBuilder();
                for(int i = 0 ; i < arr.length; i++) {

                    if(0 == i) {
                        // Index 0 starts a fresh builder, so no space is placed before the first
                        // character.
                        sbck = new StringBuilder(arr[i]);
                    } else {
                        if(i%4 == 0) {
                            sbck.append(" ");
                        }
                        sbck.append(arr[i]);
                    }

                }

                return sbck.toString();
            } else {
                return "";
            }
        }
    }

    public boolean isOrderNumberInvisible() {
        return "Y".equals(orderNumberInvisibleYn);
    }

    public void setOrderNumberInvisibleYn(String orderNumberInvisibleYn) {
        this.orderNumberInvisibleYn = orderNumberInvisibleYn;
    }



    public void setCourierName(String courierName) {

        this.courierName = courierName;
    }

    public void setInvoiceNumber(String invoiceNumber) {

        this.invoiceNumber = invoiceNumber;
    }

    public boolean isHiddenDelivery() {

        if(this.courierName == null || this.invoiceNumber == null || this.courierName.isEmpty() || this.invoiceNumber.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    public void setCertYn(String certYn) {
        System.out.println(certYn);
        this.certYn = certYn;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getMemo() {
        return memo;
    }



    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }


    /**
     * Zero tells Android the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field needs a write here and a read in the Parcel constructor at the same position;
     * memo is currently the last value on both sides.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(createDate);
        parcel.writeString(updateDate);
        parcel.writeLong(point);
        parcel.writeString(username);
        parcel.writeString(barcode);
        parcel.writeString(ticketCode);
        parcel.writeString(storeName);
        parcel.writeString(ticketId);
        parcel.writeString(status);
        parcel.writeString(email);
        parcel.writeString(departName);
        parcel.writeInt(payWithCount);
        parcel.writeString(togetherYn);
        parcel.writeString(payWithCode);
        parcel.writeString(empId);
        parcel.writeString(empName);
        // The boolean travels as a byte of 1 or 0, and the constructor reads any nonzero byte back
        // as true.
        parcel.writeByte((byte) (emptyItem ? 1 : 0));
        parcel.writeString(deliveryYn);
        parcel.writeString(storeType);
        parcel.writeString(storePhone);
        parcel.writeString(storeId);
        parcel.writeLong(realAmount);
        parcel.writeLong(pgAmount);
        parcel.writeLong(payAmount);
        parcel.writeLong(oliveAmount);
        // pointType sits between oliveAmount and totalAmount, with oliveMallAmount after
        // totalAmount, which differs from the declaration order; the read side follows this
        // sequence, not the declarations.
        parcel.writeString(pointType);
        parcel.writeLong(totalAmount);
        parcel.writeLong(oliveMallAmount);
        parcel.writeString(orderStatus);
        parcel.writeLong(orderId);
        parcel.writeString(orderNumber);
        parcel.writeString(productName);
        parcel.writeString(showStartDate);
        parcel.writeString(showEndDate);
        parcel.writeString(price);
        parcel.writeString(menuName);
        parcel.writeString(externalOrderType);
        parcel.writeString(externalOrderId);
        parcel.writeString(payWithYn);
        parcel.writeString(individualPointYn);
        parcel.writeInt(viewType);
        parcel.writeString(couponId);
        parcel.writeString(imageUrl);
        parcel.writeString(couponName);
        parcel.writeLong(validDate);
        parcel.writeString(pinNumber);
        parcel.writeString(couponNumber);
        parcel.writeString(useArea);
        parcel.writeString(remainAmount);
        parcel.writeString(desc);
        parcel.writeString(endDate);
        parcel.writeString(couponStatus);
        parcel.writeString(buyCount);
        parcel.writeString(cardCount);
        parcel.writeString(spotId);
        parcel.writeString(spotName);
        parcel.writeString(longitude);
        parcel.writeString(latitude);
        parcel.writeString(orderStatusKrName);
        parcel.writeInt(ahnlabSalesId);
        parcel.writeInt(ahnlabSalesParentId);
        parcel.writeString(ahnlabSalesType);
        parcel.writeInt(totalPoint);
        parcel.writeString(imageFileUrl);
        parcel.writeInt(orderRequestCount);
        parcel.writeString(address);
        parcel.writeString(addressDetail);
        parcel.writeString(menuTypeName);
        parcel.writeString(mapImageFileUrl);
        parcel.writeString(advanceStatus);
        parcel.writeString(useDate);
        parcel.writeString(advanceDate);
        parcel.writeString(subMemo);
        parcel.writeString(ratingPossibleYn);
        parcel.writeString(oliveEventYn);
        parcel.writeString(oliveEventEnterYn);
        parcel.writeString(ticketDetailMsg);
        parcel.writeString(inputType);
        parcel.writeString(vendorId);
        parcel.writeString(orderNumberInvisibleYn);
        parcel.writeString(courierName);
        parcel.writeString(invoiceNumber);
        parcel.writeString(certYn);
        parcel.writeString(certNo);
        parcel.writeString(ticketDetailPolicyMsg);
        parcel.writeString(sellPrice);
        parcel.writeString(brandName);
        parcel.writeString(brandImageUrl);
        parcel.writeString(memo);
    }
}
