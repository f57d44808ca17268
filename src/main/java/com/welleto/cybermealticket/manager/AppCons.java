/*
 * Holds the shared constants the app's managers read: a preference file name, JSON reply keys and
 * codes, relative server paths, absolute external URLs and integer update-result codes. Relative
 * paths start with "/" and are joined onto a base host by the caller, as the log manager does with
 * CyberMealCons.getURL() followed by API_LOG_DATA. Values ending in "=" or "/" are prefixes that
 * expect an id appended. The class has no methods and no mutable state.
 */
package com.welleto.cybermealticket.manager;

public class AppCons {

    /**
     * Preference file name kept as one constant, so every caller that passes it opens the same
     * store.
     */
    public static final String SPFN = "mspref";

    /**
     * Keys read from a server JSON reply; AppLogManager reads the REQUEST_CODE key and compares
     * its value with REQUEST_OK, so a reply without "resultCode" throws JSONException there and is
     * only printed.
     */
    public static final String REQUEST_MESSAGE = "message";
    public static final String REQUEST_CODE = "resultCode";
    public static final String REQUEST_RESPONSE = "response";
    public static final String REQUEST_OK = "OK";
    /**
     * A success code distinct from REQUEST_OK; String.equals needs the exact text, so a check
     * against REQUEST_OK alone never matches it.
     */
    public static final String REQUEST_OK_BEACON_ENTER = "OK_ENTER";

    /**
     * Relative paths are appended to a base host, giving the base followed by /api/spot/list.
     */
    public static final String API_SPOT_LIST = "/api/spot/list";
    public static final String API_AREA_LIST = "/api/area/list";

    /**
     * Error code strings a caller can compare with a reply's code value; String.equals matching is
     * exact and case-sensitive.
     */
    public static final String ERROR_SERVER_CHECK_TIME = "ERROR_SERVER_CHECK_TIME";
    public static final String ERROR_ANOTHER_LOGIN = "ERROR_ANOTHER_LOGIN";
    public static final String ERROR_NOT_EQUAL_USER = "ERROR_NOT_EQUAL_USER";
    public static final String ERROR_USER_NOT_FOUNDED = "ERROR_USER_NOT_FOUNDED";
    public static final String ERROR_PASSWORD_NOT_MATCHED = "ERROR_PASSWORD_NOT_MATCHED";
    public static final String SUCCESS_BEACON = "successBeacon";

    /**
     * Session paths; login and logout differ only in the last segment.
     */
    public static final String API_LOGIN = "/api/login";
    public static final String API_LOGOUT = "/api/logout";
    /**
     * API_POINT_CHANGE_OLIVE extends API_POINT_CHANGE by one segment, so a prefix match on the
     * shorter path also matches the longer one.
     */
    public static final String API_POINT_CHANGE = "/api/point/change";
    public static final String API_POINT_CHANGE_OLIVE = "/api/point/change/olive";
    public static final String API_POINT_GIFT_FRIEND_HISTORY = "/api/point/gift/coupon/list";
    public static final String API_POINT_HISTORY = "/api/point/detail/list";
    public static final String API_POINT_LIST = "/api/point/list";
    public static final String API_POINT_OVER = "/api/point/over";
    public static final String API_POINT_TOTAL = "/api/point/total";
    /**
     * Transfer paths share /api/transfer; API_TRANSFER_NICE resolves to /api/transfer/info.
     */
    public static final String API_TRANSFER_LIST = "/api/transfer/list";
    public static final String API_TRANSFER_REQUEST = "/api/transfer/request";
    public static final String API_TRANSFER_BANK_LIST = "/api/transfer/banklist";
    public static final String API_TRANSFER_NICE = "/api/transfer/info";
    /**
     * API_REFUND_LIST also sits under /api/point/refund, beside the two refund constants above it.
     */
    public static final String API_POINT_POLICY_LIST = "/api/point/policy/list";
    public static final String API_POINT_REFUND_POLICY_LIST = "/api/point/refund/policy/list";
    public static final String API_POINT_REFUND_ACCOUNT = "/api/point/refund/account";
    public static final String API_REFUND_LIST = "/api/point/refund/list";
    /**
     * Barcode and beacon paths; the beacon barcode update lives under /api/employee, not
     * /api/beacon.
     */
    public static final String API_CHECK_BARCODE = "/api/point/barcode";
    public static final String API_BEACON_ACCESS = "/api/beacon/access";
    public static final String API_BEACON_UPDATE_BARCODE = "/api/employee/barcode/update";
    /**
     * API_MOBILE_GOODS_PAYWITH_COMPLETE is API_MOBILE_GOODS_PAYWITH followed by /complete; both
     * keep the capital W in payWith.
     */
    public static final String API_MOBILE_GOODS_LIST = "/api/mobile/goods/list";
    public static final String API_MOBILE_GOODS_PAY = "/api/mobile/goods/pay";
    public static final String API_MOBILE_GOODS_PAYWITH = "/api/mobile/goods/payWith";
    public static final String API_MOBILE_GOODS_PAYWITH_COMPLETE = "/api/mobile/goods/payWith/complete";
    public static final String API_MOBILE_GOODS_CANCEL = "/api/mobile/goods/cancel";
    /**
     * These completion paths use other prefixes than /api/mobile/goods, so grouping by that prefix
     * misses them.
     */
    public static final String API_MOBILE_COMPLETE = "/api/ticket/mobile/order/complete";
    public static final String API_MOBILE_PAYWITH_COMPLETE = "/api/order/paywith/complete";

