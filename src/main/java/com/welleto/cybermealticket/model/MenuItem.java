/*
 * Holds one menu entry for display and ordering, and moves it between Android components by
 * writing fields to a Parcel and reading them back in one fixed order. Besides plain accessors, it
 * derives display text: a meal label, a menu body, an origin line and joined option or menu names.
 * It also works out the price actually charged, a sold-out flag from status and stock, and an
 * order total that multiplies the charged price and each attached option's price by the purchase
 * count. Order-time state such as the chosen categories, options and purchase count lives on the
 * same object and is parceled with it, except the removal flag.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.type.SaleType;

import java.util.ArrayList;

public class MenuItem implements Parcelable {
    private long    menuId;
    private long    storeId;
    private String  menuName;
    private String  menuCount;
    private long    price;
    /**
     * 0 means no discount; getRealPrice falls back to price unless this is positive.
     */
    private long    discountPrice = 0;
    private String  menuType;
    private long    sortOrder;
    private boolean isEmpty;

    /**
     * Parceled with the item, but no other shown method reads or changes it.
     */
    private int     counter = 0;
    private int     viewType;
    private String  createDate;
    private long    orderId;
    private long    productId;
    private String  productName;
    private long    payCount;
    private String  dayType;
    private String  reservationDate;
    private String  menuTypeName;
    private String  imageUrl;
    private String  imageFileUrl;
    private String  mealCode;
    private String  menuOrigin;
    /**
     * These empty-string and "N" defaults apply only to items built with the no-arg constructor;
     * the Parcel constructor overwrites each of them with whatever value was written.
     */
    private String  reservationStatus  = "";
    private String  menuInvisibleYn    = "";
    private long    menuStock          = 0;
    private String  menuStockYn        = "";
    private String  address            = "";
    private String  memo               = "";
    private String  subMemo            = "";
    private String  adultYn            = "N";
    private String  receiveYn          = "N";
    private String  menuTag            = "";
    private String  menuIntroduce      = "";

    //주문시 사용 param
    private ArrayList<MenuCategoryItem> categoryItems;
    private ArrayList<MenuOptionItem> optionItems;
    /**
     * A value of 0 or less counts as 1 when getTotalOrder multiplies prices.
     */
    private int      purchaseCount     = 0;
    private boolean  isRemove          = false;
    private String   menuStatus        = "";
    private String   advanceDate;

    public String getAdvanceDate() {
        return advanceDate;
    }

    public void setAdvanceDate(String advanceDate) {
        this.advanceDate = advanceDate;
    }

    public MenuItem() {

    }

    /**
     * Rebuilds an item by reading fields in exactly the order writeToParcel writes them. Parcel
     * values carry no names, so adding, removing or reordering a read without the matching write
     * shifts every later value into the wrong field. isRemove is neither written nor read, so an
     * unparceled copy starts with it false.
     */
    protected MenuItem(Parcel in) {
        menuId = in.readLong();
        storeId = in.readLong();
        menuName = in.readString();
        menuCount = in.readString();
        price = in.readLong();
        discountPrice = in.readLong();
        menuType = in.readString();
        sortOrder = in.readLong();
        isEmpty = in.readByte() != 0;
        counter = in.readInt();
        viewType = in.readInt();
        createDate = in.readString();
        orderId = in.readLong();
        productId = in.readLong();
        productName = in.readString();
        payCount = in.readLong();
        dayType = in.readString();
        reservationDate = in.readString();
        menuTypeName = in.readString();
        imageUrl = in.readString();
        imageFileUrl = in.readString();
        mealCode = in.readString();
        menuOrigin = in.readString();
        reservationStatus = in.readString();
        menuInvisibleYn = in.readString();
        menuStock = in.readLong();
        menuStockYn = in.readString();
        address = in.readString();
        memo = in.readString();
        adultYn = in.readString();
        receiveYn = in.readString();
        menuTag = in.readString();
        menuIntroduce = in.readString();
        // A null list written with writeTypedList comes back as null, so categoryItems and
        // optionItems still need null checks after unparceling.
        categoryItems = in.createTypedArrayList(MenuCategoryItem.CREATOR);
        optionItems = in.createTypedArrayList(MenuOptionItem.CREATOR);
        purchaseCount = in.readInt();
        menuStatus = in.readString();
        subMemo = in.readString();
        advanceDate = in.readString();
        // These two fields are declared near the end of the class; they are read last here because
        // they are written last.
        subMenuName = in.readString();
        detailImageFileUrl = in.readString();
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getMenuCount() {
        return menuCount;
    }

    public void setMenuCount(String menuCount) {
        this.menuCount = menuCount;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    /**
     * Uses the discount only when it is positive: price 5000 with discountPrice 4000 gives 4000,
     * while discountPrice 0 (the default) or a negative value gives 5000.
     */
    public long getRealPrice() {
        if (discountPrice > 0) {
            return discountPrice;
        }
        return price;
    }

    /**
     * Tests for non-zero, while getRealPrice tests for positive, so a negative discountPrice makes
     * this true even though the full price is charged.
     */
    public boolean hasDiscountPrice() {
        return (discountPrice != 0);
    }

    public void setDiscountPrice(long discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(menuId);
        dest.writeLong(storeId);
        dest.writeString(menuName);
        dest.writeString(menuCount);
        dest.writeLong(price);
        dest.writeLong(discountPrice);
        dest.writeString(menuType);
        dest.writeLong(sortOrder);
        dest.writeByte((byte) (isEmpty ? 1 : 0));
        dest.writeInt(counter);
        dest.writeInt(viewType);
        dest.writeString(createDate);
        dest.writeLong(orderId);
        dest.writeLong(productId);
        dest.writeString(productName);
        dest.writeLong(payCount);
        dest.writeString(dayType);
        dest.writeString(reservationDate);
        dest.writeString(menuTypeName);
        dest.writeString(imageUrl);
        dest.writeString(imageFileUrl);
        dest.writeString(mealCode);
        dest.writeString(menuOrigin);
        dest.writeString(reservationStatus);
        dest.writeString(menuInvisibleYn);
        dest.writeLong(menuStock);
        dest.writeString(menuStockYn);
        dest.writeString(address);
        dest.writeString(memo);
        dest.writeString(adultYn);
        dest.writeString(receiveYn);
        dest.writeString(menuTag);
        dest.writeString(menuIntroduce);
        // writeTypedList writes each element through its own writeToParcel, so MenuCategoryItem
        // and MenuOptionItem have to stay Parcelable.
        dest.writeTypedList(categoryItems);
        dest.writeTypedList(optionItems);
        dest.writeInt(purchaseCount);
        dest.writeString(menuStatus);
        dest.writeString(subMemo);
        dest.writeString(advanceDate);
        dest.writeString(subMenuName);
        dest.writeString(detailImageFileUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild MenuItem objects, including elements
     * of lists read with createTypedArrayList.
     */
    public static final Parcelable.Creator<MenuItem> CREATOR = new Parcelable.Creator<MenuItem>() {
        @Override
        public MenuItem createFromParcel(Parcel in) {
            return new MenuItem(in);
        }

        @Override
        public MenuItem[] newArray(int size) {
            return new MenuItem[size];
        }
    };

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPayCount(long payCount) {
        this.payCount = payCount;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public void setMenuTypeName(String menuTypeName) {
        this.menuTypeName = menuTypeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public String getMealCode() {
        return mealCode;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public String getConvertMealCodeName() {
        // Matches exact, case-sensitive codes: "DINNER" gives 저녁, while null, "dinner" or any
        // unlisted code falls through to an empty string.
        if (mealCode != null) {
            switch (mealCode) {
                case "LUNCH": return "점심";
                case "LUNCH1": return "점심1";
                case "NIGHT": return "야식";
                case "SNACK": return "간식";
                case "DINNER": return "저녁";
                case "SPECIAL1": return "특식1";
                case "SPECIAL2": return "특식2";
                case "BREAKFAST": return "아침";
            }
        }
        return "";
    }

    public String getConvertMenuBody() {
        // Starts from the type name and adds the menu name, with "<br>" stripped, after a newline
        // only if the type name is non-empty. For example, type "한식" and name "밥<br>국" give
        // "한식\n밥국". When both are null or empty, the placeholder message is returned instead.
        String menuBody = menuTypeName != null ? menuTypeName : "";
        if (menuName != null) {
            String fixedMenuName = menuName.replaceAll("<br>", "");
            menuBody += (menuBody.isEmpty()) ? fixedMenuName : ("\n" + fixedMenuName);
        }
        return (menuBody.isEmpty()) ? "등록된 메뉴가 없습니다" : menuBody;
    }

    public boolean isEmptyMenu() {
        // Empty if either part is null or both are empty strings; one empty and one non-empty
        // string does not count as empty.
        return (menuTypeName == null || menuName == null || (menuTypeName.isEmpty() && menuName.isEmpty()));
    }

    public String getConvertMenuOrigin() {
        if (menuOrigin != null && !menuOrigin.isEmpty()) {
            // Removes the literal "<br>" with a plain replace rather than a regex; a null or empty
            // origin gives "" instead of a bare label.
            return "원산지 : " + menuOrigin.replace("<br>", "");
        }
        return "";
    }

    public void setMenuOrigin(String menuOrigin) {
        this.menuOrigin = menuOrigin;
    }


    public String getReservationStatus() {
        return reservationStatus;
    }
    public boolean isReservationStatus() {
        // True only for exactly "COMPLETE"; reservationStatus must be non-null here, and a fresh
        // item starts with "", so it returns false.
        return reservationStatus.equals("COMPLETE");
    }

    public void setReservationStatus(String reservationStatus) {
        this.reservationStatus = reservationStatus;
    }

    public String getMenuInvisibleYn() {
        return menuInvisibleYn;
    }

    public void setMenuInvisibleYn(String menuInvisibleYn) {
        this.menuInvisibleYn = menuInvisibleYn;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }


    public String getAdultYn() {
        return adultYn;
    }

    public void setAdultYn(String adultYn) {
        this.adultYn = adultYn;
    }

    public void setReceiveYn(String receiveYn) {
        this.receiveYn = receiveYn;
    }

    public void setMenuStock(long menuStock) {
        this.menuStock = menuStock;
    }

    public void setMenuStockYn(String menuStockYn) {
        this.menuStockYn = menuStockYn;
    }

    public String getMenuTag() {
        // Turns a null tag into "" so callers can use the result without a null check.
        return (menuTag == null || menuTag.isEmpty()) ? "" : menuTag;
    }

    public void setMenuTag(String menuTag) {
        this.menuTag = menuTag;
    }

    public String getSubMemo() {
        return subMemo;
    }

    public void setSubMemo(String subMemo) {
        this.subMemo = subMemo;
    }

    public String getMenuIntroduce() {
        return (menuIntroduce == null || menuIntroduce.isEmpty()) ? "" : menuIntroduce;
    }

    public void setMenuIntroduce(String menuIntroduce) {
        this.menuIntroduce = menuIntroduce;
    }

    public ArrayList<MenuCategoryItem> getCategoryItems() {
        return categoryItems;
    }

    public void setCategoryItems(ArrayList<MenuCategoryItem> categoryItems) {
        this.categoryItems = categoryItems;
    }

    public ArrayList<MenuOptionItem> getOptionItems() {
        return optionItems;
    }

    public void setOptionItems(ArrayList<MenuOptionItem> optionItems) {
        this.optionItems = optionItems;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getTotalOrder() {
        // Multiplies the charged price by the purchase count, using 1 when the count is 0 or less,
        // then adds each option's price times the same count. For example, real price 4000,
        // purchaseCount 2 and options priced 500 and 0 give 8000 + 1000 + 0 = 9000. The cast
        // applies to getRealPrice() alone, so the products and sums are done in int.
        int total = (int) getRealPrice() * (purchaseCount > 0 ? purchaseCount : 1);
        if (optionItems != null && !optionItems.isEmpty()) {
            for (MenuOptionItem optionItem : optionItems) {
                int count = optionItem.getOptionPrice() * (purchaseCount > 0 ? purchaseCount : 1);
                total += count;
            }
        }
        return total;
    }

    public String getOptionText() {
        // Joins option names with ", " in list order, so names A and B give "A, B". A null or
        // empty optionItems gives "".
        String optionText = "";
        if (optionItems != null && !optionItems.isEmpty()) {
            for (MenuOptionItem optionItem : optionItems) {
                optionText += (optionText.isEmpty())
                        ? optionItem.getOptionName()
                        : ", " + optionItem.getOptionName();
            }
        }
        return optionText;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setMenuStatus(String menuStatus) {
        this.menuStatus = menuStatus;
    }

    public boolean isSoldOut() {
        // A SOLD status decides on its own. Otherwise the item is sold out only when stock
        // tracking is "Y" and the stock is exactly 0, so status "" with "Y" and stock 0 is sold
        // out, and stock 3 is not. Items with "N", "" or null stock tracking never sell out by
        // count.
        if (SaleType.SOLD.getValue().equals(menuStatus)) {
            return true;
        }

        if (menuStockYn == null) {
            return false;
        }
        return (menuStockYn.equals("Y") && menuStock == 0);
    }

    public static String getConvertMenuList(ArrayList<MenuItem> menuItems) {
        // Builds "name(count개)" pairs joined by commas with no space, so 김밥 x2 and 라면 x1 give
        // "김밥(2개),라면(1개)". A null or empty list gives "". The builder is created on index 0, so it
        // is set before any append or toString, and a null name or count is rendered as the text
        // null.
        String menuNames = "";
        if (menuItems != null && !menuItems.isEmpty()) {
            StringBuilder menuNameBuilder = null;
            for (int i=0; i < menuItems.size(); i++) {
                MenuItem menuItem = menuItems.get(i);
                if (i == 0) {
                    menuNameBuilder = new StringBuilder(menuItem.getMenuName()+"("+menuItem.getMenuCount()+"개)");
                } else {
                    menuNameBuilder.append(",")
                            .append(menuItem.getMenuName())
                            .append("(")
                            .append(menuItem.getMenuCount())
                            .append("개)");
                }
            }
            menuNames = menuNameBuilder.toString();
        }
        return menuNames;
    }

    /**
     * Parceled after advanceDate, alongside detailImageFileUrl below.
     */
    private String subMenuName;

    public String getSubMenuName() {
        return subMenuName;
    }

    public void setSubMenuName(String subMenuName) {
        this.subMenuName = subMenuName;
    }

    private String detailImageFileUrl;

    public String getDetailImageFileUrl() {
        return detailImageFileUrl;
    }

    public void setDetailImageFileUrl(String detailImageFileUrl) {
        this.detailImageFileUrl = detailImageFileUrl;
    }
}
