/*
 * Holds one gift-point record, with its amounts, coupon data, status, payment type, card or bank
 * details and store details, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same forty-two fields in one fixed order, so
 * both must change together. Most string fields start as empty strings, while pinNumber, giftType,
 * pointType and pgType start null. Display helpers turn the status and type codes into labels and
 * colours, and getConvertReceiptItems chooses receipt rows by payment type through the
 * isNicePgCard, isNicePgBank and isLgPgCard checks.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.util.AppUtil;

import java.util.ArrayList;

public class OliveGiftRecord implements Parcelable {

    private int viewType = 1;
    private long giftId = 0;
    private String giftName = "";
    private int giftPoint = 0;
    private long sellPrice = 0;
    private long couponDcPrice = 0;
    private int couponCount = 0;
    private String couponName = "";
    private String couponType = "";
    /**
     * Starts at 1, unlike the other numeric fields, which start at 0.
     */
    private long couponDcRate = 1;
    private String section = "";
    private String detail = "";
    private String detailNone = "";
    private boolean showDetail = false;
    private boolean isChecked = false;
    private boolean emptyType = false;
    private int giftCount = 0;


    private String createDate = "";

    private String completeDate = "";

    private String oliveGiftStatus = "";
    private long remainPoint = 0;
    private String startDate = "";
    private String endDate = "";
    private String memo = "";

    private String goodsId = "";
    private String productId = "";
    private String orderId = "";
    private String bankName = "";
    private String vaccout = "";

    private String storeName = "";

    private String authCode = "";
    private String cardQuota = "";
    private String cardName = "";
    private String oliveGiftType = "";

    private String storeNumber = "";
    private String storeAgentName = "";
    private String storeAddress = "";
    private String storePhone = "";

    /**
     * These four fields have no initial value, so they stay null until set or read from a parcel,
     * which is why isDirect and getDescription check for null before comparing.
     */
    private String pinNumber;

    private String giftType;

    private String pointType;

    private String pgType;


    public OliveGiftRecord() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; parcel values carry no names,
     * so a reordered or missing read shifts every later field. Each of the three booleans comes
     * back from a single byte, and any non-zero byte means true.
     */
    protected OliveGiftRecord(Parcel in) {
        viewType = in.readInt();
        giftId = in.readLong();
        giftName = in.readString();
        giftPoint = in.readInt();
        sellPrice = in.readLong();
        couponDcPrice = in.readLong();
        couponCount = in.readInt();
        couponName = in.readString();
        couponType = in.readString();
        couponDcRate = in.readLong();
        section = in.readString();
        detail = in.readString();
        detailNone = in.readString();
        showDetail = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        emptyType = in.readByte() != 0;
        giftCount = in.readInt();
        createDate = in.readString();
        completeDate = in.readString();
        oliveGiftStatus = in.readString();
        remainPoint = in.readLong();
        startDate = in.readString();
        endDate = in.readString();
        memo = in.readString();

        goodsId = in.readString();
        productId = in.readString();
        orderId = in.readString();
        bankName = in.readString();
        vaccout = in.readString();

        storeName = in.readString();

        authCode = in.readString();
        cardQuota = in.readString();
        cardName = in.readString();
        oliveGiftType = in.readString();

        storeNumber = in.readString();
        storeAgentName = in.readString();
        storeAddress = in.readString();
        storePhone = in.readString();

        pinNumber = in.readString();

        giftType = in.readString();

        pointType = in.readString();
        pgType = in.readString();
    }

    public long getRemainPoint() {
        return remainPoint;
    }

    /**
     * Passes remainPoint to AppUtil.getConvertNumberFormat as a decimal string, so 15000 is handed
     * over as "15000".
     */
    public String getRemainPointNumberFormat() {
        return AppUtil.getConvertNumberFormat(String.valueOf(remainPoint));
    }

    public void setRemainPoint(long remainPoint) {
        this.remainPoint = remainPoint;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Maps the three known status codes to list labels, and any other code returns an empty
     * string. oliveGiftStatus must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    public String getStatusConvert() {
        String status = "";
        switch (oliveGiftStatus) {
            case "USING":
                status = "충전완료";
                break;
            case "COMPLETE":
                status = "사용완료";
                break;
            case "CANCEL":
                status = "취소됨";
                break;
        }
        return status;
    }

    /**
     * The null checks come first because isLgPgCard calls equals on oliveGiftType. With both
     * values present, cancelling is offered only for USING records whose type is not the plain
     * CARD code, so a CARD record in USING state gives false.
     */
    public boolean isCancelButtonUsing() {
        return oliveGiftStatus != null && oliveGiftType != null && oliveGiftStatus.equals("USING") && !isLgPgCard();
    }

    public String getOliveGiftStatus() {
        return oliveGiftStatus;
    }

    public void setOliveGiftStatus(String oliveGiftStatus) {
        this.oliveGiftStatus = oliveGiftStatus;
    }


    /**
     * Calls equals on the field directly, so unlike isCancelButtonUsing it needs a non-null
     * status.
     */
    public boolean isOliveGiftStatusUsing() {
        return oliveGiftStatus.equals("USING");
    }

    /**
     * Gives a second set of labels for the same three codes as getStatusConvert. Unknown codes
     * give an empty string, and a null status throws just as it does there.
     */
    public String getOliveGiftStatusDescription() {
        String status = "";
        switch (oliveGiftStatus) {
            case "USING":
                status = "충전 완료";
                break;
            case "COMPLETE":
                status = "사용";
                break;
            case "CANCEL":
                status = "환불";
                break;
        }
        return status;
    }

    /**
     * Only USING gets the green colour; COMPLETE, CANCEL and any unknown code keep the black
     * default.
     */
    public String getOliveGiftStatusDescriptionColor() {
        String colorHex = "#000000";
        switch (oliveGiftStatus) {
            case "USING":
                colorHex = "#0CC24A";
                break;
        }
        return colorHex;
    }

    public String getCreateDate() {
        return createDate;
    }

    /**
     * Returns createDate unchanged; no conversion is applied.
     */
    public String getCreateDateConvert() {
        String date = createDate;
        return date;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }


    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }


    /**
     * The field order here is the wire format that the Parcel constructor reads back, so add or
     * move a field in both places at once. Each boolean is written as one byte, 1 for true and 0
     * for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(viewType);
        dest.writeLong(giftId);
        dest.writeString(giftName);
        dest.writeInt(giftPoint);
        dest.writeLong(sellPrice);
        dest.writeLong(couponDcPrice);
        dest.writeInt(couponCount);
        dest.writeString(couponName);
        dest.writeString(couponType);
        dest.writeLong(couponDcRate);
        dest.writeString(section);
        dest.writeString(detail);
        dest.writeString(detailNone);
        dest.writeByte((byte) (showDetail ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeByte((byte) (emptyType ? 1 : 0));
        dest.writeInt(giftCount);
        dest.writeString(createDate);
        dest.writeString(completeDate);
        dest.writeString(oliveGiftStatus);
        dest.writeLong(remainPoint);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(memo);

        dest.writeString(goodsId);
        dest.writeString(productId);
        dest.writeString(orderId);
        dest.writeString(bankName);
        dest.writeString(vaccout);

        dest.writeString(storeName);

        dest.writeString(authCode);
        dest.writeString(cardQuota);
        dest.writeString(cardName);
        dest.writeString(oliveGiftType);

        dest.writeString(storeNumber);
        dest.writeString(storeAgentName);
        dest.writeString(storeAddress);
        dest.writeString(storePhone);

        dest.writeString(pinNumber);

        dest.writeString(giftType);

        dest.writeString(pointType);
        dest.writeString(pgType);

    }

    /**
     * Lets Android rebuild records, and arrays of them, from a parcel through the protected
     * constructor.
     */
    public final static Creator<OliveGiftRecord> CREATOR = new Creator<OliveGiftRecord>() {

        @Override
        public OliveGiftRecord createFromParcel(Parcel in) {
            return new OliveGiftRecord(in);
        }

        @Override
        public OliveGiftRecord[] newArray(int size) {
            return new OliveGiftRecord[size];
        }
    };

    /**
     * No field is a file descriptor, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * A coupon counts only when it has a non-empty name and a positive count, so a named coupon
     * with count 0 gives false. couponName must be non-null here.
     */
    public boolean hasCoupon() {
        return !couponName.isEmpty() && couponCount > 0;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public String getGiftName() {

        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    /**
     * Widens the int field to long, while the setter still takes an int.
     */
    public long getGiftPoint() {
        return giftPoint;
    }

    public void setGiftPoint(int giftPoint) {
        this.giftPoint = giftPoint;
    }

    public void setSellPrice(long sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setCouponDcPrice(long couponDcPrice) {
        this.couponDcPrice = couponDcPrice;
    }

    public int getCouponCount() {
        return couponCount;
    }

    public void setCouponCount(int couponCount) {
        this.couponCount = couponCount;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetailNone() {
        return detailNone;
    }

    public void setDetailNone(String detailNone) {
        this.detailNone = detailNone;
    }

    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public void setCouponDcRate(long couponDcRate) {
        this.couponDcRate = couponDcRate;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getVaccout() {
        return vaccout;
    }

    public void setVaccout(String vaccout) {
        this.vaccout = vaccout;
    }


    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Turns the code "00" into the lump-sum label and returns any other quota unchanged, so "03"
     * stays "03". cardQuota must be non-null.
     */
    public String getConvertCardQuota() {
        String text = cardQuota;
        if (cardQuota.equals("00")) {
            text = "일시불";
        }
        return text;
    }

    public String getCardQuota() {
        return cardQuota;
    }

    public void setCardQuota(String cardQuota) {
        this.cardQuota = cardQuota;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getOliveGiftType() {
        return oliveGiftType;
    }

    /**
     * Several codes share one label; for example, CARD, NICEPG_CARD and TOSSPG_CARD all give the
     * credit-card label. Codes not listed give an empty string, and a null type throws on the
     * switch.
     */
    public String getOliveGiftTypeDescription() {
        String typeDescription = "";
        switch (oliveGiftType) {
            case "OLIVE_COUPON":
                typeDescription = "올리브 이벤트 쿠폰";
                break;

            case "CARD_KIOSK":
                typeDescription = "키오스크 신용카드";
                break;


            case "CARD":
            case "NICEPG_CARD":
            case "TOSSPG_CARD":
                typeDescription = "신용카드";
                break;

            case "POINT_CHANGE":
                typeDescription = "기업포인트 전환";
                break;

            case "TRANSFER":
            case "NICEPG_BANK":
            case "TOSSPG_TRANSFER":
                typeDescription = "계좌이체";
                break;

            case "NICEPG_VBANK":
            case "TOSSPG_VBANK":
                typeDescription = "가상계좌";
                break;

            case "NICEPG_CELLPHONE":
                typeDescription = "휴대폰";
                break;
            case "NICEPG_SSG_BANK":
                typeDescription = "SSG 연동";
                break;
            case "NICEPG_ALIPAY":
                typeDescription = "나이스 알리페이";
                break;
        }
        return typeDescription;
    }


    /**
     * This check and the three that follow call equals on oliveGiftType, so each needs a non-null
     * type.
     */
    public boolean isOliveGiftTypeTossVBank() {
        return oliveGiftType.equals("TOSSPG_VBANK");
    }

    public boolean isNicePgCard() {
        return oliveGiftType.equals("NICEPG_CARD");
    }

    public boolean isNicePgBank() {
        return oliveGiftType.equals("NICEPG_BANK");
    }

    public boolean isLgPgCard() {
        return oliveGiftType.equals("CARD");
    }

    /**
     * The display label of the type code, which stays as it is. Every type other than NICEPG_BANK
     * maps to the card label.
     */
    public String getStringOliveGiftType() {
        if (oliveGiftType.equals("NICEPG_BANK")) {
            return "계좌이체";
        } else {
            return "카드결제";
        }
    }

    public void setOliveGiftType(String oliveGiftType) {
        this.oliveGiftType = oliveGiftType;
    }


    public String getStoreNumber() {
        return storeNumber;
    }

    public void setStoreNumber(String storeNumber) {
        this.storeNumber = storeNumber;
    }

    public String getStoreAgentName() {
        return storeAgentName;
    }

    public void setStoreAgentName(String storeAgentName) {
        this.storeAgentName = storeAgentName;
    }


    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStorePhone() {
        return storePhone;
    }

    public void setStorePhone(String storePhone) {
        this.storePhone = storePhone;
    }

    public String getPinNumber() {
        return pinNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    /**
     * Builds receipt rows in display order: store and date, then rows that depend on the payment
     * type, then product and amounts, then an optional payment-method section, and finally the
     * business details. For type CARD the installment row is fixed to lump-sum and no approval
     * number appears. Every other type shows authCode, and every type except NICEPG_BANK also
     * shows the converted quota.
     */
    public ArrayList<ReceiptItem> getConvertReceiptItems() {
        ArrayList<ReceiptItem> result = new ArrayList<>();

        // storeName and createDate head every receipt, whatever the type.
        result.add(new ReceiptItem("사업장명", storeName, false));
        result.add(new ReceiptItem("거래일시", createDate, false));

        if (isLgPgCard()) {
            result.add(new ReceiptItem("할부개월", "일시불", false));
        } else {
            result.add(new ReceiptItem("승인번호", authCode, false));
            if (!isNicePgBank()) {
                result.add(new ReceiptItem("할부개월", getConvertCardQuota(), false));
            }
        }

        result.add(new ReceiptItem("결제상품", giftName, true));
        // Both amounts pass through AppUtil.getConvertNumberFormat as decimal strings of giftPoint
        // and remainPoint.
        result.add(new ReceiptItem("결제금액", AppUtil.getConvertNumberFormat(String.valueOf(giftPoint)), false));
        result.add(new ReceiptItem("환불 가능금액", AppUtil.getConvertNumberFormat(String.valueOf(remainPoint)), false));

        // At most one of these branches runs, and a type outside the three checked codes, such as
        // TOSSPG_CARD, adds no method rows. For example, NICEPG_BANK adds the transfer row and
        // bankName here, having skipped the quota row above.
        if (isNicePgCard()) {
            result.add(new ReceiptItem("구분", "카드 결제", true));
            result.add(new ReceiptItem("결제카드명", cardName, false));
        } else if (isNicePgBank()) {
            result.add(new ReceiptItem("구분", "계좌이체 결제", true));
            result.add(new ReceiptItem("은행명", bankName, false));
        } else if (isLgPgCard()) {
            result.add(new ReceiptItem("결제수단", "카드결제", true));
        }

        // The four business-detail rows close every receipt, whatever the payment type.
        result.add(new ReceiptItem("사업자번호", storeNumber, true));
        result.add(new ReceiptItem("대표자명", storeAgentName, false));
        result.add(new ReceiptItem("주소", storeAddress, false));
        result.add(new ReceiptItem("연락처", storePhone, false));


        return result;
    }


    public String getGiftType() {
        return giftType;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    /**
     * A null giftType gives false rather than throwing.
     */
    public boolean isDirect() {
        return giftType != null && giftType.equals("DIRECT");
    }

    /**
     * True only for a strictly positive balance; 0 or a negative value gives false.
     */
    public boolean isExistRemainPoint() {
        return remainPoint > 0;
    }

    /**
     * Handles both null and empty createDate by returning false.
     */
    public boolean hasCreateDate() {
        return createDate != null && !createDate.isEmpty();
    }

    public String getPgType() {
        return pgType;
    }

    public void setPgType(String pgType) {
        this.pgType = pgType;
    }

    /**
     * Uses the Toss label only when pgType is exactly TOSS; null or any other value gets the Nice
     * label. For example, pgType TOSS, type TOSSPG_VBANK and createDate D give the Toss label, " -
     * ", the virtual-account label, " / " and D.
     */
    public String getDescription() {
        String pgTypeName = "나이스";

        if (pgType != null && pgType.equals("TOSS"))
            pgTypeName = "토스";

        String result = pgTypeName + " - " + getOliveGiftTypeDescription();
        result += " / ";
        result += createDate;
        return result;
    }
}
