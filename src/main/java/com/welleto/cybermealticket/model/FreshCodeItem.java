/*
 * Models one menu entry with parcelling support. It holds nine descriptive strings, a quantity, a
 * view type, a list of options and a list of details, plus one chosen detail and one chosen
 * option. writeToParcel emits the strings first, then quantity and viewType, then the details
 * list, the single detail, the options list and the single option. The Parcel constructor reads
 * them back in that exact order, which differs from the order the fields are declared.
 * getMaxOptionPrice scans the options list and returns the highest option price.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreshCodeItem implements Parcelable {
    private String id;
    private String type;
    private String name;
    private String summary;
    private String description;
    private String imgUrl;
    private String imgWidth;
    private String imgHeight;
    private String isSold;
    /**
     * Starts at 1 for objects from the no-arg constructor. The Parcel constructor overwrites it
     * with the stored value.
     */
    private int quantity = 1;       // 주문 수량

    private ArrayList<FreshCodeOptionItem> options;

    private ArrayList<FreshCodeDetailItem> details;

    // 주문 하는 데 필요한 디테일 객체
    private FreshCodeDetailItem detail = new FreshCodeDetailItem();
    /**
     * Unlike detail, which is created up front, option starts null until setOption is called or a
     * parcel supplies it.
     */
    private FreshCodeOptionItem option;

    private int viewType;

    public FreshCodeItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(type);
        parcel.writeString(name);
        parcel.writeString(summary);
        parcel.writeString(description);
        parcel.writeString(imgUrl);
        parcel.writeString(imgWidth);
        parcel.writeString(imgHeight);
        parcel.writeString(isSold);
        parcel.writeInt(quantity);
        parcel.writeInt(viewType);
        parcel.writeTypedList(details);
        // writeParcelable stores the object's class name before its data so readParcelable can
        // find the matching CREATOR. A null detail or option is stored as null and read back as
        // null.
        parcel.writeParcelable(detail, i);
        parcel.writeTypedList(options);
        parcel.writeParcelable(option, i);
    }

    public FreshCodeItem(Parcel parcel) {
        id = parcel.readString();
        type = parcel.readString();
        name = parcel.readString();
        summary = parcel.readString();
        description = parcel.readString();
        imgUrl = parcel.readString();
        imgWidth = parcel.readString();
        imgHeight = parcel.readString();
        isSold = parcel.readString();
        quantity = parcel.readInt();
        viewType = parcel.readInt();
        details = parcel.createTypedArrayList(FreshCodeDetailItem.CREATOR);
        // Resolves the stored class name with this class's loader. The result replaces the
        // pre-created detail, so a detail that was null when written comes back null.
        detail = parcel.readParcelable(getClass().getClassLoader());
        options = parcel.createTypedArrayList(FreshCodeOptionItem.CREATOR);
        option = parcel.readParcelable(getClass().getClassLoader());
    }

    public static final Parcelable.Creator<FreshCodeItem> CREATOR = new Parcelable.Creator<FreshCodeItem>() {
        @Override
        public FreshCodeItem createFromParcel(Parcel parcel) {
            return new FreshCodeItem(parcel);
        }

        @Override
        public FreshCodeItem[] newArray(int i) {
            return new FreshCodeItem[i];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setImgWidth(String imgWidth) {
        this.imgWidth = imgWidth;
    }

    public void setImgHeight(String imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setIsSold(String isSold) {
        this.isSold = isSold;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setDetails(ArrayList<FreshCodeDetailItem> details) {
        this.details = details;
    }

    public ArrayList<FreshCodeDetailItem> getDetails() {
        return details;
    }

    public FreshCodeDetailItem getDetail() {
        return detail;
    }

    public void setDetail(FreshCodeDetailItem detail) {
        this.detail = detail;
    }

    public ArrayList<FreshCodeOptionItem> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<FreshCodeOptionItem> options) {
        this.options = options;
    }

    public FreshCodeOptionItem getOption() {
        return option;
    }

    public void setOption(FreshCodeOptionItem option) {
        this.option = option;
    }

    /**
     * 제일 비싼 옵션의 가격을 가져옵니다.
     *
     * @return int
     */
    public int getMaxOptionPrice() {
        // Starts from 0, so a null or empty options list returns 0, and so does a list whose
        // prices are all 0 or below. For example, option prices 1000, 3000 and 2000 give 3000.
        int price = 0;
        if (options != null && !options.isEmpty()) {
            for (FreshCodeOptionItem freshCodeOptionItem : options) {
                if (price < freshCodeOptionItem.getPrice()) {
                    price = freshCodeOptionItem.getPrice();
                }
            }
        }
        return price;
    }
}
