/*
 * Represents one row of a shopping mall list. A row holds either a goods entry with prices, stock
 * and links, or a StoreItem, or a list of CategoryItem values, and viewType tells which kind it
 * is. The two convenience constructors fill only the store or the category list plus the view
 * type, and leave the goods fields at their defaults. The class is Parcelable, so the Parcel
 * constructor and writeToParcel must move the same fields in the same order, nested items
 * included.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class ShoppingMallItem implements Parcelable {
    public static final Creator<ShoppingMallItem> CREATOR = new Creator<ShoppingMallItem>() {
        @Override
        public ShoppingMallItem createFromParcel(Parcel in) {
            return new ShoppingMallItem(in);
        }

        @Override
        public ShoppingMallItem[] newArray(int size) {
            return new ShoppingMallItem[size];
        }
    };

    private String goodsCode = "";
    private String goodsName = "";
    private long marketPrice = 0;
    private long salePrice = 0;
    private String discount = "";
    private String stock = "";
    private String imageUrl = "";
    private String itemUrl = "";
    private StoreItem storeItem = null;
    private String categoryId = "";
    private String categoryName = "";
    private CategoryItem categoryItem = null;
    /**
     * Stays null unless it is set by the list constructor or read from a parcel, so
     * getCategoryItems can return null.
     */
    private ArrayList<CategoryItem> categoryItems = null;

    private int viewType;

    public ShoppingMallItem() {
    }

    /**
     * Reads back the fourteen values in the order writeToParcel writes them. Nested parcelables
     * are read with their own class loaders. A null storeItem, categoryItem or categoryItems
     * written by the other side comes back as null.
     */
    protected ShoppingMallItem(Parcel in) {
        goodsCode = in.readString();
        goodsName = in.readString();
        marketPrice = in.readLong();
        salePrice = in.readLong();
        discount = in.readString();
        stock = in.readString();
        imageUrl = in.readString();
        itemUrl = in.readString();
        storeItem = in.readParcelable(StoreItem.class.getClassLoader());
        categoryId = in.readString();
        categoryName = in.readString();
        categoryItem = in.readParcelable(CategoryItem.class.getClassLoader());
        categoryItems = in.createTypedArrayList(CategoryItem.CREATOR);
        viewType = in.readInt();
    }

    /**
     * Builds a store row; the goods fields keep their empty defaults and categoryItems stays null.
     */
    public ShoppingMallItem(StoreItem item, int viewType) {
        storeItem = item;
        this.viewType = viewType;
    }

    /**
     * Builds a category row from the given list. Only the reference is stored, so later changes
     * the caller makes to that list show up in this item.
     */
    public ShoppingMallItem(ArrayList<CategoryItem> items, int viewType) {
        categoryItems = items;
        this.viewType = viewType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsCode);
        dest.writeString(goodsName);
        dest.writeLong(marketPrice);
        dest.writeLong(salePrice);
        dest.writeString(discount);
        dest.writeString(stock);
        dest.writeString(imageUrl);
        dest.writeString(itemUrl);
        dest.writeParcelable(storeItem, flags);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
        dest.writeParcelable(categoryItem, flags);
        dest.writeTypedList(categoryItems);
        dest.writeInt(viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(long marketPrice) {
        this.marketPrice = marketPrice;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(long salePrice) {
        this.salePrice = salePrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public StoreItem getStoreItem() {
        return storeItem;
    }

    public void setStoreItem(StoreItem storeItem) {
        this.storeItem = storeItem;
    }

    public CategoryItem getCategoryItem() {
        return categoryItem;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public ArrayList<CategoryItem> getCategoryItems() {
        return categoryItems;
    }
}
