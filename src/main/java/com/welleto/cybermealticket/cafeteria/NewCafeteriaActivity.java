/*
 * Runs the pay screen for one cafeteria store and keeps its payment code current. setup receives
 * this activity as its OnBarcodeListener, so the base drives the screen through it. onUpdateView
 * lays out the store and refreshes the code, and refreshBarcode asks for a new code when points
 * cover the total or shows a charge request otherwise. onUpdateBarcode draws the returned code and
 * starts both timers, onUpdateBarcodeValidTime shows the remaining time, and onTimeOut swaps the
 * code for a timeout panel. The count buttons change the menu and card counts held in the base,
 * then refresh the code.
 */
package com.welleto.cybermealticket.cafeteria;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.listener.OnBarcodeListener;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.UtilToast;

/**
 * Cafeteria pay screen: meal count, card count and the payment split, with a 3-minute barcode/QR
 * that the store reader scans (the base polls until it is paid).
 */
public class NewCafeteriaActivity extends BaseCafeteriaAppCompatActivity implements OnBarcodeListener {
    private RecyclerView recyclerView;
    private TextView textViewNavTitle, textViewCount, textViewCardCount, textViewPayPoint, textViewCompanyPoint,
            textViewOlivePoint, textViewBarcode, textViewTimer, textViewChargeRequestMsg;
    private View layoutCardCount, layoutOlivePoint, layoutBarcode, layoutTimeOut, layoutChargeRequest;
    private ImageView imageViewBarcode;
    private Button buttonMenuSelect, buttonOfflinePay, buttonRating, buttonPreBuyList, buttonPreBuy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_cafeteria);
        setupDialog();

        setup(getIntent(), this);

        ImageButton buttonBack = findViewById(R.id.buttonBack);
        // The back button shows unless the caller passes isBack false; INVISIBLE keeps its space
        // in the title bar.
        buttonBack.setVisibility(getIntent().getBooleanExtra("isBack", true) ? View.VISIBLE : View.INVISIBLE);
        buttonBack.setOnClickListener(v -> onBackPressed());

        textViewNavTitle = findViewById(R.id.textViewNavTitle);
        recyclerView = findViewById(R.id.recyclerView);
        textViewCount = findViewById(R.id.textViewCount);
        textViewCardCount = findViewById(R.id.textViewCardCount);
        layoutCardCount = findViewById(R.id.layoutCardCount);
        layoutOlivePoint = findViewById(R.id.layoutOlivePoint);
        textViewPayPoint = findViewById(R.id.textViewPayPoint);
        textViewCompanyPoint = findViewById(R.id.textViewCompanyPoint);
        textViewOlivePoint = findViewById(R.id.textViewOlivePoint);
        layoutBarcode = findViewById(R.id.layoutBarcode);
        imageViewBarcode = findViewById(R.id.imageViewBarcode);
        textViewBarcode = findViewById(R.id.textViewBarcode);
        textViewTimer = findViewById(R.id.textViewTimer);
        layoutTimeOut = findViewById(R.id.layoutTimeOut);
        layoutChargeRequest = findViewById(R.id.layoutChargeRequest);
        textViewChargeRequestMsg = findViewById(R.id.textViewChargeRequestMsg);
        buttonMenuSelect = findViewById(R.id.buttonMenuSelect);
        buttonOfflinePay = findViewById(R.id.buttonOfflinePay);
        buttonRating = findViewById(R.id.buttonRating);
        buttonPreBuyList = findViewById(R.id.buttonPreBuyList);
        buttonPreBuy = findViewById(R.id.buttonPreBuy);
        // This screen never shows the pre-buy button; only the pre-buy list button is toggled in
        // setupView.
        buttonPreBuy.setVisibility(View.GONE);

        findViewById(R.id.buttonMinus).setOnClickListener(v -> {
            // The menu count never drops below 1: at 1 the tap does nothing and no new code is
            // requested.
            if (getMenuCount() > 1) {
                setMenuMinusCount(1);
                refreshBarcode();
            }
        });
        findViewById(R.id.buttonPlus).setOnClickListener(v -> {
            // At the cap, for example count 3 with getMenuMaxCount 3, the count stays at 3 and a
            // toast names the limit.
            if (getMenuCount() < getMenuMaxCount()) {
                setMenuPlusCount(1);
                refreshBarcode();
            } else {
                UtilToast.getInstance().toastError(this, "최대 " + getMenuMaxCount() + "개까지 구매 가능합니다.");
            }
        });
        findViewById(R.id.buttonCardMinus).setOnClickListener(v -> {
            if (getCardCount() > 0) {
                setCardMinusCount(1);
                refreshBarcode();
            }
        });
        findViewById(R.id.buttonCardPlus).setOnClickListener(v -> {
            // At getCardMaxCount the card count stays where it is and an error toast is shown
            // instead.
            if (getCardCount() < getCardMaxCount()) {
                setCardPlusCount(1);
                refreshBarcode();
            } else {
                UtilToast.getInstance().toastError(this, "사용 가능한 식권이 없습니다.");
            }
        });
        findViewById(R.id.textViewRefreshBarcode).setOnClickListener(v -> refreshBarcode());
        findViewById(R.id.buttonChargePoint).setOnClickListener(v -> showGiftPoint());
        buttonMenuSelect.setOnClickListener(v -> showMenuSelect());
        buttonOfflinePay.setOnClickListener(v -> showOfflinePay());
        buttonRating.setOnClickListener(v -> showRating());
        buttonPreBuyList.setOnClickListener(v -> showPreBuy());
    }

    public void setupView() {
        // An empty store name on the loaded store falls back to the store_name extra from the
        // caller.
        textViewNavTitle.setText(storeItem.getStoreName().isEmpty() ? getIntent().getStringExtra("store_name") : storeItem.getStoreName());
        setupRecyclerView(this, recyclerView);

        boolean isAdvance = isAdvancePayMode();
        // Advance pay mode has no code to scan, so the code, timeout and charge panels are hidden,
        // and the four buttons below are hidden as well.
        if (isAdvance) {
            layoutBarcode.setVisibility(View.GONE);
            layoutTimeOut.setVisibility(View.GONE);
            layoutChargeRequest.setVisibility(View.GONE);
        }
        // Menu choice is offered only when the store lists more than one menu: two menus show the
        // button, one hides it.
        buttonMenuSelect.setVisibility(!isAdvance && getCurrentStoreMenuInfoList().size() > 1 ? View.VISIBLE : View.GONE);
        buttonOfflinePay.setVisibility(!isAdvance && getCompanyInfo().isUniversity() ? View.VISIBLE : View.GONE);
        buttonRating.setVisibility(!isAdvance && visibleRating() ? View.VISIBLE : View.GONE);
        buttonPreBuyList.setVisibility(!isAdvance && storeItem.useAdvancePay() ? View.VISIBLE : View.GONE);
        updatePayView();
    }

    private void updatePayView() {
        textViewCount.setText(String.valueOf(getMenuCount()));
        // The card row shows only when isUseCard holds; its count text is set anyway so it is
        // current when the row appears.
        layoutCardCount.setVisibility(isUseCard() ? View.VISIBLE : View.GONE);
        textViewCardCount.setText(String.valueOf(getCardCount()));
        textViewPayPoint.setText(toPrice(getPayPoint()));
        // A pre-buy is paid from company points alone (getMakeAdvance), before any balance loads.
        textViewCompanyPoint.setText(toPrice(isAdvancePayMode() ? getPayPoint() : getCompanyPoint()));
        // The olive point row is hidden in advance pay mode, where the whole amount shows as
        // company points.
        layoutOlivePoint.setVisibility(!isAdvancePayMode() && storeItem.isOlivePoint() ? View.VISIBLE : View.GONE);
        textViewOlivePoint.setText(toPrice(getPayOlivePoint()));
    }

    private String toPrice(long price) {
        // The number goes through a String so AppUtil can format its digits, and the won sign 원 is
        // appended.
        return String.format("%s원", AppUtil.getConvertNumberFormat(String.valueOf(price)));
    }

    /**
     * A new count changes the code, so a new one is registered while points cover the total.
     */
    private void refreshBarcode() {
        // Amounts are redrawn first, so even the early returns leave the screen showing the new
        // counts.
        updatePayView();
        if (isAdvancePayMode() || !isSelectedMenu())
            return;

        layoutTimeOut.setVisibility(View.GONE);
        if (isAvailablePayment()) {
            requestAPIUpdateBarcode();
        } else {
            showChargeRequest();
        }
    }

    private void showChargeRequest() {
        // Both timers stop, so an abandoned code neither counts down nor keeps being checked.
        stopBarcodeTimer();
        stopBarcodeCheckTimer();
        layoutBarcode.setVisibility(View.GONE);
        layoutTimeOut.setVisibility(View.GONE);
        layoutChargeRequest.setVisibility(View.VISIBLE);
        String message = getCompanyInfo().getMainCustomMessage();
        // A company's custom message wins; without one, the default text depends on whether cards
        // are in use.
        textViewChargeRequestMsg.setText(!message.isEmpty() ? message
                : getString(isUseCard() ? R.string.no_point_ticket_message : R.string.no_point_message));
    }

    @Override
    public void onUpdateBarcode() {
        updatePayView();
        if (!isSelectedMenu())
            return;

        // University companies get a QR from getMakeQRCode and others get the barcode itself; the
        // number under the image is always getBarcode.
        String code = getCompanyInfo().isUniversity() ? getMakeQRCode() : getBarcode();
        // An empty barcode blocks the QR case too, and a shortfall in points shows the charge
        // request instead of a code.
        if (code == null || getBarcode().isEmpty() || !isAvailablePayment()) {
            showChargeRequest();
            return;
        }

        layoutChargeRequest.setVisibility(View.GONE);
        layoutTimeOut.setVisibility(View.GONE);
        layoutBarcode.setVisibility(View.VISIBLE);
        makeBarcodeView(code, imageViewBarcode);
        textViewBarcode.setText(getBarcode());
        // The timers start only once the code is on screen; showChargeRequest is what stops them.
        startBarcodeTimer();
        startBarcodeCheckTimer();
    }

    @Override
    public void onUpdateBarcodeValidTime(String time) {
        textViewTimer.setText(time);
    }

    @Override
    public void onTimeOut() {
        // The expired code is hidden; a tap on textViewRefreshBarcode calls refreshBarcode for a
        // new one.
        layoutBarcode.setVisibility(View.GONE);
        layoutTimeOut.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateView() {
        // setupView fills in the amounts and panels before refreshBarcode chooses between a new
        // code and a charge request.
        setupView();
        refreshBarcode();
    }
}
