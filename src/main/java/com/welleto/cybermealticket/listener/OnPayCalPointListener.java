/*
 * Payment callbacks: set or query a pay method by position, show a point list, show a gift, or
 * search one coupon.
 */
package com.welleto.cybermealticket.listener;

import com.welleto.cybermealticket.model.DiscountCouponItemRecord;

public interface OnPayCalPointListener {
    void setPayMethod(int pos, boolean pay);
    boolean isPayMethod(int pos);
    void showPointList(int pPos);
    void showGift();
    void showSearchCoupon(DiscountCouponItemRecord couponItem);
}
