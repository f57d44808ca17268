/*
 * Drives a cafeteria payment screen and is meant to be extended by concrete screens, which call
 * setup and then react through the OnBarcodeListener callbacks. On resume it loads the store's
 * point balances and menu list from the beacon access API. From the user's menu and card choices
 * it derives the company, olive and total amounts and encodes them into a barcode or QR string
 * that the server is told about. While the code is on screen, a three-minute countdown and a
 * three-second polling timer run until the server reports a ticket, which opens a single
 * completion popup guarded by isPayComplete. Spot lists, offline pay, advance purchase and menu
 * choice are extra branches that feed results back into the same fields.
 */
package com.welleto.cybermealticket.cafeteria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.NewMainActivity;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.adapter.CafeteriaAdapter;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.exchange.ExchangeSpotListActivity;
import com.welleto.cybermealticket.listener.OnBarcodeListener;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.AddressMapper;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.StoreMenuInfoMapper;
import com.welleto.cybermealticket.model.AddressRecord;
import com.welleto.cybermealticket.model.CompanyInfoRecord;
import com.welleto.cybermealticket.model.MainPointInfo;
import com.welleto.cybermealticket.model.PaymentInfo;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.model.UserInfoRecord;
import com.welleto.cybermealticket.point.view.PointActivity;
import com.welleto.cybermealticket.type.InputCodeType;
import com.welleto.cybermealticket.type.SpotType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilQrBarcode;
import com.welleto.cybermealticket.util.UtilTimer;
import com.welleto.cybermealticket.util.UtilToast;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseCafeteriaAppCompatActivity extends BaseAppCompatActivity {
    /**
     * Also used as the wake lock tag in setupWakeLock.
     */
    private static final String TAG = "myapp±:BaseCafeteriaAppCompatActivity.";

    private static final int TIMER_BARCODE = 1000 * 60 * 3; // 3분
    private static final int TIMER_BARCODE_CHECK = 3000; // 3초

    /**
     * Pixel size of the square QR bitmap, used for the QR input code types in makeBarcodeView.
     */
    private static final int QR_WIDTH = 300;
    private static final int QR_HEIGHT = 300;

    /**
     * Pixel size of the wide one-dimensional barcode bitmap, used for NONE and BARCODE input code
     * types.
     */
    private static final int BARCODE_WIDTH = 840;
    private static final int BARCODE_HEIGHT = 160;

    /**
     * Supplies the single trailing digit (0 to 9) of every generated barcode.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Starts as an empty StoreItem and is replaced only when the launching intent carries
     * "storeInfo".
     */
    protected StoreItem storeItem = new StoreItem();
    /**
     * Latest launching intent; onNewIntent replaces it so onResume reads the newest extras.
     */
    private Intent mIntent;

    private CountDownTimer barcodeTimer;
    private Timer barcodeCheckTimer;

    private OnBarcodeListener barcodeListener;

    private AddressRecord spotItem;
    private ArrayList<AddressRecord> spotList;

    /**
     * Beacon key sent to the beacon access API and passed on to the pre-buy screen; null when the
     * intent lacks "store_code".
     */
    private String beaconCode = "";
    /**
     * Last generated payment code; polled against the server and sent with offline and advance
     * payments.
     */
    private String barcode = "";
    /**
     * Set once a completion popup is shown so that the poller and onResume cannot open a second
     * one; reset only by the additional-payment button.
     */
    private boolean isPayComplete = false;

    private ArrayList<StoreMenuInfo> currentStoreMenuInfoList = new ArrayList<>();
    private StoreMenuInfo selectStoreMenuInfoItem = null;

    /**
     * Number of meals being bought; multiplies the menu price in getPayPoint and is written as two
     * digits into the barcode.
     */
    private int menuCount = 1;

    /**
     * Number of meal cards applied; with card use on it sets the company share as card unit times
     * this count.
     */
    private int cardCount = 0;
    /**
     * Point balances from the last beacon access response; replaced as a whole each time that call
     * succeeds.
     */
    private MainPointInfo mainPointInfo = new MainPointInfo();

    private boolean isRatingPossible = false;

    public boolean isShowBarcode = true;

    /**
     * Keeps the three-second poller from sending a new barcode check while the previous one is
     * still waiting for its response.
     */
    private boolean isSendingBarcodeCheck = false;

    /**
     * Purchase date for advance payment, read from the intent only in advance pay mode.
     */
    private String advanceDate = null;
    private boolean isAdvancePayMode = false;

    protected CafeteriaAdapter adapter;

    /**
     * Reads store, menu and count extras from the intent, stores the listener and wakes the
     * screen. setAdvancePayMode must run before this, because the advance branch is chosen here
     * from isAdvancePayMode.
     */
    protected void setup(Intent mIntent, OnBarcodeListener listener) {
        if(mIntent != null) {
            // Without "storeInfo" (the beacon greeting sends only the key) the default StoreItem stays.
            if (mIntent.hasExtra("storeInfo"))
                storeItem = mIntent.getParcelableExtra("storeInfo");
            // The beacon key from "store_code" overrides any key inside the parcelled store.
            if(mIntent.hasExtra("store_code"))
                storeItem.setBeaconKey(mIntent.getStringExtra("store_code"));

            // Defaults to one meal when the intent has no "counter".
            menuCount = mIntent.getIntExtra("counter", 1);
            beaconCode = mIntent.getStringExtra("store_code");

            selectStoreMenuInfoItem = mIntent.getParcelableExtra("menuItem");

            // In advance pay mode the menu list is reduced to the one item passed in, since no
            // beacon access call fills it later.
            if(isAdvancePayMode){
                advanceDate = mIntent.getStringExtra("advanceDate");

                ArrayList<StoreMenuInfo> currentStoreMenuInfoList = new ArrayList<>();
                currentStoreMenuInfoList.add(selectStoreMenuInfoItem);
                setCurrentStoreMenuInfoList(currentStoreMenuInfoList);
            }
        }

        barcodeListener = listener;
        this.mIntent = mIntent;

        setupWakeLock();
    }

    /**
     * Every current menu item is marked with view type 1 before the adapter is built. The
     * PaymentInfo is a snapshot of the store, user, points, advance date, spot and menus at this
     * moment, so later spot changes must go through updateSpot.
     */
    protected void setupRecyclerView(Context context, RecyclerView recyclerView) {
        ArrayList<StoreMenuInfo> storeMenuInfo = getCurrentStoreMenuInfoList();
        for(StoreMenuInfo item : storeMenuInfo) {
            item.setViewType(1);
        }
        PaymentInfo paymentInfo = new PaymentInfo(storeItem, AppManager.getInstance().getCompanyInfo(), AppManager.getInstance().getCurrentUserInfo(), mainPointInfo, advanceDate, storeItem.isUseAdvancePaySpot(), spotItem, storeMenuInfo);
        // Row clicks are routed by view id: the spot row opens the spot picker and the "more" text
        // opens the menu popup; other ids do nothing.
        adapter = new CafeteriaAdapter(this, paymentInfo, (v) -> {
            int id = v.getId();

            if (id == R.id.constraintLayoutSpot) {
                showSpotPopup(false);

            } else if(id == R.id.textViewMore) {
                showMenuPopup();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Keeps the chosen spot for advance payment parameters and pushes it to the adapter when one
     * exists.
     */
    protected void updateSpot(AddressRecord spot) {
        spotItem = spot;

        if(adapter != null)
            adapter.updateSpot(spot);
    }

    public void setAdvancePayMode(boolean advancePayMode) {
        isAdvancePayMode = advancePayMode;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIntent = intent;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (!CyberMealCons.hasEmpCompanyId()) {
            goMainActivity();
            return;
        }

        if (mIntent != null) {
            boolean isPush = mIntent.getBooleanExtra("isPush", false);
            String pushBarcode = "";
            if (mIntent.getStringExtra("pushBarcode") != null) {
                pushBarcode = mIntent.getStringExtra("pushBarcode");
            }

            if (mIntent.getStringExtra("ticketCode") != null) {
                String ticketCode = mIntent.getStringExtra("ticketCode");
                // A push whose barcode matches the one currently shown counts as this screen's
                // payment being done.
                if (isPush && pushBarcode != null && pushBarcode.equals(barcode)) {
                    showPayCompletePopup(ticketCode, false);
                    return;
                }
            }

            // Any ticket code in the intent ends this resume with the completion popup;
            // isPayComplete keeps it from appearing twice.
            if (mIntent.getStringExtra("ticketCode") != null) {
                String ticketCode = mIntent.getStringExtra("ticketCode");
                showPayCompletePopup(ticketCode, false);
                return;
            }
        }

        if(isAdvancePayMode)
            return;

        if (CyberMealCons.hasAuthToken()) {
            requestAPIBeaconInfo();
        } else {
            goMainActivity();
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP returns to an existing main activity in the task rather than
     * stacking a new one above this screen.
     */
    private void goMainActivity() {
        Intent intent = new Intent(this, NewMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopBarcodeTimer();
        stopBarcodeCheckTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        stopBarcodeTimer();
        stopBarcodeCheckTimer();
    }

    /**
     * Draws the code string into the view using the store's input code type: NONE and BARCODE give
     * an 840 by 160 barcode, the three QR types a 300 by 300 QR. An input code type not listed
     * leaves the image as it was.
     */
    public void makeBarcodeView(String barcodes, ImageView v) {
        InputCodeType inputCodeType = storeItem.toInputCodeType();
        switch (inputCodeType) {
            case NONE:
            case BARCODE: {
                v.setImageBitmap(createBarcodeBarcode(barcodes));
                break;
            }
            case QR:
            case QR_UNIVERSITY:
            case QR_DIFFERENT_MENU_PRICE:
                v.setImageBitmap(createQRBarcode(barcodes));
                break;
        }
    }

    /**
     * Turns the screen on bright and holds the lock for at most five minutes (60 * 5 * 1000 ms);
     * each setup call acquires a new lock.
     */
    protected void setupWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = pm.newWakeLock(( PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP), TAG);
        wakeLock.acquire(60 * 5 * 1000);
    }

    public AddressRecord getSpotItem() {
        return spotItem;
    }

    protected CompanyInfoRecord getCompanyInfo() {
        return AppManager.getInstance().getCompanyInfo();
    }

    protected UserInfoRecord getUserInfo() {
        return AppManager.getInstance().getCurrentUserInfo();
    }

    /**
     * Card use is decided by the company settings for the current user.
     */
    protected boolean isUseCard() {
        return getCompanyInfo().isUseCard(getUserInfo());
    }

    /**
     * True only after a beacon access response said rating is possible, for a store whose rating
     * flag is "Y".
     */
    protected boolean visibleRating() {
        return isRatingPossible;
    }

    protected boolean isSelectedMenu() {
        return selectStoreMenuInfoItem != null;
    }

    /**
     * Payment is possible when the total fits within company plus olive points; for example a
     * 14000 total with 8000 company and 5000 olive fails, since 14000 > 13000.
     */
    protected boolean isAvailablePayment() {
        return getPayPoint() <= getCompanyPoint() + getOlivePoint();
    }

    /**
     * Formats the remaining seconds as zero-padded minutes and seconds, so 125 seconds becomes
     * "02:05". Zero or less reports a timeout to the listener instead.
     */
    private void updateBarcodeTimer(int mSeconds) {
        if (mSeconds > 0) {
            String min = String.valueOf(mSeconds / 60);
            if (min.length() == 1)
                min = "0" + min;

            String sec = String.valueOf(mSeconds % 60);
            if (sec.length() == 1)
                sec = "0" + sec;
            if (barcodeListener != null) {
                barcodeListener.onUpdateBarcodeValidTime("유효시간 : " + min + ":" + sec);
            }
        } else {
            if (barcodeListener != null) {
                barcodeListener.onTimeOut();
            }
        }
    }

    /**
     * Replaces any running countdown; advance pay mode shows no countdown.
     */
    protected void startBarcodeTimer() {
        stopBarcodeTimer();

        if(isAdvancePayMode)
            return;

        // Counts down TIMER_BARCODE with a tick every second, passing whole remaining seconds to
        // updateBarcodeTimer.
        barcodeTimer = new CountDownTimer(TIMER_BARCODE, 1000) {
            public void onTick(long millisUntilFinished) {
                updateBarcodeTimer((int) millisUntilFinished / 1000);
            }

            // On expiry the polling stops as well, so an expired code is no longer checked, and
            // the listener hears onTimeOut.
            public void onFinish() {
                stopBarcodeTimer();
                stopBarcodeCheckTimer();
                updateBarcodeTimer(0);
            }
        }.start();
    }

    /**
     * A cancelled timer stays referenced, so calling this again is harmless.
     */
    protected void stopBarcodeTimer() {
        if (barcodeTimer != null)
            barcodeTimer.cancel();
    }

    /**
     * Replaces any running poller and starts a repeating task passing TIMER_BARCODE_CHECK as both
     * timing arguments; advance pay mode does not poll.
     */
    protected void startBarcodeCheckTimer() {
        stopBarcodeCheckTimer();

        if(isAdvancePayMode)
            return;

        barcodeCheckTimer = UtilTimer.createRepeatTimer(new TimerTask() {
            @Override
            public void run() {
                // Runs on the java.util.Timer background thread, with no ticket shown directly on
                // success.
                requestAPICheckBarcode(false);
            }
        },TIMER_BARCODE_CHECK, TIMER_BARCODE_CHECK);
    }

    protected void stopBarcodeCheckTimer() {
        if (barcodeCheckTimer != null)
            barcodeCheckTimer.cancel();
    }

    /**
     * Shows the payment-done dialog once and stops both timers. A manual payment gets a single OK
     * that opens the ticket; otherwise the user may choose additional payment, which clears
     * isPayComplete and reloads the beacon data, or close, which opens the ticket.
     */
    protected void showPayCompletePopup(String ticketCode, boolean isManual) {
        if (isPayComplete)
            return;

        isPayComplete = true;
        stopBarcodeTimer();
        stopBarcodeCheckTimer();

        if (isManual) {
            UtilDialog.alertDialogMessage(this,
                    "결제가 완료되었습니다.", "",
                    "확인",
                    (v) -> {
                        TicketItemRecord ticketItem = new TicketItemRecord();
                        ticketItem.setTicketCode(ticketCode);
                        TicketManager.showTicket(this, ticketItem, true);
                    });
        } else {
            UtilDialog.alertDialogOKCancel(this,
                    "결제가 완료되었습니다.",
                    "한번 더 결제를 원하시면 추가결제 버튼을 눌러주세요.",
                    "추가결제", "닫기",
                    (v) -> {
                        isPayComplete = false;
                        requestAPIBeaconInfo();
                    },
                    (v) -> {
                        TicketItemRecord ticketItem = new TicketItemRecord();
                        ticketItem.setTicketCode(ticketCode);
                        TicketManager.showTicket(this, ticketItem, true);
                    });
        }
    }

    /**
     * Loads the spot list, using the cache when present. When called manually it silently picks
     * the spot only if there is exactly one; otherwise it opens the spot list screen, whose result
     * arrives in resultLauncherSpot.
     */
    protected void showSpotPopup(boolean isManual) {
        requestAPISpotList(result -> {
            // An empty server list puts no "spotList" key in the bundle, so nothing is picked or
            // opened.
            if (result != null && result.containsKey("spotList")) {
                ArrayList<AddressRecord> spotList = result.getParcelableArrayList("spotList");
                if (isManual) {
                    if (spotList != null) {
                        if (spotList.size() == 1) {
                            updateSpot(spotList.get(0));
                        }
                    }
                } else {
                    ExchangeSpotListActivity.show(this, spotList, storeItem, getString(R.string.cancel), resultLauncherSpot);
                    overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                }
            }
        });
    }

    /**
     * Opens the pre-buy calendar for this store with back enabled and a meal count of one,
     * whatever menuCount holds.
     */
    protected void showPreBuy() {
        Intent intent = new Intent(this, PreBuyCalendarActivity.class);
        intent.putExtra("store_code", beaconCode);//스토어 코드(비콘키)
        intent.putExtra("isBack", true);//뒤로가기 활성화 여부
        intent.putExtra("counter", 1);//메뉴 개수
        intent.putExtra("storeInfo", storeItem);

        startActivity(intent);
    }

    protected void showRating() {
        Intent intent = new Intent(this, RatingActivity.class);
        intent.putExtra("storeRecord", storeItem);
        intent.putExtra("storeMenuInfo", selectStoreMenuInfoItem);

        startActivity(intent);
    }

    /**
     * Opens the offline pay screen only if a barcode exists and the points cover the price; it
     * passes the card count, company share and olive remainder. Otherwise it shows the company's
     * custom message or, when that is empty, a default message chosen by card use.
     */
    protected void showOfflinePay() {
        if ((barcode != null) && checkHasPoint()) {
            Intent intent = new Intent(this, OfflinePayActivity.class);
            intent.putExtra("storeRecord", storeItem);
            intent.putExtra("storeMenuInfo", selectStoreMenuInfoItem);
            intent.putExtra("counterCard", getCardCount()); // 카드
            intent.putExtra("companyPrice", getCompanyPoint()); // 사내복지포인트
            intent.putExtra("olivePrice", getPayOlivePoint()); // 올리브포인트
            offlinePayResultLauncher.launch(intent);

        } else {
            UtilDialog.alertDialogMessage(this,
                    !AppManager.getInstance().getCompanyInfo().getMainCustomMessage().isEmpty()
                            ? AppManager.getInstance().getCompanyInfo().getMainCustomMessage()
                            : getString(isUseCard() ? R.string.no_point_ticket_message : R.string.no_point_message),
                    getString(R.string.ok), null);
        }
    }

    /**
     * Opens point charging; the result handler does nothing because the next onResume refreshes
     * the data.
     */
    protected void showGiftPoint() {
        Intent intent = new Intent(this, PointActivity.class);

        pointChargeResultLauncher.launch(intent);
    }

    /**
     * Lets the user choose among the current menus; the choice comes back through
     * offlinePayMenuChooseResultLauncher.
     */
    protected void showMenuSelect() {
        Intent intent = new Intent(this, MenuListActivity.class);
        intent.putExtra("storeMenuInfoList", currentStoreMenuInfoList);
        offlinePayMenuChooseResultLauncher.launch(intent);
    }

    protected void showMenuPopup() {
        Intent intent = new Intent(this, BeaconMenuPopupActivity.class);
        intent.putExtra("storeInfo", getStoreItem());
        startActivity(intent);
    }

    /**
     * Calls the beacon access API with the beacon key and, on "OK_ENTER", rebuilds point info,
     * card count, menu list and default menu, then asks the listener to redraw. It returns early
     * with no network or when showDialog returns false. Any other result code goes to the shared
     * error handler, and a parse failure shows an error dialog that closes the screen.
     */
    protected void requestAPIBeaconInfo() {
        if (!AppUtil.isNetworkCheck(this))
            return;

        if (!showDialog())
            return;

        Map<String, String> params = new HashMap<>();
        params.put("beaconKey", beaconCode);

        APIManager.getInstance(this).requestAPI(this, "/api/beacon/access",
                params, CyberMealCons.getCurrentToken(),
                (data, error) -> {
                    progressDialogWithTimeout.dismiss();

                    try {
                        JSONObject json = new JSONObject(data);
                        String resultCode = BaseMapper.getString(json, "resultCode");
                        String message = BaseMapper.getString(json, "message");

                        if ("OK_ENTER".equals(resultCode)) {

                            JSONObject response = BaseMapper.getJSONObject(json, "response");
                            long oliveTotalPoint = 0;
                            long availablePoint = 0; // 사용가능포인트
                            long cumulativePoint = 0; // 누적가능포인트

                            if (response != null) {
                                availablePoint = BaseMapper.getLong(response, "availablePoint");
                                oliveTotalPoint = BaseMapper.getLong(response, "oliveTotalPoint");
                                cumulativePoint = BaseMapper.getLong(response, "availableCumulativePoint");
                            }

                            // Read outside the null check above; the mapper is handed a null
                            // response when the field is absent.
                            String unlimitedCumulativePolicy = BaseMapper.getString(response, "unlimitedCumulativePolicyYn");

                            if ("Y".equals(storeItem.getRatingYn())) {
                                isRatingPossible = BaseMapper.getString(response, "ratingPossibleYn").equals("Y");
                            }

                            // Both company point arguments take availablePoint; the olive balance
                            // is oliveTotalPoint and the remaining fields come from the stored
                            // company and user records.
                            mainPointInfo = new MainPointInfo(AppManager.getInstance().isVisibleCard()
                                    , AppManager.getInstance().getCompanyInfo().getCardUnit()
                                    , true
                                    , availablePoint
                                    , availablePoint
                                    , cumulativePoint
                                    , unlimitedCumulativePolicy
                                    , AppManager.getInstance().getCurrentUserInfo().isWork()
                                    , AppManager.getInstance().getCompanyInfo().isUseOlivePoint()
                                    , oliveTotalPoint
                                    , false, 0
                            );

                            // With card use on, one card is applied by default whenever at least
                            // one card may be used; otherwise the card count is left as it was.
                            if (isUseCard()) {
                                if (getCardMaxCount() > 0) {
                                    setCardCount(1);
                                }
                            }

                            JSONArray storeMenuInfoList = BaseMapper.getArrayList(response, "storeMenuList");
                            ArrayList<StoreMenuInfo> currentStoreMenuInfoList = new ArrayList<>();
                            for (int i = 0; i < storeMenuInfoList.length(); i++) {
                                currentStoreMenuInfoList.add(StoreMenuInfoMapper.getItemMapper(storeMenuInfoList.getJSONObject(i)));
                            }
                            this.currentStoreMenuInfoList = currentStoreMenuInfoList;

                            // An existing selection is kept. Otherwise the first menu is chosen
                            // when it is the only one, or for any non-university company, so a
                            // university with several menus must pick one itself.
                            if(selectStoreMenuInfoItem == null) {
                                if (currentStoreMenuInfoList.isEmpty() == false) {
                                    if (currentStoreMenuInfoList.size() == 1 || getCompanyInfo().isUniversity() == false) {
                                        selectStoreMenuInfoItem = currentStoreMenuInfoList.get(0);
                                    }
                                }
                            }

                            if (barcodeListener != null) {
                                barcodeListener.onUpdateView();
                            }
                        } else {
                            APIManager.getInstance().checkErrorCode(this, resultCode, message);
                        }

                    } catch (Exception e) {
                        UtilDialog.alertDialogMessage(this,
                                getString(R.string.default_error_msg), "",
                                (v) -> finish());
                    }
                });
    }

    /**
     * Generates a new barcode (new time and random digit) and registers it with the server for the
     * store and selected meal code; selectStoreMenuInfoItem must be set. University companies send
     * the longer QR string instead.
     */
    protected void requestAPIUpdateBarcode() {
        if (!AppUtil.isNetworkCheck(this))
            return;

        if (!showDialog())
            return;

        Map<String, String> params = new HashMap<>();
        params.put("beaconKey", storeItem.getBeaconKey());

        barcode = getMakeBarcode();

        if(getCompanyInfo().isUniversity()) {
            String qrCode = getMakeQRCode();
            // A null QR string means the olive remainder exceeds the olive balance; the request is
            // skipped but the listener still refreshes the code view.
            if (qrCode != null) {
                params.put("barcode", qrCode);
            } else {
                // Ends the dialog opened by showDialog above, since no network callback will do it
                // on this path.
                stopDialog();

                if (barcodeListener != null) {
                    barcodeListener.onUpdateBarcode();
                }

                return;
            }

        } else {
            params.put("barcode", barcode);
        }

        params.put("storeId", storeItem.getStoreId());
        params.put("mealCode", selectStoreMenuInfoItem.getMealCode());

        APIManager.getInstance(this).requestAPI(this, "/api/employee/barcode/update",
                params,
                CyberMealCons.getCurrentToken(),
                (data, error) -> {
                    stopDialog();

                    try {
                        JSONObject json = new JSONObject(data);
                        String resultCode = BaseMapper.getString(json, "resultCode");
                        String message = BaseMapper.getString(json, "message");

                        // On success the listener redraws the code, which typically comes from
                        // getBarcode or getMakeQRCode.
                        if ("OK".equals(resultCode)) {

                            if (barcodeListener != null) {
                                barcodeListener.onUpdateBarcode();
                            }

                        } else {
                            APIManager.getInstance().checkErrorCode(this, resultCode, message);
                        }
                    } catch (Exception e) {
                        UtilDialog.alertDialogMessage(this,
                                getString(R.string.default_error_msg), "",
                                null);
                    }
                });
    }

    /**
     * Asks the server whether the current barcode was paid. Only an "OK" result with a ticket code
     * acts, stopping both timers and showing the completion popup; other results and errors are
     * logged or ignored so polling goes on.
     */
    protected void requestAPICheckBarcode(boolean showTicket) {
        if (isSendingBarcodeCheck)
            return;

        isSendingBarcodeCheck = true;
        Map<String, String> params = new HashMap<>();
        params.put("barcode", barcode);

        APIManager.getInstance(this).requestAPI(this, "/api/point/barcode",
                params,
                CyberMealCons.getCurrentToken(),
                (data, error) -> {
                    // Cleared first so the next poll may run even if parsing below fails.
                    isSendingBarcodeCheck = false;

                    try {
                        JSONObject json = new JSONObject(data);
                        String resultCode = BaseMapper.getString(json, "resultCode");

                        if ("OK".equals(resultCode)) {
                            JSONObject response = BaseMapper.getJSONObject(json, "response");
                            String ticketCode = BaseMapper.getString(response, "ticketCode");

                            stopBarcodeCheckTimer();
                            stopBarcodeTimer();
                            showPayCompletePopup(ticketCode, showTicket);
                        }

                    } catch (Exception e) {
                        Log.e("requestAPICheckBarcode", String.valueOf(e.getLocalizedMessage()));
                    }
                });
    }

    /**
     * Sends the offline payment built by getMakeQRParams; once accepted, it checks the barcode
     * with showTicket true so the single-button completion popup follows.
     */
    protected void requestAPIOfflinePay() {
        if (!AppUtil.isNetworkCheck(this))
            return;

        if (!showDialog())
            return;

        APIManager.getInstance(this).requestAPI(this, "/api/ktering/checkPay",
                getMakeQRParams(),
                CyberMealCons.getCurrentToken(),
                (data, error) -> {
                    stopDialog();

                    try {
                        JSONObject json = new JSONObject(data);
                        String resultCode = BaseMapper.getString(json, "resultCode");
                        String message = BaseMapper.getString(json, "message");

                        if ("OK".equals(resultCode)) {
                            requestAPICheckBarcode(true);
                        } else {
                            APIManager.getInstance().checkErrorCode(this, resultCode, message);
                        }
                    } catch (Exception e) {
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Sends an advance purchase for the given date using getMakeAdvance, then shows a success
     * dialog whose button calls the callback with null. Non-OK results go to the shared error
     * handler and parse errors to a toast.
     */
    public void requestAPIAdvancePay(String code, OnCompleteListener callback) {
        if (!AppUtil.isNetworkCheck(this))
            return;

        if (!showDialog())
            return;

        APIManager.getInstance().requestAPI(this,
                "/api/ktering/checkPay/advance",
                getMakeAdvance(code),
                CyberMealCons.getCurrentToken(),
                (data, error) -> {
                    stopDialog();
                    try {
                        JSONObject json = new JSONObject(data);
                        String resultCode = BaseMapper.getString(json, "resultCode");
                        String message = BaseMapper.getString(json, "message");

                        if ("OK".equals(resultCode)) {
                            UtilDialog.alertDialogMessage(this, getString(R.string.pre_buy_success), (view) -> {
                                if(callback != null)
                                    callback.onComplete(null);
                            });
                        } else {
                            APIManager.getInstance().checkErrorCode(this, resultCode, message);
                        }

                    } catch (Exception e) {
                        UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                    }
                });
    }

    /**
     * Fetches the store's spots only while the cached list is null or empty, so an empty server
     * answer causes a refetch on each call. The callback runs only on success or from the cache.
     */
    public void requestAPISpotList(OnCompleteListener callback) {
        if (spotList == null || spotList.isEmpty()) {
            if (!AppUtil.isNetworkCheck(this))
                return;

            if (!showDialog())
                return;

            Map<String, String> params = new HashMap<>();
            params.put("spotTypeList", SpotType.STORE.getValue());
            params.put("storeId", storeItem.getStoreId());

            APIManager.getInstance().requestAPI(this, "/api/spot/list",
                    params,
                    CyberMealCons.getCurrentToken(),
                    (data, error) -> {
                        stopDialog();

                        try {
                            JSONObject json = new JSONObject(data);
                            String resultCode = BaseMapper.getString(json, "resultCode");
                            String message = BaseMapper.getString(json, "message");

                            JSONObject response = BaseMapper.getJSONObject(json, "response");

                            if ("OK".equals(resultCode)) {
                                JSONArray jsonArray = BaseMapper.getArrayList(response, "storeSpotList");
                                ArrayList<AddressRecord> spotList = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    AddressRecord spotItem = AddressMapper.getItemMapper(jsonArray.getJSONObject(i));
                                    // Each spot is marked with the store spot view type for the
                                    // list screen.
                                    spotItem.setViewType(SpotType.STORE.getTypeByInteger());

                                    spotList.add(spotItem);
                                }

                                this.spotList = spotList;
                                Bundle bundle = new Bundle();
                                if(!this.spotList.isEmpty())
                                    bundle.putParcelableArrayList("spotList", this.spotList);

                                callback.onComplete(bundle);

                            } else {
                                APIManager.getInstance().checkErrorCode(this, resultCode, message);
                            }

                        } catch (Exception e) {
                            UtilToast.getInstance().toastError(this, e.getLocalizedMessage());
                        }
                    });

        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("spotList", spotList);
            callback.onComplete(bundle);
        }
    }

    /**
     * True when a menu is chosen and the part not covered by company points fits in the olive
     * balance. Example: price 7000 times 2 is 14000, company 8000, leaving 6000, which fails
     * against a 5000 olive balance.
     */
    protected boolean checkHasPoint() {
        if (selectStoreMenuInfoItem == null)
            return false;

        return getPayPoint() - getCompanyPoint() <= getOlivePoint();
    }

    /**
     * Builds the offline pay request: the olive amount is the total minus the company share, and
     * the same values are also packed as a JSON string under "inputData". It returns null when the
     * olive amount exceeds the olive balance.
     */
    private Map<String, String> getMakeQRParams() {
        Map<String, String> params = new HashMap<>();
        params.put("empId", getUserInfo().getEmpId());
        params.put("barcode", barcode);
        params.put("buyCount", String.valueOf(menuCount));
        params.put("cardCount", String.valueOf(cardCount));

        long totalPoint = getPayPoint();
        long payPoint = getCompanyPoint();
        long olivePoint = totalPoint - payPoint;

        params.put("totalAmount", String.valueOf(totalPoint));
        params.put("payAmount", String.valueOf(payPoint));

        if (olivePoint > mainPointInfo.getAvailableOlivePoint())
            return null;

        params.put("oliveAmount", String.valueOf(olivePoint));
        params.put("storeId", storeItem.getStoreId());

        JSONObject body = new JSONObject();
        try {
            body.put("barcode", barcode);
            body.put("totalAmount", totalPoint);
            body.put("cardCount", cardCount);
            body.put("cardUnit", getCompanyInfo().getCardUnit());
            body.put("payAmount", payPoint);
            body.put("oliveAmount", olivePoint);
            body.put("buyCount", menuCount);

            params.put("inputData", body.toString());
        } catch (JSONException e) {
            // A failed JSON build only drops "inputData"; the other parameters are still returned.
            e.printStackTrace();
        }
        params.put("menuId", String.valueOf(selectStoreMenuInfoItem.getMenuId()));

        return params;
    }

    /**
     * Builds the advance purchase request. It creates a new barcode, stores it in the field and
     * sends it as both "inputData" and "barcode". The whole total is sent as the pay amount with
     * zero olive, and spot details are added only when a spot was chosen.
     */
    private Map<String, String> getMakeAdvance(String date) {
        Map<String, String> params = new HashMap<>();
        params.put("empId", getUserInfo().getEmpId());
        params.put("storeId", storeItem.getStoreId());
        params.put("inputData", barcode = getMakeBarcode());
        params.put("barcode", barcode);

        long payPoint = getPayPoint();
        params.put("totalAmount", String.valueOf(payPoint));
        params.put("buyCount", String.valueOf(menuCount));
        params.put("cardCount", String.valueOf(cardCount));

        params.put("payAmount", String.valueOf(payPoint));
        params.put("oliveAmount", "0");

        params.put("menuId", String.valueOf(selectStoreMenuInfoItem.getMenuId()));
        params.put("advanceDate", date);

        if(spotItem != null) {
            params.put("spotName", spotItem.getSpotName());
            params.put("address", spotItem.getFullAddress());
            params.put("latitude", spotItem.getLatitude());
            params.put("longitude", spotItem.getLongitude());
        }

        return params;
    }

    /**
     * The company share of the total. With cards it is the card unit times the card count, capped
     * at the available company points and at the total. Without cards it is the
     * whole total under the unlimited policy, and otherwise the smaller of the balance and the
     * total.
     */
    protected long getCompanyPoint() {
        // Stores that do not accept company points always yield zero, leaving the whole price to
        // olive points.
        if (!storeItem.isCompanyPoint())
            return 0;

        long totalPoint = getPayPoint();

        if(isUseCard()) {
            // Example: card unit 5000 with 2 cards gives 10000, cut to an 8000 company balance,
            // then to a 6000 total, giving 6000.
            long usableCardPoint = getCardUnit() * cardCount;
            if (usableCardPoint > mainPointInfo.getCompanyAvailablePoint())
                usableCardPoint = mainPointInfo.getCompanyAvailablePoint();

            return Math.min(usableCardPoint, totalPoint);

        } else {
            if(mainPointInfo.isUnlimitedCumulativePolicy()) {
                return totalPoint;

            } else {
                return Math.min(mainPointInfo.getCompanyAvailablePoint(), totalPoint);
            }
        }
    }

    /**
     * Zero when the store does not accept olive points; otherwise the whole olive balance,
     * whatever the price.
     */
    protected long getOlivePoint() {
        if (!storeItem.isOlivePoint())
            return 0;

        return mainPointInfo.getAvailableOlivePoint();
    }

    /**
     * Concatenates zero-padded employee id (8 digits), store id (4), meal count (2), the current
     * time as HHmmss and one random digit. Example: employee 1234, store 12, 2 meals at 14:05:09
     * gives "00001234" "0012" "02" "140509" plus a digit, 21 characters when each value fits its
     * width.
     */
    protected String getMakeBarcode() {
        String barcode = "";

        barcode += String.format("%08d", AppUtil.getConvertLong(getUserInfo().getEmpId())); // 사번
        barcode += String.format("%04d", AppUtil.getConvertLong(storeItem.getStoreId())); // 스토어ID

        barcode += String.format("%02d", menuCount); // 식수

        Date today = new Date();
        barcode += AppUtil.getConvertDate(today, "HHmmss");
        barcode += RANDOM.nextInt(10);

        return barcode;
    }

    /**
     * Appends to the barcode the card count (2 digits), price times count (6), company share (6),
     * olive amount (6), card unit (5) and menu id (5), 30 more characters. It reuses the stored
     * barcode unless that is empty, and returns null when the olive amount exceeds the olive
     * balance.
     */
    protected String getMakeQRCode() {
        if (barcode == null || barcode.isEmpty())
            barcode = getMakeBarcode();

        String qrCode = barcode;

        qrCode += String.format("%02d",cardCount);
        qrCode += String.format("%06d", selectStoreMenuInfoItem.getPrice() * menuCount); // 금액

        long totalPoint = getPayPoint();
        long payPoint = getCompanyPoint();

        qrCode += String.format("%06d", payPoint); // 사내복지금액

        long olivePoint = totalPoint - payPoint;

        if (olivePoint > mainPointInfo.getAvailableOlivePoint()) {
            return null;

        } else {
            qrCode += String.format("%06d", olivePoint); // 올리브포인트 금액
            qrCode += String.format("%05d", getCompanyInfo().getCardUnit()); // 카드 단가

            qrCode += String.format("%05d", selectStoreMenuInfoItem.getMenuId()); // 메뉴ID
        }

        return qrCode;
    }

    protected Bitmap createQRBarcode(String qrcode) {
        int qrWidth = QR_WIDTH;
        int qrHeight = QR_HEIGHT;
        return UtilQrBarcode.createQRBarcode(qrcode, qrWidth, qrHeight);
    }

    protected Bitmap createBarcodeBarcode(String qrcode) {
        int qrWidth = BARCODE_WIDTH;
        int qrHeight = BARCODE_HEIGHT;
        return UtilQrBarcode.createBarcodeBarcode(qrcode, qrWidth, qrHeight);
    }

    public int getMenuCount() {
        return menuCount;
    }

    /**
     * A store limit of zero means no set limit and is reported as 99.
     */
    public long getMenuMaxCount() {
        long cnt = storeItem.getMenuCountLimit();
        if (cnt == 0) {
            cnt = 99;
        }

        return cnt;
    }

    /**
     * No ceiling is applied here; getMenuMaxCount gives the limit.
     */
    public void setMenuPlusCount(int n) {
        menuCount = menuCount + n;
    }

    /**
     * The count never drops below zero, so subtracting 3 from 2 gives 0.
     */
    public void setMenuMinusCount(int n) {
        menuCount = Math.max(menuCount - n, 0);
    }

    public void setMenuCount(int n) {
        menuCount = n;
    }

    public void setCardCount(int n) {
        cardCount = n;
    }

    public int getCardCount() {
        return cardCount;
    }

    /**
     * Narrows the long count of usable cards to an int.
     */
    public int getCardMaxCount() {
        return (int) mainPointInfo.getUseAvailableCardNum();
    }

    public void setCardMinusCount(int n) {
        cardCount = Math.max(cardCount - n, 0);
    }

    public void setCardPlusCount(int n) {
        cardCount = cardCount + n;
    }

    public long getCardUnit() {
        return getCompanyInfo().getCardUnit();
    }

    /**
     * Unit price times meal count, or zero when no menu is chosen.
     */
    public long getPayPoint() {
        long uPrice = 0;
        if (selectStoreMenuInfoItem != null)
            uPrice = selectStoreMenuInfoItem.getPrice();

        return uPrice * menuCount;
    }

    public ArrayList<StoreMenuInfo> getCurrentStoreMenuInfoList() {
        return currentStoreMenuInfoList;
    }

    public void setCurrentStoreMenuInfoList(ArrayList<StoreMenuInfo> currentStoreMenuInfoList) {
        this.currentStoreMenuInfoList = currentStoreMenuInfoList;
    }

    public String getBarcode() {
        return barcode;
    }

    public StoreItem getStoreItem() {
        return storeItem;
    }

    /**
     * The part left after the company share, never negative: 14000 minus 8000 gives 6000, and a
     * company share equal to the total gives 0.
     */
    public long getPayOlivePoint() {
        long pPoint = (getPayPoint() - getCompanyPoint());
        if(pPoint <= 0)
            return 0;

        return pPoint;
    }

    public boolean isAdvanceDate() {
        return (advanceDate != null && !advanceDate.isEmpty());
    }

    public String getAdvanceDate() {
        return advanceDate;
    }

    public boolean isAdvancePayMode() {
        return isAdvancePayMode;
    }

    /**
     * On an OK result carrying an "AddressRecord" extra, the spot list screen's choice becomes the
     * current spot and is pushed to the adapter.
     */
    protected ActivityResultLauncher resultLauncherSpot = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().hasExtra("AddressRecord")) {
                AddressRecord spot = result.getData().getParcelableExtra("AddressRecord");
                updateSpot(spot);
            }
        }
    });

    /**
     * After a menu choice, a new barcode is registered when the points cover the price; otherwise
     * the listener only redraws. An OK result without "menuItem" keeps the previous selection.
     */
    protected ActivityResultLauncher offlinePayMenuChooseResultLauncher = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            if(result.getData() != null) {
                if (result.getData().hasExtra("menuItem"))
                    selectStoreMenuInfoItem = result.getData().getParcelableExtra("menuItem");

                if (isAvailablePayment()) {
                    requestAPIUpdateBarcode();
                }else {
                    if (barcodeListener != null) {
                        barcodeListener.onUpdateBarcode();
                    }
                }
            }
        }
    });

    /**
     * The offline pay screen returning OK is what triggers the payment request to the server.
     */
    protected ActivityResultLauncher offlinePayResultLauncher = getResultLauncher(result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            requestAPIOfflinePay();
        }
    });

    protected ActivityResultLauncher pointChargeResultLauncher = getResultLauncher(result -> {
        // onResume을 통해 화면 업데이트됨.
    });
}
