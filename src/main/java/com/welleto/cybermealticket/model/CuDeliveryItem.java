/*
 * Holds the sender, recipient, goods and charge details of one delivery request and moves them
 * between Android components as a Parcelable. Most fields are strings defaulting to "" or ints
 * defaulting to 0. com_gb, goods_price, charge and limit_wgt are boxed Longs that may be null. To
 * keep null distinct from zero across a Parcel, writeToParcel puts a presence byte before each of
 * those four, and the Parcel constructor reads that byte before deciding whether a long follows.
 * Both methods walk the fields in one fixed order, which serves as the record's wire format.
 */
package com.welleto.cybermealticket.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CuDeliveryItem implements Parcelable {

    /**
     * Nullable; the presence byte keeps null as null through parceling instead of turning it into
     * 0.
     */
    private Long com_gb = null;
    private String send_tel = "";
    private String send_name = "";
    private String send_zip = "";
    private String send_addr1 = "";
    private String send_addr2 = "";
    private String goods = "";
    private int goods_cnt = 0;
    private String extra = "";
    private Long goods_price = null;
    private String receive_name = "";
    private String receive_tel = "";
    private String receive_zip = "";
    private String receive_addr1 = "";
    private String receive_addr2 = "";
    private int tls_gb = 0;
    private String goods_info = "";
    private Long charge = null;
    private Long limit_wgt = null;
    private String cancel_flag = "";
    private String sms_yn = "";
    private String msg = "";
    private String cust_ord_no = "";

    public CuDeliveryItem() {
    }


    /**
     * Mirrors writeToParcel step by step. For each nullable Long it first reads a marker byte: 0
     * means the value was null and nothing else was written, and any other value means a long
     * follows.
     */
    public CuDeliveryItem(Parcel parcel) {
        // Example: a null com_gb was written as the single byte 0, so this branch sets null and
        // the next read is send_tel. A com_gb of 7 was written as 1 followed by 7.
        if (parcel.readByte() == 0) {
            com_gb = null;
        } else {
            com_gb = parcel.readLong();
        }
        send_tel = parcel.readString();
        send_name = parcel.readString();
        send_zip = parcel.readString();
        send_addr1 = parcel.readString();
        send_addr2 = parcel.readString();
        goods = parcel.readString();
        goods_cnt = parcel.readInt();
        extra = parcel.readString();
        // Same marker pattern for goods_price, which sits between extra and receive_name in the
        // stream.
        if (parcel.readByte() == 0) {
            goods_price = null;
        } else {
            goods_price = parcel.readLong();
        }
        receive_name = parcel.readString();
        receive_tel = parcel.readString();
        receive_zip = parcel.readString();
        receive_addr1 = parcel.readString();
        receive_addr2 = parcel.readString();
        tls_gb = parcel.readInt();
        goods_info = parcel.readString();
        // charge and limit_wgt each carry their own marker and are read back to back after
        // goods_info.
        if (parcel.readByte() == 0) {
            charge = null;
        } else {
            charge = parcel.readLong();
        }
        if (parcel.readByte() == 0) {
            limit_wgt = null;
        } else {
            limit_wgt = parcel.readLong();
        }
        cancel_flag = parcel.readString();
        sms_yn = parcel.readString();
        msg = parcel.readString();
        cust_ord_no = parcel.readString();
    }


    /**
     * Accepts null, which is then written as the lone 0 marker.
     */
    public void setCom_gb(Long com_gb) {
        this.com_gb = com_gb;
    }

    public String getSend_tel() {
        return send_tel;
    }

    public void setSend_tel(String send_tel) {
        this.send_tel = send_tel;
    }

    public String getSend_name() {
        return send_name;
    }

    public void setSend_name(String send_name) {
        this.send_name = send_name;
    }

    public void setSend_zip(String send_zip) {
        this.send_zip = send_zip;
    }

    public String getSend_addr1() {
        return send_addr1;
    }

    public void setSend_addr1(String send_addr1) {
        this.send_addr1 = send_addr1;
    }

    public String getSend_addr2() {
        return send_addr2;
    }

    public void setSend_addr2(String send_addr2) {
        this.send_addr2 = send_addr2;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setGoods_cnt(int goods_cnt) {
        this.goods_cnt = goods_cnt;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public Long getGoods_price() {
        return goods_price;
    }

    /**
     * Accepts null, which is then written as the lone 0 marker.
     */
    public void setGoods_price(Long goods_price) {
        this.goods_price = goods_price;
    }

    public String getReceive_name() {
        return receive_name;
    }

    public void setReceive_name(String receive_name) {
        this.receive_name = receive_name;
    }

    public String getReceive_tel() {
        return receive_tel;
    }

    public void setReceive_tel(String receive_tel) {
        this.receive_tel = receive_tel;
    }

    public void setReceive_zip(String receive_zip) {
        this.receive_zip = receive_zip;
    }

    public String getReceive_addr1() {
        return receive_addr1;
    }

    public void setReceive_addr1(String receive_addr1) {
        this.receive_addr1 = receive_addr1;
    }

    public String getReceive_addr2() {
        return receive_addr2;
    }

    public void setReceive_addr2(String receive_addr2) {
        this.receive_addr2 = receive_addr2;
    }

    public void setTls_gb(int tls_gb) {
        this.tls_gb = tls_gb;
    }

    public String getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(String goods_info) {
        this.goods_info = goods_info;
    }

    public void setCharge(Long charge) {
        this.charge = charge;
    }

    public Long getLimit_wgt() {
        return limit_wgt;
    }

    public void setLimit_wgt(Long limit_wgt) {
        this.limit_wgt = limit_wgt;
    }

    public void setCancel_flag(String cancel_flag) {
        this.cancel_flag = cancel_flag;
    }

    public void setSms_yn(String sms_yn) {
        this.sms_yn = sms_yn;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCust_ord_no() {
        return cust_ord_no;
    }

    public void setCust_ord_no(String cust_ord_no) {
        this.cust_ord_no = cust_ord_no;
    }

    /**
     * Writes the sequence the Parcel constructor reads. Adding, removing or reordering a field
     * here without the same change there misaligns every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writing only the 0 byte for null leaves no long in the stream, so the reader must check
        // the marker before calling readLong.
        if (com_gb == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(com_gb);
        }
        parcel.writeString(send_tel);
        parcel.writeString(send_name);
        parcel.writeString(send_zip);
        parcel.writeString(send_addr1);
        parcel.writeString(send_addr2);
        parcel.writeString(goods);
        parcel.writeInt(goods_cnt);
        parcel.writeString(extra);
        // A goods_price of 5000 is written as byte 1 then long 5000; null is written as byte 0
        // only.
        if (goods_price == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(goods_price);
        }
        parcel.writeString(receive_name);
        parcel.writeString(receive_tel);
        parcel.writeString(receive_zip);
        parcel.writeString(receive_addr1);
        parcel.writeString(receive_addr2);
        parcel.writeInt(tls_gb);
        parcel.writeString(goods_info);
        if (charge == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(charge);
        }
        // Checked independently of charge, so either one can be null while the other carries a
        // value.
        if (limit_wgt == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(limit_wgt);
        }
        parcel.writeString(cancel_flag);
        parcel.writeString(sms_yn);
        parcel.writeString(msg);
        parcel.writeString(cust_ord_no);
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds items through the Parcel constructor, which decodes the presence markers.
     */
    public static final Creator<CuDeliveryItem> CREATOR = new Creator<CuDeliveryItem>() {
        @Override
        public CuDeliveryItem createFromParcel(Parcel in) {
            return new CuDeliveryItem(in);
        }

        @Override
        public CuDeliveryItem[] newArray(int size) {
            return new CuDeliveryItem[size];
        }
    };
}