    /**
     * Storage list, view and delete form one group under /api/mobile/goods/storage; the order
     * cancel path sits under /api/order instead.
     */
    public static final String API_MOBILE_GOODS_STORAGE_LIST = "/api/mobile/goods/storage/list";
    public static final String API_MOBILE_GOODS_STORAGE_VIEW = "/api/mobile/goods/storage/view";
    public static final String API_MOBILE_GOODS_STORAGE_DELETE = "/api/mobile/goods/storage/delete";
    public static final String API_MOBILE_ORDER_CANCEL = "/api/order/cancel";

    /**
     * Web view paths sit under /webview, not /api; the company variant ends with "companyId=", so
     * a company id of 7 gives /webview/notice/company/list?companyId=7.
     */
    public static final String API_SETTING_MENU_NOTICE = "/webview/notice/list";
    public static final String API_SETTING_MENU_NOTICE_COMPANY = "/webview/notice/company/list?companyId=";
    /**
     * Term, version and popup paths under /api/employee and /api/app or /api/popup respectively.
     */
    public static final String API_EMPLOYEE_TERM = "/api/employee/term";
    public static final String API_APP_VERSION = "/api/app/version";
    public static final String API_POPUP_LIST = "/api/popup/list";

    public static final String API_APP_GUIDE = "/api/app/guide";

    /**
     * API_LOG_DATA is the path AppLogManager.requestAPILog posts every log record to.
     */
    public static final String API_BANNER_LIST = "/api/banner/list";
    public static final String API_LOG_DATA = "/api/app/log";

    /**
     * Basket payment paths under /api/ticket/mobile/order; the pay-with one ends in
     * paywith/complete like API_MOBILE_PAYWITH_COMPLETE, but under a different prefix.
     */
    public static final String API_TICKET_PAY_BASKET = "/api/ticket/mobile/order/pay";

    public static final String API_TICKET_PAY_WITH_BASKET = "/api/ticket/mobile/order/paywith/complete";

    /**
     * Both ticket list constants hold the same /v2 path, so either reaches the same endpoint.
     */
    public static final String API_TICKET_LIST_V2 = "/api/ticket/list/v2";
    public static final String API_TICKET_LIST = "/api/ticket/list/v2";
    /**
     * Each pay-with step adds one segment (approve, deny, status, complete, push) to
     * API_TICKET_PAYWITH.
     */
    public static final String API_TICKET_PAYWITH = "/api/ticket/paywith";
    public static final String API_TICKET_PAYWITH_APPROVE = "/api/ticket/paywith/approve";
    public static final String API_TICKET_PAYWITH_DENY = "/api/ticket/paywith/deny";
    public static final String API_TICKET_PAYWITH_STATUS = "/api/ticket/paywith/status";
    public static final String API_TICKET_PAYWITH_COMPLETE = "/api/ticket/paywith/complete";
    public static final String API_TICKET_PAYWITH_PUSH = "/api/ticket/paywith/push";
    /**
     * The plain and /v2 pay paths are separate routes; moving a caller between them changes the
     * endpoint it hits.
     */
    public static final String API_TICKET_PAY = "/api/ticket/pay";
    public static final String API_TICKET_PAY_V2 = "/api/ticket/pay/v2";
    /**
     * API_TICKET_POLICY is API_TICKET_VIEW followed by /policy, so the shorter path is a prefix of
     * the longer.
     */
    public static final String API_TICKET_POLICY = "/api/ticket/view/policy";
    public static final String API_TICKET_VIEW = "/api/ticket/view";
    public static final String API_TICKET_CANCEL = "/api/ticket/cancel";
    public static final String API_TICKET_COMPLETE = "/api/ticket/complete";

