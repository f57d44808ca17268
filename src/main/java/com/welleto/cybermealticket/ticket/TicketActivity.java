/*
 * Shows one meal ticket as a full-screen card and lets the user pay, cancel, rate or join an event
 * from it. A ticket comes from the starting intent, either as a record that is drawn at once or as
 * a ticket code that onResume loads from /api/ticket/view. Every server result passes through
 * updateTicket, which replaces the shared ticketItem and then redraws the header and then the
 * body. Actions confirm through an in-layout popup guarded by isShowPopup. When a completed ticket
 * is freshly paid, the phone may play a sound, vibrate and blink the camera torch. On close, the
 * activity returns the changed ticket to its caller.
 */
package com.welleto.cybermealticket.ticket;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.cafeteria.RatingActivity;
import com.welleto.cybermealticket.event.OliveEventListActivity;
import com.welleto.cybermealticket.event.OliveEventWebViewActivity;
import com.welleto.cybermealticket.listener.OnCompleteListener;
import com.welleto.cybermealticket.login.LoginActivity;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.mapper.MenuItemMapper;
import com.welleto.cybermealticket.mapper.PointPolicyMapper;
import com.welleto.cybermealticket.mapper.StoreMapper;
import com.welleto.cybermealticket.mapper.TicketMapper;
import com.welleto.cybermealticket.model.MenuItem;
import com.welleto.cybermealticket.model.OliveEventItem;
import com.welleto.cybermealticket.model.PointPolicyItemRecord;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.store.view.NewStoreDetailActivity;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class TicketActivity extends BaseAppCompatActivity implements View.OnClickListener {


    /**
     * The popup layout is a view inside this screen's own layout, not a system dialog, so its
     * visibility is tracked by hand through isShowPopup.
     */
    private ConstraintLayout constrainLayoutTap, constraintLayoutTicket, constraintLayoutHeader, constraintLayoutBody, constraintLayoutOrder, constraintLayoutPopup, constraintLayoutBarcode, constraintLayoutWarring, constraintLayoutMenuTypeName;

    private TextView textViewUserName, textViewTicketName, textViewTicketCode, textViewTicketPoint, textViewTicketDate, textViewMenus;
    private ImageView imageViewStamp, imageViewBarcode;

    private TextView textViewOrderStatus, textViewRequestTime, textViewTicketStatus;

    private TextView textViewTitle, textViewMessage, textViewOK, textViewCancel;

    private TextView textViewBarcode;

    private ImageButton imageButtonUsed, imageButtonCancel;

    /**
     * Set from the starting intent or a later intent. onResume needs it, unless the intent carries
     * ticketItem.
     */
    private String ticketCode = null;

    /**
     * Starts as an empty record, so the click and back handlers can call its methods before any
     * data arrives. updateTicket replaces it with each server result.
     */
    private TicketItemRecord ticketItem = new TicketItemRecord();

    /**
     * Starts as an empty record. Only the detail response replaces it, and only when that response
     * has storeInfo. The header shows the store-detail link whenever this is non-null.
     */
    private StoreItem storeItem = new StoreItem();

    private LinearLayout linearLayoutStoreDetail;

    /**
     * Set after a successful complete or cancel call. dismissTicket returns the ticket to the
     * caller only when this is true.
     */
    private boolean isUpdateTicket = false;
    /**
     * True while the in-layout popup is showing. onClick and onBackPressed check it, and
     * setupConfirmAlert refuses to open a second popup while it is set.
     */
    private boolean isShowPopup = false;

    /**
     * Once set, canCloseAlert refuses to close the popup and onBackPressed does nothing. Only the
     * login button can leave the screen.
     */
    private boolean isAnotherLogin = false;

    private final Timer mTimerTimeout = new Timer();

    /**
     * Holds the latest intent. onNewIntent replaces it, so onResume checks the newest intent's
     * extras rather than the first one.
     */
    private Intent mIntent;

    /**
     * Set only after a successful /api/ticket/complete call. It goes back to the caller in the
     * result intent.
     */
    private boolean isTicketComplete = false;

    /**
     * Any result from the rating screen, including a plain back press, closes this ticket screen
     * too.
     */
    private final ActivityResultLauncher<Intent> ratingResultLauncher = getResultLauncher(result -> finish());

    /**
     * After an event screen returns, the ticket is reloaded so the event-apply button reflects the
     * new state.
     */
    private final ActivityResultLauncher<Intent> olivemallViewResultLauncher = getResultLauncher(result -> {
        requestAPIShowTicketDetail(ticketCode);
    });

    /**
     * Created by startPaySound only in normal ringer mode. stopPayAlert stops it.
     */
    private MediaPlayer player;
    /**
     * Opened by startPayLight for the torch. stopPayAlert, or the failure path of startPayLight,
     * releases it.
     */
    private Camera camera;
    /**
     * Kept as a field so activeFlash can flip the flash mode on the same parameters object that
     * turned the torch on.
     */
    private Camera.Parameters cameraParameters;

    private TextView textViewTicketMenuTypeName;

    private Button buttonRating;

    private Button buttonEventApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView, so the base class's progress dialog exists before any
        // request can run.
        setupDialog();

        setContentView(R.layout.activity_ticket);

        constrainLayoutTap = (ConstraintLayout) findViewById(R.id.constrainLayoutTap);
        constraintLayoutTicket = (ConstraintLayout) findViewById(R.id.constraintLayoutTicket);
        // Stays hidden until setupTicketHeader has filled it, so an empty card never flashes on
        // screen.
        constraintLayoutTicket.setVisibility(View.INVISIBLE);
        constraintLayoutHeader = (ConstraintLayout) findViewById(R.id.constraintLayoutHeader);

        constraintLayoutMenuTypeName = (ConstraintLayout) findViewById(R.id.constraintLayoutMenuTypeName);

        imageViewStamp = (ImageView) findViewById(R.id.imageViewStamp);

        textViewTicketName = (TextView) findViewById(R.id.textViewTicketName);
        textViewTicketName.setOnClickListener(this);

        textViewTicketCode = (TextView) findViewById(R.id.textViewTicketCode);
        textViewTicketCode.setOnClickListener(this);

        textViewTicketPoint = (TextView) findViewById(R.id.textViewTicketPoint);
        textViewTicketPoint.setOnClickListener(this);

        textViewUserName = (TextView) findViewById(R.id.textViewUserName);
        textViewUserName.setOnClickListener(this);

        textViewTicketDate = (TextView) findViewById(R.id.textViewTicketDate);

        constraintLayoutBody = (ConstraintLayout) findViewById(R.id.constraintLayoutBody);
        constraintLayoutBarcode = (ConstraintLayout) findViewById(R.id.constraintLayoutBarcode);
        constraintLayoutWarring = (ConstraintLayout) findViewById(R.id.constraintLayoutWarring);

        imageViewBarcode = (ImageView) findViewById(R.id.imageViewBarcode);
        textViewBarcode = (TextView) findViewById(R.id.textViewBarcode);

        imageButtonUsed = (ImageButton) findViewById(R.id.imageButtonUsed);
        imageButtonUsed.setOnClickListener(this);
        imageButtonCancel = (ImageButton) findViewById(R.id.imageButtonCancel);
        imageButtonCancel.setOnClickListener(this);
        ImageView imageViewTicketClose = (ImageView) findViewById(R.id.imageViewTicketClose);
        imageViewTicketClose.setOnClickListener(this);

        constraintLayoutOrder = (ConstraintLayout) findViewById(R.id.constraintLayoutOrder);
        textViewOrderStatus = (TextView) findViewById(R.id.textViewOrderStatus);
        textViewRequestTime = (TextView) findViewById(R.id.textViewRequestTime);

        constraintLayoutPopup = (ConstraintLayout) findViewById(R.id.constraintLayoutPopup);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewMessage = (TextView) findViewById(R.id.textViewMessage);
        textViewOK = (TextView) findViewById(R.id.textViewOK);
        textViewCancel = (TextView) findViewById(R.id.textViewCancel);
        textViewMenus = (TextView) findViewById(R.id.textViewMenus);
        textViewTicketStatus = (TextView) findViewById(R.id.textViewTicketStatus);
        textViewMenus.setOnClickListener(this);


        textViewTicketMenuTypeName = (TextView) findViewById(R.id.textViewTicketMenuTypeName);

        buttonRating = (Button) findViewById(R.id.buttonRating);
        buttonRating.setOnClickListener(this);


        linearLayoutStoreDetail = (LinearLayout) findViewById(R.id.linearLayoutStoreDetail);
        linearLayoutStoreDetail.setOnClickListener(this);
        buttonEventApply = (Button) findViewById(R.id.buttonEventApply);
        buttonEventApply.setOnClickListener(this);

        // With only a code, nothing is drawn here. onResume then requests the ticket detail.
        if (getIntent().hasExtra("ticketCode")) {
            ticketCode = getIntent().getStringExtra("ticketCode");
        }
        // A ticket passed in the intent is drawn at once, without a network call. onResume then
        // skips the request because the extra is present.
        if (getIntent().hasExtra("ticketItem")) {
            TicketItemRecord updateTicket = getIntent().getParcelableExtra("ticketItem");
            ticketItem = updateTicket;
            if (ticketItem != null) {
                // Passes no menu list, so the menus line is built from null. Passes isPay false,
                // so no pay alert or call prompt fires on first open.
                updateTicket(ticketItem, null, false);
            }
        }

        // Assigned last, after the extras have been read. onResume, which always runs after
        // onCreate, can rely on it being non-null.
        mIntent = getIntent();
    }


    /**
     * Draws the top half of the card from ticketItem. The status picks one of three looks:
     * COMPLETE gets the paid stamp, rating/event/store links and an optional pay alert. CANCEL
     * gets a faded cancel stamp. Any other status is treated as payable and shows the barcode. The
     * ticket code, the amount, the user name and the date are then filled in the same way for
     * every status.
     */
    private void setupTicketHeader(ArrayList<MenuItem> menuSet, boolean isPay) {

        String strMenu = MenuItem.getConvertMenuList(menuSet);

        // An empty menu list hides the menus line. Otherwise the line keeps the visibility it
        // already has.
        if (strMenu.length() == 0) {
            textViewMenus.setVisibility(View.GONE);
        } else {
            textViewMenus.setText(strMenu);
        }


        String strStatus = ticketItem.getStatus();

        // The status is compared without a null check, so the ticket record must always carry a
        // status.
        if (strStatus.equals("COMPLETE")) {

            textViewTicketPoint.setTextColor(getResources().getColor(R.color.black));

            constraintLayoutHeader.setBackgroundResource(R.drawable.ticket_red);
            imageViewStamp.setBackgroundResource(R.drawable.stamp_success);
            constraintLayoutBody.setVisibility(View.GONE);
            textViewTicketStatus.setText("결제완료");

            // The rating button needs both the store's rating switch and the ticket's own
            // permission. If either is off, or either record is null, the button is hidden.
            if (storeItem == null || !storeItem.isUseRating() || ticketItem == null || !ticketItem.isRatingPossible()) {
                buttonRating.setVisibility(View.GONE);
            } else {
                buttonRating.setVisibility(View.VISIBLE);
            }

            // The apply button is shown for any ticket with an event. Its look changes only when
            // an apply is available or already completed; any other state keeps the layout's
            // default look.
            if (ticketItem != null && ticketItem.isEventOn()) {
                buttonEventApply.setVisibility(View.VISIBLE);
                if (ticketItem.isAvailableEventApply()) {
                    buttonEventApply.setBackgroundResource(R.drawable.round_background_crimson);
                } else if (ticketItem.isEventApplyCompleted()) {
                    buttonEventApply.setBackgroundResource(R.drawable.round_background_light_gray);
                    buttonEventApply.setText(R.string.apply_completed);
                }
            }


            // isPay is true only when this redraw follows a successful complete call, so reopening
            // a paid ticket stays silent.
            if (isPay) {

                // The alert starts 1000 ms after the redraw, and startPayAlert adds another 1000
                // ms. So sound and light begin about two seconds after the paid stamp appears.
                new Handler().postDelayed(() -> {

                    boolean isAlert = false;
                    boolean isFlash = false;

                    // Private-login users control sound and light separately through their own
                    // settings. Company logins use the company's single pay-check setting for
                    // both.
                    if (AppManager.getInstance().isLoginTypePrivate()) {
                        isAlert = CyberMealCons.isPayAlert(TicketActivity.this, "PayConfirmSound");
                        isFlash = CyberMealCons.isPayAlert(TicketActivity.this, "PayConfirmLight");
                    } else {
                        isAlert = CyberMealCons.COMPANY_INFO.isUsePayCheck();
                        isFlash = isAlert;
                    }

                    startPayAlert(isAlert, isFlash);
                }, 1000);
            }

            // For finished tickets, a tap anywhere on the card area closes the screen.
            constrainLayoutTap.setOnClickListener(this);
            // Clears the app-wide code of the ticket waiting for payment, because this ticket is
            // no longer payable.
            AppManager.getInstance().readyTicketCode = "";

            if (storeItem == null) {
                linearLayoutStoreDetail.setVisibility(View.GONE);
            } else {
                linearLayoutStoreDetail.setVisibility(View.VISIBLE);
            }

        } else if (strStatus.equals("CANCEL")) {

            textViewTicketPoint.setTextColor(getResources().getColor(R.color.black));
            constraintLayoutHeader.setBackgroundResource(R.drawable.ticket_gray);
            imageViewStamp.setBackgroundResource(R.drawable.stamp_cancel);
            imageViewStamp.setAlpha(0.6f);
            constraintLayoutBody.setVisibility(View.GONE);

            constrainLayoutTap.setOnClickListener(this);
            AppManager.getInstance().readyTicketCode = "";

            textViewTicketStatus.setText("결제 취소");
        } else {

            constraintLayoutHeader.setBackgroundResource(R.drawable.ticket_red);
            imageViewStamp.setVisibility(View.GONE);

            textViewTicketStatus.setText("결제하기");

            // createBarcode returns null if encoding fails, and the image view then shows nothing.
            Bitmap b = createBarcode(ticketItem.getBarcode());
            imageViewBarcode.setImageBitmap(b);

            // 16-digit barcodes are shown in groups of four
            String barcode = ticketItem.getBarcode();
            if (barcode.length() == 16) {
                String str1 = barcode.substring(0, 4);
                String str2 = barcode.substring(4, 8);
                String str3 = barcode.substring(8, 12);
                String str4 = barcode.substring(12, 16);
                barcode = str1 + " " + str2 + " " + str3 + " " + str4;
                textViewBarcode.setText(barcode);
            } else {
                textViewBarcode.setText(barcode);
            }

            // A delivery ticket that was just paid asks at once whether to phone the store.
            if (ticketItem.isDelivery() && isPay) {
                showCallConfirmAlert();
            }

            // Records app-wide that this ticket is the one waiting for payment.
            AppManager.getInstance().readyTicketCode = ticketItem.getTicketCode();
        }

        String TicketName = ticketItem.getStoreName();

        textViewTicketName.setText(TicketName);

        String TicketCode = ticketItem.getTicketCode();

        // Uses the same four-by-four grouping as the barcode. For example, 1234567812345678
        // becomes "1234 5678 1234 5678". Tapping the text copies the ungrouped code.
        if (TicketCode.length() == 16) {
            String str1 = TicketCode.substring(0, 4);
            String str2 = TicketCode.substring(4, 8);
            String str3 = TicketCode.substring(8, 12);
            String str4 = TicketCode.substring(12, 16);
            TicketCode = str1 + " " + str2 + " " + str3 + " " + str4;
        }

        // The copy label is appended here, because a tap on this text copies the code to the
        // clipboard.
        textViewTicketCode.setText(TicketCode + " 복사");

        long cardCount = AppUtil.getConvertNumber(ticketItem.getCardCount());
        long oliveCount = ticketItem.getOliveAmount();

        String point;

        // The company's price of one card. A count of cards is derived from this when the ticket
        // has no card count of its own.
        long unitPrice = AppManager.getInstance().getCompanyInfo().getCardUnit();

        // When cards are visible, the amount is shown as a number of cards plus any olive points.
        // Otherwise it is shown as a formatted total.
        if (AppManager.getInstance().isVisibleCard()) {
            if (cardCount > 0) {
                point = cardCount + "장";
            } else {
                long priceCount = ticketItem.getPayAmount();
                // The unitPrice check avoids dividing by zero. For example, with no card count, a
                // payAmount of 16000 and a unitPrice of 8000 give "2장". Integer division drops any
                // remainder, so 20000 also gives "2장".
                if (priceCount > 0 && unitPrice > 0) {
                    int card = (int) (priceCount / unitPrice);
                    point = card + "장";
                } else {
                    point = "";
                }
            }

            // Olive points are appended after the card count with " + ", or stand alone when there
            // is no card part. For example, 2 cards and 3000 points become "2장 + " followed by the
            // formatted 3000.
            if (oliveCount > 0) {
                String value = AppUtil.getConvertNumberFormat(String.valueOf(oliveCount));

                if ("".equals(point)) {
                    point = value;
                } else {
                    point = point + " + " + value;
                }
            }

            point = "식권 " + point;

            // Longer amount texts get smaller fonts so they fit the card: above 14 characters 32,
            // above 12 characters 35, otherwise 50.
            if (point.length() > 14) {
                textViewTicketPoint.setTextSize(32);
            } else if (point.length() > 12) {
                textViewTicketPoint.setTextSize(35);
            } else {
                textViewTicketPoint.setTextSize(50);
            }

        } else {
            String price = AppUtil.getConvertNumberFormat(String.valueOf(ticketItem.getTotalAmount()));

            point = price;

            // Point tickets show the bare formatted total. Any other type wraps the total in the
            // ticket label, for example 식권(8,000).
            if (!ticketItem.isPointType()) {
                point = "식권(" + price + ")";
            }
        }

        textViewTicketPoint.setText(point);


        String username = ticketItem.getNameEmployee();

        // The suffix marks the name as tappable. onClick opens the info menu only under the same
        // condition.
        if (isTicketDetailInfo()) {
            username += " 정보조회>";
        }

        textViewUserName.setText(username);

        textViewTicketDate.setText(ticketItem.getUpdateDate());

        constraintLayoutTicket.setVisibility(View.VISIBLE);
    }


    /**
     * Lays out the body for an ordinary ticket. A finished ticket hides the body, the order panel
     * and the cancel button. A payable ticket shows the use button, the barcode and the warning,
     * and hides the order panel.
     */
    private void setupTicketBodyLayout() {

        if (ticketItem.isCompleteAndCancel()) {
            constraintLayoutBody.setVisibility(View.GONE);
            constraintLayoutOrder.setVisibility(View.GONE);

            imageButtonCancel.setVisibility(View.GONE);

        } else {

            constraintLayoutBody.setVisibility(View.VISIBLE);
            imageButtonUsed.setVisibility(View.VISIBLE);
            constraintLayoutBarcode.setVisibility(View.VISIBLE);
            constraintLayoutWarring.setVisibility(View.VISIBLE);
            constraintLayoutOrder.setVisibility(View.GONE);
            imageButtonCancel.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Lays out the body for a mobile order. A cancelled or completed order hides the body and the
     * cancel button. An open order replaces the barcode and the use button with an order-status
     * panel and the request time.
     */
    private void setupTicketBodyMobileOrderLayout() {
        if (ticketItem.isCancel()) {
            constraintLayoutBody.setVisibility(View.GONE);
            imageButtonCancel.setVisibility(View.GONE);
        } else if (ticketItem.isComplete()) {
            constraintLayoutBody.setVisibility(View.GONE);
            imageButtonCancel.setVisibility(View.GONE);
        } else {
            constraintLayoutBody.setVisibility(View.VISIBLE);
            imageButtonUsed.setVisibility(View.GONE);
            constraintLayoutBarcode.setVisibility(View.GONE);
            constraintLayoutWarring.setVisibility(View.GONE);
            constraintLayoutOrder.setVisibility(View.VISIBLE);
            imageButtonCancel.setVisibility(View.VISIBLE);

            // Any order status not listed below, including null, keeps the red background.
            int bgRid = R.drawable.round_red;
            String orderStatus = ticketItem.getOrderStatus();
            if (orderStatus != null) {
                switch (orderStatus) {
                    case "COMPLETE":
                        bgRid = R.drawable.round_complete;
                        break;
                    case "REQUESTING":
                        bgRid = R.drawable.round_mobile_order_requesting;
                        break;
                    case "PROCESSING":
                        bgRid = R.drawable.round_processing;
                        break;
                    case "CANCEL":
                        bgRid = R.drawable.round_cancel;
                        break;
                }
            }

            constraintLayoutOrder.setBackground(ContextCompat.getDrawable(this, bgRid));

            textViewOrderStatus.setText(ticketItem.getConvertKorOrderStatus());

            String strTime = ticketItem.getCreateDate();
            // Keeps everything from index 10 onward as the time part, so createDate must have at
            // least ten characters or substring throws.
            String subTime = strTime.substring(10);
            textViewRequestTime.setText(String.format("(요청시간: %s)", subTime));

            // Makes the tap area visible. Unlike the finished-ticket paths, no click listener is
            // attached to it here.
            constrainLayoutTap.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onPause() {
        // Cancels the status timer whenever the screen leaves the foreground, and onDestroy
        // cancels it again.
        stopTimerCheckStatus();

        super.onPause();

    }

    @Override
    protected void onDestroy() {

        stopTimerCheckStatus();

        // Closes the base class's progress dialog so it does not outlive this activity.
        progressDialogWithTimeout.dismiss();
        super.onDestroy();
    }

    private void stopTimerCheckStatus() {

        if (mTimerTimeout != null) {
            mTimerTimeout.cancel();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        mIntent = intent;

        // Only a new intent for the same ticket code and without a ticket record triggers a
        // reload. Any other new intent just replaces mIntent.
        if (mIntent.hasExtra("ticketCode")
                && Objects.equals(mIntent.getStringExtra("ticketCode"), ticketCode)
                && !mIntent.hasExtra("ticketItem")) {

            ticketCode = mIntent.getStringExtra("ticketCode");

            // The reload waits 1000 ms after the new intent arrives.
            new Handler().postDelayed(() -> requestAPIShowTicketDetail(ticketCode), 1000);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Without a code, a ticket record in the intent is required. Otherwise the screen shows an
        // error toast and closes with a fade.
        if (ticketCode == null || "".equals(ticketCode)) {

            if (!mIntent.hasExtra("ticketItem")) {

                UtilToast.getInstance().toastError(this, "잠시후에 다시 실행해주세요");

                finish();
                overridePendingTransition(R.anim.fadein, R.anim.fadeout);

                return;
            }
        } else {
            // A ticket record in the intent means the card is already drawn, so no detail request
            // is made.
            if (!mIntent.hasExtra("ticketItem")) {
                requestAPIShowTicketDetail(ticketCode);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Back does nothing while the login alert is up. The only way out is its login button.
        if (isAnotherLogin) {
            return;
        }

        // Back first closes an open popup instead of the screen.
        if (isShowPopup) {
            constraintLayoutPopup.setVisibility(View.GONE);
            isShowPopup = false;

            return;
        }


        // Back is ignored for a ticket that is still payable. The close icon must be used, and it
        // asks whether to cancel the payment.
        if (ticketItem.isReady()) {
            return;
        }

        dismissTicket();
    }


    /**
     * Loads the ticket, its store, its menus and the list of payers sharing it. It then redraws
     * through updateTicket and keeps a ready-made text for the pay-point dialog on the new record.
     * A failed showDialog means no request is sent.
     */
    public void requestAPIShowTicketDetail(final String tCode) {

        if (!showDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ticketCode", tCode);
        APIManager.getInstance().requestAPI(this, "/api/ticket/view", params, CyberMealCons.getCurrentToken(), (response, code) -> {
            stopDialog();

            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {

                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");

                    TicketItemRecord updateTicket = null;

                    JSONObject jsonStoreInfo = null;
                    if (jsonResponse != null) {
                        updateTicket = TicketMapper.getMapperItem(BaseMapper.getJSONObject(jsonResponse, "ticketInfo"));
                        jsonStoreInfo = BaseMapper.getJSONObject(jsonResponse, "storeInfo");
                    }

                    if (jsonStoreInfo != null) {
                        // The store is replaced only when the response carries storeInfo, so an
                        // earlier store stays in place otherwise.
                        storeItem = StoreMapper.getMapperItem(jsonStoreInfo);
                    }

                    ArrayList<MenuItem> menuItems;

                    JSONArray jsonArrayMenus = BaseMapper.getArrayList(jsonResponse, "menuList");

                    menuItems = new ArrayList<>();
                    for (int i = 0; i < jsonArrayMenus.length(); i++) {
                        MenuItem item = MenuItemMapper.getItemMapper(jsonArrayMenus.getJSONObject(i));
                        menuItems.add(item);
                    }

                    // The detail text starts with the menu list and a blank line when there are
                    // menus. Each payer then adds "department  name", the company points and, when
                    // non-zero, the olive points. Payers are separated by blank lines, with no
                    // trailing one after the last.
                    StringBuilder sbMsg = new StringBuilder();

                    String strMenu = MenuItem.getConvertMenuList(menuItems);
                    if (strMenu.length() > 0) {
                        sbMsg = new StringBuilder(strMenu + "\n\n");
                    }

                    JSONArray jsonArrayTicket = BaseMapper.getArrayList(jsonResponse, "ticketList");

                    for (int i = 0; i < jsonArrayTicket.length(); i++) {
                        TicketItemRecord item = TicketMapper.getMapperItem(jsonArrayTicket.getJSONObject(i));

                        sbMsg.append(item.getDepartName());
                        sbMsg.append("  ");
                        sbMsg.append(item.getEmpName());
                        sbMsg.append("\n");

                        sbMsg.append("기업 포인트 : ");
                        sbMsg.append(AppUtil.getConvertNumberFormat(String.valueOf(item.getPayAmount())));

                        if (item.getOliveAmount() != 0) {
                            sbMsg.append("\n");
                            sbMsg.append("올리브 포인트 : ");
                            sbMsg.append(AppUtil.getConvertNumberFormat(String.valueOf(item.getOliveAmount())));
                        }

                        // Skips the separator after the last payer. For two payers, only one blank
                        // line is placed between them.
                        if ((jsonArrayTicket.length() - 1) != i) {
                            sbMsg.append("\n\n");
                        }
                    }


                    // updateTicket is given the menus, so the header's menus line is filled from
                    // this response. isPay is false, so no pay alert fires.
                    if (updateTicket != null) {
                        updateTicket.setTicketDetailMsg(sbMsg.toString());
                        updateTicket(updateTicket, menuItems, false);
                    }
                } else {

                    // Error results are told apart in order: login from another device, server
                    // maintenance, then a plain message with a default text.
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        showAnotherLoginAlert();
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(TicketActivity.this, jsonObject);
                    } else {
                        UtilDialog.alertDialogMessage(TicketActivity.this, null, BaseMapper.getString(jsonObject, "message", getString(R.string.default_error_msg)));
                    }
                }
            } catch (Exception e) {

                UtilToast.getInstance().toastError(TicketActivity.this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Sends a complete or cancel call for the current ticket and redraws it from the answer. isPAy
     * is passed on, so a successful complete can start the pay alert. The caller's params come
     * from makeParams.
     */
    public void requestAPITicketUpdate(final String apiURL, boolean isPAy, Map<String, String> params) {

        if (!showDialog()) {
            return;
        }

        APIManager.getInstance().requestAPI(this, apiURL, params, CyberMealCons.getCurrentToken(), (response, code) -> {

            stopDialog();

            try {

                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {

                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");

                    TicketItemRecord updateTicket = null;

                    if (jsonResponse != null) {
                        updateTicket = TicketMapper.getMapperItem(BaseMapper.getJSONObject(jsonResponse, "ticketInfo"));
                    }

                    if (updateTicket != null) {
                        // Copies the total from the record shown before the call onto the new
                        // record, so the amount on the card stays the same after the redraw.
                        updateTicket.setTotalAmount(ticketItem.getTotalAmount());
                        // Marks the ticket as changed, so dismissTicket will send it back to the
                        // caller.
                        isUpdateTicket = true;
                        updateTicket(updateTicket, null, isPAy);
                    }


                    if (apiURL.equals("/api/ticket/complete")) {
                        isTicketComplete = true;
                    }

                    // Runs after the redraw for every OK answer and is passed the new record.
                    TicketManager.showTicket(TicketActivity.this, updateTicket, true);


                } else {
                    if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                        showAnotherLoginAlert();
                    } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                        AppManager.getInstance().popupServerCheck(TicketActivity.this, jsonObject);
                    } else {
                        UtilToast.getInstance().toastError(TicketActivity.this, BaseMapper.getString(jsonObject, "message"));
                    }
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(TicketActivity.this, e.getLocalizedMessage());
            }
        });
    }

    /**
     * Fetches the point policies for the current ticket. It stores them on ticketItem as one line
     * per policy in the form "name formatted-amount", then calls the listener with null. On an
     * error code, checkErrorCode handles it. On an exception, nothing happens and the listener is
     * never called.
     */
    private void requestTicketPolicy(OnCompleteListener listener) {
        if (!showDialog()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("ticketId", ticketItem.getTicketId());

        APIManager.getInstance().requestAPI(this, "/api/ticket/view/policy", params, CyberMealCons.getCurrentToken(), (response, code) -> {

            stopDialog();

            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");
                String msg = BaseMapper.getString(jsonObject, "message");

                if ("OK".equals(resultCode)) {

                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");

                    JSONArray jsonArray = BaseMapper.getArrayList(jsonResponse, "ticketList");

                    String tempStr = "";

                    for (int i = 0; i < jsonArray.length(); i++) {

                        PointPolicyItemRecord item = PointPolicyMapper.getMapperItem(jsonArray.getJSONObject(i));

                        String policyName = item.getPolicyName();
                        String price = AppUtil.getConvertNumberFormat(String.valueOf(item.getPayAmount()));

                        String strMsg = policyName + " " + price;

                        // The first line has no leading newline, and each later line is joined
                        // with one.
                        if (tempStr.length() > 0) {
                            tempStr = tempStr + "\n" + strMsg;
                        } else {
                            tempStr = strMsg;
                        }
                    }

                    ticketItem.setTicketDetailPolicyMsg(tempStr);

                    if (listener != null) {
                        listener.onComplete(null);
                    }
                } else {
                    APIManager.getInstance().checkErrorCode(TicketActivity.this, resultCode, msg);
                }
            } catch (Exception e) {

            }
        });
    }


    /**
     * Central redraw step. The field is replaced first because both layout methods read
     * ticketItem, not the argument. The header runs before the body, so the body's visibility
     * choices win where the two overlap.
     */
    private void updateTicket(TicketItemRecord item, ArrayList<MenuItem> menuSet, boolean isPay) {
        ticketItem = item;
        setupTicketHeader(menuSet, isPay);

        // Mobile orders get the order-status panel instead of the barcode.
        if (ticketItem.isOrder()) {
            setupTicketBodyMobileOrderLayout();
        } else {
            setupTicketBodyLayout();
        }

        // Read without a null check, so every record needs a menu type name, even an empty one.
        String originMenuTypeName = ticketItem.getMenuTypeName();

        setUpMenuTypeName(originMenuTypeName);
    }

    /**
     * An empty name leaves the menu-type row as it was. A non-empty name shows the row with the
     * purchase-menu label in front.
     */
    private void setUpMenuTypeName(String originMenuTypeName) {
        if (originMenuTypeName.length() > 0) {
            constraintLayoutMenuTypeName.setVisibility(View.VISIBLE);

            textViewTicketMenuTypeName.setText(String.format("%s%s", getString(R.string.purchase_menu_name), originMenuTypeName));
        }
    }

    @Override
    public void onClick(View view) {

        // While the popup is open, every click on the card behind it is ignored.
        if (isShowPopup) {
            return;
        }

        int viewId = view.getId();

        if (viewId == R.id.imageViewTicketClose) {

            // Closing a payable ticket means cancelling it, so the user must confirm first. A
            // finished ticket closes directly.
            if (ticketItem.isReady()) {
                showConfirmAlert("결제취소",
                        "해당 식권의 결제를 취소하시겠습니까?",
                        "예", "아니요",
                        view);
            } else {
                dismissTicket();
            }

        } else if (viewId == R.id.imageButtonUsed) {

            // Resets the popup OK button to red before any confirm popup is built from this
            // branch.
            textViewOK.setBackgroundResource(R.color.red);

            // When the company requires confirmation, a popup summarises the amount first.
            // Otherwise the complete call is sent at once.
            if (AppManager.getInstance().getCompanyInfo().isUsePayConfirmYn()) {

                String message = "";

                // With a zero total, only the question is shown. For a CARD ticket with total 2,
                // the summary reads "- 결제 식권 -" and then "식권(2)". Other types show the formatted
                // total as points.
                if (ticketItem.getTotalAmount() > 0) {
                    message = ticketItem.getPointType().equals("CARD") ?
                            "- 결제 식권 -\n" + "식권(" + ticketItem.getTotalAmount() + ")" :
                            "- 결제 포인트 -\n" + (AppUtil.getConvertNumberFormat(String.valueOf(ticketItem.getTotalAmount())));
                }

                message = message + "\n사용완료 하시겠습니까?" +
                        "\n(매장에서 사용 완료하기 클릭을 요청하세요)";

                showConfirmAlert("결제확인", message, "사용완료하기", "취소", view);

            } else {
                requestAPITicketUpdate("/api/ticket/complete", true, makeParams(ticketItem));
            }


        } else if (viewId == R.id.imageButtonCancel) {

            textViewOK.setBackgroundResource(R.color.red);

            String alertMessage;

            // An order still in the requesting state can be cancelled through the API. Once it is
            // in progress, the popup instead offers a phone call to the store.
            if (ticketItem.isOrder()) {

                if (ticketItem.isOrderRequesting()) {

                    alertMessage = "해당 주문내역을 취소하시겠습니까?";

                    showConfirmAlert("주문내역 취소", alertMessage, "예", "아니요", view);
                } else {
                    alertMessage = "주문진행중일 경우에는 가맹점에 직접 결제 취소를 요청하셔야 합니다.\n(통화하기 버튼을 선택하여 결제취소를 요청하시기 바랍니다.)";
                    showConfirmAlert("결제취소", alertMessage, "통화하기", "취소", view);
                }

            } else {
                alertMessage = "해당 식권의 결제를 취소하시겠습니까?";
                showConfirmAlert("결제취소", alertMessage, "예", "아니요", view);
            }

        } else if (viewId == R.id.buttonRating) {

            Intent intent = new Intent(this, RatingActivity.class);

            intent.putExtra("storeRecord", storeItem);
            intent.putExtra("ticketId", ticketItem.getTicketId());

            ratingResultLauncher.launch(intent);

        } else if (viewId == R.id.buttonEventApply) {

            // The click does nothing unless the ticket currently allows an event apply.
            if (!ticketItem.isAvailableEventApply()) {
                return;
            }
            requestAPIEventList(ticketItem.getTicketId(),
                    bundle -> {
                        if (bundle != null && bundle.containsKey("eventList")) {
                            ArrayList<OliveEventItem> oliveEventItems = bundle.getParcelableArrayList("eventList");

                            // An empty list does nothing. A null list goes on to the list-screen
                            // branch.
                            if (oliveEventItems != null && oliveEventItems.size() == 0) {
                                return;
                            }

                            // a single event opens directly, several open the list
                            if (oliveEventItems != null && oliveEventItems.size() == 1) {
                                Intent intent = new Intent(this, OliveEventWebViewActivity.class);
                                intent.putExtra("title", "상세보기");
                                intent.putExtra("urlStr", oliveEventItems.get(0).getEventUrl());
                                intent.putExtra("enableGoBack", true);
                                intent.putExtra("object", (Parcelable) oliveEventItems.get(0));

                                olivemallViewResultLauncher.launch(intent);
                            } else {
                                Intent intent = new Intent(this, OliveEventListActivity.class);
                                intent.putExtra("ticketIds", ticketItem.getTicketId());
                                intent.putExtra("eventList", oliveEventItems);

                                olivemallViewResultLauncher.launch(intent);
                            }
                        }
                    });

        } else if (viewId == R.id.linearLayoutStoreDetail) {
            if (storeItem != null) {

                Intent intent = new Intent(this, NewStoreDetailActivity.class);
                intent.putExtra("storeItem", storeItem);

                startActivity(intent);
            }
        } else if(viewId == R.id.textViewTicketName) {

            // The full store name pops up only when the name on the card is cut off.
            if(!AppUtil.isEllipsis(textViewTicketName)) {
                return;
            }

            UtilDialog.alertDialogMessage(this, null, ticketItem.getStoreName(), 32);
        } else if(viewId == R.id.textViewUserName){

            // Does nothing unless the info suffix was shown on the name, and both use the same
            // test.
            if (!isTicketDetailInfo()) {
                return;
            }

            String[] arrayData;

            // Tickets paid by several people add the pay-point entry in front of the policy entry.
            if (ticketItem.isPayTogether()) {
                arrayData = new String[]{
                        getString(R.string.search_pay_point),
                        getString(R.string.search_point_policy)
                };
            } else {
                arrayData = new String[]{
                        getString(R.string.search_point_policy)
                };
            }

            UtilDialog.alertDialogOptions(this, arrayData, (dialog, which) -> {
                try {
                    String value = arrayData[which];
                    // The chosen entry is matched by comparing its label with the string
                    // resources, not by its position.
                    if (value.equals(getString(R.string.search_pay_point))) {
                        UtilDialog.alertDialogMessage(this,
                                getString(R.string.search_pay_point), ticketItem.getTicketDetailMsg());
                    } else if (value.equals(getString(R.string.search_point_policy))) {

                        // policy details are fetched only once and then cached on the ticket
                        if (ticketItem.getTicketDetailPolicyMsg() != null && ticketItem.getTicketDetailPolicyMsg().length() > 0) {
                            UtilDialog.alertDialogMessage(this,
                                    getString(R.string.search_point_policy),
                                    ticketItem.getTicketDetailPolicyMsg());
                        } else {
                            requestTicketPolicy(bundle -> UtilDialog.alertDialogMessage(this,
                                    getString(R.string.search_point_policy),
                                    ticketItem.getTicketDetailPolicyMsg()));
                        }
                    }
                } catch (Exception ignore) {

                }
            });
        } else if (viewId == R.id.textViewMenus || viewId == R.id.textViewTicketPoint) {

            // This branch only returns, so taps on the menus or the amount have no effect.
            if(ticketItem.isCancel()){
                return;
            }

        } else if (viewId == R.id.textViewTicketCode) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the raw code, without the spaces added for display.
            ClipData clip = ClipData.newPlainText("Copied Text", ticketItem.getTicketCode());
            clipboard.setPrimaryClip(clip);

            AppUtil.showToast(this, getString(R.string.ticket_number_copied));
        } else if (viewId == R.id.constrainLayoutTap) {

            dismissTicket();
        }
    }

    /**
     * True only when no company flag excludes the info menu and cards are hidden. It gates both
     * the name suffix and the name click.
     */
    private boolean isTicketDetailInfo() {
        if (AppManager.getInstance().getCompanyInfo().isPrivateUserType()) {
            return false;
        }

        if (AppManager.getInstance().getCompanyInfo().isAhnLab()) {
            return false;
        }

        return !AppManager.getInstance().isVisibleCard();
    }

    private void dismissTicket() {
        // A result is returned only after a successful update call, and only when the ticket is no
        // longer payable or is an order (orderId not 0). Otherwise the caller gets the default
        // result.
        if ((!ticketItem.isReady() && isUpdateTicket) || (ticketItem.getOrderId() != 0 && isUpdateTicket)) {
            Intent intent = new Intent();
            intent.putExtra("ticketItem", ticketItem);
            intent.putExtra("isTicketComplete", isTicketComplete);

            setResult(RESULT_OK, intent);
        }

        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }


    private void storeCall() {
        try {

            // A store without a phone number gets a toast. A failure while starting the call shows
            // a permission message instead.
            if(!storeItem.hasPhoneNumber()) {
                Toast.makeText(TicketActivity.this, getString(R.string.none_tell), Toast.LENGTH_SHORT).show();
            } else {
                AppManager.getInstance().phoneCallIntent(this, storeItem.getStorePhone());
            }

        } catch (Exception e) {
            Toast.makeText(TicketActivity.this, getString(R.string.delivery_permission_none), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks whether to order by phone. "Later" turns the same popup into a one-button notice that
     * then closes it. "Call" closes the popup and dials the store. Nothing is shown if another
     * popup is already open.
     */
    private void showCallConfirmAlert() {

        if (!setupConfirmAlert("전화주문", "전화로 주문하시겠습니까", "전화하기", "나중에")) {
            return;
        }

        textViewCancel.setOnClickListener(v -> {

            String msg = getString(R.string.delivery_confirm_msg);
            textViewMessage.setText(msg);

            textViewTitle.setVisibility(View.GONE);

            textViewCancel.setVisibility(View.GONE);
            textViewOK.setText("확인");
            // Swaps in a close-only handler, so the earlier call handler no longer fires from this
            // button.
            textViewOK.setOnClickListener(v1 -> canCloseAlert());
        });

        textViewOK.setOnClickListener(v -> {

            if (!canCloseAlert()) {
                return;
            }

            storeCall();
        });
    }

    /**
     * Fills the shared popup with a title, a scrollable message and two button labels, then shows
     * it. It returns false, and changes nothing, while a popup is already showing, so callers must
     * not attach listeners in that case.
     */
    private boolean setupConfirmAlert(String title, String msg, String ok, String cancel) {
        if (isShowPopup) {
            return false;
        }

        textViewTitle.setText(title);
        textViewTitle.setVisibility(View.VISIBLE);

        textViewMessage.setText(msg);
        // Lets long messages scroll inside the fixed popup area.
        textViewMessage.setMovementMethod(new ScrollingMovementMethod());

        textViewOK.setText(ok);

        textViewCancel.setVisibility(View.VISIBLE);
        textViewCancel.setText(cancel);

        constraintLayoutPopup.setVisibility(View.VISIBLE);
        isShowPopup = true;

        return true;
    }

    /**
     * Shows a login-only popup. isAnotherLogin is set only when the popup could be opened, so if
     * another popup is already up, neither happens.
     */
    private void showAnotherLoginAlert() {
        String msg = "다른 기기에서 로그인 하였습니다.\n" +
                "        다시 로그인해주세요.";

        if (!setupConfirmAlert("", msg, "로그인하기", "")) {
            return;
        }

        textViewTitle.setVisibility(View.GONE);
        textViewCancel.setVisibility(View.GONE);
        textViewOK.setOnClickListener(v -> {

            Intent intent = new Intent(TicketActivity.this, LoginActivity.class);
            // Passes 0 for private users and 1 for others under the "order" key.
            intent.putExtra("order", AppManager.getInstance().getCompanyInfo().isPrivateUserType() ? 0 : 1);
            // Brings an existing login screen to the front and closes the screens above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
            overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        });

        isAnotherLogin = true;
    }

    /**
     * Closes the popup and returns true. Under the login alert it returns false, and callers then
     * skip their action.
     */
    private boolean canCloseAlert() {

        if (isAnotherLogin) {
            return false;
        }

        constraintLayoutPopup.setVisibility(View.GONE);
        isShowPopup = false;
        return true;
    }

    /**
     * Opens a two-button popup. Cancel just closes it. The OK action is chosen by the view that
     * asked. Any other view leaves OK with whatever handler it had before.
     */
    private void showConfirmAlert(String title, String msg, String ok, String cancel, View view) {
        if (!setupConfirmAlert(title, msg, ok, cancel)) {
            return;
        }

        textViewCancel.setOnClickListener(v -> canCloseAlert());

        if (view.getId() == R.id.imageButtonUsed) {

            textViewOK.setOnClickListener(v -> {
                if (!canCloseAlert()) {
                    return;
                }

                // Confirmed use sends the complete call with isPay true, so a pay alert can
                // follow.
                requestAPITicketUpdate("/api/ticket/complete", true, makeParams(ticketItem));
            });

        } else if (view.getId() == R.id.imageButtonCancel || view.getId() == R.id.imageViewTicketClose) {

            textViewOK.setOnClickListener(v -> {
                if (!canCloseAlert()) {
                    return;
                }

                // Repeats the click-time order test on the current ticket: requesting orders are
                // cancelled through the order API, other orders dial the store, and plain tickets
                // go through the ticket API.
                if (ticketItem.isOrder()) {
                    if (ticketItem.isOrderRequesting()) {
                        requestAPITicketUpdate("/api/order/cancel", false, makeParams(ticketItem));
                    } else {
                        storeCall();
                    }
                } else {
                    requestAPITicketUpdate("/api/ticket/cancel", false, makeParams(ticketItem));
                }
            });
        }

    }

    /**
     * Orders are identified by orderId and plain tickets by ticketCode, never both.
     */
    private Map<String, String> makeParams(TicketItemRecord ticket) {
        Map<String, String> params = new HashMap<>();

        if (ticket.isOrder()) {
            params.put("orderId", String.valueOf(ticket.getOrderId()));

        } else {
            params.put("ticketCode", ticket.getTicketCode());
        }

        return params;
    }

    /**
     * Encodes the code as an 840 by 160 CODE_128 image and copies it pixel by pixel into a bitmap,
     * which is 134,400 setPixel calls. Any encoding error is printed and null is returned.
     */
    public Bitmap createBarcode(String code) {

        Bitmap bitmap = null;

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {

            int width = 840;
            int height = 160;

            BitMatrix bitMatrix = multiFormatWriter.encode(code, BarcodeFormat.CODE_128, width, height);
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    bitmap.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Plays the default notification sound on a loop, but only in normal ringer mode. It vibrates
     * for 3000 ms in every mode and stops the sound after 4000 ms.
     */
    private final Runnable startPaySound = new Runnable() {
        @Override
        public void run() {
            try {
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

                int mode = audioManager.getRingerMode();
                if (mode == AudioManager.RINGER_MODE_NORMAL) {
                    Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    player = MediaPlayer.create(TicketActivity.this, notification);
                    player.setLooping(true);
                }

                Vibrator vibration = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

                if (vibration != null) {
                    vibration.vibrate(3000);
                }

                if (player != null) {
                    player.start();
                    // The stop is scheduled only when a player exists, so a silent phone only
                    // vibrates.
                    new Handler().postDelayed(stopPayAlert, 4000);
                }

            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Turns the camera torch on and then blinks it with activeFlash. Any failure while opening or
     * setting it releases the camera.
     */
    private final Runnable startPayLight = new Runnable() {
        @Override
        public void run() {
            try {
                camera = Camera.open();
                cameraParameters = camera.getParameters();

                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParameters);

                camera.startPreview();

                // blink the torch by toggling it repeatedly, one toggle per step so that each
                // state stays visible, for 4000 ms as the sound plays
                Handler flashHandler = new Handler();
                // Forty steps of 100 ms cover 4000 ms. The first toggle, at 0 ms, turns the torch
                // off right away, and after an even number of toggles it ends on.
                long flashStep = 100;
                for (int i = 0; i < 40; i++) {
                    flashHandler.postDelayed(TicketActivity.this::activeFlash, i * flashStep);
                }

                // The camera is released after the last toggle through stopPayAlert. If the sound
                // path has already released it, the remaining toggles and this call only hit
                // exceptions that are ignored.
                flashHandler.postDelayed(stopPayAlert, 40 * flashStep);
            } catch (Exception e) {
                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
            }

        }
    };

    /**
     * Shared by the sound and light paths. It stops the player and releases the camera, and any
     * exception from either is ignored.
     */
    private final Runnable stopPayAlert = new Runnable() {
        @Override
        public void run() {

            try {

                if (player != null) {
                    player.stop();
                }

                if (camera != null) {
                    camera.stopPreview();
                    camera.release();
                }
            } catch (Exception ignored) {

            }
        }
    };

    /**
     * Either alert starts 1000 ms after this call. Each flag is checked on its own.
     */
    public void startPayAlert(boolean isAlert, boolean isFlash) {
        if (isAlert) {
            new Handler().postDelayed(startPaySound, 1000);
        }

        if (isFlash) {
            new Handler().postDelayed(startPayLight, 1000);
        }
    }


    /**
     * Flips the saved parameters between torch and off and applies them. Other flash modes are
     * left as they are, and errors, such as an already released camera, are ignored.
     */
    public void activeFlash() {

        try {

            if (camera == null) {
                return;
            }

            if (cameraParameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            } else if (cameraParameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_OFF)) {
                cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }

            camera.setParameters(cameraParameters);


        } catch (Exception e) {

        }
    }

    /**
     * Loads the events for one ticket from the external server URL. Each item gets view type 1 and
     * the ticket id. The listener is always called: with a bundle holding "eventList" on OK, and
     * with null on an error code or an exception. No progress dialog is shown.
     */
    private void requestAPIEventList(String ticketId, OnCompleteListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("ticketIds", ticketId);

        String apiURL = APIManager.getInstance().getServerUrl() + "/api/event/list";
        APIManager.getInstance().requestAPIOfExternal(this, apiURL, params, CyberMealCons.getCurrentToken(), 0, (response, code) -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    JSONObject jsonResponse = BaseMapper.getJSONObject(jsonObject, "response");
                    JSONArray jsonArray = BaseMapper.getArrayList(jsonResponse, "eventList");

                    ArrayList<OliveEventItem> oliveEventItems = new ArrayList<>();

                    for (int i = 0; i < jsonArray.length(); i++) {
                        OliveEventItem item =  OliveEventItem.getMapper(jsonArray.getJSONObject(i));
                        item.setViewType(1);
                        item.setTicketId(ticketId);

                        oliveEventItems.add(item);
                    }

                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("eventList", oliveEventItems);
                    listener.onComplete(bundle);
                } else {
                    listener.onComplete(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onComplete(null);
            }
        });
    }
}
