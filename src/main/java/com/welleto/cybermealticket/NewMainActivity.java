/*
 * Runs the app's main screen: store, history and my-page fragments share one container and are
 * switched by hide and show, and an extra mall tab opens a web view instead of a fragment. Launch
 * and new intents carry push URLs, ticket records, coupon numbers and refresh flags, and each is
 * routed to a tab or screen. On each resume with a login token and company id, checkVerification
 * either sends the user to terms or phone verification, or calls startApi to run the startup API
 * list held by AppActiveProcessManager. requestAPI turns each response into a Bundle keyed per
 * endpoint path, and startApi's callbacks turn those bundles into popups or screens, whose results
 * return through onActivityResult by request code.
 */
package com.welleto.cybermealticket;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.welleto.cybermealticket.adapter.PointGiftHistoryAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.base.BaseApplication;
import com.welleto.cybermealticket.base.BaseWebViewActivity;
import com.welleto.cybermealticket.event.OliveMallWebViewActivity;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.login.PhoneVerificationActivity;
import com.welleto.cybermealticket.login.TermsConditionActivity;
import com.welleto.cybermealticket.manager.AppActiveProcessManager;
import com.welleto.cybermealticket.manager.AppLogManager;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.FBManager;
import com.welleto.cybermealticket.manager.PushManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.manager.apis.UserInfoManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.PointGiftItemMapper;
import com.welleto.cybermealticket.mapper.PopupItemMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.ApiItem;
import com.welleto.cybermealticket.model.AppGuideInfo;
import com.welleto.cybermealticket.model.GiftCouponItem;
import com.welleto.cybermealticket.model.GuideLinkItem;
import com.welleto.cybermealticket.model.PointGiftItem;
import com.welleto.cybermealticket.model.PopupRecord;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.mypage.MyPageFragment;
import com.welleto.cybermealticket.point.PointGiftReceiveActivity;
import com.welleto.cybermealticket.store.view.MainStoreBaseFragment;
import com.welleto.cybermealticket.ticket.MainHistoryBaseFragment;
import com.welleto.cybermealticket.ticket.view.MobileCouponDialog;
import com.welleto.cybermealticket.ticket.view.ReadyTicketDialog;
import com.welleto.cybermealticket.type.VerificationType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilLog;
import com.welleto.cybermealticket.util.UtilSharedPreferences;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both update listener callbacks only refresh the history fragment, so ticket and mobile coupon
 * changes elsewhere show up in the history lists.
 */
public class NewMainActivity extends BaseAppCompatActivity implements FirebaseMessagingService.OnTicketUpdateListener, MobileCouponDialog.OnMobileCouponUpdateListener
{

    public static final int REQUEST_CODE_PAY = 3099;

    /**
     * Assigned in setUpBottomNav, which onCreate calls before anything that selects a tab;
     * onRefreshMyPage still checks it for null.
     */
    protected BottomNavigationView bottomNav;

    /**
     * The three fragments are created with the activity and added once to the same container, so
     * switching tabs only changes visibility and each fragment keeps its state.
     */
    protected MainStoreBaseFragment mainStoreBaseFragment = new MainStoreBaseFragment();
    protected MainHistoryBaseFragment mainHistoryBaseFragment = new MainHistoryBaseFragment();
    protected MyPageFragment myPageFragment = new MyPageFragment();

    public static final int REQUEST_CODE_TICKET = 500;
    public static final int REQUEST_CODE_LOGIN = 4001;
    public static final int REQUEST_CODE_SETTING_LOGOUT = 4002;

    /**
     * startApi launches screens with REQUEST_POPUP_LIST and REQUEST_POINT_GIFT_RECEIVE, but
     * onActivityResult has no branch for either, so their results change nothing here.
     */
    public static final int REQUEST_POPUP_LIST = 700;
    public static final int REQUEST_POINT_GIFT_RECEIVE = 701;
    public static final int REQUEST_OLIVEMALL_POINT_POPUP = 703;

    public static final int REQUEST_POLICY_CHOICE = 904;

