/*
 * Describes one store menu entry, with its meal code, type, origin and price. It also holds the
 * values for a menu bought in advance: the advance date, an advance id, a spot address and a
 * cancel-deadline string. The getConvert methods turn raw fields into display text.
 * isCancelPreBuyMenu uses the advance date and the deadline to decide whether a prepurchased menu
 * may still be cancelled. The class is Parcelable, and the Parcel constructor and writeToParcel
 * move all nineteen fields in one fixed order.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.util.UtilDate;

import java.util.Calendar;
import java.util.Date;

public class StoreMenuInfo implements Parcelable {
    public static final Creator<StoreMenuInfo> CREATOR = new Creator<StoreMenuInfo>() {
        @Override
        public StoreMenuInfo createFromParcel(Parcel in) {
            return new StoreMenuInfo(in);
        }

        @Override
        public StoreMenuInfo[] newArray(int size) {
            return new StoreMenuInfo[size];
        }
    };

    private String storeName;
    private long storeId = 0;
    private long menuId;
    private String menuName;
    private long price = 0;
    private long menuTypeId;
    private String mealCode;
    private String dayType;
    private String menuTypeName;
    private String menuOrigin;
    private int counter = 0;
    private String imageFileUrl = "";

    //--- 아래는 별도 추가된 항목 값.
    private int viewType;
    /**
     * Milliseconds since the epoch, as passed to new Date in isCancelPreBuyMenu. 0 means no
     * advance purchase, and that method then returns false.
     */
    private long advanceDate = 0;
    private String inputData = "";
    private long advanceId = 0;
    private AddressRecord spotItem;
    /**
     * Parsed with the pattern yyyy-MM-dd HH:mm:ss; null or empty skips the deadline check.
     */
    private String availableAdvanceCancelDate;
    private boolean isCheck = false;
    public StoreMenuInfo() { }
    public StoreMenuInfo(int viewType) {
        this.viewType = viewType;
    }
    /**
     * Reads in the order writeToParcel writes. isCheck travels as a single byte, where any
     * non-zero value means true.
     */
    protected StoreMenuInfo(Parcel in) {
        storeName = in.readString();
        storeId = in.readLong();
        menuId = in.readLong();
        menuName = in.readString();
        price = in.readLong();
        menuTypeId = in.readLong();
        mealCode = in.readString();
        dayType = in.readString();
        menuTypeName = in.readString();
        menuOrigin = in.readString();
        counter = in.readInt();
        imageFileUrl = in.readString();
        viewType = in.readInt();
        advanceDate = in.readLong();
        inputData = in.readString();
        advanceId = in.readLong();
        spotItem = in.readParcelable(AddressRecord.class.getClassLoader());
        availableAdvanceCancelDate = in.readString();
        isCheck = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(storeName);
        dest.writeLong(storeId);
        dest.writeLong(menuId);
        dest.writeString(menuName);
        dest.writeLong(price);
        dest.writeLong(menuTypeId);
        dest.writeString(mealCode);
        dest.writeString(dayType);
        dest.writeString(menuTypeName);
        dest.writeString(menuOrigin);
        dest.writeInt(counter);
        dest.writeString(imageFileUrl);
        dest.writeInt(viewType);
        dest.writeLong(advanceDate);
        dest.writeString(inputData);
        dest.writeLong(advanceId);
        dest.writeParcelable(spotItem, flags);
        dest.writeString(availableAdvanceCancelDate);
        dest.writeByte((byte) (isCheck ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public long getStoreId() {
        return storeId;
    }

    public void setStoreId(long storeId) {
        this.storeId = storeId;
    }

    public long getMenuId() {
        return menuId;
    }

    public void setMenuId(long menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setMenuTypeId(long menuTypeId) {
        this.menuTypeId = menuTypeId;
    }

    public String getMealCode() {
        return mealCode;
    }

    public void setMealCode(String mealCode) {
        this.mealCode = mealCode;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public String getMenuTypeName() {
        return menuTypeName;
    }

    public void setMenuTypeName(String menuTypeName) {
        this.menuTypeName = menuTypeName;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    /**
     * Needs imageFileUrl to be non-null. The field starts as an empty string, which here means no
     * image.
     */
    public boolean hasImageFileUrl() {
        return !imageFileUrl.isEmpty();
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    /**
     * Maps the fixed meal codes to Korean labels; null and any other code give an empty string.
     * The match is exact and case-sensitive, so "lunch" also gives an empty string.
     */
    public String getConvertMealCodeName() {

        if(mealCode != null) {
            switch(mealCode) {
                case "BREAKFAST": return  "아침";
                case "LUNCH": return "점심";
                case "DINNER": return "저녁";
                case "SNACK": return "간식";
                case "NIGHT": return "야식";
                case "SPECIAL1": return "특식1";
                case "SPECIAL2": return "특식2";
            }
        }



        return "";
    }

    public void setMenuOrigin(String menuOrigin) {
        this.menuOrigin = menuOrigin;
    }

    /**
     * Puts the type name on the first line and the menu name, with every <br> removed, on the
     * next. Example: type "Set A" and name "Rice<br>Soup" give "Set A\nRiceSoup". With no type
     * name the result is just "RiceSoup", and with no menu name it is just the type name.
     */
    public String getConvertMenuBody() {
        String result = menuTypeName != null ? menuTypeName : "";
        String menu = menuName;
        if(menu != null) {
            // replaceAll takes a regular expression, but <br> holds no special characters, so it
            // matches the literal text.
            menu = menu.replaceAll("<br>", "");

            if(result.isEmpty()) {
                result = menu;
            } else {
                result += "\n" + menu;
            }
        }

        return result;
    }

    public String getMenuOrigin() {
        return menuOrigin;
    }

    /**
     * Empty when there is no origin; otherwise a Korean label followed by the origin text with
     * <br> tags removed.
     */
    public String getConvertMenuOrigin() {
        String result = "";
        if(menuOrigin != null && !menuOrigin.isEmpty()) {
            result = "원산지 : " + menuOrigin.replace("<br>", "");;
        }

        return result;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public long getAdvanceDate() {
        return advanceDate;
    }

    public void setAdvanceDate(long advanceDate) {
        this.advanceDate = advanceDate;
    }

    public String getInputData() {
        return inputData;
    }

    public void setInputData(String inputData) {
        this.inputData = inputData;
    }


    public long getAdvanceId() {
        return advanceId;
    }

    public void setAdvanceId(long advanceId) {
        this.advanceId = advanceId;
    }

    public AddressRecord getSpotItem() {
        return spotItem;
    }

    public void setSpotItem(AddressRecord spotItem) {
        this.spotItem = spotItem;
    }

    public void setAvailableAdvanceCancelDate(String cancelDate) {
        this.availableAdvanceCancelDate = cancelDate;
    }

    /**
     * Returns true when a prepurchased menu may still be cancelled. A parseable deadline that has
     * not yet passed decides at once. In every other case, including a passed or unparseable
     * deadline, the day rule below still runs and may return true.
     */
    public boolean isCancelPreBuyMenu(int myAdvanceCancelDay) {
        if(advanceDate > 0) {
            if(availableAdvanceCancelDate != null && !availableAdvanceCancelDate.isEmpty()) {
                Date nowDate = UtilDate.getCurrentDate("yyyy-MM-dd HH:mm:ss");
                Date newAvailableCancel = UtilDate.toDate("yyyy-MM-dd HH:mm:ss", availableAdvanceCancelDate);
                if(newAvailableCancel != null && nowDate.getTime() < newAvailableCancel.getTime()) {
                    return true;
                }
            }

            // Moves the advance date back by myAdvanceCancelDay days when that value is positive;
            // zero or a negative value leaves the date unchanged.
            Calendar advanceCal = Calendar.getInstance();
            advanceCal.setTime(new Date(advanceDate));
            if(myAdvanceCancelDay > 0) {
                advanceCal.add(Calendar.DATE, -myAdvanceCancelDay);
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());

            // Both values are day-of-year numbers, and the year is not compared. Example: an
            // advance on day 150 with myAdvanceCancelDay 2 shifts to day 148, so the method
            // returns true on days 147 and 148 and false on day 149.
            int todayWeekOfYear =  calendar.get(Calendar.DAY_OF_YEAR);
            int advanceWeekOfYear = advanceCal.get(Calendar.DAY_OF_YEAR);

            return todayWeekOfYear <= advanceWeekOfYear;
        }

        return false;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


}
