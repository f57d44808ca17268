/*
 * Rows of a my-page screen, each with a fixed integer code from 1 to 20 in declaration order and
 * an R.string id from toResIdString. Some rows share a label id and four have none. Codes are
 * stored separately from ordinal, so reordering the constants does not change getValue.
 */
package com.welleto.cybermealticket.type;

import com.welleto.cybermealticket.R;

public enum MyPageRowType {
    POINT(1),
    POINT_MOVE(2),
    REGISTER_GIFT(3),
    DELEGATE(4),
    AHN_LAB_RECEIPT(5),
    AHN_LAB_EXIT(6),
    DORMITORY_WORK(7),
    CHANGE_POINT(8),
    STUDENT_WORK_EXIT(9),
    SERVICE_CENTER(10),
    FAQ(11),
    REFUND(12),
    INTRODUCE(13),
    NOTICE(14),
    USERINFO(15),
    OLIVEPOIN_CHARGE(16),
    COMPANY_POINT_CHARGE(17),
    KOSCOM_REVIEW(18),
    MOBILE_CARD(19),
    MOBILE_CARD_SETTING(20);

    private final int value;
    MyPageRowType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Every constant has a case. The four rows in the last group return -1 explicitly, so callers
     * must check for -1 before using the result as an id.
     */
    public int toResIdString() {
        // -1 is the no-label sentinel; it would also survive for a future constant given no case.
        int resId = -1;
        switch (this) {
            // POINT and POINT_MOVE share the point_move label, so both rows show the same text.
            case POINT:
            case POINT_MOVE:
                resId = R.string.point_move;
                break;
            case REGISTER_GIFT:
                resId = R.string.register_gift_point;
                break;
            case DELEGATE:
                resId = R.string.paytogetherdelegation;
                break;
            case AHN_LAB_RECEIPT:
                resId = R.string.request_receipts;
                break;
            case AHN_LAB_EXIT:
                resId = R.string.leave;
                break;
            case DORMITORY_WORK:
                resId = R.string.scholarship_verification;
                break;
            case CHANGE_POINT:
                resId = R.string.change_point;
                break;
            case STUDENT_WORK_EXIT:
                resId = R.string.work_student_exit;
                break;
            case SERVICE_CENTER:
                resId = R.string.ask_to_service_center;
                break;
            case FAQ:
                resId = R.string.FAQ;
                break;
            case REFUND:
                resId = R.string.do_refund;
                break;
            case INTRODUCE:
                resId = R.string.introduce;
                break;
            case NOTICE:
                resId = R.string.notices;
                break;
            case KOSCOM_REVIEW:
                resId = R.string.write_voc;
                break;
            case MOBILE_CARD_SETTING:
                resId = R.string.mobile_card_setting;
                break;
            // These four get -1 explicitly rather than a label id.
            case OLIVEPOIN_CHARGE:
            case COMPANY_POINT_CHARGE:
            case USERINFO:
            case MOBILE_CARD:
                resId = -1;
                break;
        }
        return resId;
    }
}
