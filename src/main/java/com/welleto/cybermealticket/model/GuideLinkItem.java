/*
 * Carries one guide image link that getMapper parses from a JSON object and that Android passes
 * between components as a Parcel. The Parcel constructor reads createDate, deleteYn, guideId and
 * imageUrl in the same order writeToParcel writes them, so changing one side requires changing the
 * other.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideLinkItem implements Parcelable {

	private String createDate;
	private String deleteYn;
	/**
	 * guideId has a setter but no getter here; it is still written to and read from parcels.
	 */
	private int guideId;
	private String imageUrl;

	public GuideLinkItem() {
	}

	protected GuideLinkItem(Parcel in) {
		createDate = in.readString();
		deleteYn = in.readString();
		guideId = in.readInt();
		imageUrl = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(createDate);
		dest.writeString(deleteYn);
		dest.writeInt(guideId);
		dest.writeString(imageUrl);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GuideLinkItem> CREATOR = new Creator<GuideLinkItem>() {
		@Override
		public GuideLinkItem createFromParcel(Parcel in) {
			return new GuideLinkItem(in);
		}

		@Override
		public GuideLinkItem[] newArray(int size) {
			return new GuideLinkItem[size];
		}
	};

	/**
	 * Returns the same static CREATOR instance that Android uses for unparcelling.
	 */
	public static Creator<GuideLinkItem> getCREATOR() {
		return CREATOR;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getDeleteYn() {
		return deleteYn;
	}

	public void setDeleteYn(String deleteYn) {
		this.deleteYn = deleteYn;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * Builds a new item field by field from the JSON keys createDate, deleteYn, guideId and
	 * imageUrl through BaseMapper. A JSONException from those helpers propagates to the caller, so
	 * no partly filled item is returned.
	 */
	public static GuideLinkItem getMapper(JSONObject obj) throws JSONException {
		GuideLinkItem guideLinkItem = new GuideLinkItem();
		guideLinkItem.setCreateDate(BaseMapper.getString(obj, "createDate"));
		guideLinkItem.setDeleteYn(BaseMapper.getString(obj, "deleteYn"));
		guideLinkItem.setGuideId(BaseMapper.getInt(obj, "guideId"));
		guideLinkItem.setImageUrl(BaseMapper.getString(obj, "imageUrl"));
		return guideLinkItem;
	}
}
