/*
 * Holds the settings of one store and carries them between Android components as a Parcelable. The
 * Parcel constructor reads the fields in exactly the order, and with exactly the types, that
 * writeToParcel writes them, so the two must always be changed together. Most flags are stored as
 * "Y"/"N" strings and turned into booleans by helper methods. These helpers treat null, blank and
 * lower-case values differently from one another. Store kind is derived from storeType, either by
 * comparing strings or by StoreType.valueOf with a fallback. showNotice and isUpdate also reach
 * into the UI and the app-version check.
 */
package com.welleto.cybermealticket.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.type.InputCodeType;
import com.welleto.cybermealticket.type.SpotType;
import com.welleto.cybermealticket.type.StoreType;
import com.welleto.cybermealticket.util.UtilAppVersion;
import com.welleto.cybermealticket.util.UtilDialog;

import java.util.ArrayList;

/**
 * The default field values below apply only to the no-argument and two-argument constructors. The
 * Parcel constructor overwrites every field, so a field that was written as null comes back as
 * null, not as its default.
 */
public class StoreItem implements Parcelable{
    private String storeId = "";                // 가맹점 고유번호
    private String storeName = "";              // 매장명
    private String storeType = "";              // 매장 타입 (StoreType 값)
    private String storePhone="";               // 매장전화번호
    private String imageFileUrl = "";           // 이미지파일경로
    private String address = "";                // 주소
    private String addressDetail = "";          // 상세 주소
    private String latitude = "";               // 위도
    private String longitude = "";              // 경도
    private String memo = "";                   // 설명
    private String bookmark = "";               // 관심매장 등록 여부 Y:등록, N:미등록
    private String imageTotal = "";             // 이미지개수
    private String hasChildrenYn = "";          // 자식카테고리가 있는지 여부 Y:있음, N:없음

    private String inlineMsg = "";
    /**
     * setStoreMealList stores the caller's list reference as is. A null list written to the Parcel
     * is read back as null.
     */
    private ArrayList<String> storeMealList = new ArrayList<>();  // 식사구분 목록
    private String deliveryYn = "N";            // 배달 매장 여부
    private boolean emptyItem = false;

    /**
     * Kept as the text "true" rather than a boolean, and passed through get/set unchanged.
     */
    private String hasNext = "true";
    private String storeLayoutId = "";
    private int viewType = 0;
    private String parentStoreId = "";
    private String parentStoreName = "";       // 상위 매장 이름
    private String pgYn = "N";
    private String beaconKey = "";             // BEACON

    private String bleYn = "";                 // 블루투스 key 지원 여부
    /**
     * Has no default, so it stays null until set or read from a Parcel. writeString accepts the
     * null.
     */
    private String useOrderYn;                 // 주문 사용 여부

    private String useOlivePointYn = "N";       // 올리브포인트 사용여부 Y:포인트사용, N:포인트 미사용
    private String useMenuStatisticsYn = "N";   // 메뉴통계 사용여부
    private String discountMenuYn = "N";        // 할인메뉴 여부 Y:할인메뉴 있음, N:할인메뉴 없음

    private String useMenuReservationYn = "N";  // 메뉴 시간 예약 사용 여부 Y:사용, N:미사용
    private String useMenuReservationForceYn = "N"; // 메뉴 예약 강제 여부 Y:사용, N:미사용

    private String pointDirectInputYn = "Y";    // 포인트 직접입력 Y:사용, N:미사용
    /** 평가사용여부. Y:사용, N:미사용 */
    private String ratingYn = "N";
    private String useSimplePayQrYn = "N";      // QR 결제 사용 여부 Y:사용, N:미사용
    /**
     * A long, so it must travel through writeLong/readLong. An int read or write here would shift
     * every later field in the Parcel.
     */
    private long menuCountLimit = 1;          // 메뉴 제한개수
    private String useFacePayYn = "";           // 페이스페이 사용 여부

    private String inputCodeType = "";          // 입력코드 구분 (InputCodeType 값)
    private String vendorId = "";               // 벤더 ID

    private String useAdvancePayYn = "N";       // 선결제 사용 여부 Y:사용, N:미사용
    /**
     * When 0 or more, getAdvanceAvailablePeriodMsg puts this number into its message. A negative
     * value adds no sentence.
     */
    private int advanceCancelLimitDay = 0;      // 선결제 취소 가능일
    private int advanceAvailableDay = 0;        // 선결제 매장의 구매 가능일
    private String advancePayNotificationMsg = "";   // 선결제 혜택 문구
    private String companyPointYn = "Y";        // 임직원 포인트 사용여부 Y:사용, N:미사용
    private String olivePointYn = "Y";          // 올리브 포인트 사용여부 Y:사용, N:미사용

    private String noticeTitle = "";
    private String noticeBody = "";
    private String useNoticeYn = "N";
    /**
     * Set to true by showNotice once a notice has been shown. It is parceled, so the confirmed
     * state survives passing the item to another component. Each copy changes its own flag
     * afterwards.
     */
    private boolean isNoticeConfirm = false;    // 공지 확인 여부 (false:미확인, true:확인)

    private String advancePayRefundInvisibleYn = "N";   // 결제 취소 시 환불 미노출 여부 Y:미노출

    private String useAdvanceResearchYn = "N";

