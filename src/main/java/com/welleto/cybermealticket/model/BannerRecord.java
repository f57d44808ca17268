/*
 * Holds one banner entry (image path, link target and display metadata) and passes it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel are a matched pair
 * that must keep the same field order, and CREATOR rebuilds instances through that constructor.
 * The link checks test linkUrl or externalYn so callers can decide where a tap should lead.
 * getParameterInLinkUrl reads query values from the same link, and getBanner turns the image path
 * into a slider banner by prefixing the API server address.
 */
package com.welleto.cybermealticket.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.welleto.cybermealticket.manager.apis.APIManager;

import ss.com.bannerslider.banners.Banner;
import ss.com.bannerslider.banners.RemoteBanner;

public class BannerRecord implements Parcelable {

    private String bannerId;
    private String bannerName;
    private String imageFileId;
    private String imageFileUrl;
    private String linkUrl;
    private String eventId;
    private String externalYn; // Y(외부링크), N(내부링크)
    /**
     * Starts as "" so isBannerTypeIntroduce can compare without a null check, until setBannerType
     * is given null.
     */
    private String bannerType = "";
    private boolean isLocalImage;
    private int index;
    private int totalSize;
    private int viewType;
    private int order;

    public BannerRecord() {

    }

    /**
     * Reads the eight strings, then the flag byte and two ints, in exactly the order writeToParcel
     * writes them. A change on either side must be mirrored on the other, or every later field
     * reads the wrong value.
     */
    public BannerRecord(Parcel parcel) {
        bannerId = parcel.readString();
        bannerName = parcel.readString();
        imageFileId = parcel.readString();
        imageFileUrl = parcel.readString();
        linkUrl = parcel.readString();
        eventId = parcel.readString();
        externalYn = parcel.readString();
        bannerType = parcel.readString();
        // The boolean travels as a byte, so any non-zero value reads back as true.
        isLocalImage = parcel.readByte() != 0;
        index = parcel.readInt();
        totalSize = parcel.readInt();
    }

    public String getBannerId() {
        return bannerId;
    }

    public void setBannerId(String bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setImageFileId(String imageFileId) {
        this.imageFileId = imageFileId;
    }

    public String getImageFileUrl() {
        return imageFileUrl;
    }

    public void setImageFileUrl(String imageFileUrl) {
        this.imageFileUrl = imageFileUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Plain substring test, so the marker may appear anywhere in the link. linkUrl must be
     * non-null here because, unlike hasLinkURL, there is no null check.
     */
    public boolean hasStoreDetailWineUrl() {
        return linkUrl.contains("storeDetailList://wine");
    }

    /**
     * Same substring rule and non-null precondition as hasStoreDetailWineUrl.
     */
    public boolean hasStoreDetail() {
        return linkUrl.contains("storeDetail://");
    }

    public String getParameterInLinkUrl(String paramName) {
        try {
            Uri linkUri = Uri.parse(linkUrl);
            return linkUri.getQueryParameter(paramName);
        } catch (Exception exception) {
            return "";
        }
    }

    /**
     * True only for a non-null, non-empty link; a null link gives false instead of throwing.
     */
    public boolean hasLinkURL() {
        if (linkUrl != null) {
            return !linkUrl.isEmpty();
        } else {
            return false;
        }
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setExternalYn(String externalYn) {
        this.externalYn = externalYn;
    }

    /**
     * Case-sensitive: only exactly "Y" counts as external, so null, "N", "y" or "" all give false.
     */
    public boolean isExternal() {
        if (externalYn != null) {
            return externalYn.equals("Y");
        } else {
            return false;
        }
    }

    public void setBannerType(String bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Exact, case-sensitive match against "INTRODUCE".
     */
    public boolean isBannerTypeIntroduce() {
        return bannerType.equals("INTRODUCE");
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bannerId);
        parcel.writeString(bannerName);
        parcel.writeString(imageFileId);
        parcel.writeString(imageFileUrl);
        parcel.writeString(linkUrl);
        parcel.writeString(eventId);
        parcel.writeString(externalYn);
        parcel.writeString(bannerType);
        parcel.writeByte((byte) (isLocalImage ? 1 : 0));
        parcel.writeInt(index);
        parcel.writeInt(totalSize);
    }

    public static final Creator<BannerRecord> CREATOR = new Creator<BannerRecord>() {
        @Override
        public BannerRecord createFromParcel(Parcel in) {
            return new BannerRecord(in);
        }

        @Override
        public BannerRecord[] newArray(int size) {
            return new BannerRecord[size];
        }
    };

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Same substring test as the other link checks, so it also needs a non-null linkUrl.
     */
    public boolean hasMall() {
        return linkUrl.contains("mall://");
    }

    public boolean hasBizmarketMall() {
        return linkUrl.contains("bizmarket://");
    }

    /**
     * Builds the image address by plain string concatenation, so imageFileUrl must be a path
     * relative to the server address; a null path would be appended as the text "null". FIT_XY
     * stretches the image to the view bounds without keeping its aspect ratio.
     */
    public Banner getBanner() {
        String url = APIManager.getInstance().getServerUrl() + imageFileUrl;
        RemoteBanner banner = new RemoteBanner(url);
        banner.setScaleType(ImageView.ScaleType.FIT_XY);
        return banner;
    }
}