    //terms and phone verify
    protected boolean isShowingPhoneVerification = false;
    public static final int REQUEST_VERIFICATION_TERM = 1001;
    public static final int REQUEST_VERIFICATION_PHONE = 1002;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_main);

        // onResume sets the context again each time this screen comes back to the front.
        BaseApplication.setContext(this);

        setupDialog();

        // Must run before refreshLogOut below, which uses bottomNav and the fragments it adds.
        setUpBottomNav();

        // A guest gets the store tab and the launch intent's coupon number; with no login token
        // couponRegistration only offers the login screen. Logged-in users reload history and
        // points.
        if(AppManager.getInstance().isGuestMode()) {
            refreshLogOut();
            couponRegistration(getIntent().getStringExtra("couponNumber"));
        } else
        {
            refreshAllFragments();
        }

        // The push URL is used once and set to null at the end of this block, so a later onCreate
        // does not open it again.
        if (PushManager.getInstance().getUrl() != null && !PushManager.getInstance().getUrl().isEmpty() ) {
            String targetUrl = PushManager.getInstance().getUrl();

            if (targetUrl.contains("mall://") && !AppManager.getInstance().isGuestMode()) {
                String mallUrl = targetUrl.replace("{empId}",  AppManager.getInstance().getCurrentUserInfo().getEmpId()).replace("mall://","");

                Intent intent = new Intent(getApplicationContext(), NewMainActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("mallUrl", mallUrl);
                intent.putExtras(mBundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
            } else if(targetUrl.contains("bizmarket://")) {
                String mallUrl = (targetUrl + AppManager.getInstance().getCompanyInfo().getOlivemallParam()).replace("bizmarket://", "");

                Intent mainIntent = new Intent(this, OliveMallWebViewActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putString("urlStr", mallUrl);
                mainIntent.putExtra("enableGoBack", true);
                mainIntent.putExtras(mBundle);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(mainIntent);
            }

            PushManager.getInstance().setUrl(null);

        }

        // Opens the service center list filtered by the user's empId, then clears the flag so the
        // reply notice opens only once.
        if ( PushManager.getInstance().isQnaReplyExist() ) {
            String url = CyberMealCons.getURL() + "/webview/qna/list?empId=" + AppManager.getInstance().getCurrentUserInfo().getEmpId();
            BaseWebViewActivity.showWebView(this, getString(R.string.servicecenter), url, true);
            PushManager.getInstance().setQnaReplyExist(false);
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Extras are checked in this order and only the first match is handled. Selecting the
        // history item fires the bottom-nav listener, which shows the history fragment; isUpdate
        // defaults to true when absent.
        if (intent != null && intent.hasExtra("ticketItem")) {
            TicketItemRecord ticketItem = intent.getParcelableExtra("ticketItem");
            boolean isUpdate = intent.getBooleanExtra("isUpdate", true);

            bottomNav.setSelectedItemId(R.id.menuHistory);
            showTicket(ticketItem, isUpdate);
        } else if (intent != null && intent.hasExtra("isRefreshTicketHistory")) {
            boolean isRefreshTicketHistory = intent.getBooleanExtra("isRefreshTicketHistory", false);
            if (isRefreshTicketHistory) {
                // The flag has to be present and also true; a false value does nothing.
                mainHistoryBaseFragment.refreshFragments();
            }
        } else if (intent != null && intent.getBooleanExtra("isMobileOrder", false)) {
            bottomNav.setSelectedItemId(R.id.menuHistory);
        } else if (intent != null && intent.hasExtra("mallUrl")) {
            String mallUrl = intent.getStringExtra("mallUrl");
            OliveMallWebViewActivity.showWebView(this, null, mallUrl, true);

        } else if ( intent != null && intent.hasExtra("couponNumber") ) {
            // Registration waits one second and reads the coupon from the delivered intent's
            // extras. It then removes the extra from getIntent(), the intent the activity holds,
            // not from the delivered one.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                Bundle data = intent.getExtras();
                if (data != null) {
                    String couponNumber = data.getString("couponNumber", null);
                    if (couponNumber != null && !couponNumber.isEmpty()) {
                        couponRegistration(couponNumber);
                        getIntent().removeExtra("couponNumber");
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results trigger refreshes. Codes without a branch here are ignored.
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_CODE_SETTING_LOGOUT) {
                refreshLogOut();
            }else if (requestCode == REQUEST_CODE_LOGIN) {
                refreshAllFragments();
            }else if (requestCode == REQUEST_CODE_TICKET) {
                mainHistoryBaseFragment.refreshFragments();
            } else if (requestCode == REQUEST_POLICY_CHOICE) {
                // Only the point total is reloaded after the policy choice screen returns.
                myPageFragment.requestAPIPointTotal();
            } else if (requestCode == REQUEST_VERIFICATION_PHONE || requestCode == REQUEST_VERIFICATION_TERM) {
                // Terms or phone verification finished: reload the user and restart this screen so
                // the next onResume checks again with fresh data.
                getUserInfo();
            }else if(requestCode == REQUEST_OLIVEMALL_POINT_POPUP) {
                // The mall point notice was accepted, so the mall opens now rather than from the
                // tab press.
                startNewOliveMall();
            }
        } else if (requestCode == REQUEST_VERIFICATION_PHONE || requestCode == REQUEST_VERIFICATION_TERM) {
            // Terms accepted and back here without a result: the next onResume checks again.
            isShowingPhoneVerification = false;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        BaseApplication.setContext(this);

        BaseApplication.setCurrentActivity(this);

        // Without a login token or company id nothing is checked. startApi runs only when
        // checkVerification calls its listener, meaning terms are accepted and no phone
        // verification dialog is needed.
        if (AppManager.getInstance().hasLoginToken() && CyberMealCons.hasEmpCompanyId()) {
            checkVerification(callbackObj -> startApi());
        }

        // With false, points reload only if the my-page tab is already selected.
        onRefreshMyPage(false);
    }

    // refreshes my page points when the tab changed to it or it is the selected tab
    protected void onRefreshMyPage(boolean isTabChanged) {
        // Guest mode skips the request entirely.
        if ( !AppManager.getInstance().isGuestMode() ) {
            if( bottomNav != null && myPageFragment != null &&
                    (isTabChanged || bottomNav.getSelectedItemId() == R.id.menuMyPage) ) {
                myPageFragment.requestAPIPointTotal();
            }
        }
    }

    protected void setUpBottomNav()
    {
        bottomNav = findViewById(R.id.bottomNav);
        // A null tint list makes the bottom-nav icons draw in their own colors instead of a single
        // tint.
        bottomNav.setItemIconTintList(null);

        // All three fragments are added in one transaction, after which tabs only hide and show
        // them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frameLayoutContainer, mainStoreBaseFragment)
                .add(R.id.frameLayoutContainer, mainHistoryBaseFragment)
                .add(R.id.frameLayoutContainer, myPageFragment)
                .commit();

        // Hiding everything and then showing the store makes the store the first visible tab.
        hideAll();

        getSupportFragmentManager().beginTransaction().show(mainStoreBaseFragment).commit();

        bottomNav.setOnItemSelectedListener(menuItem -> {
            // Returning false keeps the current selection. A guest who picks any tab but the store
            // is asked to log in, and a RESULT_OK from login reloads all fragments through
            // REQUEST_CODE_LOGIN.
            if (menuItem.getItemId() != R.id.menuStore && AppManager.getInstance().isGuestMode())
            {
                UtilDialog.alertDialogOKCancel(this, null, "해당 기능은 로그인후에 이용 가능합니다.\n로그인을 해주시기 바랍니다.", "로그인", "취소", v -> {
                    Intent i = new Intent(this, LoginActivity.class);
                    startActivityForResult(i, REQUEST_CODE_LOGIN);
                });

                return false;
            } else if (menuItem.getItemId() == R.id.menuOliveMall && !AppManager.getInstance().isGuestMode() )
            {
                if (AppManager.getInstance().getCompanyInfo().useOliveMall() && AppManager.getInstance().getCurrentUserInfo().hasEmpId()) {

                    // In company point mode, a stored preference decides the path: if set, the
                    // mall opens directly; if not, a notice popup opens first and its RESULT_OK
                    // opens the mall through REQUEST_OLIVEMALL_POINT_POPUP.
                    if( AppManager.getInstance().getCompanyInfo().isUseOlivemallCompanyPointYn() ) {
                        boolean isUseOlivemallCompanyPointYn = UtilSharedPreferences.getBoolean(this,
                                "isUseOlivemallCompanyPointYn",
                                false);

                        if( isUseOlivemallCompanyPointYn ) {
                            startNewOliveMall();
                        } else {
                            Intent mIntent = new Intent(this, NoticePopupActivity.class);
                            mIntent.putExtra("isUseOlivemallCompanyPointYn", true);
                            startActivityForResult(mIntent, REQUEST_OLIVEMALL_POINT_POPUP);
                        }
                    } else {
                        startNewOliveMall();
                    }
                } else
                {
                    UtilDialog.alertDialogMessage(this, null, getString(R.string.cannot_use_olive_mall));
                }

                return false;
            } else
            {
                // Store, history and my page are real tabs, so true is returned and the item stays
                // selected. My page also reloads points with isTabChanged true.
                if (menuItem.getItemId() == R.id.menuStore) {
                    hideAll();
                    getSupportFragmentManager().beginTransaction().show(mainStoreBaseFragment).commit();
                } else if (menuItem.getItemId() == R.id.menuHistory) {
                    moveToHistory();
                } else if (menuItem.getItemId() == R.id.menuMyPage) {
                    hideAll();
                    getSupportFragmentManager().beginTransaction().show(myPageFragment).commit();

                    onRefreshMyPage(true);
                }

                return true;
            }
        });

        String isOliveMallTabInvisible = AppManager.getInstance().getCompanyInfo().getUseOliveMallTabInvisibleYn();
        // Only an exact "Y" hides the mall tab; null or any other value leaves it visible.
        if (isOliveMallTabInvisible != null && isOliveMallTabInvisible.equals("Y")) {
            bottomNav.getMenu().findItem(R.id.menuOliveMall).setVisible(false);
        }
    }

    /**
     * When the user info request calls back, the guard flag is cleared and this activity is
     * restarted with CLEAR_TOP and SINGLE_TOP and no transition animation, so onResume runs
     * checkVerification against the reloaded user.
     */
    private void getUserInfo()
    {
        UserInfoManager.getInstance().requestAPIUserInfo(this, callbackObj -> {
            isShowingPhoneVerification = false;
            Intent intentMain = new Intent(this, NewMainActivity.class);
            intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentMain);
            overridePendingTransition(0, 0);
        });
    }

    /**
     * Shows the history fragment without changing the bottom-nav selection, then reloads the
     * history lists.
     */
    private void refreshHistory(TicketItemRecord ticketItem)
    {
        moveToHistory();

        mainHistoryBaseFragment.refreshFragments();

        if(ticketItem != null && ticketItem.isGift())
        mainHistoryBaseFragment.refreshFragments();
    }

    /**
     * With isUpdate false the tab and lists are left as they are, but the ticket is still shown. A
     * null record only refreshes.
     */
    private void showTicket(TicketItemRecord ticketItemRecord, boolean isUpdate)
    {
        if(isUpdate)
        {
            refreshHistory(ticketItemRecord);
        }
        if(ticketItemRecord != null)
            TicketManager.getInstance().showTicket(this, ticketItemRecord);
    }

    @Override
    public void onBackPressed()
    {
        // Back shows the app-finish dialog instead of closing the screen. It is skipped while the
        // activity is already finishing.
        if ( !isFinishing() ) {
            UtilDialog.alertDialogAppFinish(this);
        }
    }

    @Override
    public void onTicketUpdateListener()
    {
        mainHistoryBaseFragment.refreshFragments();
    }

    @Override
    public void onMobileCouponUpdateListener()
    {
        mainHistoryBaseFragment.refreshFragments();
    }

    /**
     * Order of checks: guests return at once; the guard stops repeated dialogs; then terms come
     * before phone verification. When neither is needed, the listener is called with null. The
     * flag is left true on that path, so later resumes skip both the check and startApi until
     * something clears it.
     */
    protected void checkVerification(OnCompleteListener listener) {
        if(AppManager.getInstance().isGuestMode()) {
            return;
        }

        // Set while a check is showing; getUserInfo clears it once terms or phone verification
        // are done, so the next onResume checks again and goes on to startApi.
        if ( isShowingPhoneVerification ) {
            return;
        }

        isShowingPhoneVerification = true;

        try {
            // Terms not yet accepted leads to the else branch: a non-cancelable terms screen whose
            // result comes back as REQUEST_VERIFICATION_TERM.
            if (AppManager.getInstance().getCurrentUserInfo().isTerm()) {
                // The dialog appears only when the company uses phone verification and
                // hasMobilePhoneVerification() returns true. Confirming opens a non-cancelable
                // verification screen; the other button logs out.
                if (AppManager.getInstance().getCompanyInfo().useMobilePhoneVerification() && AppManager.getInstance().getCurrentUserInfo().hasMobilePhoneVerification()) {

                    UtilDialog.alertDialogOKCancel(this, getString(R.string.title_first_verification),
                            getString(R.string.msg_first_verification),
                            getString(R.string.title_first_verification),
                            getString(R.string.logout),
                            v -> {
                                Intent intent = new Intent(this, PhoneVerificationActivity.class);
                                intent.putExtra("verificationType", VerificationType.FIRST_LOGIN.name());
                                intent.putExtra("isCancelable", false);

                                startActivityForResult(intent, REQUEST_VERIFICATION_PHONE);
                            }, v -> {
                                AppManager.getInstance().logoutProcess(this);

                                Intent splashIntent = new Intent(this, SplashActivity.class);
                                // CLEAR_TASK with NEW_TASK empties the task, so the splash screen
                                // starts with no screens behind it after logout.
                                splashIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(splashIntent);
                            });

                } else {
                    
                    if (listener != null) {
                        listener.onComplete(null);
                    }
                }
            } else {

                Intent intent = new Intent(this, TermsConditionActivity.class);
                intent.putExtra("joinType", "COMPANY");
                intent.putExtra("isCancelable", false);

                startActivityForResult(intent, REQUEST_VERIFICATION_TERM);

            }
        } catch (Exception e) {
            // Any exception while reading user or company info is only logged, and the guard flag
            // stays true.
            UtilLog.e(this.getClass().toString(), e.getLocalizedMessage());
        }
    }

    /**
     * With no login token, a non-empty coupon number offers the login screen and clears the
     * current intent's extras. With a token, it adds the coupon to a new startup API list and runs
     * the whole list in startApi. Empty or null numbers do nothing in either case.
     */
    protected void couponRegistration( String couponNumber ) {

        if ( !AppManager.getInstance().hasLoginToken() ) {
            if ( couponNumber != null && !couponNumber.isEmpty()) {
                // The launch extras are cleared before the dialog, so the same coupon is not
                // offered again from this intent.
                getIntent().getExtras().clear();
                UtilDialog.alertDialogOKCancel(this, null,
                        getString(R.string.not_login),
                        getString(R.string.go_to_login_screen),
                        getString(R.string.cancel),
                        v -> {
                            Intent intent = new Intent(this, LoginActivity.class);
                            startActivity(intent);
                        });

            }
            return;
        } if ( couponNumber != null && !couponNumber.isEmpty() ) {
            AppActiveProcessManager.getInstance().setCouponNumber(couponNumber);
            AppActiveProcessManager.getInstance().makeApiList();
            startApi();
        }
    }

    /**
     * A true result means skip the call. Without an auth token it is always true; with a token it
     * is true only when AppUtil.isNetworkCheck returns false. So requests go out only with a token
     * and a passing network check.
     */
    protected boolean isCheckApi() {
        boolean isSuccess = false;

        if(CyberMealCons.hasAuthToken()) {
            isSuccess = !AppUtil.isNetworkCheck(this);
        } else {
            isSuccess = true;
        }
        return isSuccess;
    }
    /**
     * Walks the startup list in order and starts one request per known path. Unknown paths are
     * ignored, and the push update has no callback. Each callback acts only on the bundle key that
     * requestAPI sets, so error bundles, which hold only "ERROR", show nothing.
     */
    private void startApi() {
        ArrayList<ApiItem> apiItems = AppActiveProcessManager.getInstance().getApiList();

        for (ApiItem apiItem : apiItems) {
            switch (apiItem.getApi()) {
                case "/api/push/update" :
                    requestAPIPushTokenUpdate();
                    break;
                case "/api/point/gift/receive" :
                    requestAPI( apiItem, (callbackObj -> {
                        if (callbackObj != null && callbackObj.containsKey("giftPointList")) {
                            ArrayList<PointGiftItem> giftPoints = callbackObj.getParcelableArrayList("giftPointList");
                            Intent intent = new Intent(this, PointGiftReceiveActivity.class);
                            intent.putExtra("giftPointList", giftPoints);
                            startActivityForResult(intent, REQUEST_POINT_GIFT_RECEIVE);
                        }
                    }));
                    break;
                case "/api/popup/list" :
                    requestAPI(apiItem, (callbackObj) -> {
                        if (callbackObj != null && callbackObj.containsKey("newPopupRecords")) {
                            ArrayList<PopupRecord> newPopupRecords = callbackObj.getParcelableArrayList("newPopupRecords");
                            Intent intent = new Intent(this, NoticePopupActivity.class);
                            intent.putParcelableArrayListExtra("newPopupRecords", newPopupRecords);
                            startActivityForResult(intent, REQUEST_POPUP_LIST);
                        }
                    });
                    break;
                case "/api/app/guide" :
                    requestAPI(apiItem, (callbackObj) -> {
                        if( callbackObj != null && callbackObj.containsKey("appGuideInfo") && callbackObj.containsKey("guideLinks") ){
                            AppGuideInfo appGuide = callbackObj.getParcelable("appGuideInfo");
                            ArrayList<GuideLinkItem> guideLinkList = callbackObj.getParcelableArrayList("guideLinks");
                            // The guide opens only when no true value is stored under the guide's
                            // app version string, so it shows once per version if that key gets
                            // set.
                            if( !UtilSharedPreferences.getBoolean(this, appGuide.getAppVersion(), false) ){
                                Intent mIntent = new Intent(NewMainActivity.this, SlidePopUpActivity.class);
                                mIntent.putExtra("appGuideInfo" , appGuide);
                                mIntent.putExtra("guideLinks", guideLinkList);
                                startActivity(mIntent);
                            }
                        }
                    });
                    break;
                case "/api/ticket/list/v2" :
                    requestAPI(apiItem, (callbackObj) -> {
                        try
                        {
                            if( callbackObj != null && callbackObj.containsKey("ticketItem")){
                                TicketItemRecord ticketItem = callbackObj.getParcelable("ticketItem");
                                if( ticketItem != null ){
                                    // After the alert is confirmed, the ready ticket dialog opens
                                    // and the history fragment is shown. The bottom-nav selection
                                    // is not changed.
                                    UtilDialog.alertDialogMessage(this,"대기식권 알림", "대기식권이 존재합니다.\n확인 버튼을 클릭하여 결제를 진행해 주세요",v -> {
                                        ReadyTicketDialog readyTicketDialog = new ReadyTicketDialog(ticketItem);
                                        readyTicketDialog.show(getSupportFragmentManager(), "ReadyTicketDialog");
                                        moveToHistory();
                                    });
                                }
                            }
                        }
                        catch(NullPointerException e)
                        {
                            UtilLog.e(this.getClass().toString(), e.getLocalizedMessage());
                        }
                    });
                    break;

                // Shows the coupon as a received gift, started without a request code, so no
                // result comes back here.
                case "/api/olivecoupon/insert" :
                    requestAPI(apiItem, (callbackObj) -> {
                        if (callbackObj != null && callbackObj.containsKey("giftPointList")) {
                            ArrayList<PointGiftItem> giftPoints = callbackObj.getParcelableArrayList("giftPointList");
                            Intent intent = new Intent(this, PointGiftReceiveActivity.class);
                            intent.putExtra("giftPointList", giftPoints);
                            startActivity(intent);
                        }
                    });
                    break;

            }
        }
    }


    /**
     * Does nothing and never calls the listener when isCheckApi is true. Otherwise the listener
     * gets exactly one Bundle: endpoint data when resultCode is "OK"; otherwise "ERROR" with the
     * server message or the default; or "ERROR" with the default when parsing or mapping throws.
     */
    public void requestAPI( ApiItem apiItem, OnCompleteListener listener) {
        if( isCheckApi() ) {
            return;
        }
        APIManager.getInstance().requestAPI(this, apiItem.getApi(), apiItem.getParams(this),
                CyberMealCons.getCurrentToken(),
                (value, errorCode) -> {
                    Bundle args = new Bundle();

                    try {
                        JSONObject responseObj = new JSONObject(value);
                        String resultCode = BaseMapper.getString(responseObj, "resultCode");
                        JSONObject responsJSONObj = BaseMapper.getJSONObject(responseObj, "response");

                        if ("OK".equals(resultCode)) {
                            switch (apiItem.getApi()) {
                                case "/api/popup/list" :
                                    JSONArray jsonArray = BaseMapper.getArrayList(responsJSONObj, "popupList");
                                    ArrayList<PopupRecord> popupRecords = new ArrayList<>();

                                    for (int i = 0, size = jsonArray.length(); i < size; i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        popupRecords.add(PopupItemMapper.getMapperItem(obj));
                                    }

                                    // drop popups whose notice ids were already checked
                                    ArrayList<PopupRecord> checkNPopupRecords = new ArrayList<>();
                                    // The checked ids are stored as one comma-separated string.
                                    // With "3,7", any popup for which hasNoticeId matches 3 or 7
                                    // is dropped. An empty string keeps every popup.
                                    String checkedPopupNoticeIds = AppManager.getInstance().loadCheckPopup(this);
                                    if (!checkedPopupNoticeIds.isEmpty()) {
                                        String[] checkedPopupNoticeIdArray = checkedPopupNoticeIds.split(",");
                                        for ( PopupRecord record : popupRecords ) {
                                            if( !record.hasNoticeId(checkedPopupNoticeIdArray)) {
                                                checkNPopupRecords.add(record);
                                            }
                                        }
                                    } else {
                                        checkNPopupRecords = popupRecords;
                                    }

                                    // The key is set only for a non-empty list, so startApi's
                                    // containsKey check never opens the popup screen with nothing
                                    // to show.
                                    if(!checkNPopupRecords.isEmpty())
                                        args.putParcelableArrayList("newPopupRecords", checkNPopupRecords);

                                    break;
                                case "/api/point/gift/receive" :
                                    JSONArray giftPointArray = BaseMapper.getArrayList(responsJSONObj, "giftPointList");
                                    ArrayList<PointGiftItem> pointGiftItems = new ArrayList<>();

                                    for (int i = 0, size = giftPointArray.length(); i < size; i++) {
                                        JSONObject obj = giftPointArray.getJSONObject(i);
                                        pointGiftItems.add(PointGiftItemMapper.getMapperItem(obj));
                                    }

                                    if(!pointGiftItems.isEmpty())
                                        args.putParcelableArrayList("giftPointList", pointGiftItems);

                                    break;
                                case "/api/olivecoupon/insert" :
                                    // A single coupon is reshaped into a received-gift item, so
                                    // the gift receive screen can show it like point gifts, e.g.
                                    // price 5000 becomes point "5000". The list always has one
                                    // item, so the key is always set.
                                    GiftCouponItem couponInfo = GiftCouponItem.getMapper(BaseMapper.getJSONObject(responsJSONObj, "couponInfo"));
                                    PointGiftItem pgItem = new PointGiftItem();
                                    pgItem.setTargetName(couponInfo.getEmpName());
                                    pgItem.setMemo(couponInfo.getMemo());
                                    pgItem.setPoint(String.valueOf(couponInfo.getPrice()));
                                    pgItem.setHistoryType("GIFT_RECEIVE");
                                    pgItem.setViewType(PointGiftHistoryAdapter.GIFT_HISTORY);
                                    ArrayList<PointGiftItem> giftPoints = new ArrayList<>();
                                    giftPoints.add(pgItem);

                                    if(!giftPoints.isEmpty())
                                        args.putParcelableArrayList("giftPointList", giftPoints);
                                    break;
                                case "/api/app/guide" : {
                                    // guideInfo becomes null when the response object is null.
                                    // Both keys are set only when the image list is non-empty, and
                                    // startApi requires both.
                                    AppGuideInfo appGuideInfo = responsJSONObj != null ? AppGuideInfo.getMapper(BaseMapper.getJSONObject(responsJSONObj, "guideInfo")) : null;

                                    JSONArray imageJsonArray = BaseMapper.getArrayList(responsJSONObj, "imageList");
                                    ArrayList<GuideLinkItem> imageList = new ArrayList<>();

                                    for (int i = 0, size = imageJsonArray.length(); i < size; i++) {
                                        JSONObject obj = imageJsonArray.getJSONObject(i);
                                        imageList.add(GuideLinkItem.getMapper(obj));
                                    }

                                    if(!imageList.isEmpty()) {
                                        args.putParcelable("appGuideInfo", appGuideInfo);
                                        args.putParcelableArrayList("guideLinks", imageList);
                                    }
                                 }
                                    break;
                                case "/api/ticket/list/v2" : {
                                    JSONArray ticketJsonArray = BaseMapper.getArrayList(responsJSONObj, "ticketList");

                                    // Only the first ticket whose isStoreInReadyTicket() is true
                                    // is kept. The inner break leaves the for loop, and the case's
                                    // own break follows.
                                    if (ticketJsonArray.length() > 0) {
                                        for (int i = 0, size = ticketJsonArray.length(); i < size; i++) {
                                            JSONObject obj = ticketJsonArray.getJSONObject(i);
                                            TicketItemRecord ticketItem = TicketMapper.getMapperItem(obj);
                                            if(ticketItem.isStoreInReadyTicket()) {
                                                args.putParcelable("ticketItem", ticketItem);
                                                break;
                                            }
                                        }
                                    }
                                }
                                    break;
                            }

                            if (listener != null) {
                                listener.onComplete(args);
                            }
                        } else {
                            String message = BaseMapper.getString(responseObj, "message", getString(R.string.default_error_msg));
                            args.putString("ERROR", message);

                            if (listener != null) {
                                listener.onComplete(args);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                        args.putString("ERROR", getString(R.string.default_error_msg));

                        if (listener != null) {
                            listener.onComplete(args);
                        }
                    }
                });
    }

    /**
     * Uses the same isCheckApi guard as requestAPI before asking FBManager to update the push
     * token.
     */
    public void requestAPIPushTokenUpdate() {
        if( isCheckApi() ) {
            return;
        }

        FBManager.Companion.getInstance().updatePushToken(this);
    }

    protected void startNewOliveMall() {
        // Stops when the network check fails. A null empId opens nothing.
        if( !AppUtil.isNetworkCheck(this) ) {
            return;
        }

        String empId = AppManager.getInstance().getCurrentUserInfo().getEmpId();
        if (empId != null) {
            String url;

            // With a company URL, empId is appended directly unless the mall type is "BIZMARKET",
            // which uses the URL unchanged. Without one, a built-in dev or production address plus
            // empId is used, chosen by CyberMealCons.isDev().
            if ( AppManager.getInstance().getCompanyInfo().hasOlivemallUrl() ) {
                if ( !AppManager.getInstance().getCompanyInfo().getOlivemallType().equals("BIZMARKET") ) {
                    url = AppManager.getInstance().getCompanyInfo().getOlivemallUrl() + empId;
                } else {
                    url = AppManager.getInstance().getCompanyInfo().getOlivemallUrl();
                }
            } else {
                if (CyberMealCons.isDev()) {
                    url = "https://www.dev.shop.example/company/" + empId;
                } else {
                    url = "https://www.shop.example/company/" + empId;
                }
            }

            Intent mainIntent = new Intent(this, OliveMallWebViewActivity.class);
            mainIntent.putExtra("urlStr", url);
            mainIntent.putExtra("enableGoBack", true);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            // Logs the mall event after the web view has been started.
            AppLogManager.getInstance().eventOliveMall(this, null, null);
        }
    }

    /**
     * Selecting the store item also fires the bottom-nav listener, which hides the other fragments
     * and shows the store.
     */
    protected void refreshLogOut() {
        getSupportFragmentManager().beginTransaction().show(mainStoreBaseFragment).commit();
        bottomNav.setSelectedItemId(R.id.menuStore);
    }

    /**
     * Reloads history lists and the point total, for example after login or on a logged-in launch.
     */
    protected void refreshAllFragments() {
        mainHistoryBaseFragment.refreshFragments();
        myPageFragment.requestAPIPointTotal();
    }

    /**
     * Unlike the tab press, this does not update the bottom-nav selection.
     */
    protected void moveToHistory() {
        hideAll();
        getSupportFragmentManager().beginTransaction().show(mainHistoryBaseFragment).commit();
    }

    /**
     * Hiding runs as its own transaction. Callers commit their show afterwards, and commits run in
     * order, so the shown fragment ends up the only one visible.
     */
    protected void hideAll() {
        getSupportFragmentManager().beginTransaction()
                .hide(mainStoreBaseFragment)
                .hide(mainHistoryBaseFragment)
                .hide(myPageFragment).commit();
    }

}