    /**
     * Per-store ticket use paths; list and detail differ only in the last segment.
     */
    public static final String API_USE_BY_STORE_LIST = "/api/ticket/store/list";
    public static final String API_USE_BY_STORE_DETAIL = "/api/ticket/store/detail";

    /**
     * Charge and subscription payment paths; API_SUBSCRIBE_PAY_PG sits under a separate
     * /api/ticket segment rather than /api/ticket/subscribe.
     */
    public static final String API_BARCODE_CHARGE = "/api/barcode/point/charge";
    public static final String API_SUBSCRIBE_PAY = "/api/ticket/subscribe/order/pay";
    public static final String API_SUBSCRIBE_PAY_PG = "/api/ticket/nicepg/pay";

    /**
     * Absolute URLs, not joined to the base host; each production and DEV_ pair differs only in
     * host, so changing environment means choosing the other constant of the pair.
     */
    public static final String API_SHOPPINGMALL = "http://legacy-shop.example/api/mainlist";
    public static final String DEV_API_SHOPPINGMALL_URL = "http://legacy-shop-test.example/api/mainlist";
    /**
     * Absolute URL whose query ends with "userId=", so the caller appends a user id; the encoded
     * segment before it is kept exactly as written.
     */
    public static final String API_OLIVE_MALL_OLD_MY_PAGE = "http://legacy-shop.example/kr/NjkINTIIODAIMzcIODEIOQgyNQg1MggzOAgxMjMIMTYINjEIMTcINjIINDkINTEINzIINDQIMTE4CDgINjIIMTUIMjcIMTQINjUIMTIwCDUyCDg0CA%3D%3D&userId=";
    /**
     * Relative again, unlike the two absolute URLs above it.
     */
    public static final String API_OLIVE_MALL_STORE_LIST = "/api/olivemall/store/list";

    /**
     * Gift paths under /api/point/gift; API_POINT_GIFT_FRIEND_HISTORY further up also lives under
     * this prefix.
     */
    public static final String API_POINT_GIFT_EMPLOYEE_LIST = "/api/point/gift/employee/list";
    public static final String API_POINT_GIFT_EMPLOYEE_V2 = "/api/point/gift/employee/v2";
    public static final String API_POINT_GIFT_INFO = "/api/point/gift/info";
    public static final String API_POINT_GIFT_SEND_COUPON = "/api/point/gift/send/coupon";
    public static final String API_POINT_GIFT_SEND_V2 = "/api/point/gift/send/v2";
    public static final String API_POINT_GIFT_RECEIVE = "/api/point/gift/receive";
    public static final String API_POINT_GIFT_HISTORY = "/api/point/gift/history";

    /**
     * Query prefix ending in "noticeId="; appending 12 gives /webview/popup/view?noticeId=12.
     */
    public static final String API_NOTICE_POPUP = "/webview/popup/view?noticeId=";

    public static final String API_QNA_INSERT = "/api/qna/insert";
    /**
     * Setting names rather than paths; they do not start with "/" and are never joined to a host.
     */
    public static final String PAY_CONFIRM_LIGHT = "PayConfirmLight";
    public static final String PAY_CONFIRM_SOUND = "PayConfirmSound";

    /**
     * Plain string values, not paths, so no base host is added to them.
     */
    public static final String VALIDATION_PHONE = "1234567890";
    public static final String TOKEN_CE = "gettokence";
    public static final String ACCESS_POPUP = "accesspopup";

    /**
     * Update-check results as ints 1 to 4; all four differ, so a caller can switch on them, and 0
     * matches none.
     */
    public static final int UPDATE_SELECT = 1;
    public static final int UPDATE_FORCE = 2;
    public static final int UPDATE_NONE = 3;
    public static final int UPDATE_ERROR = 4;

