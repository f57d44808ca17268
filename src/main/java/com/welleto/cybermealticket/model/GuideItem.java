/*
 * Holds one guide entry that Realm can store and that Android can pass between components in a
 * Parcel. Every public getter and setter goes through the realmGet$ and realmSet$ methods, so a
 * Realm-managed proxy can answer from its store while a plain instance uses its own fields. The
 * Parcel constructor must read values in exactly the order writeToParcel writes them.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import io.realm.RealmObject;
import io.realm.com_welleto_cybermealticket_model_GuideItemRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class GuideItem extends RealmObject implements Parcelable,
		com_welleto_cybermealticket_model_GuideItemRealmProxyInterface {
	private String memo; /* 설명 */
	private String linkUrl; /* 이미지 주소 */
	private String title; /* 제목 */
	private String collectionType;
	private String type;
	private String updateDate;
	private int viewType;
	/**
	 * isUpdateDated has no plain getter or setter; it is kept through the realm accessors and the
	 * Parcel round trip.
	 */
	private boolean isHeightFit;
	private boolean isUpdateDated;

	public GuideItem() {
		// Injection runs only when this object is a Realm proxy subclass; a plain new GuideItem()
		// skips it and stays unmanaged.
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
	}

	public static final Creator<GuideItem> CREATOR = new Creator<GuideItem>() {
		@Override
		public GuideItem createFromParcel(Parcel in) {
			return new GuideItem(in);
		}

		@Override
		public GuideItem[] newArray(int size) {
			return new GuideItem[size];
		}
	};

	protected GuideItem(Parcel in) {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy) this).realm$injectObjectContext();
		}
		// Reads must match writeToParcel's order: linkUrl comes first even though memo is declared
		// first, and swapping any two reads shifts every later value.
		realmSet$linkUrl(in.readString());
		realmSet$memo(in.readString());
		realmSet$title(in.readString());
		realmSet$collectionType(in.readString());
		realmSet$type(in.readString());
		realmSet$updateDate(in.readString());
		// Flags travel as single bytes written as 1 or 0; any non-zero byte reads back as true.
		realmSet$isHeightFit(in.readByte() != 0);
		realmSet$isUpdateDated(in.readByte() != 0);
		realmSet$viewType(in.readInt());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(realmGet$linkUrl());
		dest.writeString(realmGet$memo());
		dest.writeString(realmGet$title());
		dest.writeString(realmGet$collectionType());
		dest.writeString(realmGet$type());
		dest.writeString(realmGet$updateDate());
		dest.writeByte((byte) (realmGet$isHeightFit() ? 1 : 0));
		dest.writeByte((byte) (realmGet$isUpdateDated() ? 1 : 0));
		dest.writeInt(realmGet$viewType());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * linkUrl has no public setter; it is filled from a Parcel or through realmSet$linkUrl.
	 */
	public String getLinkUrl() {
		return realmGet$linkUrl();
	}

	public String getMemo() {
		return realmGet$memo();
	}

	public void setMemo(String memo) {
		realmSet$memo(memo);
	}

	public String getTitle() {
		return realmGet$title();
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	public int getViewType() {
		return realmGet$viewType();
	}

	public void setViewType(int viewType) {
		realmSet$viewType(viewType);
	}

	public String getType() {
		return realmGet$type();
	}

	public void setType(String type) {
		realmSet$type(type);
	}

	public boolean isHeightFit() {
		return realmGet$isHeightFit();
	}

	public void setHeightFit(boolean heightFit) {
		realmSet$isHeightFit(heightFit);
	}

	public String getUpdateDate() {
		return realmGet$updateDate();
	}

	public void setUpdateDate(String updateDate) {
		realmSet$updateDate(updateDate);
	}

	public void setCollectionType(String collectionType) {
		realmSet$collectionType(collectionType);
	}

	public boolean hasLinkUrl() {

		// The null test must come first because isEmpty would throw on null. matches() then
		// requires the whole string to fit Patterns.WEB_URL, so text with extra words around an
		// address returns false.
		if (realmGet$linkUrl() == null || realmGet$linkUrl().isEmpty() || !Patterns.WEB_URL.matcher(realmGet$linkUrl()).matches()) {
			return false;
		}

		return true;
	}

	/**
	 * On a plain instance these realm accessors simply read or write the backing field, and the
	 * public getters and setters above all delegate here.
	 */
	@Override
	public String realmGet$collectionType() {
		return collectionType;
	}

	@Override
	public boolean realmGet$isHeightFit() {
		return isHeightFit;
	}

	@Override
	public boolean realmGet$isUpdateDated() {
		return isUpdateDated;
	}

	@Override
	public String realmGet$linkUrl() {
		return linkUrl;
	}

	@Override
	public String realmGet$memo() {
		return memo;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public String realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$updateDate() {
		return updateDate;
	}

	@Override
	public int realmGet$viewType() {
		return viewType;
	}

	@Override
	public void realmSet$collectionType(String value) {
		collectionType = value;
	}

	@Override
	public void realmSet$isHeightFit(boolean value) {
		isHeightFit = value;
	}

	@Override
	public void realmSet$isUpdateDated(boolean value) {
		isUpdateDated = value;
	}

	@Override
	public void realmSet$linkUrl(String value) {
		linkUrl = value;
	}

	@Override
	public void realmSet$memo(String value) {
		memo = value;
	}

	@Override
	public void realmSet$title(String value) {
		title = value;
	}

	@Override
	public void realmSet$type(String value) {
		type = value;
	}

	@Override
	public void realmSet$updateDate(String value) {
		updateDate = value;
	}

	@Override
	public void realmSet$viewType(int value) {
		viewType = value;
	}
}