    /**
     * Null by default. isUpdate skips the version check entirely while this is null.
     */
    private String androidMinAppVersion;
    private String mapImageFileUrl;             // 매장 Map 이미지의 URL

    private String introImageFileUrl;             // 인트로 이미지의 URL

    private String useMenuInvisibleYn = "";         // 메뉴 미노출 여부 Y:메뉴를 보여주지 않는다.
    private String partialPgYn = "";                // 부분 PG 결제 여부
    private String spotTypeList = "";               // 스팟 타입 목록
    private String useRequestSubMemoYn = "N";        // 요청사항 받기 2차 사용 여부
    private String receiveOrderYn = "";             // 매장 주문 접수여부 Y:접수 가능한 상태, N:접수 불가능한 상태

    private String menuImageFileUrl = "";          // 메뉴 이미지
    private String menuImageFileNextUrl = "";    // 다음 메뉴 이미지
    private String useCateringAdvancePaySpotYn = "";   // 케이터링 선결제 스팟 사용 여부

    private String useOnlyAdvancePayYn = "";         // 선결제 전용 여부

    private String orderClosingTime = "";          // 주문 마감 시간
    private String useIntroPageYn = "";            // 소개 페이지 사용 여부
    private String introPageUrl = "";              // 소개페이지 URL
    private String useDeliveryDateYn = "";         // Y : 날짜 선택 사용, N(or ""): 미사용
    /**
     * Read by getDeliveryDateMsg. 0 gives the same-day message, a positive value gives the "N days
     * later" message, and a negative value gives no date sentence.
     */
    private int deliveryAfterDays = 0;        // 수령가능 날짜 정보.
    private String orderNumberInvisibleYn = "";    // 주문번호 미노출  Y : 노출 X, N: 노출 O

    private String useDeliveryTimeYn = "";        // 수령시간 선택 기능 사용 여부 Y:사용, N:미사용
    /** 선택 가능한 시간을 콤마로 구분 (10,14,17,20) */
    private String deliveryTimeList = "";

    /**
     * Rebuilds an item from a Parcel written by writeToParcel. Each read must match the write at
     * the same position and of the same type. Inserting, removing or reordering one field without
     * doing the same in writeToParcel makes every later field read the wrong bytes.
     */
    protected StoreItem(Parcel in) {
        storeId = in.readString();
        storeName = in.readString();
        storeType = in.readString();
        storePhone = in.readString();
        imageFileUrl = in.readString();
        address = in.readString();
        addressDetail = in.readString();
        latitude = in.readString();
        longitude = in.readString();
        memo = in.readString();
        bookmark = in.readString();
        imageTotal = in.readString();
        hasChildrenYn = in.readString();
        inlineMsg = in.readString();
        // Pairs with writeStringList. A list written as null comes back as null, not as an empty
        // list.
        storeMealList = in.createStringArrayList();
        deliveryYn = in.readString();
        // A boolean is stored as one byte: any non-zero byte reads as true, and writeToParcel
        // writes 1 or 0.
        emptyItem = in.readByte() != 0;
        hasNext = in.readString();
        storeLayoutId = in.readString();
        viewType = in.readInt();
        parentStoreId = in.readString();
        parentStoreName = in.readString();
        pgYn = in.readString();
        beaconKey = in.readString();
        bleYn = in.readString();
        useOrderYn = in.readString();
        useOlivePointYn = in.readString();
        useMenuStatisticsYn = in.readString();
        discountMenuYn = in.readString();
        useMenuReservationYn = in.readString();
        useMenuReservationForceYn = in.readString();
        pointDirectInputYn = in.readString();
        ratingYn = in.readString();
        useSimplePayQrYn = in.readString();
        // Must stay readLong to match writeLong. Reading an int here would leave four bytes unread
        // and misalign everything after it.
        menuCountLimit = in.readLong();
        useFacePayYn = in.readString();
        inputCodeType = in.readString();
        vendorId = in.readString();

        useAdvancePayYn = in.readString();
        advanceCancelLimitDay = in.readInt();       // 선결제 취소가능 기간
        advanceAvailableDay = in.readInt();         // 선결제 선택가능일
        advancePayNotificationMsg = in.readString(); // 선결제 혜택 문구

        companyPointYn = in.readString();
        olivePointYn = in.readString();

        noticeTitle = in.readString();
        noticeBody = in.readString();
        useNoticeYn = in.readString();
        // Second boolean stored as a byte, so the notice-confirmed state written by writeToParcel
        // is restored.
        isNoticeConfirm = in.readByte() != 0;

        advancePayRefundInvisibleYn = in.readString();
        useAdvanceResearchYn = in.readString();
        // May be null after reading, since the field has no default. isUpdate then returns false.
        androidMinAppVersion = in.readString();
        mapImageFileUrl = in.readString();
        introImageFileUrl = in.readString();

        useMenuInvisibleYn = in.readString();
        partialPgYn = in.readString();
        spotTypeList = in.readString();
        useRequestSubMemoYn = in.readString();
        receiveOrderYn = in.readString();

        menuImageFileUrl = in.readString();
        menuImageFileNextUrl = in.readString();
        useCateringAdvancePaySpotYn = in.readString();

        useOnlyAdvancePayYn = in.readString();

        orderClosingTime = in.readString();

        useIntroPageYn = in.readString();
        introPageUrl = in.readString();

        useDeliveryDateYn = in.readString();
        deliveryAfterDays = in.readInt();
        orderNumberInvisibleYn = in.readString();
        useDeliveryTimeYn = in.readString();
        deliveryTimeList = in.readString();

    }