    /**
     * Absolute URL ending in "/", so a trailing segment is appended; the DEV_ constant repeats the
     * same path on another host.
     */
    public static final String API_NEW_OLIVE_MALL = "https://www.shop.example/company/";
    public static final String DEV_API_NEW_OLIVE_MALL = "https://www.dev.shop.example/company/";
    /**
     * Menu and order URLs point at an external host, while the pay and cancel paths under
     * /api/freshCode are relative and go to the app's own base host.
     */
    public static final String API_FRESHCODE = "https://api.meals-partner.example/olive/v1/menus";
    public static final String API_FRESHCODE_PAY = "/api/freshCode/order";
    public static final String API_FRESHCODE_ORDER_CANCEL = "/api/freshCode/order/cancel";
    /**
     * Ends with "/", so an order id is appended; order 55 gives the orders path followed by 55,
     * with the DEV_ constant doing the same on its host.
     */
    public static final String API_FRESHCODE_TICKET_INFO = "https://api.meals-partner.example/olive/v1/orders/";
    public static final String DEV_API_FRESHCODE_TICKET_INFO = "https://dev2-api.meals-partner.example/olive/v1/orders/";
    public static final String DEV_API_FRESHCODE = "https://dev2-api.meals-partner.example/olive/v1/menus";

    /**
     * Changes the employee's company link under /api/employee/company.
     */
    public static final String API_AUTH_TYPE_CHANGE = "/api/employee/company/change";

    /**
     * Absolute guide page URLs, each complete with no trailing query or slash to append to.
     */
    public static final String NOTION_GUIDE_SERVICE = "https://guide.example/5a9944d864374ae9aeb7d61c16ac5c0f";
    public static final String NOTION_GUIDE_SERVICE_EDU = "https://guide.example/206f94ec77cd45c8a5eb5b93a13ac587";
    public static final String NOTION_GUIDE_UNIVERSITY = "https://guide.example/6b91bf93a4464e6e8ac50e350256447d";
    public static final String NOTION_GUIDE_FRANCHISE = "https://guide.example/c97c8e4f617c4cfe889818a96c8d5ae2";

