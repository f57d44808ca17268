/*
 * Holds one refund request record. getMapper fills it from a server JSON object, and the Parcel
 * constructor and writeToParcel carry it between Android components. The display methods turn the
 * raw status code and amounts into a label, a color resource id, a drawable resource id and a
 * multi-line summary. Most fields have only a setter, so outside code reads them through getRefund
 * and the status helpers.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRefundItem implements Parcelable {
	private long refundId;
	private String bankName;
	private String accountNumber;
	private String accountHolder;
	private String refundStatus;
	
	private long refundPoint;
	
	private String createDate;
	private String updateDate;
	private String memo;
	
	/**
	 * Defaults to 1 for objects made by either constructor path except the Parcel one. getMapper
	 * never sets it, so mapped items keep 1 unless setViewType is called.
	 */
	private int viewType = 1;
	private long realRefundPoint;
	
	public AccountRefundItem(){
		
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A field added or moved in one
	 * method must be mirrored in the other, or every later value is read into the wrong field.
	 */
	protected AccountRefundItem(Parcel in) {
		refundId = in.readLong();
		bankName = in.readString();
		accountNumber = in.readString();
		accountHolder = in.readString();
		refundStatus = in.readString();
		refundPoint = in.readLong();
		createDate = in.readString();
		updateDate = in.readString();
		memo = in.readString();
		viewType = in.readInt();
		realRefundPoint = in.readLong();
	}

	public static final Creator<AccountRefundItem> CREATOR = new Creator<AccountRefundItem>() {
		@Override
		public AccountRefundItem createFromParcel(Parcel in) {
			return new AccountRefundItem(in);
		}

		@Override
		public AccountRefundItem[] newArray(int size) {
			return new AccountRefundItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeLong(refundId);
		dest.writeString(bankName);
		dest.writeString(accountNumber);
		dest.writeString(accountHolder);
		dest.writeString(refundStatus);
		dest.writeLong(refundPoint);
		dest.writeString(createDate);
		dest.writeString(updateDate);
		dest.writeString(memo);
		dest.writeInt(viewType);
		dest.writeLong(realRefundPoint);
	}

	public void setRefundId(long refundId) {
		this.refundId = refundId;
	}
	
	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}
	
	public void setAccountHolder(String accountHolder) {
		this.accountHolder = accountHolder;
	}

	/**
	 * Maps the four known status codes to their Korean labels. A null status or any other code
	 * returns an empty string rather than null.
	 */
	public String getRefundStatusKr() {
		if(refundStatus != null) {
			switch (refundStatus) {
			case "READY":
				return "처리중";
			case "COMPLETE":
				return "환불완료";
			case "FAIL":
				return "처리실패";
			case "CANCEL":
				return "취소";
			}
		}
		return "";
	}
	
	/**
	 * Returns a color resource id. READY gives blue, FAIL gives red, and COMPLETE and CANCEL both
	 * give gray. A null or unknown status gives white.
	 */
	public int getRefundStatusColor() {
		if(refundStatus != null) {
			switch (refundStatus) {
			case "READY":
				return R.color.app_blue;
			case "COMPLETE":
				return R.color.gray;
			case "FAIL":
				return R.color.red;
			case "CANCEL":
				return R.color.gray;
			}
		}
		return R.color.white;
	}
	
	/**
	 * Uses the same four status cases as getRefundStatusColor, but returns outline drawable ids. A
	 * null or unknown status falls through to the value after the switch.
	 */
	public int getRefundStatusDrawable() {
		if(refundStatus != null) {
			switch (refundStatus) {
			case "READY":
				return R.drawable.round_outline_blue;
			case "COMPLETE":
				return R.drawable.round_outline_gray;
			case "FAIL":
				return R.drawable.round_outline_red;
			case "CANCEL":
				return R.drawable.round_outline_gray;
			}
		}
		return R.color.white;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public void setRefundPoint(long refundPoint) {
		this.refundPoint = refundPoint;
	}
	
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getViewType() {
		return viewType;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}
	
	public void setRealRefundPoint(long realRefundPoint) {
		this.realRefundPoint = realRefundPoint;
	}
	
	/**
	 * Builds the summary line by line and skips any null string field, so an item missing its bank
	 * name simply has no bank line. The amount line always appears. If realRefundPoint is above 0
	 * it is shown in won; otherwise refundPoint is shown with a P suffix. For example,
	 * realRefundPoint 0 and refundPoint 5000 produce the point line with 5000 formatted by
	 * AppUtil.
	 */
	public String getRefund() {
		String refund = "";
		if(bankName != null) {
			refund += "입금 은행 : "+bankName +"\n"; 
		}
		if(accountNumber != null) {
			refund += "계좌 번호 : "+accountNumber+"\n";
		}
		if(realRefundPoint > 0) {
			refund += "환불예상금액 : "+AppUtil.getConvertNumberFormat(String.valueOf(realRefundPoint))+"원\n";
		}else {
			refund += "환불포인트 : "+AppUtil.getConvertNumberFormat(String.valueOf(refundPoint))+"P\n";
		}
		if(accountHolder != null) {
			refund += "예금주 : "+accountHolder+"\n";
		}
		if(createDate != null) {
			// This line has no trailing newline, which is why the failure block below begins with
			// its own newline.
			refund += "신청일 : "+createDate;
		}
		// The reason and re-apply notice appear only for status FAIL with a non-empty memo. A FAIL
		// with no memo adds nothing.
		if(refundStatus != null && refundStatus.equals("FAIL")) {
			if(memo != null && !memo.isEmpty()) {
				refund += "\n취소사유 : "+memo +"\n*포인트가 환불되셨으니 재신청을 해주시기 바랍니다.";
			}
		}
		return refund; 
	}
	
	/**
	 * Each key is read through BaseMapper and must match the server's JSON field name. viewType is
	 * not read, so it stays at its default of 1.
	 */
	public static AccountRefundItem getMapper(JSONObject jsonObj) throws JSONException {
		AccountRefundItem refundItem = new AccountRefundItem();
		refundItem.setRefundId(BaseMapper.getLong(jsonObj, "refundId"));
		refundItem.setBankName(BaseMapper.getString(jsonObj, "bankName"));
		refundItem.setAccountNumber(BaseMapper.getString(jsonObj, "accountNumber"));
		refundItem.setAccountHolder(BaseMapper.getString(jsonObj, "accountHolder"));
		refundItem.setRefundStatus(BaseMapper.getString(jsonObj, "refundStatus"));
		refundItem.setRefundPoint(BaseMapper.getLong(jsonObj, "refundPoint"));
		refundItem.setRealRefundPoint(BaseMapper.getLong(jsonObj, "realRefundPoint"));
		refundItem.setCreateDate(BaseMapper.getString(jsonObj, "createDate"));
		refundItem.setUpdateDate(BaseMapper.getString(jsonObj, "updateDate"));
		refundItem.setMemo(BaseMapper.getString(jsonObj, "memo"));
		return refundItem;
	}
}
