/*
 * Holds one advertising event entry that is parsed from a JSON object and passed between Android
 * screens in a Parcel. getMapper fills the 23 ad fields from JSON keys that match the field names.
 * It leaves viewType, rate and unit at their defaults of 0, 0 and 1 for callers to set later. The
 * Parcel constructor and writeToParcel move all 26 values in one fixed order, so the two must
 * change together. toAdsType and isInstall interpret the numeric ads_type through ADSType and
 * IveKoreaAdType.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.type.ADSType;
import com.welleto.cybermealticket.type.IveKoreaAdType;

import org.json.JSONException;
import org.json.JSONObject;

public class IveEventItem implements Parcelable {

	/**
	 * ads_idx is kept as a string exactly as read from JSON and is not parsed to a number.
	 */
	private String ads_idx;
	private String ads_name;
	// 광고 아이콘
	private String ads_icon_img;
	// 광고타입
	private int ads_type;
	// 광고단가
	private String ads_cpi;
	// 간략설명
	private String ads_summary;
	// 진행방법
	private String ads_guide;
	// 제한사항
	private String ads_limit;
	// 지급시점
	private String ads_payment;
	// 캐시 적립방법
	private String ads_save_way;
	/**
	 * ads_day_cap, like the start and end dates below, stays an unparsed string from JSON.
	 */
	private String ads_day_cap;
	// 시작 기간
	private String ads_sdate;
	// 종료 기간
	private String ads_edate;
	/**
	 * The four package fields are copied straight from JSON and parcels and have no getters in
	 * this class.
	 */
	private String ads_package;
	private String ads_ins_pack_any;
	private String ads_ext_pack_all;
	private String ads_ext_pack_any;
	// 참여가능 국가
	private String ads_country;
	// 참여 단말 성별
	private String ads_sex_type;
	// 참여 가능 나이
	private String ads_age_range;
	// 참여가능 os
	private String ads_os_type;
	// 유저 혜택
	private String ads_reward_price;
	// 유의사항
	private String ads_require;

	/**
	 * getMapper does not set viewType, so a mapped item keeps 0 until setViewType is called. It is
	 * parcelled but is not part of the JSON.
	 */
	private int viewType;

	/**
	 * rate starts at 0 and unit at 1. Field initializers run before the Parcel constructor body,
	 * which then overwrites both with the parcelled values.
	 */
	private double rate = 0;
	private double unit = 1;

	public IveEventItem() {
		// Calls Object's constructor; the field defaults for rate and unit still apply.
		super();
	}

	protected IveEventItem(Parcel in) {
		// Reads follow writeToParcel exactly: 23 ad fields (ads_type as an int, the rest as
		// strings), then viewType, rate and unit. Adding a field on only one side shifts every
		// later read.
		ads_idx = in.readString();
		ads_name = in.readString();
		ads_icon_img = in.readString();
		ads_type = in.readInt();
		ads_cpi = in.readString();
		ads_summary = in.readString();
		ads_guide = in.readString();
		ads_limit = in.readString();
		ads_payment = in.readString();
		ads_save_way = in.readString();
		ads_day_cap = in.readString();
		ads_sdate = in.readString();
		ads_edate = in.readString();
		ads_package = in.readString();
		ads_ins_pack_any = in.readString();
		ads_ext_pack_all = in.readString();
		ads_ext_pack_any = in.readString();
		ads_country = in.readString();
		ads_sex_type = in.readString();
		ads_age_range = in.readString();
		ads_os_type = in.readString();
		ads_reward_price = in.readString();
		ads_require = in.readString();
		viewType = in.readInt();
		rate = in.readDouble();
		unit = in.readDouble();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(ads_idx);
		dest.writeString(ads_name);
		dest.writeString(ads_icon_img);
		dest.writeInt(ads_type);
		dest.writeString(ads_cpi);
		dest.writeString(ads_summary);
		dest.writeString(ads_guide);
		dest.writeString(ads_limit);
		dest.writeString(ads_payment);
		dest.writeString(ads_save_way);
		dest.writeString(ads_day_cap);
		dest.writeString(ads_sdate);
		dest.writeString(ads_edate);
		dest.writeString(ads_package);
		dest.writeString(ads_ins_pack_any);
		dest.writeString(ads_ext_pack_all);
		dest.writeString(ads_ext_pack_any);
		dest.writeString(ads_country);
		dest.writeString(ads_sex_type);
		dest.writeString(ads_age_range);
		dest.writeString(ads_os_type);
		dest.writeString(ads_reward_price);
		dest.writeString(ads_require);
		dest.writeInt(viewType);
		dest.writeDouble(rate);
		dest.writeDouble(unit);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android finds this static field by name to recreate IveEventItem objects and arrays from a
	 * Parcel.
	 */
	public static final Creator<IveEventItem> CREATOR = new Creator<IveEventItem>() {
		@Override
		public IveEventItem createFromParcel(Parcel in) {
			return new IveEventItem(in);
		}

		@Override
		public IveEventItem[] newArray(int size) {
			return new IveEventItem[size];
		}
	};

	public String getAds_idx() {
		return ads_idx;
	}

	public void setAds_idx(String ads_idx) {
		this.ads_idx = ads_idx;
	}

	public String getAds_name() {
		return ads_name;
	}

	public void setAds_name(String ads_name) {
		this.ads_name = ads_name;
	}

	public String getAds_icon_img() {
		return ads_icon_img;
	}

	public void setAds_icon_img(String ads_icon_img) {
		this.ads_icon_img = ads_icon_img;
	}

	public int getAds_type() {
		return ads_type;
	}

	/**
	 * Looks up the ADSType for the numeric ads_type and returns its title. What happens for a
	 * number ADSType does not know depends on ADSType.getType.
	 */
	public String toAdsType() {
		return ADSType.getType(ads_type).getTitle();
	}

	public void setAds_type(int ads_type) {
		this.ads_type = ads_type;
	}

	public void setAds_cpi(String ads_cpi) {
		this.ads_cpi = ads_cpi;
	}

	public String getAds_summary() {
		return ads_summary;
	}

	public void setAds_summary(String ads_summary) {
		this.ads_summary = ads_summary;
	}

	public String getAds_guide() {
		return ads_guide;
	}

	public void setAds_guide(String ads_guide) {
		this.ads_guide = ads_guide;
	}

	public String getAds_limit() {
		return ads_limit;
	}

	public void setAds_limit(String ads_limit) {
		this.ads_limit = ads_limit;
	}

	public void setAds_payment(String ads_payment) {
		this.ads_payment = ads_payment;
	}

	public String getAds_save_way() {
		return ads_save_way;
	}

	public void setAds_save_way(String ads_save_way) {
		this.ads_save_way = ads_save_way;
	}

	public void setAds_day_cap(String ads_day_cap) {
		this.ads_day_cap = ads_day_cap;
	}

	public void setAds_sdate(String ads_sdate) {
		this.ads_sdate = ads_sdate;
	}

	public void setAds_edate(String ads_edate) {
		this.ads_edate = ads_edate;
	}

	public void setAds_package(String ads_package) {
		this.ads_package = ads_package;
	}

	public void setAds_ins_pack_any(String ads_ins_pack_any) {
		this.ads_ins_pack_any = ads_ins_pack_any;
	}

	public void setAds_ext_pack_all(String ads_ext_pack_all) {
		this.ads_ext_pack_all = ads_ext_pack_all;
	}

	public void setAds_ext_pack_any(String ads_ext_pack_any) {
		this.ads_ext_pack_any = ads_ext_pack_any;
	}

	public void setAds_country(String ads_country) {
		this.ads_country = ads_country;
	}

	public void setAds_sex_type(String ads_sex_type) {
		this.ads_sex_type = ads_sex_type;
	}

	public void setAds_age_range(String ads_age_range) {
		this.ads_age_range = ads_age_range;
	}

	public void setAds_os_type(String ads_os_type) {
		this.ads_os_type = ads_os_type;
	}

	public String getAds_reward_price() {
		return ads_reward_price;
	}

	public void setAds_reward_price(String ads_reward_price) {
		this.ads_reward_price = ads_reward_price;
	}

	public void setAds_require(String ads_require) {
		this.ads_require = ads_require;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	/**
	 * An item built by getMapper and never adjusted returns rate 0.0 here and unit 1.0 from
	 * getUnit.
	 */
	public double getRate() {
		return rate;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getUnit() {
		return unit;
	}

	public void setUnit(double unit) {
		this.unit = unit;
	}

	/**
	 * True only when ads_type equals the value of IveKoreaAdType.INSTALL; every other number gives
	 * false.
	 */
	public boolean isInstall() {
		return IveKoreaAdType.INSTALL.getValue() == getAds_type();
	}

	/**
	 * Creates a fresh item and copies each field from the JSON key of the same name through
	 * BaseMapper: getInt for ads_type, getString for all the others. A JSONException from
	 * BaseMapper stops the mapping and propagates.
	 */
	public static IveEventItem getMapper(JSONObject obj) throws JSONException {
		IveEventItem iveEventItem = new IveEventItem();
		iveEventItem.setAds_idx(BaseMapper.getString(obj, "ads_idx"));
		iveEventItem.setAds_name(BaseMapper.getString(obj, "ads_name"));
		iveEventItem.setAds_icon_img(BaseMapper.getString(obj, "ads_icon_img"));
		iveEventItem.setAds_type(BaseMapper.getInt(obj, "ads_type"));
		iveEventItem.setAds_cpi(BaseMapper.getString(obj, "ads_cpi"));
		iveEventItem.setAds_summary(BaseMapper.getString(obj, "ads_summary"));
		iveEventItem.setAds_guide(BaseMapper.getString(obj, "ads_guide"));
		iveEventItem.setAds_limit(BaseMapper.getString(obj, "ads_limit"));
		iveEventItem.setAds_payment(BaseMapper.getString(obj, "ads_payment"));
		iveEventItem.setAds_save_way(BaseMapper.getString(obj, "ads_save_way"));
		iveEventItem.setAds_day_cap(BaseMapper.getString(obj, "ads_day_cap"));
		iveEventItem.setAds_sdate(BaseMapper.getString(obj, "ads_sdate"));
		iveEventItem.setAds_edate(BaseMapper.getString(obj, "ads_edate"));
		iveEventItem.setAds_package(BaseMapper.getString(obj, "ads_package"));
		iveEventItem.setAds_ins_pack_any(BaseMapper.getString(obj, "ads_ins_pack_any"));
		iveEventItem.setAds_ext_pack_all(BaseMapper.getString(obj, "ads_ext_pack_all"));
		iveEventItem.setAds_ext_pack_any(BaseMapper.getString(obj, "ads_ext_pack_any"));
		iveEventItem.setAds_country(BaseMapper.getString(obj, "ads_country"));
		iveEventItem.setAds_sex_type(BaseMapper.getString(obj, "ads_sex_type"));
		iveEventItem.setAds_age_range(BaseMapper.getString(obj, "ads_age_range"));
		iveEventItem.setAds_os_type(BaseMapper.getString(obj, "ads_os_type"));
		iveEventItem.setAds_reward_price(BaseMapper.getString(obj, "ads_reward_price"));
		iveEventItem.setAds_require(BaseMapper.getString(obj, "ads_require"));

		return iveEventItem;
	}
}