    /**
     * Android uses this to rebuild items and arrays from a Parcel, for example when the item is
     * read back from Intent extras.
     */
    public static final Creator<StoreItem> CREATOR = new Creator<StoreItem>() {
        @Override
        public StoreItem createFromParcel(Parcel in) {
            return new StoreItem(in);
        }

        @Override
        public StoreItem[] newArray(int size) {
            return new StoreItem[size];
        }
    };

    /**
     * Leaves every field at its declared default, which is mostly "" or "N", with useOrderYn,
     * androidMinAppVersion, mapImageFileUrl and introImageFileUrl left null.
     */
    public StoreItem() {
    }

    /**
     * Sets only the id and name; every other field keeps its declared default.
     */
    public StoreItem (String storeId, String storeName) {
        this.storeId = storeId;
        this.storeName = storeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeId);
        dest.writeString(storeName);
        dest.writeString(storeType);
        dest.writeString(storePhone);
        dest.writeString(imageFileUrl);
        dest.writeString(address);
        dest.writeString(addressDetail);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(memo);
        dest.writeString(bookmark);
        dest.writeString(imageTotal);
        dest.writeString(hasChildrenYn);
        dest.writeString(inlineMsg);
        // writeStringList handles a null list and pairs with createStringArrayList on the read
        // side.
        dest.writeStringList(storeMealList);
        dest.writeString(deliveryYn);
        // Encodes the boolean as 1 or 0 so that the `!= 0` test in the constructor restores it.
        dest.writeByte((byte) (emptyItem ? 1 : 0));
        dest.writeString(hasNext);
        dest.writeString(storeLayoutId);
        dest.writeInt(viewType);
        dest.writeString(parentStoreId);
        dest.writeString(parentStoreName);
        dest.writeString(pgYn);
        dest.writeString(beaconKey);
        dest.writeString(bleYn);
        dest.writeString(useOrderYn);
        dest.writeString(useOlivePointYn);
        dest.writeString(useMenuStatisticsYn);
        dest.writeString(discountMenuYn);
        dest.writeString(useMenuReservationYn);
        dest.writeString(useMenuReservationForceYn);
        dest.writeString(pointDirectInputYn);
        dest.writeString(ratingYn);
        dest.writeString(useSimplePayQrYn);
        dest.writeLong(menuCountLimit);
        dest.writeString(useFacePayYn);
        dest.writeString(inputCodeType);
        dest.writeString(vendorId);

        dest.writeString(useAdvancePayYn);
        dest.writeInt(advanceCancelLimitDay);
        dest.writeInt(advanceAvailableDay);
        dest.writeString(advancePayNotificationMsg);

        dest.writeString(companyPointYn);
        dest.writeString(olivePointYn);

        dest.writeString(noticeTitle);
        dest.writeString(noticeBody);
        dest.writeString(useNoticeYn);
        dest.writeByte((byte) (isNoticeConfirm ? 1 : 0));
        dest.writeString(advancePayRefundInvisibleYn);
        dest.writeString(useAdvanceResearchYn);
        dest.writeString(androidMinAppVersion);
        dest.writeString(mapImageFileUrl);
        dest.writeString(introImageFileUrl);

        dest.writeString(useMenuInvisibleYn);
        dest.writeString(partialPgYn);
        dest.writeString(spotTypeList);
        dest.writeString(useRequestSubMemoYn);
        dest.writeString(receiveOrderYn);

        dest.writeString(menuImageFileUrl);
        dest.writeString(menuImageFileNextUrl);
        dest.writeString(useCateringAdvancePaySpotYn);
        dest.writeString(useOnlyAdvancePayYn);
        dest.writeString(orderClosingTime);

        dest.writeString(useIntroPageYn);
        dest.writeString(introPageUrl);

