/*
 * Builds data-binding objects for views inflated from 80 layouts, and answers the framework's
 * reverse lookups. getDataBinder turns a layout id into a dense local number from 1 to 80 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It picks one of two helper switches by that number, compares the root
 * view's tag with the one string that layout accepts, and constructs the matching binding class.
 * Two nested tables map a tag string back to its R.layout value and a Br id to its name. Static
 * initializers fill all three tables once, and nothing writes to them afterwards. The constants,
 * the puts, the helper cases and InnerLayoutIdLookup all list the same layouts and must stay in
 * step.
 */
package com.welleto.cybermealticket;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welleto.cybermealticket.databinding.ActivityAccessPopupBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityAdvanceResearchBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityBeaconMenuPopupBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityFavoriteRegionManageBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityFindCoworkerBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityMobileEmpNoCardBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityMobileEmpNoCardSettingBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityNewPointGiftHistoryBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityNewStoreDetailBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentBeaconBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentRootBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentStoreBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityOfflinePaymentStoreSuccessBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityPointBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityPointChargeBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityPointDetailBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityPointGiftPayHistoryBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityPointRefundRootBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityReceiptReBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityRefundBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityRegisterTypeSelectBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderBasketBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderDestinationBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderDetailMenuBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderOrderBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderStateBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySmartOrderStoreBindingImpl;
import com.welleto.cybermealticket.databinding.ActivitySplashBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityStoreDetailImagePinchInOutBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityStoreFavoriteBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityStoreSearchBindingImpl;
import com.welleto.cybermealticket.databinding.ActivityTicketHistoryBindingImpl;
import com.welleto.cybermealticket.databinding.DialogCancelTicketBindingImpl;
import com.welleto.cybermealticket.databinding.DialogCompanyConfirmKeyBindingImpl;
import com.welleto.cybermealticket.databinding.DialogCompleteTicketBindingImpl;
import com.welleto.cybermealticket.databinding.DialogMainStoreFilterLocationBindingImpl;
import com.welleto.cybermealticket.databinding.DialogMobileCouponBindingImpl;
import com.welleto.cybermealticket.databinding.DialogMobileCouponDetailBindingImpl;
import com.welleto.cybermealticket.databinding.DialogMobileCouponPrecautionsBindingImpl;
import com.welleto.cybermealticket.databinding.DialogMobileCouponRefundBindingImpl;
import com.welleto.cybermealticket.databinding.DialogOfflinePaymentGuideBindingImpl;
import com.welleto.cybermealticket.databinding.DialogPointRefundCardTossBindingImpl;
import com.welleto.cybermealticket.databinding.DialogReadyTicketBindingImpl;
import com.welleto.cybermealticket.databinding.DialogSmartOrderReceivePopupBindingImpl;
import com.welleto.cybermealticket.databinding.DialogSoAlertBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentCyberMealTicketBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentFranchiseBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentMainHistoryBaseBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentMainStoreBaseBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentMainStoreBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentMobileCouponBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentMyPageBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentOliveGiftPayHistoryBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentPointRefundCardBindingImpl;
import com.welleto.cybermealticket.databinding.FragmentStoreMapBindingImpl;
import com.welleto.cybermealticket.databinding.ItemAdvanceResearchMenuListBindingImpl;
import com.welleto.cybermealticket.databinding.ItemMainStoreFilterBindingImpl;
import com.welleto.cybermealticket.databinding.ItemMainStoreFilterCategoryBindingImpl;
import com.welleto.cybermealticket.databinding.ItemMainStoreFilterLocationBindingImpl;
import com.welleto.cybermealticket.databinding.ItemMobileCouponListBindingImpl;
import com.welleto.cybermealticket.databinding.ItemPointChargeListBindingImpl;
import com.welleto.cybermealticket.databinding.ItemStoreFavoriteListBindingImpl;
import com.welleto.cybermealticket.databinding.ItemStoreListBindingImpl;
import com.welleto.cybermealticket.databinding.ItemStoreMapListBindingImpl;
import com.welleto.cybermealticket.databinding.ItemTicketBindingImpl;
import com.welleto.cybermealticket.databinding.ViewAccessItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewMyPageRowBindingImpl;
import com.welleto.cybermealticket.databinding.ViewMyPointContainerBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderBasketMenuOptionRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderBasketRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderDestinationRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderMenuOptionSectionItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderMenuSubOptionItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderOrderMenuOptionRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderOrderMenuRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStateMenuOptionRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStateMenuRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStatePaymentRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStoreCategoryRecyclerItemBindingImpl;
import com.welleto.cybermealticket.databinding.ViewSmartOrderStoreRecyclerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every method reads static tables only, so separate instances answer
 * identically. Java runs the static initializer below before any method can use
 * INTERNAL_LAYOUT_ID_LOOKUP, so no call order is required. The two nested lookup classes are
 * initialized only on their first use.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get answers 0 for a key it does not
   * hold, and getDataBinder reads 0 as "not a layout of this mapper". The numbers run without gaps
   * up to 80. Each one must fall in the block of the helper that holds its case.
   */
  private static final int LAYOUT_ACTIVITYACCESSPOPUP = 1;

  private static final int LAYOUT_ACTIVITYADVANCERESEARCH = 2;

  private static final int LAYOUT_ACTIVITYBEACONMENUPOPUP = 3;

  private static final int LAYOUT_ACTIVITYFAVORITEREGIONMANAGE = 4;

  private static final int LAYOUT_ACTIVITYFINDCOWORKER = 5;

  private static final int LAYOUT_ACTIVITYMOBILEEMPNOCARD = 6;

  private static final int LAYOUT_ACTIVITYMOBILEEMPNOCARDSETTING = 7;

  private static final int LAYOUT_ACTIVITYNEWPOINTGIFTHISTORY = 8;

  private static final int LAYOUT_ACTIVITYNEWSTOREDETAIL = 9;

  private static final int LAYOUT_ACTIVITYOFFLINEPAYMENTBEACON = 10;

  private static final int LAYOUT_ACTIVITYOFFLINEPAYMENTROOT = 11;

  private static final int LAYOUT_ACTIVITYOFFLINEPAYMENTSTORE = 12;

  private static final int LAYOUT_ACTIVITYOFFLINEPAYMENTSTORESUCCESS = 13;

  private static final int LAYOUT_ACTIVITYPOINT = 14;

  private static final int LAYOUT_ACTIVITYPOINTCHARGE = 15;

  private static final int LAYOUT_ACTIVITYPOINTDETAIL = 16;

  private static final int LAYOUT_ACTIVITYPOINTGIFTPAYHISTORY = 17;

  private static final int LAYOUT_ACTIVITYPOINTREFUNDROOT = 18;

  private static final int LAYOUT_ACTIVITYRECEIPTRE = 19;

  private static final int LAYOUT_ACTIVITYREFUND = 20;

  private static final int LAYOUT_ACTIVITYREGISTERTYPESELECT = 21;

  private static final int LAYOUT_ACTIVITYSMARTORDERBASKET = 22;

  private static final int LAYOUT_ACTIVITYSMARTORDERDESTINATION = 23;

  private static final int LAYOUT_ACTIVITYSMARTORDERDETAILMENU = 24;

  private static final int LAYOUT_ACTIVITYSMARTORDERORDER = 25;

  private static final int LAYOUT_ACTIVITYSMARTORDERSTATE = 26;

  private static final int LAYOUT_ACTIVITYSMARTORDERSTORE = 27;

  private static final int LAYOUT_ACTIVITYSPLASH = 28;

  private static final int LAYOUT_ACTIVITYSTOREDETAILIMAGEPINCHINOUT = 29;

  private static final int LAYOUT_ACTIVITYSTOREFAVORITE = 30;

  private static final int LAYOUT_ACTIVITYSTORESEARCH = 31;

  private static final int LAYOUT_ACTIVITYTICKETHISTORY = 32;

  /**
   * Dialog layouts take 33 to 45, so they sit entirely in the first block: the highest gives (45 -
   * 1) / 50 = 0, the same helper as the activity layouts before them.
   */
  private static final int LAYOUT_DIALOGCANCELTICKET = 33;

  private static final int LAYOUT_DIALOGCOMPANYCONFIRMKEY = 34;

  private static final int LAYOUT_DIALOGCOMPLETETICKET = 35;

  private static final int LAYOUT_DIALOGMAINSTOREFILTERLOCATION = 36;

  private static final int LAYOUT_DIALOGMOBILECOUPON = 37;

  private static final int LAYOUT_DIALOGMOBILECOUPONDETAIL = 38;

  private static final int LAYOUT_DIALOGMOBILECOUPONPRECAUTIONS = 39;

  private static final int LAYOUT_DIALOGMOBILECOUPONREFUND = 40;

  private static final int LAYOUT_DIALOGOFFLINEPAYMENTGUIDE = 41;

  private static final int LAYOUT_DIALOGPOINTREFUNDCARDTOSS = 42;

  private static final int LAYOUT_DIALOGREADYTICKET = 43;

  private static final int LAYOUT_DIALOGSMARTORDERRECEIVEPOPUP = 44;

  private static final int LAYOUT_DIALOGSOALERT = 45;

  /**
   * Fragment layouts take 46 to 55 and straddle the block boundary: 46 to 50 are built in
   * internalGetViewDataBinding0 and 51 to 55 in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCYBERMEALTICKET = 46;

  private static final int LAYOUT_FRAGMENTFRANCHISE = 47;

  private static final int LAYOUT_FRAGMENTMAINHISTORYBASE = 48;

  private static final int LAYOUT_FRAGMENTMAINSTORE = 49;

  /**
   * 50 is the last number of block 0, since (50 - 1) / 50 = 0. Its case must stay in
   * internalGetViewDataBinding0. If it were renumbered to 51, the dispatcher would call the other
   * helper, which has no case for this layout.
   */
  private static final int LAYOUT_FRAGMENTMAINSTOREBASE = 50;

  /**
   * 51 opens block 1, since (51 - 1) / 50 = 1. This and every later constant must have its case in
   * internalGetViewDataBinding1, not in the first helper.
   */
  private static final int LAYOUT_FRAGMENTMOBILECOUPON = 51;

  private static final int LAYOUT_FRAGMENTMYPAGE = 52;

  private static final int LAYOUT_FRAGMENTOLIVEGIFTPAYHISTORY = 53;

  private static final int LAYOUT_FRAGMENTPOINTREFUNDCARD = 54;

  private static final int LAYOUT_FRAGMENTSTOREMAP = 55;

  /**
   * Item layouts take 56 to 65, all in block 1. The highest gives (65 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMADVANCERESEARCHMENULIST = 56;

  private static final int LAYOUT_ITEMMAINSTOREFILTER = 57;

  private static final int LAYOUT_ITEMMAINSTOREFILTERCATEGORY = 58;

  private static final int LAYOUT_ITEMMAINSTOREFILTERLOCATION = 59;

  private static final int LAYOUT_ITEMMOBILECOUPONLIST = 60;

  private static final int LAYOUT_ITEMPOINTCHARGELIST = 61;

  private static final int LAYOUT_ITEMSTOREFAVORITELIST = 62;

  private static final int LAYOUT_ITEMSTORELIST = 63;

  private static final int LAYOUT_ITEMSTOREMAPLIST = 64;

  private static final int LAYOUT_ITEMTICKET = 65;

  /**
   * View layouts take 66 to 80, closing the range. The top value still gives (80 - 1) / 50 = 1, so
   * two helpers cover every constant.
   */
  private static final int LAYOUT_VIEWACCESSITEM = 66;

  private static final int LAYOUT_VIEWMYPAGEROW = 67;

  private static final int LAYOUT_VIEWMYPOINTCONTAINER = 68;

  private static final int LAYOUT_VIEWSMARTORDERBASKETMENUOPTIONRECYCLERITEM = 69;

  private static final int LAYOUT_VIEWSMARTORDERBASKETRECYCLERITEM = 70;

  private static final int LAYOUT_VIEWSMARTORDERDESTINATIONRECYCLERITEM = 71;

  private static final int LAYOUT_VIEWSMARTORDERMENUOPTIONSECTIONITEM = 72;

  private static final int LAYOUT_VIEWSMARTORDERMENUSUBOPTIONITEM = 73;

  private static final int LAYOUT_VIEWSMARTORDERORDERMENUOPTIONRECYCLERITEM = 74;

  private static final int LAYOUT_VIEWSMARTORDERORDERMENURECYCLERITEM = 75;

  private static final int LAYOUT_VIEWSMARTORDERSTATEMENUOPTIONRECYCLERITEM = 76;

  private static final int LAYOUT_VIEWSMARTORDERSTATEMENURECYCLERITEM = 77;

  private static final int LAYOUT_VIEWSMARTORDERSTATEPAYMENTRECYCLERITEM = 78;

  private static final int LAYOUT_VIEWSMARTORDERSTORECATEGORYRECYCLERITEM = 79;

  /**
   * A constant above 100 would give methodIndex 2, which the switch in getDataBinder has no case
   * for. Such a layout would get a null binding unless a third helper and a matching case were
   * added.
   */
  private static final int LAYOUT_VIEWSMARTORDERSTORERECYCLERITEM = 80;

  /**
   * Keys are R.layout values and values are the local numbers above. The capacity of 80 equals the
   * number of puts in the static block, so the array need not grow while it is filled. A miss
   * returns 0, the "unmapped" signal that getDataBinder tests for.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(80);

  static {
    // Each key here must be distinct, because SparseIntArray.put replaces the value of an existing
    // key and only the later pairing would survive. Each local number also appears in exactly one
    // put.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_access_popup, LAYOUT_ACTIVITYACCESSPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advance_research, LAYOUT_ACTIVITYADVANCERESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beacon_menu_popup, LAYOUT_ACTIVITYBEACONMENUPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorite_region_manage, LAYOUT_ACTIVITYFAVORITEREGIONMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_find_coworker, LAYOUT_ACTIVITYFINDCOWORKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_emp_no_card, LAYOUT_ACTIVITYMOBILEEMPNOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_emp_no_card_setting, LAYOUT_ACTIVITYMOBILEEMPNOCARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_point_gift_history, LAYOUT_ACTIVITYNEWPOINTGIFTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_store_detail, LAYOUT_ACTIVITYNEWSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_payment_beacon, LAYOUT_ACTIVITYOFFLINEPAYMENTBEACON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_payment_root, LAYOUT_ACTIVITYOFFLINEPAYMENTROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_payment_store, LAYOUT_ACTIVITYOFFLINEPAYMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offline_payment_store_success, LAYOUT_ACTIVITYOFFLINEPAYMENTSTORESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point, LAYOUT_ACTIVITYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_charge, LAYOUT_ACTIVITYPOINTCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_detail, LAYOUT_ACTIVITYPOINTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_gift_pay_history, LAYOUT_ACTIVITYPOINTGIFTPAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_point_refund_root, LAYOUT_ACTIVITYPOINTREFUNDROOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receipt_re, LAYOUT_ACTIVITYRECEIPTRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_refund, LAYOUT_ACTIVITYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register_type_select, LAYOUT_ACTIVITYREGISTERTYPESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_order_basket, LAYOUT_ACTIVITYSMARTORDERBASKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_order_destination, LAYOUT_ACTIVITYSMARTORDERDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_order_detail_menu, LAYOUT_ACTIVITYSMARTORDERDETAILMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_order_order, LAYOUT_ACTIVITYSMARTORDERORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_order_state, LAYOUT_ACTIVITYSMARTORDERSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_smart_order_store, LAYOUT_ACTIVITYSMARTORDERSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_detail_image_pinch_in_out, LAYOUT_ACTIVITYSTOREDETAILIMAGEPINCHINOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_favorite, LAYOUT_ACTIVITYSTOREFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_search, LAYOUT_ACTIVITYSTORESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ticket_history, LAYOUT_ACTIVITYTICKETHISTORY);
    // The order of the puts does not affect lookups, because SparseIntArray keeps its keys sorted
    // by value whatever order they arrive in. Only the pairing of each key with its constant
    // matters.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_cancel_ticket, LAYOUT_DIALOGCANCELTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_company_confirm_key, LAYOUT_DIALOGCOMPANYCONFIRMKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_complete_ticket, LAYOUT_DIALOGCOMPLETETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_main_store_filter_location, LAYOUT_DIALOGMAINSTOREFILTERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobile_coupon, LAYOUT_DIALOGMOBILECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobile_coupon_detail, LAYOUT_DIALOGMOBILECOUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobile_coupon_precautions, LAYOUT_DIALOGMOBILECOUPONPRECAUTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mobile_coupon_refund, LAYOUT_DIALOGMOBILECOUPONREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_offline_payment_guide, LAYOUT_DIALOGOFFLINEPAYMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_point_refund_card_toss, LAYOUT_DIALOGPOINTREFUNDCARDTOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ready_ticket, LAYOUT_DIALOGREADYTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_smart_order_receive_popup, LAYOUT_DIALOGSMARTORDERRECEIVEPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_so_alert, LAYOUT_DIALOGSOALERT);
    // The fragment puts pair 46 to 55, so the same table feeds both helpers. The split into blocks
    // happens only later, in getDataBinder's arithmetic, not in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cyber_meal_ticket, LAYOUT_FRAGMENTCYBERMEALTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_franchise, LAYOUT_FRAGMENTFRANCHISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_history_base, LAYOUT_FRAGMENTMAINHISTORYBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_store, LAYOUT_FRAGMENTMAINSTORE);
    // Trace for fragment_main_store_base: the lookup yields 50, getDataBinder computes (50 - 1) /
    // 50 = 0, and internalGetViewDataBinding0 reaches its last case, which builds
    // FragmentMainStoreBaseBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main_store_base, LAYOUT_FRAGMENTMAINSTOREBASE);
    // Trace for fragment_mobile_coupon: the lookup yields 51, (51 - 1) / 50 = 1 selects
    // internalGetViewDataBinding1, and its first case builds FragmentMobileCouponBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mobile_coupon, LAYOUT_FRAGMENTMOBILECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_page, LAYOUT_FRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_olive_gift_pay_history, LAYOUT_FRAGMENTOLIVEGIFTPAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_point_refund_card, LAYOUT_FRAGMENTPOINTREFUNDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_map, LAYOUT_FRAGMENTSTOREMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_advance_research_menu_list, LAYOUT_ITEMADVANCERESEARCHMENULIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_store_filter, LAYOUT_ITEMMAINSTOREFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_store_filter_category, LAYOUT_ITEMMAINSTOREFILTERCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_store_filter_location, LAYOUT_ITEMMAINSTOREFILTERLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mobile_coupon_list, LAYOUT_ITEMMOBILECOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_point_charge_list, LAYOUT_ITEMPOINTCHARGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_favorite_list, LAYOUT_ITEMSTOREFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_list, LAYOUT_ITEMSTORELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_map_list, LAYOUT_ITEMSTOREMAPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket, LAYOUT_ITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_access_item, LAYOUT_VIEWACCESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_page_row, LAYOUT_VIEWMYPAGEROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_point_container, LAYOUT_VIEWMYPOINTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_basket_menu_option_recycler_item, LAYOUT_VIEWSMARTORDERBASKETMENUOPTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_basket_recycler_item, LAYOUT_VIEWSMARTORDERBASKETRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_destination_recycler_item, LAYOUT_VIEWSMARTORDERDESTINATIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_menu_option_section_item, LAYOUT_VIEWSMARTORDERMENUOPTIONSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_menu_sub_option_item, LAYOUT_VIEWSMARTORDERMENUSUBOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_order_menu_option_recycler_item, LAYOUT_VIEWSMARTORDERORDERMENUOPTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_order_menu_recycler_item, LAYOUT_VIEWSMARTORDERORDERMENURECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_state_menu_option_recycler_item, LAYOUT_VIEWSMARTORDERSTATEMENUOPTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_state_menu_recycler_item, LAYOUT_VIEWSMARTORDERSTATEMENURECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_state_payment_recycler_item, LAYOUT_VIEWSMARTORDERSTATEPAYMENTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_store_category_recycler_item, LAYOUT_VIEWSMARTORDERSTORECATEGORYRECYCLERITEM);
    // This last put brings the table to 80 entries, matching the constructor capacity and the 80
    // constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_smart_order_store_recycler_item, LAYOUT_VIEWSMARTORDERSTORERECYCLERITEM);
  }

  /**
   * Returns a binding for one root view inflated from layoutId. It returns null without touching
   * the view when the layout is not listed here. For a listed layout it returns the binding, or
   * throws when the tag is absent or does not match the expected string. A null view with a listed
   * layout fails with NullPointerException at getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // From here on only the local number travels, so the helpers' switches work on the dense 1 to
    // 80 range rather than on layout ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray answers 0 for any missing key, including a layoutId of 0, so this test alone
    // separates listed layouts from all others.
    if(localizedLayoutId > 0) {
      // The tag is read once, before dispatch, because every helper case compares it. A view with
      // no tag fails here with RuntimeException, not with the IllegalArgumentException a wrong tag
      // gets inside a helper.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helpers in blocks of 50; ids start at 1
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked dispatch: local number 37 gives (37 - 1) / 50 = 0, so the first helper runs; 64
      // gives (64 - 1) / 50 = 1, so the second runs. Numbers come from the table and are always 1
      // to 80, so methodIndex is 0 or 1 for every listed layout.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts not in INTERNAL_LAYOUT_ID_LOOKUP and for any methodIndex without a case.
    // A listed layout with a wrong tag never gets here, because its helper throws first.
    return null;
  }

  /**
   * Overload for a layout whose binding spans several root views; it reads only the first view's
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null and empty arrays return null before any lookup, which also keeps the views[0] access
    // below within bounds.
    if(views == null || views.length == 0) return null;
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a listed layout, a first view without a tag throws. For an unlisted layout the tag is
      // never read, so a null element at index 0 causes no exception.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the helpers' tag checks: maps the tag string found on a root view to the R.layout
   * value of its layout. A null tag and an unknown tag both give 0. For example,
   * "layout/item_ticket_0" returns R.layout.item_ticket, while "layout/item_ticket" without the
   * suffix matches no key and returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early for null means InnerLayoutIdLookup is not loaded and filled just to answer
    // this case. HashMap.get(null) would also have found no entry.
    if (tag == null) {
      return 0;
    }
    // This first reference to InnerLayoutIdLookup.sKeys runs that class's static initializer, so
    // its 80 entries are built on the first non-null call rather than when this mapper loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The missing-key null is tested before unboxing. Unboxing it directly to int would throw
    // NullPointerException for every unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a Br id into its name through InnerBrLookup. For example, 16 gives "viewModel" and 0
   * gives "_all". Any id without an entry, such as 17 or -1, returns null, because SparseArray.get
   * answers null for a missing key and no default replaces it.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers this one depends on: one new instance of the androidx baseAdapters
   * mapper. The caller can then also resolve what that library maps. A fresh list and a fresh
   * mapper are created on every call; nothing is cached.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added next, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds bindings for local numbers 1 to 50. Each case accepts one tag string, compared with the
   * literal on the left of equals, so a tag of any type simply fails the comparison. A mismatch
   * throws IllegalArgumentException naming the layout and quoting the tag. getDataBinder has
   * already rejected a null tag before calling.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // component goes unchanged into each binding constructor and is never read here, so whatever
    // the caller passed, null included, reaches the binding as given.
    switch(localizedLayoutId) {
      // The local number, which comes from layoutId, and the view's tag must agree. A view tagged
      // "layout/activity_splash_0" arriving with local number 1 falls through to the throw below,
      // even though that tag is valid for number 28.
      case  LAYOUT_ACTIVITYACCESSPOPUP: {
        if ("layout/activity_access_popup_0".equals(tag)) {
          return new ActivityAccessPopupBindingImpl(component, view);
        }
        // The message is built by string concatenation, so a tag of any type appears through its
        // toString, and the layout name in the text identifies which case rejected it.
        throw new IllegalArgumentException("The tag for activity_access_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVANCERESEARCH: {
        if ("layout/activity_advance_research_0".equals(tag)) {
          return new ActivityAdvanceResearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advance_research is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBEACONMENUPOPUP: {
        if ("layout/activity_beacon_menu_popup_0".equals(tag)) {
          return new ActivityBeaconMenuPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_beacon_menu_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAVORITEREGIONMANAGE: {
        if ("layout/activity_favorite_region_manage_0".equals(tag)) {
          return new ActivityFavoriteRegionManageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_favorite_region_manage is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINDCOWORKER: {
        if ("layout/activity_find_coworker_0".equals(tag)) {
          return new ActivityFindCoworkerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_find_coworker is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEEMPNOCARD: {
        if ("layout/activity_mobile_emp_no_card_0".equals(tag)) {
          return new ActivityMobileEmpNoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_emp_no_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILEEMPNOCARDSETTING: {
        if ("layout/activity_mobile_emp_no_card_setting_0".equals(tag)) {
          return new ActivityMobileEmpNoCardSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_emp_no_card_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWPOINTGIFTHISTORY: {
        if ("layout/activity_new_point_gift_history_0".equals(tag)) {
          return new ActivityNewPointGiftHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_point_gift_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSTOREDETAIL: {
        if ("layout/activity_new_store_detail_0".equals(tag)) {
          return new ActivityNewStoreDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEPAYMENTBEACON: {
        if ("layout/activity_offline_payment_beacon_0".equals(tag)) {
          return new ActivityOfflinePaymentBeaconBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_payment_beacon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEPAYMENTROOT: {
        if ("layout/activity_offline_payment_root_0".equals(tag)) {
          return new ActivityOfflinePaymentRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_payment_root is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEPAYMENTSTORE: {
        if ("layout/activity_offline_payment_store_0".equals(tag)) {
          return new ActivityOfflinePaymentStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_payment_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFLINEPAYMENTSTORESUCCESS: {
        if ("layout/activity_offline_payment_store_success_0".equals(tag)) {
          return new ActivityOfflinePaymentStoreSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offline_payment_store_success is invalid. Received: " + tag);
      }
      // Cases follow the numeric order, but switch matching does not depend on order. What matters
      // is that every number from 1 to 50 has exactly one case here, because a number without a
      // case would return null instead of a binding.
      case  LAYOUT_ACTIVITYPOINT: {
        if ("layout/activity_point_0".equals(tag)) {
          return new ActivityPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTCHARGE: {
        if ("layout/activity_point_charge_0".equals(tag)) {
          return new ActivityPointChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTDETAIL: {
        if ("layout/activity_point_detail_0".equals(tag)) {
          return new ActivityPointDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTGIFTPAYHISTORY: {
        if ("layout/activity_point_gift_pay_history_0".equals(tag)) {
          return new ActivityPointGiftPayHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_gift_pay_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOINTREFUNDROOT: {
        if ("layout/activity_point_refund_root_0".equals(tag)) {
          return new ActivityPointRefundRootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_refund_root is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECEIPTRE: {
        if ("layout/activity_receipt_re_0".equals(tag)) {
          return new ActivityReceiptReBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_receipt_re is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREFUND: {
        if ("layout/activity_refund_0".equals(tag)) {
          return new ActivityRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTERTYPESELECT: {
        if ("layout/activity_register_type_select_0".equals(tag)) {
          return new ActivityRegisterTypeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register_type_select is invalid. Received: " + tag);
      }
      // Each constructor receives the same view whose tag was just matched, so every binding is
      // built on the root that carries its own layout's tag.
      case  LAYOUT_ACTIVITYSMARTORDERBASKET: {
        if ("layout/activity_smart_order_basket_0".equals(tag)) {
          return new ActivitySmartOrderBasketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_order_basket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTORDERDESTINATION: {
        if ("layout/activity_smart_order_destination_0".equals(tag)) {
          return new ActivitySmartOrderDestinationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_order_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTORDERDETAILMENU: {
        if ("layout/activity_smart_order_detail_menu_0".equals(tag)) {
          return new ActivitySmartOrderDetailMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_order_detail_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTORDERORDER: {
        if ("layout/activity_smart_order_order_0".equals(tag)) {
          return new ActivitySmartOrderOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_order_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTORDERSTATE: {
        if ("layout/activity_smart_order_state_0".equals(tag)) {
          return new ActivitySmartOrderStateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_order_state is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSMARTORDERSTORE: {
        if ("layout/activity_smart_order_store_0".equals(tag)) {
          return new ActivitySmartOrderStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_smart_order_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREDETAILIMAGEPINCHINOUT: {
        if ("layout/activity_store_detail_image_pinch_in_out_0".equals(tag)) {
          return new ActivityStoreDetailImagePinchInOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_detail_image_pinch_in_out is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTOREFAVORITE: {
        if ("layout/activity_store_favorite_0".equals(tag)) {
          return new ActivityStoreFavoriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_favorite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORESEARCH: {
        if ("layout/activity_store_search_0".equals(tag)) {
          return new ActivityStoreSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTICKETHISTORY: {
        if ("layout/activity_ticket_history_0".equals(tag)) {
          return new ActivityTicketHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ticket_history is invalid. Received: " + tag);
      }
      // Dialog layouts 33 to 45 are dispatched exactly like the activity layouts above, through
      // the same tag comparison and the same two constructor arguments, with no separate path.
      case  LAYOUT_DIALOGCANCELTICKET: {
        if ("layout/dialog_cancel_ticket_0".equals(tag)) {
          return new DialogCancelTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cancel_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMPANYCONFIRMKEY: {
        if ("layout/dialog_company_confirm_key_0".equals(tag)) {
          return new DialogCompanyConfirmKeyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_company_confirm_key is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOMPLETETICKET: {
        if ("layout/dialog_complete_ticket_0".equals(tag)) {
          return new DialogCompleteTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_complete_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAINSTOREFILTERLOCATION: {
        if ("layout/dialog_main_store_filter_location_0".equals(tag)) {
          return new DialogMainStoreFilterLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_main_store_filter_location is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBILECOUPON: {
        if ("layout/dialog_mobile_coupon_0".equals(tag)) {
          return new DialogMobileCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBILECOUPONDETAIL: {
        if ("layout/dialog_mobile_coupon_detail_0".equals(tag)) {
          return new DialogMobileCouponDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile_coupon_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBILECOUPONPRECAUTIONS: {
        if ("layout/dialog_mobile_coupon_precautions_0".equals(tag)) {
          return new DialogMobileCouponPrecautionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile_coupon_precautions is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBILECOUPONREFUND: {
        if ("layout/dialog_mobile_coupon_refund_0".equals(tag)) {
          return new DialogMobileCouponRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile_coupon_refund is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGOFFLINEPAYMENTGUIDE: {
        if ("layout/dialog_offline_payment_guide_0".equals(tag)) {
          return new DialogOfflinePaymentGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_offline_payment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPOINTREFUNDCARDTOSS: {
        if ("layout/dialog_point_refund_card_toss_0".equals(tag)) {
          return new DialogPointRefundCardTossBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_point_refund_card_toss is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREADYTICKET: {
        if ("layout/dialog_ready_ticket_0".equals(tag)) {
          return new DialogReadyTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ready_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSMARTORDERRECEIVEPOPUP: {
        if ("layout/dialog_smart_order_receive_popup_0".equals(tag)) {
          return new DialogSmartOrderReceivePopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_smart_order_receive_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSOALERT: {
        if ("layout/dialog_so_alert_0".equals(tag)) {
          return new DialogSoAlertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_so_alert is invalid. Received: " + tag);
      }
      // Fragments 46 to 50 are the only fragments this helper handles. fragment_mobile_coupon and
      // the fragments after it have numbers of 51 and up, so their cases live in
      // internalGetViewDataBinding1.
      case  LAYOUT_FRAGMENTCYBERMEALTICKET: {
        if ("layout/fragment_cyber_meal_ticket_0".equals(tag)) {
          return new FragmentCyberMealTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cyber_meal_ticket is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRANCHISE: {
        if ("layout/fragment_franchise_0".equals(tag)) {
          return new FragmentFranchiseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_franchise is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINHISTORYBASE: {
        if ("layout/fragment_main_history_base_0".equals(tag)) {
          return new FragmentMainHistoryBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_history_base is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINSTORE: {
        if ("layout/fragment_main_store_0".equals(tag)) {
          return new FragmentMainStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_store is invalid. Received: " + tag);
      }
      // Case 50 is the highest number this helper can receive. The next number, 51, is sent to the
      // second helper by (51 - 1) / 50 = 1.
      case  LAYOUT_FRAGMENTMAINSTOREBASE: {
        if ("layout/fragment_main_store_base_0".equals(tag)) {
          return new FragmentMainStoreBaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_store_base is invalid. Received: " + tag);
      }
    }
    // getDataBinder passes only numbers 1 to 50 here, and each has a case above. This null is
    // therefore reached only if a number in that range is left without a case.
    return null;
  }

  /**
   * Builds bindings for local numbers 51 to 80, with the same rules as
   * internalGetViewDataBinding0: one accepted tag per layout, otherwise IllegalArgumentException.
   * The block arithmetic would also send 81 to 100 here, but no case exists for them, so they
   * would end in the null return.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // 51 sits at the block boundary. FragmentMobileCouponBindingImpl can only be reached through
      // methodIndex 1, so moving this case to the first helper would leave it unreachable.
      case  LAYOUT_FRAGMENTMOBILECOUPON: {
        if ("layout/fragment_mobile_coupon_0".equals(tag)) {
          return new FragmentMobileCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mobile_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPAGE: {
        if ("layout/fragment_my_page_0".equals(tag)) {
          return new FragmentMyPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_page is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOLIVEGIFTPAYHISTORY: {
        if ("layout/fragment_olive_gift_pay_history_0".equals(tag)) {
          return new FragmentOliveGiftPayHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_olive_gift_pay_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPOINTREFUNDCARD: {
        if ("layout/fragment_point_refund_card_0".equals(tag)) {
          return new FragmentPointRefundCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_point_refund_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOREMAP: {
        if ("layout/fragment_store_map_0".equals(tag)) {
          return new FragmentStoreMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_map is invalid. Received: " + tag);
      }
      // Item layouts 56 to 65 use the same tag form as the screens. The name inside each literal
      // must equal the one in the matching InnerLayoutIdLookup key, or getLayoutId and this check
      // would disagree about the same view.
      case  LAYOUT_ITEMADVANCERESEARCHMENULIST: {
        if ("layout/item_advance_research_menu_list_0".equals(tag)) {
          return new ItemAdvanceResearchMenuListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_advance_research_menu_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSTOREFILTER: {
        if ("layout/item_main_store_filter_0".equals(tag)) {
          return new ItemMainStoreFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_store_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSTOREFILTERCATEGORY: {
        if ("layout/item_main_store_filter_category_0".equals(tag)) {
          return new ItemMainStoreFilterCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_store_filter_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAINSTOREFILTERLOCATION: {
        if ("layout/item_main_store_filter_location_0".equals(tag)) {
          return new ItemMainStoreFilterLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_main_store_filter_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOBILECOUPONLIST: {
        if ("layout/item_mobile_coupon_list_0".equals(tag)) {
          return new ItemMobileCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mobile_coupon_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPOINTCHARGELIST: {
        if ("layout/item_point_charge_list_0".equals(tag)) {
          return new ItemPointChargeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_point_charge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREFAVORITELIST: {
        if ("layout/item_store_favorite_list_0".equals(tag)) {
          return new ItemStoreFavoriteListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_favorite_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORELIST: {
        if ("layout/item_store_list_0".equals(tag)) {
          return new ItemStoreListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREMAPLIST: {
        if ("layout/item_store_map_list_0".equals(tag)) {
          return new ItemStoreMapListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_map_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTICKET: {
        if ("layout/item_ticket_0".equals(tag)) {
          return new ItemTicketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + tag);
      }
      // View layouts 66 to 80 close the range. Each tag literal accepted here must also be a key
      // in InnerLayoutIdLookup, so that getLayoutId can map the same tag back to its layout.
      case  LAYOUT_VIEWACCESSITEM: {
        if ("layout/view_access_item_0".equals(tag)) {
          return new ViewAccessItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_access_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYPAGEROW: {
        if ("layout/view_my_page_row_0".equals(tag)) {
          return new ViewMyPageRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_page_row is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYPOINTCONTAINER: {
        if ("layout/view_my_point_container_0".equals(tag)) {
          return new ViewMyPointContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_point_container is invalid. Received: " + tag);
      }
      // equals compares the full string, so long tags that share a prefix, like this one and the
      // basket recycler item tag below, can never match each other's case.
      case  LAYOUT_VIEWSMARTORDERBASKETMENUOPTIONRECYCLERITEM: {
        if ("layout/view_smart_order_basket_menu_option_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderBasketMenuOptionRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_basket_menu_option_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERBASKETRECYCLERITEM: {
        if ("layout/view_smart_order_basket_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderBasketRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_basket_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERDESTINATIONRECYCLERITEM: {
        if ("layout/view_smart_order_destination_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderDestinationRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_destination_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERMENUOPTIONSECTIONITEM: {
        if ("layout/view_smart_order_menu_option_section_item_0".equals(tag)) {
          return new ViewSmartOrderMenuOptionSectionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_menu_option_section_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERMENUSUBOPTIONITEM: {
        if ("layout/view_smart_order_menu_sub_option_item_0".equals(tag)) {
          return new ViewSmartOrderMenuSubOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_menu_sub_option_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERORDERMENUOPTIONRECYCLERITEM: {
        if ("layout/view_smart_order_order_menu_option_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderOrderMenuOptionRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_order_menu_option_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERORDERMENURECYCLERITEM: {
        if ("layout/view_smart_order_order_menu_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderOrderMenuRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_order_menu_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERSTATEMENUOPTIONRECYCLERITEM: {
        if ("layout/view_smart_order_state_menu_option_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderStateMenuOptionRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_state_menu_option_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERSTATEMENURECYCLERITEM: {
        if ("layout/view_smart_order_state_menu_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderStateMenuRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_state_menu_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERSTATEPAYMENTRECYCLERITEM: {
        if ("layout/view_smart_order_state_payment_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderStatePaymentRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_state_payment_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSMARTORDERSTORECATEGORYRECYCLERITEM: {
        if ("layout/view_smart_order_store_category_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderStoreCategoryRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_store_category_recycler_item is invalid. Received: " + tag);
      }
      // The top of the range: (80 - 1) / 50 = 1 brings local number 80 to this last case.
      case  LAYOUT_VIEWSMARTORDERSTORERECYCLERITEM: {
        if ("layout/view_smart_order_store_recycler_item_0".equals(tag)) {
          return new ViewSmartOrderStoreRecyclerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_smart_order_store_recycler_item is invalid. Received: " + tag);
      }
    }
    // Reached only for block-1 numbers without a case, which here means 81 to 100.
    // INTERNAL_LAYOUT_ID_LOOKUP produces none of them.
    return null;
  }

    /**
     * Names for Br ids, read only by convertBrIdToString. Because the table lives in a nested
     * class, it is built on the first such call rather than when the mapper loads.
     */
    private static class InnerBrLookup {
    /**
     * Capacity 17 equals the number of entries, keys 0 through 16, so the array does not grow
     * during the static block.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // "_all" takes 0. The other names take 1 to 16 in alphabetical order: category is 1, data 2,
      // and so on through viewModel at 16.
      sKeys.put(0, "_all");
      sKeys.put(1, "category");
      sKeys.put(2, "data");
      sKeys.put(3, "info");
      sKeys.put(4, "item");
      // Because the numbers follow name order, menu is 5 and menuOption 6, right after it. A
      // name's number is its position in the sorted list, counted from 1.
      sKeys.put(5, "menu");
      sKeys.put(6, "menuOption");
      sKeys.put(7, "order");
      sKeys.put(8, "orderProduct");
      sKeys.put(9, "payment");
      sKeys.put(10, "spot");
      sKeys.put(11, "store");
      sKeys.put(12, "storeMapData");
      sKeys.put(13, "subMenuOption");
      sKeys.put(14, "ticket");
      sKeys.put(15, "userInfo");
      // 16 is the highest key, so convertBrIdToString(16) is the last id that returns a name;
      // every id above it returns null.
      sKeys.put(16, "viewModel");
    }
  }

    /**
     * Maps a root-view tag to the R.layout value of its layout, for getLayoutId only. It is loaded
     * on the first non-null call. Its keys are the same strings the helper cases accept, and its
     * values are the same R.layout values that key INTERNAL_LAYOUT_ID_LOOKUP.
     */
    private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 80 up to a table of 128. At the default load factor
     * that table holds 96 entries before resizing, so the 80 puts below never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(80);

    static {
      // Each key is a tag string and must appear once, since a repeated put would replace the
      // earlier value. Its value must be the R.layout value whose name appears inside the tag.
      sKeys.put("layout/activity_access_popup_0", R.layout.activity_access_popup);
      sKeys.put("layout/activity_advance_research_0", R.layout.activity_advance_research);
      sKeys.put("layout/activity_beacon_menu_popup_0", R.layout.activity_beacon_menu_popup);
      sKeys.put("layout/activity_favorite_region_manage_0", R.layout.activity_favorite_region_manage);
      sKeys.put("layout/activity_find_coworker_0", R.layout.activity_find_coworker);
      sKeys.put("layout/activity_mobile_emp_no_card_0", R.layout.activity_mobile_emp_no_card);
      sKeys.put("layout/activity_mobile_emp_no_card_setting_0", R.layout.activity_mobile_emp_no_card_setting);
      sKeys.put("layout/activity_new_point_gift_history_0", R.layout.activity_new_point_gift_history);
      sKeys.put("layout/activity_new_store_detail_0", R.layout.activity_new_store_detail);
      sKeys.put("layout/activity_offline_payment_beacon_0", R.layout.activity_offline_payment_beacon);
      sKeys.put("layout/activity_offline_payment_root_0", R.layout.activity_offline_payment_root);
      sKeys.put("layout/activity_offline_payment_store_0", R.layout.activity_offline_payment_store);
      sKeys.put("layout/activity_offline_payment_store_success_0", R.layout.activity_offline_payment_store_success);
      sKeys.put("layout/activity_point_0", R.layout.activity_point);
      sKeys.put("layout/activity_point_charge_0", R.layout.activity_point_charge);
      sKeys.put("layout/activity_point_detail_0", R.layout.activity_point_detail);
      sKeys.put("layout/activity_point_gift_pay_history_0", R.layout.activity_point_gift_pay_history);
      sKeys.put("layout/activity_point_refund_root_0", R.layout.activity_point_refund_root);
      sKeys.put("layout/activity_receipt_re_0", R.layout.activity_receipt_re);
      sKeys.put("layout/activity_refund_0", R.layout.activity_refund);
      sKeys.put("layout/activity_register_type_select_0", R.layout.activity_register_type_select);
      sKeys.put("layout/activity_smart_order_basket_0", R.layout.activity_smart_order_basket);
      sKeys.put("layout/activity_smart_order_destination_0", R.layout.activity_smart_order_destination);
      sKeys.put("layout/activity_smart_order_detail_menu_0", R.layout.activity_smart_order_detail_menu);
      sKeys.put("layout/activity_smart_order_order_0", R.layout.activity_smart_order_order);
      sKeys.put("layout/activity_smart_order_state_0", R.layout.activity_smart_order_state);
      sKeys.put("layout/activity_smart_order_store_0", R.layout.activity_smart_order_store);
      // Example: getLayoutId("layout/activity_splash_0") returns R.layout.activity_splash, which
      // INTERNAL_LAYOUT_ID_LOOKUP maps to 28, which block 0 then builds as
      // ActivitySplashBindingImpl.
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_store_detail_image_pinch_in_out_0", R.layout.activity_store_detail_image_pinch_in_out);
      sKeys.put("layout/activity_store_favorite_0", R.layout.activity_store_favorite);
      sKeys.put("layout/activity_store_search_0", R.layout.activity_store_search);
      sKeys.put("layout/activity_ticket_history_0", R.layout.activity_ticket_history);
      sKeys.put("layout/dialog_cancel_ticket_0", R.layout.dialog_cancel_ticket);
      sKeys.put("layout/dialog_company_confirm_key_0", R.layout.dialog_company_confirm_key);
      sKeys.put("layout/dialog_complete_ticket_0", R.layout.dialog_complete_ticket);
      sKeys.put("layout/dialog_main_store_filter_location_0", R.layout.dialog_main_store_filter_location);
      sKeys.put("layout/dialog_mobile_coupon_0", R.layout.dialog_mobile_coupon);
      sKeys.put("layout/dialog_mobile_coupon_detail_0", R.layout.dialog_mobile_coupon_detail);
      sKeys.put("layout/dialog_mobile_coupon_precautions_0", R.layout.dialog_mobile_coupon_precautions);
      sKeys.put("layout/dialog_mobile_coupon_refund_0", R.layout.dialog_mobile_coupon_refund);
      sKeys.put("layout/dialog_offline_payment_guide_0", R.layout.dialog_offline_payment_guide);
      sKeys.put("layout/dialog_point_refund_card_toss_0", R.layout.dialog_point_refund_card_toss);
      sKeys.put("layout/dialog_ready_ticket_0", R.layout.dialog_ready_ticket);
      sKeys.put("layout/dialog_smart_order_receive_popup_0", R.layout.dialog_smart_order_receive_popup);
      sKeys.put("layout/dialog_so_alert_0", R.layout.dialog_so_alert);
      sKeys.put("layout/fragment_cyber_meal_ticket_0", R.layout.fragment_cyber_meal_ticket);
      sKeys.put("layout/fragment_franchise_0", R.layout.fragment_franchise);
      sKeys.put("layout/fragment_main_history_base_0", R.layout.fragment_main_history_base);
      sKeys.put("layout/fragment_main_store_0", R.layout.fragment_main_store);
      // This table has no block boundary. fragment_main_store_base and the fragment_mobile_coupon
      // entry below sit side by side, although their bindings come from different helpers.
      sKeys.put("layout/fragment_main_store_base_0", R.layout.fragment_main_store_base);
      sKeys.put("layout/fragment_mobile_coupon_0", R.layout.fragment_mobile_coupon);
      sKeys.put("layout/fragment_my_page_0", R.layout.fragment_my_page);
      sKeys.put("layout/fragment_olive_gift_pay_history_0", R.layout.fragment_olive_gift_pay_history);
      sKeys.put("layout/fragment_point_refund_card_0", R.layout.fragment_point_refund_card);
      sKeys.put("layout/fragment_store_map_0", R.layout.fragment_store_map);
      sKeys.put("layout/item_advance_research_menu_list_0", R.layout.item_advance_research_menu_list);
      sKeys.put("layout/item_main_store_filter_0", R.layout.item_main_store_filter);
      sKeys.put("layout/item_main_store_filter_category_0", R.layout.item_main_store_filter_category);
      sKeys.put("layout/item_main_store_filter_location_0", R.layout.item_main_store_filter_location);
      sKeys.put("layout/item_mobile_coupon_list_0", R.layout.item_mobile_coupon_list);
      sKeys.put("layout/item_point_charge_list_0", R.layout.item_point_charge_list);
      sKeys.put("layout/item_store_favorite_list_0", R.layout.item_store_favorite_list);
      sKeys.put("layout/item_store_list_0", R.layout.item_store_list);
      sKeys.put("layout/item_store_map_list_0", R.layout.item_store_map_list);
      sKeys.put("layout/item_ticket_0", R.layout.item_ticket);
      sKeys.put("layout/view_access_item_0", R.layout.view_access_item);
      sKeys.put("layout/view_my_page_row_0", R.layout.view_my_page_row);
      sKeys.put("layout/view_my_point_container_0", R.layout.view_my_point_container);
      sKeys.put("layout/view_smart_order_basket_menu_option_recycler_item_0", R.layout.view_smart_order_basket_menu_option_recycler_item);
      sKeys.put("layout/view_smart_order_basket_recycler_item_0", R.layout.view_smart_order_basket_recycler_item);
      sKeys.put("layout/view_smart_order_destination_recycler_item_0", R.layout.view_smart_order_destination_recycler_item);
      sKeys.put("layout/view_smart_order_menu_option_section_item_0", R.layout.view_smart_order_menu_option_section_item);
      sKeys.put("layout/view_smart_order_menu_sub_option_item_0", R.layout.view_smart_order_menu_sub_option_item);
      sKeys.put("layout/view_smart_order_order_menu_option_recycler_item_0", R.layout.view_smart_order_order_menu_option_recycler_item);
      sKeys.put("layout/view_smart_order_order_menu_recycler_item_0", R.layout.view_smart_order_order_menu_recycler_item);
      sKeys.put("layout/view_smart_order_state_menu_option_recycler_item_0", R.layout.view_smart_order_state_menu_option_recycler_item);
      sKeys.put("layout/view_smart_order_state_menu_recycler_item_0", R.layout.view_smart_order_state_menu_recycler_item);
      sKeys.put("layout/view_smart_order_state_payment_recycler_item_0", R.layout.view_smart_order_state_payment_recycler_item);
      sKeys.put("layout/view_smart_order_store_category_recycler_item_0", R.layout.view_smart_order_store_category_recycler_item);
      // This is the 80th key, matching the 80 constants and the 80 puts into
      // INTERNAL_LAYOUT_ID_LOOKUP. A layout present in one table but not the other could be bound
      // but not found by its tag, or found by its tag but not bound.
      sKeys.put("layout/view_smart_order_store_recycler_item_0", R.layout.view_smart_order_store_recycler_item);
    }
  }
}
