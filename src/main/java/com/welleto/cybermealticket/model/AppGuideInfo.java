/*
 * Describes one app guide entry: its id, name, title, target device OS, app version, creation date
 * and delete flag. getMapper fills it from a JSON object, and it travels between Android
 * components as a Parcelable. The guide id and name have only setters, so once mapped they are
 * read again only when the object is written to a parcel.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class AppGuideInfo implements Parcelable {
	private String createDate;
	private String deleteYn;
	private int guideId;
	private String guideName;
	private String guideTitle;
	private String deviceOS;
	private String appVersion;
	
	public AppGuideInfo(){
		
	}

	/**
	 * Reads fields in the exact order writeToParcel writes them. guideId is an int here and in
	 * writeToParcel, so both must change together if its type changes.
	 */
	protected AppGuideInfo(Parcel in) {
		createDate = in.readString();
		deleteYn = in.readString();
		guideId = in.readInt();
		guideName = in.readString();
		guideTitle = in.readString();
		deviceOS = in.readString();
		appVersion = in.readString();
	}

	public static final Creator<AppGuideInfo> CREATOR = new Creator<AppGuideInfo>() {
		@Override
		public AppGuideInfo createFromParcel(Parcel in) {
			return new AppGuideInfo(in);
		}

		@Override
		public AppGuideInfo[] newArray(int size) {
			return new AppGuideInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(createDate);
		dest.writeString(deleteYn);
		dest.writeInt(guideId);
		dest.writeString(guideName);
		dest.writeString(guideTitle);
		dest.writeString(deviceOS);
		dest.writeString(appVersion);
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	/**
	 * Returned as the raw string. This class does not interpret the flag.
	 */
	public String getDeleteYn() {
		return deleteYn;
	}

	public void setDeleteYn(String deleteYn) {
		this.deleteYn = deleteYn;
	}

	public void setGuideId(int guideId) {
		this.guideId = guideId;
	}
	
	public void setGuideName(String guideName) {
		this.guideName = guideName;
	}

	public String getGuideTitle() {
		return guideTitle;
	}

	public void setGuideTitle(String guideTitle) {
		this.guideTitle = guideTitle;
	}

	public void setDeviceOS(String deviceOS) {
		this.deviceOS = deviceOS;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	/**
	 * Reads each key through BaseMapper, taking guideId as an int and every other field as a
	 * string. The key names must match the server's JSON.
	 */
	public static AppGuideInfo getMapper(JSONObject jsonObj) throws JSONException {
		AppGuideInfo appGuideInfo = new AppGuideInfo();
		appGuideInfo.setCreateDate(BaseMapper.getString(jsonObj, "createDate"));
		appGuideInfo.setDeleteYn(BaseMapper.getString(jsonObj, "deleteYn"));
		appGuideInfo.setGuideId(BaseMapper.getInt(jsonObj, "guideId"));
		appGuideInfo.setGuideName(BaseMapper.getString(jsonObj, "guideName"));
		appGuideInfo.setGuideTitle(BaseMapper.getString(jsonObj, "guideTitle"));
		appGuideInfo.setDeviceOS(BaseMapper.getString(jsonObj, "deviceOS"));
		appGuideInfo.setAppVersion(BaseMapper.getString(jsonObj, "appVersion"));
		return appGuideInfo;
	}
}
