/*
 * Models one event entry, with its name, body, dates, image and event URLs, win limit and rate,
 * delete flag and an optional ticket id, and moves it between Android components as a Parcelable.
 * getMapper builds an instance from a JSON object by reading thirteen keys through
 * BaseMapper.getString into the matching setters. ticketId and viewType are not read from JSON and
 * stay null and 0 until set, yet both are written to and read from the parcel. The order of the
 * fifteen fields must match between the Parcel constructor and writeToParcel.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.mapper.BaseMapper;

import org.json.JSONException;
import org.json.JSONObject;

public class OliveEventItem implements Parcelable {
    private String eventId;             // 이벤트번호
    private String eventType;           // 이벤트 타입
    private String eventName;           // 제목
    private String eventBody;           // 내용
    private String eventDuration;       // 당첨 기간
    private String eventCondition;      // 응모 조건 (text)
    private String startDate;           // 이벤트 시작일
    private String endDate;             // 이벤트 종료일
    private String imageUrl;            // 이미지 url
    private String eventUrl;            // 이벤트 url
    private String winLimit;            // 당첨 제한 유형
    private String winRate;             // 당첨 확률
    private String deleteYn;            // 삭제 여부

    /**
     * Set only through setTicketId or the parcel; getMapper leaves it null.
     */
    private String ticketId;            // 티켓 번호
    /**
     * Stays 0 after getMapper; only setViewType or the parcel changes it.
     */
    private int viewType;

    /**
     * Reads thirteen event strings, then ticketId, then viewType as an int, matching writeToParcel
     * field for field; any mismatch shifts every later value.
     */
    protected OliveEventItem(Parcel in) {
        eventId = in.readString();
        eventType = in.readString();
        eventName = in.readString();
        eventBody = in.readString();
        eventDuration = in.readString();
        eventCondition = in.readString();
        startDate = in.readString();
        endDate = in.readString();
        imageUrl = in.readString();
        eventUrl = in.readString();
        winLimit = in.readString();
        winRate = in.readString();
        deleteYn = in.readString();
        ticketId = in.readString();
        viewType = in.readInt();
    }

    /**
     * Gives getMapper an empty item, with every string null and viewType 0 until the setters run.
     */
    public OliveEventItem() {}

    /**
     * Android uses this CREATOR to rebuild items from a Parcel through the protected constructor.
     */
    public static final Creator<OliveEventItem> CREATOR = new Creator<OliveEventItem>() {
        @Override
        public OliveEventItem createFromParcel(Parcel in) {
            return new OliveEventItem(in);
        }

        @Override
        public OliveEventItem[] newArray(int size) {
            return new OliveEventItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(eventType);
        dest.writeString(eventName);
        dest.writeString(eventBody);
        dest.writeString(eventDuration);
        dest.writeString(eventCondition);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeString(imageUrl);
        dest.writeString(eventUrl);
        dest.writeString(winLimit);
        dest.writeString(winRate);
        dest.writeString(deleteYn);
        // ticketId and viewType follow the JSON-mapped fields, so they survive a parcel round trip
        // even though getMapper never sets them.
        dest.writeString(ticketId);
        dest.writeInt(viewType);
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * eventType, eventBody, eventDuration, winLimit and winRate have setters but no getters here,
     * so their values can be read back only through the parcel.
     */
    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventBody(String eventBody) {
        this.eventBody = eventBody;
    }

    public void setEventDuration(String eventDuration) {
        this.eventDuration = eventDuration;
    }

    public String getEventCondition() {
        return eventCondition;
    }

    public void setEventCondition(String eventCondition) {
        this.eventCondition = eventCondition;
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public void setWinLimit(String winLimit) {
        this.winLimit = winLimit;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public String getDeleteYn() {
        return deleteYn;
    }

    public void setDeleteYn(String deleteYn) {
        this.deleteYn = deleteYn;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Copies thirteen keys from jsonObject into a new item, each through BaseMapper.getString
     * under the same name as the field; for example, the "eventUrl" key fills eventUrl. What an
     * absent key yields depends on BaseMapper.getString, and any JSONException it throws passes
     * straight to the caller.
     */
    public static OliveEventItem getMapper(JSONObject jsonObject) throws JSONException {
        OliveEventItem oliveEventItem = new OliveEventItem();

        oliveEventItem.setEventId(BaseMapper.getString(jsonObject, "eventId"));
        oliveEventItem.setEventType(BaseMapper.getString(jsonObject, "eventType"));
        oliveEventItem.setEventName(BaseMapper.getString(jsonObject, "eventName"));
        oliveEventItem.setEventBody(BaseMapper.getString(jsonObject, "eventBody"));
        oliveEventItem.setEventDuration(BaseMapper.getString(jsonObject, "eventDuration"));
        oliveEventItem.setEventCondition(BaseMapper.getString(jsonObject, "eventCondition"));
        oliveEventItem.setStartDate(BaseMapper.getString(jsonObject, "startDate"));
        oliveEventItem.setEndDate(BaseMapper.getString(jsonObject, "endDate"));
        oliveEventItem.setImageUrl(BaseMapper.getString(jsonObject, "imageUrl"));
        oliveEventItem.setEventUrl(BaseMapper.getString(jsonObject, "eventUrl"));
        oliveEventItem.setWinLimit(BaseMapper.getString(jsonObject, "winLimit"));
        oliveEventItem.setWinRate(BaseMapper.getString(jsonObject, "winRate"));
        oliveEventItem.setDeleteYn(BaseMapper.getString(jsonObject, "deleteYn"));

        return oliveEventItem;
    }
}