    /**
     * Employee account paths; the two confirm-number paths differ only by the /join segment.
     */
    public static final String API_EMPLOYEE_INFO = "/api/employee/info";
    public static final String API_EMPLOYEE_UPDATE = "/api/employee/update";
    public static final String API_EMPLOYEE_CHECKUSER_MOBILE = "/api/employee/checkUser/mobile";
    public static final String API_EMPLOYEE_CONFIRMNUMBER = "/api/employee/confirmNumber";
    public static final String API_EMPLOYEE_JOIN_CONFIRMNUMBER = "/api/employee/join/confirmNumber";
    public static final String API_EMPLOYEE_INSERT = "/api/employee/insert";
    public static final String API_EMPLOYEE_LEAVE = "/api/employee/leave";
    public static final String API_EMPLOYEE_LEAVE_INFO = "/api/employee/leave/info";
    public static final String API_EMPLOYEE_CHANGEPW = "/api/employee/changePw";
    public static final String API_EMPLOYEE_RESETPW = "/api/employee/resetPw";
    public static final String API_EMPLOYEE_FINDID_MOBILE = "/api/employee/findId/mobile";
    public static final String API_EMPLOYEE_SETTING_INFO = "/api/employee/setting/info";
    public static final String API_USER_INSERT = "/api/employee/user/insert";
    public static final String API_USER_DELETE = "/api/employee/user/delete";
    public static final String API_EMPLOYEE_SETTING_UPDATE = "/api/employee/setting/update";
    public static final String API_EMPLOYEE_SEARCH_CODE = "/api/employee/checkCode";
    /**
     * These use /api/member instead of /api/employee, so an employee-prefix match misses them.
     */
    public static final String API_MEMBER_CHECKUSER_EMAIL = "/api/member/checkUser/email";
    public static final String API_MEMBER_FINDID_EMAIL = "/api/member/findId/email";
    /**
     * Two distinct empCard update paths: API_EMPCARD adds a /mobile segment before empCard.
     */
    public static final String API_EMPLOYEE_EMPCARD_UPDATE = "/api/employee/empCard/update";
    public static final String API_EMPCARD = "/api/employee/mobile/empCard/update";
    public static final String API_UNIVERCITY_EMPLOYEE_POLICYGROUP = "/api/employee/policyGroup";
    /**
     * The v2 to v4 store lists add a version suffix to API_STORE_LIST; each is a separate route,
     * so a caller stays with the version it was written against.
     */
    public static final String API_STORE_LIST = "/api/store/list";
    public static final String API_STORE_LIST_V2 = "/api/store/list/v2";
    public static final String API_STORE_LIST_V3 = "/api/store/list/v3";
    public static final String API_STORE_LIST_V4 = "/api/store/list/v4";
    /**
     * Store detail, favorite and menu paths; the option list sits under /api/store/menu/option.
     */
    public static final String API_STORE_VIEW = "/api/store/view";
    public static final String API_STORE_FAVORITE = "/api/store/favorite";
    public static final String API_STORE_MENU_CATEGORY_LIST = "/api/store/menu/category/list";
    public static final String API_MENU_OPTION_LIST = "/api/store/menu/option/list";
    public static final String API_STORE_MENU_LIST = "/api/store/menu/list";
    /**
     * Pay-employee paths; API_PAY_EMPLOYEE_HISTORY_ADD resolves to /add, not /history/add.
     */
    public static final String API_PAY_EMPLOYEE_LIST = "/api/pay/employee/list";
    public static final String API_PAY_EMPLOYEE_HISTORY = "/api/pay/employee/history";
    public static final String API_PAY_EMPLOYEE_HISTORY_ADD = "/api/pay/employee/add";
    public static final String API_PAY_EMPLOYEE_FAVORITE_LIST = "/api/pay/employee/favorite/list";
    public static final String API_PAY_EMPLOYEE_FAVORITE_ADD = "/api/pay/employee/favorite/add";
    /**
     * Delivery address and spot paths; the curation add, remove and update constants all sit under
     * /api/employee/delivery/spot.
     */
    public static final String API_ADDRESS_LIST = "/api/address/list";
    public static final String API_STORE_DELIVERY_SPOT_LIST = "/api/store/delivery/spot/list";
    public static final String API_ORDER_DELIVERY_INFO = "/api/order/delivery/info";
    public static final String API_CURATION_DELIVERY_SPOT_ADD = "/api/employee/delivery/spot/add";
    public static final String API_CURATION_DELIVERY_SPOT_REMOVE = "/api/employee/delivery/spot/remove";
    public static final String API_CURATION_DELIVERY_SPOT_UPDATE = "/api/employee/delivery/spot/update";
    public static final String API_STORE_IMAGE_LIST = "/api/store/image/list";
    /**
     * One delegator path per action, all under /api/pay/delegator.
     */
    public static final String API_PAY_DELEGATOR_LIST = "/api/pay/delegator/list";
    public static final String API_PAY_DELEGATOR_UPDATE = "/api/pay/delegator/update";
    public static final String API_PAY_DELEGATOR_REVERSE = "/api/pay/delegator/reverse";
    public static final String API_PAY_DELEGATOR_REMOVE = "/api/pay/delegator/remove";
    public static final String API_PAY_DELEGATOR_ADD = "/api/pay/delegator/add";
    /**
     * Push paths; the read-all path is under /api/push/list, not under /api/push/read.
     */
    public static final String API_PUSH_LIST = "/api/push/list";
    public static final String API_PUSH_COUNT = "/api/push/count";
    public static final String API_PUSH_READ = "/api/push/read";
    public static final String API_PUSH_READ_ALL = "/api/push/list/readAll";
    public static final String API_PUSH_UPDATE = "/api/push/update";
    public static final String API_PUSH_DELETE = "/api/push/delete";
    /**
     * Gift-shop paths under /api/olivegift; refund and cancel are separate endpoints.
     */
    public static final String API_OLIVEGIFT_LIST_V2 = "/api/olivegift/list/v2";
    public static final String API_OLIVEGIFT_HISTORY = "/api/olivegift/history";
    public static final String API_OLIVEGIFT_HISTORY_INFO = "/api/olivegift/history/info";
    public static final String API_OLIVEGIFT_PAY = "/api/olivegift/pay";
    public static final String API_OLIVEGIFT_REFUND = "/api/olivegift/refund";
    public static final String API_OLIVEGIFT_CANCEL = "/api/olivegift/cancel";
    /**
     * Absolute store listing URL whose id query equals this app's package name, so a package
     * rename needs this value updated too.
     */
    public static final String APP_DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.welleto.cybermealticket";
    /**
     * Absolute base URLs with no trailing slash, production and dev; callers add their own path.
     */
    public static final String API_IBK_URL = "https://partner-shop.example";
    public static final String API_IBK_DEV_URL = "https://dev-partner-shop.example";
    /**
     * API_KETERING_MENU_DAYTYPE is spelled differently from its path segment "ktering", so trace
     * callers by the path as well as by the name.
     */
    public static final String API_KETERING_MENU_DAYTYPE = "/api/store/ktering/menu/dayType";
    public static final String API_STORE_KTERING_MENU_ADVANCE_DATE = "/api/store/ktering/menu/advance/date";
    public static final String API_STORE_KTERING_MENU_ADVANCE_LIST = "/api/store/ktering/menu/advance/list";
    public static final String API_STORE_KTERING_MENU_RESERVATION = "/api/store/ktering/menu/reservation";
    public static final String API_CURATION_KTERING_MENU_CURATION_DATE = "/api/store/ktering/menu/curation/date";
    public static final String API_CURATION_KTERING_MENU_CURATION_LIST = "/api/store/ktering/menu/curation/list";
    public static final String API_CURATION_KTERING_MENU_CURATION_VIEW = "/api/store/ktering/menu/curation/view";
    /**
     * Each cancel path is its base check-pay path followed by /cancel, and API_OFFLINE_PAY is the
     * bare /api/ktering/checkPay prefix.
     */
    public static final String API_CURATION_KTERING_CHECK_PAY = "/api/ktering/checkPay/curation";
    public static final String API_CURATION_KTERING_CHECK_PAY_CANCEL = "/api/ktering/checkPay/curation/cancel";
    public static final String API_KTERING_CHECKPAY_ADVANCE = "/api/ktering/checkPay/advance";
    public static final String API_KTERING_CHECKPAY_ADVANCE_CANCEL = "/api/ktering/checkPay/advance/cancel";
    public static final String API_OFFLINE_PAY = "/api/ktering/checkPay";
    /**
     * Coupon list and insert paths under /api/olivecoupon.
     */
    public static final String API_DISCOUNT_COUPON_LIST = "/api/olivecoupon/list";
    public static final String API_COUPON_INSERT = "/api/olivecoupon/insert";
    /**
     * Point request and its history; the history path extends the request path by /history.
     */
    public static final String API_POINT_REQUEST = "/api/point/request";
    public static final String API_POINT_REQUEST_HISTORY = "/api/point/request/history";
    /**
     * API_OLIVEGIFT_NICE is API_OLIVEGIFT_PAY followed by /transfer.
     */
    public static final String API_OLIVEGIFT_NICE = "/api/olivegift/pay/transfer";
    public static final String API_RATING_INSERT = "/api/rating/insert";
    /**
     * Sits under /system, not /api, unlike its neighbours.
     */
    public static final String API_SYSTEM_SETTING = "/system/setting";
    public static final String API_RECEIPTS_INSERT = "/api/receipts/insert";
    /**
     * Web view coupon paths; the second ends in "couponCode=", so the coupon code is appended.
     */
    public static final String POINT_GIFT_COUPONCODE = "/webview/point/couponCode";
    public static final String WEBVIEW_POINT_GIFT_COUPONCODE = "/webview/point/gift?couponCode=";
    /**
     * Relative path under /offerwall, joined to the base host like the /api paths.
     */
    public static final String OFFERWALL_RESPONSE = "/offerwall/response";
    /**
     * Absolute external ad endpoints on their own host, not joined to the base host; the app code
     * and key constants below sit beside them.
     */
    public static final String IVE_KOREA_ADS_LIST = "http://api.i-screen.kr/Inappapi/ads_list";
    public static final String IVE_KOREA_ADS_JOIN = "http://api.i-screen.kr/Inappapi/ads_join";
    public static final String IVE_KOREA_APP_CODE = "YOUR_IVE_KOREA_APP_CODE";
    public static final String IVE_KOREA_API_KEY = "YOUR_IVE_KOREA_API_KEY";
    /**
     * Event paths under /api/event; list and list/all are separate routes.
     */
    public static final String API_EVENT_LIST = "/api/event/list";
    public static final String API_EVENT_LIST_ALL = "/api/event/list/all";
    public static final String API_EVENT_CHECK = "/api/event/check";
    public static final String API_EVENT_ENTER = "/api/event/enter";
    public static final String API_EVENT_WIN_LIST = "/api/event/win/list";
    /**
     * Under /api/student, the only path with that prefix in this class.
     */
    public static final String API_EXIT_WORK_STUDENT = "/api/student/delete/work";
}