        dest.writeString(useDeliveryDateYn);
        dest.writeInt(deliveryAfterDays);
        dest.writeString(orderNumberInvisibleYn);
        dest.writeString(useDeliveryTimeYn);
        dest.writeString(deliveryTimeList);

    }
    public void setStoreLayoutId(String storeLayoutId) {
        this.storeLayoutId = storeLayoutId;
    }

    public String getStoreType() { return storeType; }

    /**
     * Returns false only when storeType equals the GIFT value. A null or any other type shows the
     * map.
     */
    public boolean isShowMap(){
        if(storeType != null){
            if(storeType.equals(StoreType.GIFT.getValue())){
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a fixed text for GIFT and ORDER stores. For any other type it returns the first two
     * whitespace-separated words of the address field. A null storeType or a null address gives
     * "". The local variable hides the field, which is why the field is read as this.address.
     */
    public String getStoreAddress() {
        String address="";
        if(storeType != null) {
            if( storeType.equals(StoreType.GIFT.getValue())) {
                address = "전국 가까운 가맹점";
            } else if( storeType.equals(StoreType.ORDER.getValue())) {
                address = "지정한 수령장소";
            } else {
                if(this.address != null) {
                    // Splits on runs of whitespace. For example, "AA BB CC" becomes
                    // ["AA","BB","CC"] and the result is "AA BB". A leading space produces an
                    // empty first element, so " AA BB" gives " AA".
                    String arr[] = this.address.split("\\s+");

                    String localGu = "";
                    String localDo = "";
                    // With fewer than two words both parts stay empty. A one-word address
                    // therefore returns a single space, not "".
                    if(arr.length > 1) {
                        localGu = arr[0];
                        localDo = arr[1];

                    }

                    address = localGu + " " + localDo;


                }
            }
        }
        return address;
    }
    /**
     * 배달 여부 확인
     */
    public boolean isDeliveryType(){
        // Compares with the literal "DELIVERY". A null storeType throws inside the try and yields
        // false. This differs from isDelivery, which reads deliveryYn instead.
        try{
            if (storeType.equals("DELIVERY")) return true;
        }catch (Exception e){
            return false;
        }
        return false;
    }

    public boolean isMobileCouponType(){
        try{
            // Same pattern with the literal "GIFT": exact, case-sensitive match, and null gives
            // false through the caught exception.
            if (storeType.equals("GIFT")) return true;
        }catch (Exception e){
            return false;
        }
        return false;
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

    public String getImageFileUrl() {return imageFileUrl;}

    public void setImageFileUrl(String imageFileUrl) {this.imageFileUrl = imageFileUrl;}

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
     * Plain concatenation with one space. A null part appears as the text "null" in the result.
     */
    public String getEntireAddress() {
        return address + " " + addressDetail;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getBookmark() {
        return bookmark;
    }

    public void setBookmark(String bookmark) {
        this.bookmark = bookmark;
    }

    public void setImageTotal(String imageTotal) {
        this.imageTotal = imageTotal;
    }

    public void setHasChildrenYn(String hasChildrenYn) {
        this.hasChildrenYn = hasChildrenYn;
    }

    public String getHasChildrenYn() {
        return hasChildrenYn;
    }

    public String getHasNext() {
        return hasNext;
    }

    public void setHasNext(String hasNext) {
        this.hasNext = hasNext;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getInlineMsg() {
        return inlineMsg;
    }

    public void setInlineMsg(String inlineMsg) {
        this.inlineMsg = inlineMsg;
    }

    /**
     * True only for an exact "Y". bookmark must not be null, or equals throws.
     */
    public boolean isBookmark() {
        if(bookmark.equals("Y"))
            return true;

        return false;
    }

    public void setBookmark(boolean bookmark) {
        // Stores "Y" or "N", so isBookmark reads back the same boolean.
        this.bookmark = (bookmark)?"Y":"N";
    }

    public boolean isEmptyItem() {
        return emptyItem;
    }

    public void setEmptyItem(boolean emptyItem) {
        this.emptyItem = emptyItem;
    }

    public void setStoreMealList(ArrayList<String> storeMealList) {
        this.storeMealList = storeMealList;
    }

    public boolean isDelivery() {   // Delivery 매장인지 여부
        // Null-safe and case-sensitive: only the exact "Y" counts, and null or any other value is
        // false.
        return "Y".equals(this.deliveryYn);
    }

    public void setDeliveryYn(String deliveryYn) {
        this.deliveryYn = deliveryYn;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getParentStoreId() {
        return parentStoreId;
    }

    public void setParentStoreId(String parentStoreId) {
        this.parentStoreId = parentStoreId;
    }

    public  void setParentStoreName(String parentStoreName) {
        this.parentStoreName = parentStoreName;
    }

    public void setPgYn(String pgYn){
        this.pgYn = pgYn;
    }

    public String getBeaconKey() {
        return beaconKey;
    }

    public boolean hasBeaconKey() {
        // Null and "" both count as no key.
        if(beaconKey != null && !beaconKey.isEmpty()) return true;
        return false;
    }

    public void setBeaconKey(String beaconKey) {
        this.beaconKey = beaconKey;
    }

    public boolean isCatering() {
        if(storeType != null){
            // True only when storeType is exactly the literal "KETERING". Null gives false.
            return storeType.equals("KETERING");
        }
        return false;
    }

    public void setBleYn(String bleYn) {
        this.bleYn = bleYn;
    }

    public void setUseOrderYn(String useOrderYn) {
        this.useOrderYn = useOrderYn;
    }

    public String getUseOlivePointYn() {
        return useOlivePointYn;
    }

    public void setUseOlivePointYn(String useOlivePointYn) {
        this.useOlivePointYn = useOlivePointYn;
    }

    public boolean isUseOlivePoint() {
        // Requires a non-null value and an exact "Y". Unlike isOlivePoint, a missing or blank
        // value here means false.
        return useOlivePointYn.equals("Y");
    }

    public boolean isUseMenuStatistics() {
        // useMenuStatisticsYn is stored and parceled but does not affect this result. With the
        // default pointDirectInputYn of "Y", the result is false, and null is also false.
        return "N".equals(this.pointDirectInputYn); // 포인트 직접 입력 여부로 판단
    }

    public void setUseMenuStatisticsYn(String useMenuStatisticsYn) {
        this.useMenuStatisticsYn = useMenuStatisticsYn;
    }

    public boolean isDiscount() {
        // Exact "Y" only. discountMenuYn must not be null, or equals throws.
        return discountMenuYn.equals("Y");
    }

    public void setDiscountMenuYn(String discountMenuYn) {
        this.discountMenuYn = discountMenuYn;
    }

    public boolean isUseMenuReservation() {
        // Null-safe: null or anything but the exact "Y" is false. The same pattern is used by the
        // other reservation and QR checks.
        return useMenuReservationYn != null && useMenuReservationYn.equals("Y");
    }

    public void setUseMenuReservationYn(String useMenuReservationYn) {
        this.useMenuReservationYn = useMenuReservationYn;
    }

    public boolean isUseMenuReservationForce() {
        return useMenuReservationForceYn != null && useMenuReservationForceYn.equals("Y");
    }

    public void setUseMenuReservationForceYn(String useMenuReservationForceYn) {
        this.useMenuReservationForceYn = useMenuReservationForceYn;
    }

    public void setPointDirectInputYn(String pointDirectInputYn) {
        this.pointDirectInputYn = pointDirectInputYn;
    }

    public String getRatingYn() {
        return ratingYn;
    }

    public void setRatingYn(String ratingYn) {
        this.ratingYn = ratingYn;
    }

    public boolean isUseRating() {
        return "Y".equals(this.ratingYn);
    }

    public boolean isUseSimplePayQr() {
        return useSimplePayQrYn != null && useSimplePayQrYn.equals("Y");
    }

    public void setUseSimplePayQrYn(String useSimplePayQrYn) {
        this.useSimplePayQrYn = useSimplePayQrYn;
    }

    public long getMenuCountLimit() {
        return menuCountLimit;
    }

    public void setMenuCountLimit(long menuCountLimit) {
        this.menuCountLimit = menuCountLimit;
    }

    /**
     * Default "" gives false. useFacePayYn must not be null, or equals throws.
     */
    public boolean isUseFacePay() { return useFacePayYn.equals("Y"); }

    public void setUseFacePayYn(String useFacePayYn) {
        this.useFacePayYn = useFacePayYn;
    }

    public String getInputCodeType() {
        return inputCodeType;
    }

    public InputCodeType toInputCodeType(){
        try {
            // valueOf matches the enum constant name exactly and is case-sensitive. The default
            // "", an unknown name, or null all throw, and the catch turns them into BARCODE.
            return InputCodeType.valueOf(this.inputCodeType);
        }catch (Exception e){
            return InputCodeType.BARCODE;
        }
    }

    public void setInputCodeType(String inputCodeType) {
        this.inputCodeType = inputCodeType;
    }



    public String getVendorId() {
        return vendorId;
    }

    public boolean isCoop() {
        // Case-sensitive comparison with the literal "coop". vendorId must not be null.
        return vendorId.equals("coop");
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public boolean useAdvancePay() {
        // Null-safe exact "Y" check. The default "N" means advance payment is off.
        return "Y".equals(this.useAdvancePayYn);
    }

    public void setUseAdvancePayYn(String useAdvancePayYn) {
        this.useAdvancePayYn = useAdvancePayYn;
    }

    public int getAdvanceCancelLimitDay() {
        return advanceCancelLimitDay;
    }

    // 선결제 가능 범위 메시지
    public String getAdvanceAvailablePeriodMsg() {
        // Builds the advance-purchase message. For example, advanceCancelLimitDay=3 with
        // notification "X" gives the 3-day sentence, then "\n\nX". When the day count is 0, the
        // same-day sentence is used instead.
        String str = "";
        if( this.advanceCancelLimitDay == 0) {
            str = "사전구매는 당일까지 가능합니다.";
        } else if ( this.advanceCancelLimitDay > 0 ) {
            str = "사전구매는 해당일의 " + this.advanceCancelLimitDay + "일전까지 가능합니다.";
        }
        // The notification text is appended even when no sentence was set, that is, for a negative
        // day count. In that case the result starts with the two line breaks.
        if(this.advancePayNotificationMsg != null && !this.advancePayNotificationMsg.isEmpty() ) {
            str += "\n\n" + this.advancePayNotificationMsg;
        }
        return str;
    }
    // 선결제 혜택 문구
    public void setAdvancePayNotificationMsg(String advancePayNotificationMsg) {
        this.advancePayNotificationMsg = advancePayNotificationMsg;
    }

    public void setAdvanceCancelLimitDay(int advanceCancelLimitDay) {
        this.advanceCancelLimitDay = advanceCancelLimitDay;
    }

    public int getAdvanceAvailableDay() {
        return advanceAvailableDay;
    }

    public void setAdvanceAvailableDay(int advanceAvailableDay) {
        this.advanceAvailableDay = advanceAvailableDay;
    }

    // 임직원 포인트 사용여부
    public void setCompanyPointYn(String companyPointYn) {
        this.companyPointYn = companyPointYn;
    }

    // 올리브 포인트 사용여부
    public void setOlivePointYn(String olivePointYn) {
        this.olivePointYn = olivePointYn;
    }

    // 올리브 포인트 사용여부 (값이 없으면 사용)
    public boolean isOlivePoint() {
        // Defaults to true. Only "N" in any case, such as "N" or "n", turns it off, so null, ""
        // and "Y" all return true.
        try {
            if (this.olivePointYn != null) {
                if (this.olivePointYn.equalsIgnoreCase("N")) {
                    return false;
                }
            }
        }catch (Exception e) {
        }
        return true;
    }

    // 임직원 포인트 사용여부 (값이 없으면 사용)
    public boolean isCompanyPoint() {
        // Same rule as isOlivePoint: false only for "N" ignoring case, true for null, "" or any
        // other value.
        try {
            if (this.companyPointYn != null) {
                if (this.companyPointYn.equalsIgnoreCase("N")) {
                    return false;
                }
            }
        }catch (Exception e) {
        }

        return true;
    }

    // 공지 사항 타이틀
    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    // 공지 사항 보여주기 : bool(true 한번 확인처리)
    public void showNotice(Context context, boolean bool) {
        // When bool is true and the notice was already confirmed, nothing is shown. When bool is
        // false, the notice is shown every time, as long as isUseNotice allows it.
        boolean isShow = true;
        if(bool) {
            if(this.isNoticeConfirm) {
                // 이미 확인 했음.
                isShow = false;
            }
        }

        if(isShow) {
            // isUseNotice guarantees noticeBody is non-null and non-empty, so the length and
            // substring calls below cannot fail on null.
            if(isUseNotice()) {
                // The length check keeps substring(0,4) in range. The case-insensitive prefix test
                // sends "http..." and "https..." bodies to the web view and plain text to a
                // dialog.
                if (noticeBody.length() >= 4 && "http".equalsIgnoreCase(noticeBody.substring(0,4))) {
                    // http 값이면 공지사항 창 바로 보여주기
                    BaseWebViewActivity.showWebView(context, this.noticeTitle, this.noticeBody, true);
                } else {

                    // Non-URL bodies are shown as plain text, with the title as the dialog title.
                    UtilDialog.alertDialogMessage(context, getNoticeTitle(), getNoticeBody());
                }

                // Marked as confirmed on both paths, so a later showNotice(context, true) on this
                // same object shows nothing.
                this.isNoticeConfirm = true;
            }

        }
    }

    // 공지 사항 본문
    public String getNoticeBody() {
        return noticeBody;
    }

    public void setNoticeBody(String noticeBody) {
        this.noticeBody = noticeBody;
    }

    // 공지 사항 사용여부
    public void setUseNoticeYn(String useNoticeYn) {
        this.useNoticeYn = useNoticeYn;
    }

    // 매장 상세 정보 인트로 이미지
    public String getIntroImageFileUrl() {
        return introImageFileUrl;
    }
    public void setIntroImageFileUrl(String introImageFileUrl) {
        this.introImageFileUrl = introImageFileUrl;
    }

    // 스팟 타입 목록
    public String getSpotTypeList() {
        return spotTypeList;
    }
    public void setSpotTypeList(String spotTypeList) {
        this.spotTypeList = spotTypeList;
    }

    public boolean isIncludeEmpSpot() {
        // contains is a substring test on the whole list string, not a match on separate entries.
        // Any entry whose text includes the EMP value also counts. A null list gives false.
        if(this.spotTypeList != null && this.spotTypeList.contains(SpotType.EMP.getValue())) {
            return true;
        }
        return false;
    }

    // 공지 사항 사용 여부 <br>
    public boolean isUseNotice() {
        boolean isUse = false;
        // Requires both the flag to equal "Y" (case-insensitive) and a non-empty body. A flag set
        // with no body still counts as not in use.
        if (this.useNoticeYn != null && this.useNoticeYn.equalsIgnoreCase("Y")) {
            if (this.noticeBody != null && !this.noticeBody.isEmpty()) {
                isUse = true;
            }
        }
        return isUse;
    }

    // 결제취소 시 환불 미노출 여부
    public boolean isAdvancePayRefundInvisible() {
        // Null-safe: only the exact "Y" hides the refund.
        return this.advancePayRefundInvisibleYn != null && this.advancePayRefundInvisibleYn.equals("Y");
    }
    public void setAdvancePayRefundInvisibleYn(String advancePayRefundInvisibleYn) {
        this.advancePayRefundInvisibleYn = advancePayRefundInvisibleYn;
    }

    public boolean isUsedAdvanceResearch() {
        return this.useAdvanceResearchYn != null && this.useAdvanceResearchYn.equals("Y");
    }
    public void setUseAdvanceReseachYn(String useAdvanceResearchYn) {
        this.useAdvanceResearchYn = useAdvanceResearchYn;
    }

    // 매장 안드로이드 최소버전
    public void setAndroidMinAppVersion(String androidMinAppVersion) {
        this.androidMinAppVersion = androidMinAppVersion;
    }

    // 지도 매장 위치 이미지
    public String getMapImageFileUrl() {
        return mapImageFileUrl;
    }
    public void setMapImageFileUrl(String mapImageFileUrl) {
        this.mapImageFileUrl = mapImageFileUrl;
    }

    // 메뉴 미 노출 여부
    public void setUseMenuInvisibleYn(String useMenuInvisibleYn) {
        this.useMenuInvisibleYn = useMenuInvisibleYn;
    }

    // 부분 PG 결제 여부
    public boolean isPartialPg() {
        return "Y".equals(this.partialPgYn);
    }

    public void setPartialPgYn(String partialPgYn) {
        this.partialPgYn = partialPgYn;
    }

    // '요청사항 받기2' 사용 여부
    public void setUseRequestSubMemoYn(String useRequestSubMemoYn) {
        this.useRequestSubMemoYn = useRequestSubMemoYn;
    }

    // 메뉴 미 노출 여부 Y
    public boolean isMenuInvisible() {
        return "Y".equals(this.useMenuInvisibleYn);
    }

    /** 앱의 업데이트 유무
     * @return false: 업데이트 유도하지 않음, true: 업데이트 유도 <br>*/
    public boolean isUpdate(Context context) {
        boolean isUpdate = false;

        // Without a minimum version there is nothing to compare, so the method returns false
        // without calling the version utility.
        if(this.androidMinAppVersion != null) {
            // The same minimum version fills both the version and the required fields of the
            // record passed to checkAppVersion.
            VersionRecord vr = new VersionRecord();
            vr.setVersion(this.androidMinAppVersion);
            vr.setRequired(this.androidMinAppVersion);

            // Only a result of 2 turns on the update prompt. Every other return value leaves
            // isUpdate false.
            int result = UtilAppVersion.checkAppVersion(context, vr);

            // 2 : 최소 버젼을 넘지 못했으므로 반드시 업데이트 필요
            if( result == 2) {
                isUpdate = true;
            }
        }

        return isUpdate;
    }

    // KT 스마트 오더 매장 여부
    public boolean isSmartOrder() {
        boolean isSmartOrder = false;
        // This check and the following isMobileOrder, isCuration, isSubscribe, isOrder and
        // isCuDelivery compare storeType with a StoreType's getValue() string, and null gives
        // false. isExchange, isFreshCode, isRestaurant and isCafe instead match the enum constant
        // name through valueOf.
        if(storeType != null && storeType.equals(StoreType.KT_ROBOT.getValue())) {
            isSmartOrder = true;
        }

        return  isSmartOrder;
    }

    // MOBILE_ORDER 매장 타입
    public boolean isMobileOrder() {
        boolean isMobileOrder = false;
        if(storeType != null && storeType.equals(StoreType.MOBILE_ORDER.getValue())) {
            isMobileOrder = true;
        }

        return  isMobileOrder;
    }

    public boolean isCuration() {
        boolean isCuration = false;
        if(storeType != null && storeType.equals(StoreType.CURATION.getValue())) {
            isCuration = true;
        }

        return  isCuration;
    }

    public boolean isSubscribe() {
        boolean isSubscribe = false;
        if(storeType != null && storeType.equals(StoreType.SUBSCRIBE.getValue())) {
            isSubscribe = true;
        }

        return  isSubscribe;
    }
    // 모바일 주문 종류 중 하나
    public boolean isOrder() {
        boolean isOrder = false;
        if( storeType != null && storeType.equals(StoreType.ORDER.getValue())) {
            isOrder = true;
        }

        return isOrder;
    }

    // CU 배달 매장 여부
    public boolean isCuDelivery() {
        boolean isCuDelivery = false;
        if( storeType != null && storeType.equals(StoreType.CU_DELIVERY.getValue())) {
            isCuDelivery = true;
        }

        return isCuDelivery;
    }

    // 요청사항 받기2 사용여부
    public boolean isUseRequestSubMemo() {
        return "Y".equals(this.useRequestSubMemoYn);
    }

    // 알 수 없는 타입이면 RESTAURANT
    public StoreType getStoreTypeEnum() {
        // Falls back to RESTAURANT for null or unknown names. isRestaurant, by contrast, returns
        // false for those same values.
        try {
            return StoreType.valueOf(this.storeType);
        } catch (Exception e) {
            return StoreType.RESTAURANT;
        }
    }

    // 주문 접수 가능 상태 여부
    public String getReceiveOrderYn() {
        return receiveOrderYn;
    }

    public void setReceiveOrderYn(String receiveOrderYn) {
        this.receiveOrderYn = receiveOrderYn;
    }

    /** 교환권 종류인지 여부 */
    public boolean isExchange() {
        try {
            // Groups six types: ORDER, MOBILE_ORDER, KT_ROBOT, CURATION, SUBSCRIBE and GIFT. A
            // null or unknown storeType throws in valueOf and returns false.
            StoreType type = StoreType.valueOf(this.storeType);
            return type == StoreType.ORDER || type == StoreType.MOBILE_ORDER || type == StoreType.KT_ROBOT
                    || type == StoreType.CURATION || type == StoreType.SUBSCRIBE || type == StoreType.GIFT;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean isFreshCode() {
        boolean isFreshCode = false;
        try{
            // A failed valueOf is swallowed, so a null or unknown storeType leaves the result
            // false. isRestaurant and isCafe work the same way.
            if (StoreType.valueOf(this.storeType) == StoreType.FRESHCODE) isFreshCode = true;
        }catch (Exception e){
        }
        return isFreshCode;
    }


    public boolean isRestaurant() {
        boolean isRestaurant = false;
        try{
            if (StoreType.valueOf(this.storeType) == StoreType.RESTAURANT) isRestaurant = true;
        }catch (Exception e){
        }
        return isRestaurant;
    }

    public boolean isCafe() {
        boolean isCafe = false;
        try{
            if (StoreType.valueOf(this.storeType) == StoreType.CAFE) isCafe = true;
        }catch (Exception e){
        }
        return isCafe;
    }
    // GPS 정보를 가지고 있는지 여부
    public boolean hasGPS() {
        boolean hasGPS = false;

        // Only checks that both coordinates are non-null and non-empty. It does not check that
        // they are numbers.
        if( this.longitude != null && !this.longitude.isEmpty() ) {
            if( this.latitude != null && !this.latitude.isEmpty() ) {
                hasGPS = true;
            }
        }
        return hasGPS;
    }

    // 전화번호를 가지고 있는지 여부
    public boolean hasPhoneNumber() {
        return (this.storePhone != null && !this.storePhone.isEmpty());
    }

    public String getMenuImageFileUrl() {
        return menuImageFileUrl;
    }

    public void setMenuImageFileUrl(String menuImageFileUrl) {
        this.menuImageFileUrl = menuImageFileUrl;
    }

    public String getMenuImageFileNextUrl() {
        return menuImageFileNextUrl;
    }

    public void setMenuImageFileNextUrl(String menuImageFileNextUrl) {
        this.menuImageFileNextUrl = menuImageFileNextUrl;
    }

    public boolean isUseAdvancePaySpot() {
        // Reads useCateringAdvancePaySpotYn. Null or anything but the exact "Y" gives false.
        return useCateringAdvancePaySpotYn != null && useCateringAdvancePaySpotYn.equals("Y");
    }

    public void setUseCateringAdvancePaySpotYn(String useCateringAdvancePaySpotYn) {
        this.useCateringAdvancePaySpotYn = useCateringAdvancePaySpotYn;
    }

    public String getUseOnlyAdvancePayYn() {
        return useOnlyAdvancePayYn;
    }
    public void setUseOnlyAdvancePayYn(String useOnlyAdvancePayYn) {
        this.useOnlyAdvancePayYn = useOnlyAdvancePayYn;
    }

    public String getOrderClosingTime() {
        return orderClosingTime;
    }

    public void setOrderClosingTime(String orderClosingTime) {
        this.orderClosingTime = orderClosingTime;
    }

    public boolean isUseIntroPage() {
        return "Y".equals(this.useIntroPageYn);
    }

    public void setUseIntroPageYn(String useIntroPageYn) {
        this.useIntroPageYn = useIntroPageYn;
    }

    public boolean isUseDeliveryDate() {
        return "Y".equals(this.useDeliveryDateYn);
    }

    public void setUseDeliveryDateYn(String  useDeliveryDateYn) {
        this.useDeliveryDateYn = useDeliveryDateYn;
    }

    public int getDeliveryAfterDays() {
        return deliveryAfterDays;
    }

    public void setDeliveryAfterDays(int deliveryAfterDays) {
        this.deliveryAfterDays = deliveryAfterDays;
    }
    // 날짜 선택 가능 범위 메시지
    public String getDeliveryDateMsg() {
        // Builds the date-selection message. For example, deliveryAfterDays=2 gives the "2 days
        // later" sentence, and 0 gives the same-day sentence.
        String str = "";
        if( this.deliveryAfterDays == 0) {
            str = "날짜선택은 당일부터 가능합니다.";
        } else if ( this.deliveryAfterDays > 0 ) {
            str = "날짜선택은 " + this.deliveryAfterDays + "일후 부터 가능합니다.";
        }
        // Reuses advancePayNotificationMsg. The "\n\n" separator is added only when a sentence
        // exists, so a negative day count with a message returns just the message.
        if(this.advancePayNotificationMsg != null && !this.advancePayNotificationMsg.isEmpty() ) {
            str += (str.isEmpty() ? "" : "\n\n") + this.advancePayNotificationMsg;
        }
        return str;
    }

    public String getIntroPageUrl() {
        // Returns the URL only when it starts with "http" in any case. Null, fewer than four
        // characters, or any other text returns null, so callers must check for null.
        if( this.introPageUrl != null && this.introPageUrl.length() >= 4) {
            String tmp = this.introPageUrl.substring(0,4);
            if ("http".equalsIgnoreCase(tmp)) {
                // http 값이면 매장소개 페이지 시작
                return this.introPageUrl;
            }
        }
        return null;
    }
    public void setIntroPageUrl(String introPageUrl) {
        this.introPageUrl = introPageUrl;
    }

    public boolean isOrderNumberInvisible() {
        return "Y".equals(this.orderNumberInvisibleYn);
    }

    public void setOrderNumberInvisibleYn(String orderNumberInvisibleYn) {
        this.orderNumberInvisibleYn = orderNumberInvisibleYn;
    }



    public boolean isUseDeliveryTime() {
        return "Y".equals(this.useDeliveryTimeYn);
    }

    public void setUseDeliveryTimeYn(String  useDeliveryTimeYn) {
        this.useDeliveryTimeYn = useDeliveryTimeYn;
    }

    public String[] getDeliveryTimeList() {
        String[] timeArray = null;
        // Null or "" gives null, not an empty array, so callers must check for null.
        if(deliveryTimeList != null && !deliveryTimeList.isEmpty()) {
            // Splits on bare commas without trimming. For example, "10,14,17,20" gives four
            // entries, but "10, 14" gives "10" and " 14". Trailing empty entries from a final
            // comma are dropped by split.
            timeArray = deliveryTimeList.split(",");
        }

        return timeArray;
    }

    public void setDeliveryTimeList(String deliveryTimeList) {
        this.deliveryTimeList = deliveryTimeList;
    }
}
