/*
 * Shows a short-lived QR code that acts as the employee's meal card and waits for the server to
 * report a payment made with it. On each resume, requestAPIPointInfo loads point balances into
 * mainPointInfo and calls setupView. setupView either shows a charge-request panel or builds a new
 * barcode, which requestAPIEmpCard registers with the server together with the chosen point
 * sources. Once registered, the QR is drawn and two timers start: a 180-second countdown and a
 * 3-second poll of /api/point/barcode. A successful poll stops both timers and opens the
 * completion dialog, and the checkbox, kiosk-charge and refresh clicks all go back through
 * setupView.
 */
package com.welleto.cybermealticket.mobilecard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseAppCompatActivity;
import com.welleto.cybermealticket.databinding.ActivityMobileEmpNoCardBinding;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.ShakeManager;
import com.welleto.cybermealticket.manager.TicketManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.MainPointInfo;
import com.welleto.cybermealticket.model.PointListItemRecord;
import com.welleto.cybermealticket.model.TicketItemRecord;
import com.welleto.cybermealticket.olivegift.OliveGiftActivity;
import com.welleto.cybermealticket.payment.PopupPointListActivity;
import com.welleto.cybermealticket.point.PointChargeActivity;
import com.welleto.cybermealticket.type.PaymentType;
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

import org.json.JSONObject;

public class MobileEmpNoCardActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private static final int QR_WIDTH = 300;
    private static final int QR_HEIGHT = 300;
    /**
     * Validity window of one QR code in milliseconds; the countdown ticks once per second over it.
     */
    private static final int TIMER_BARCODE = 180 * 1000;
    /**
     * Poll interval in milliseconds, used both as the first delay and as the repeat period.
     */
    private static final int TIMER_BARCODE_CHECK = 3000;
    /**
     * Prepended to the 21 digits built by getMakeBarcode, so a typical code is 24 characters long.
     */
    private static final String PREFIX_EMPCARD = "MEC";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ActivityMobileEmpNoCardBinding binding;
    /**
     * Empty until the first point-info response arrives; setupView reads balances and policy flags
     * from it.
     */
    private MainPointInfo mainPointInfo = new MainPointInfo();
    private CountDownTimer barcodeTimer;
    /**
     * Set to true in onCreate, so the company point source starts selected.
     */
    private boolean isUsePoint = false;
    private boolean isUseOlivePoint = false;
    /**
     * Selection returned by PopupPointListActivity; makeIds and makePolicyIds send only its
     * checked entries.
     */
    private ArrayList<PointListItemRecord> pointList = new ArrayList<>();
    /**
     * Set by the kiosk-charge button so setupView issues a barcode even with no balance; cleared
     * whenever a point checkbox is toggled.
     */
    private boolean isKioskCharge = false;

    /**
     * The code last sent to the empCard update call, which requestAPICheckBarcode then polls with.
     */
    private String barcode = "";
    /**
     * Lets the completion popup open only once per payment, even if more poll responses report OK;
     * the additional-payment button resets it.
     */
    private boolean isPayComplete = false;
    /**
     * Skips a poll tick while the previous check is still waiting for its response.
     */
    private boolean isSendingBarcodeCheck = false;
    private Timer barcodeCheckTimer;

    /**
     * Replaces pointList only when the popup returns RESULT_OK with a "pointList" extra; a
     * cancelled popup keeps the previous selection.
     */
    private final ActivityResultLauncher activityResultLauncher = getResultLauncher(result -> {
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null && result.getData().hasExtra("pointList")) {
                pointList = result.getData().getParcelableArrayListExtra("pointList");
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE is set before the content view, so the QR cannot be captured in screenshots
        // or shown in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_emp_no_card);

        setupDialog();

        // Every result panel starts hidden until setupView decides what to show from the fetched
        // balances.
        binding.constraintLayoutTimeOut.setVisibility(View.GONE);
        binding.constraintLayoutChargeRequest.setVisibility(View.GONE);
        binding.constraintLayoutQROutline.setVisibility(View.INVISIBLE);
        binding.textViewTimer.setVisibility(View.INVISIBLE);

        binding.buttonChargePoint.setVisibility(AppManager.getInstance().getCompanyInfo().isPointCharge() ? View.VISIBLE : View.GONE);
        binding.buttonChargePoint.setOnClickListener(this);

        binding.buttonClose.setOnClickListener(this);
        binding.textViewRefreshBarcode.setOnClickListener(this);

        binding.constraintLayoutCompanyPoint.setVisibility(AppManager.getInstance().getCompanyInfo().isPointVisible() ? View.VISIBLE : View.GONE);
        setupCheckImageButton(binding.imageButtonCompanyPointCheck, true);
        isUsePoint = true;
        binding.imageButtonCompanyPointCheck.setOnClickListener(this);
        binding.textViewCompanyPointTitle.setOnClickListener(this);

        binding.constraintLayoutOlivePoint.setVisibility(AppManager.getInstance().getCompanyInfo().isUseOlivePoint() ? View.VISIBLE : View.GONE);
        // The olive checkbox starts checked only when the company uses olive points.
        isUseOlivePoint = AppManager.getInstance().getCompanyInfo().isUseOlivePoint();
        setupCheckImageButton(binding.imageButtonOlivePointCheck, isUseOlivePoint);
        binding.imageButtonOlivePointCheck.setOnClickListener(this);

        binding.buttonKioskCharge.setVisibility(AppManager.getInstance().getCompanyInfo().isUseKioskCharge() ? View.VISIBLE : View.GONE);
        binding.buttonKioskCharge.setOnClickListener(this);

        String message = getString(R.string.no_point_default_message);
        boolean useKioskCharge = AppManager.getInstance().getCompanyInfo().isUseKioskCharge();
        boolean usePointCharge = AppManager.getInstance().getCompanyInfo().isPointCharge();
        // Appends one hint naming the charge routes that are available: a combined hint when both
        // routes exist, a single one when one exists, and nothing when neither does.
        if (useKioskCharge && usePointCharge) {
            message += "\n" + getText(R.string.no_point_charge_kiosk_message);
        } else if (useKioskCharge) {
            message += "\n" + getString(R.string.no_point_kiosk_message);
        } else if (usePointCharge) {
            message += "\n" + getString(R.string.no_point_point_charge_message);
        }
        binding.textViewChargeRequestMsg.setText(message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that after returning from a charge screen the balances
        // and the barcode are both refreshed.
        requestAPIPointInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both timers stop while the screen is hidden; the next onResume fetches points again and
        // issues a new code.
        stopBarcodeTimer();
        stopBarcodeCheckTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopBarcodeTimer();
        stopBarcodeCheckTimer();
        ShakeManager.getInstance().start();
    }

    /**
     * Chooses between issuing a barcode and showing the charge request. For example, with company
     * available 0, olive 500 and both boxes checked, the total is 500 and a barcode is issued.
     * With the olive box unchecked, the total is 0, so only the unlimited-cumulative policy or a
     * kiosk charge still leads to a barcode.
     */
    private void setupView() {
        binding.textViewCompanyPointTitle.setText(mainPointInfo.getPrefixAvailableText());
        binding.textViewCompanyPointTotal.setText(mainPointInfo.getCompanyAvailablePointText());
        binding.textViewOlivePointTotal.setText(mainPointInfo.getOlivePointText());

        if (mainPointInfo.hasAvailablePoint() || isKioskCharge) {
            long totalPoint = 0;

            // The company balance is assigned and the olive balance is added to it, so an
            // unchecked source contributes nothing.
            if (isUsePoint) {
                totalPoint = mainPointInfo.getCompanyAvailablePoint();
            }

            if (isUseOlivePoint) {
                totalPoint += mainPointInfo.getAvailableOlivePoint();
            }

            // Under the unlimited cumulative policy the company source can pay with a zero
            // balance, so a checked company box is enough.
            if (totalPoint > 0 || isKioskCharge || (isUsePoint && mainPointInfo.isUnlimitedCumulativePolicy())) {
                binding.constraintLayoutChargeRequest.setVisibility(View.GONE);
                binding.constraintLayoutTimeOut.setVisibility(View.GONE);

                // Each call builds a new code, so refresh clicks and checkbox toggles each
                // register a different barcode.
                barcode = PREFIX_EMPCARD + getMakeBarcode();
                requestAPIEmpCard(barcode);
                return;
            }
        }

        // The toast appears only when points exist but both sources are unchecked; a plain zero
        // balance just shows the charge panel.
        if (mainPointInfo.hasAvailablePoint() && !isUsePoint && !isUseOlivePoint) {
            UtilToast.getInstance().toastError(this, getString(R.string.msg_payment_select));
        }

        // Fallthrough path: hides the QR, shows the charge request and stops the countdown.
        binding.constraintLayoutQROutline.setVisibility(View.INVISIBLE);
        binding.constraintLayoutChargeRequest.setVisibility(View.VISIBLE);

        binding.textViewTimer.setVisibility(View.GONE);
        binding.constraintLayoutTimeOut.setVisibility(View.GONE);
        stopBarcodeTimer();
    }

    private void setupCheckImageButton(ImageButton imageButton, boolean isCheck) {
        imageButton.setImageResource(isCheck ? R.drawable.icon_olive_gift_check_on : R.drawable.icon_olive_gift_check_off);
    }

    /**
     * Stops both timers and offers two choices: pay again, or open the ticket identified by
     * ticketCode.
     */
    protected void showPayCompletePopup(String ticketCode) {
        if (isPayComplete) {
            return;
        }
        isPayComplete = true;

        stopBarcodeTimer();
        stopBarcodeCheckTimer();
        UtilDialog.alertDialogOKCancel(this,
                "결제가 완료되었습니다.", "한번 더 결제를 원하시면 추가결제 버튼을 눌러주세요.", "추가결제", "닫기",
                v -> {
                    isPayComplete = false;
                    requestAPIPointInfo();
                },
                v -> {
                    // Builds a record holding only the ticket code and hands it to TicketManager
                    // to display.
                    TicketItemRecord ticketItemRecord = new TicketItemRecord();
                    ticketItemRecord.setTicketCode(ticketCode);
                    TicketManager.showTicket(MobileEmpNoCardActivity.this, ticketItemRecord, true);
                }
        );
    }

    /**
     * Formats the remaining seconds as mm:ss with zero padding, for example 179 gives 179/60 = 2
     * and 179%60 = 59, shown as "02:59". At zero or below it hides the QR and shows the timeout
     * panel instead.
     */
    private void updateBarcodeTimer(int afterSecond) {
        if (afterSecond > 0) {
            String minute = String.valueOf(afterSecond / 60);
            minute = minute.length() == 1 ? "0" + minute : minute;
            String second = String.valueOf(afterSecond % 60);
            second = second.length() == 1 ? "0" + second : second;

            binding.constraintLayoutQROutline.setVisibility(View.VISIBLE);
            binding.textViewTimer.setVisibility(View.VISIBLE);
            binding.textViewTimer.setText(String.format("유효시간 : %s:%s", minute, second));
        } else {
            binding.constraintLayoutQROutline.setVisibility(View.INVISIBLE);
            binding.textViewTimer.setText(String.format("유효시간 : %s:%s", "00", "00"));
            binding.constraintLayoutTimeOut.setVisibility(View.VISIBLE);
        }
    }

    protected void startBarcodeTimer() {
        stopBarcodeTimer();

        barcodeTimer = new CountDownTimer(TIMER_BARCODE, 1000) {
            public void onTick(long millisUntilFinished) {
                // The cast applies to millisUntilFinished before the division, for example 179500
                // becomes 179; this fits in an int because the window is 180000 ms.
                updateBarcodeTimer((int) millisUntilFinished / 1000);
            }

            public void onFinish() {
                // Expiry is shown by passing 0, which takes the timeout branch of
                // updateBarcodeTimer.
                stopBarcodeTimer();
                updateBarcodeTimer(0);
            }
        }.start();
    }

    /**
     * Cancels without clearing the field, so repeated calls and calls before any start do nothing.
     */
    protected void stopBarcodeTimer() {
        if (barcodeTimer != null) {
            barcodeTimer.cancel();
        }
    }

    protected void startBarcodeCheckTimer() {
        stopBarcodeCheckTimer();

        // The task runs on the Timer's own thread rather than the UI thread, first after 3 s and
        // then every 3 s, until stopBarcodeCheckTimer cancels it.
        barcodeCheckTimer = UtilTimer.createRepeatTimer(
                new TimerTask() {
                    @Override
                    public void run() {
                        requestAPICheckBarcode();
                    }
                },
                TIMER_BARCODE_CHECK, TIMER_BARCODE_CHECK
        );
    }

    protected void stopBarcodeCheckTimer() {
        if (barcodeCheckTimer != null) {
            barcodeCheckTimer.cancel();
        }
    }

    /**
     * Registers the barcode with the server, along with the selected point ids, policy ids and
     * source flags. Only an OK result shows the QR and starts both timers. Nothing is sent when
     * showDialog() returns false.
     */
    private void requestAPIEmpCard(String barcode) {
        if (!showDialog()) {
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put("mobileEmpCard", barcode);
        map.put("pointIds", makeIds());
        map.put("policyIds", makePolicyIds());
        map.put("usePointYn", isUsePoint ? "Y" : "N");
        map.put("useOlivePointYn", isUseOlivePoint ? "Y" : "N");

        String url = "/api/employee/mobile/empCard/update";
        APIManager.getInstance().requestAPI(this, url, map, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    binding.constraintLayoutQROutline.setVisibility(View.VISIBLE);
                    // The bitmap is made from the method parameter, which equals the barcode field
                    // set just before the call.
                    binding.imageViewQR.setImageBitmap(createQRBarcode(barcode));
                    startBarcodeTimer();
                    startBarcodeCheckTimer();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(
                            this, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                // A response that is not valid JSON, or any other exception while handling it,
                // shows the generic error message.
                UtilToast.getInstance().toastError(this, getString(R.string.default_error_msg));
            }
        });
    }

    /**
     * Joins the point ids of checked entries whose view type is 3, for example checked ids 12 and
     * 15 give "12,15". When nothing is checked, or pointList is empty, the result is "0".
     */
    private String makeIds() {
        String ids = "";

        for (PointListItemRecord pointRecord : pointList) {
            if (pointRecord.getViewType() == 3 && pointRecord.isChecked()) {
                if (ids.isEmpty()) {
                    ids = pointRecord.getPointId();
                } else {
                    ids = ids + "," + pointRecord.getPointId();
                }
            }
        }

        return ids.isEmpty() ? "0" : ids;
    }

    /**
     * Same joining as makeIds, but for checked view type 11 entries and their policy ids; "0" when
     * none.
     */
    private String makePolicyIds() {
        String ids = "";

        for (PointListItemRecord pointRecord : pointList) {
            if (pointRecord.getViewType() == 11 && pointRecord.isChecked()) {
                if (ids.isEmpty()) {
                    ids = pointRecord.getPolicyId();
                } else {
                    ids = ids + "," + pointRecord.getPolicyId();
                }
            }
        }

        return ids.isEmpty() ? "0" : ids;
    }

    protected Bitmap createQRBarcode(String encoding) {
        return UtilQrBarcode.createQRBarcode(encoding, QR_WIDTH, QR_HEIGHT);
    }

    /**
     * Concatenates the employee id padded to at least 8 digits, a fixed "0000" store part, a fixed
     * "00" type part, the current HHmmss time and one random digit. For example, emp id 1234 at
     * 14:05:09 with random digit 7 gives "000012340000001405097". An id longer than 8 digits is
     * not truncated, so the code grows.
     */
    protected String getMakeBarcode() {
        String resultCode = "";

        String empcode = AppManager.getInstance().getCurrentUserInfo().getEmpId();
        resultCode += String.format("%08d", AppUtil.getConvertLong(empcode));

        String storecode = "0";
        resultCode += String.format("%04d", AppUtil.getConvertLong(storecode));

        int gbncode = 0;
        resultCode += String.format("%02d", gbncode);
        resultCode += AppUtil.getConvertDate(new Date(), "HHmmss");

        // SecureRandom supplies one digit from 0 to 9, so two codes built in the same second
        // differ only by this digit.
        int rand = RANDOM.nextInt(10);
        resultCode += rand;
        return resultCode;
    }

    /**
     * Fetches the point totals with storeId "0", rebuilds mainPointInfo on OK and then runs
     * setupView. Error codes are handled the same way as in requestAPIEmpCard.
     */
    private void requestAPIPointInfo() {
        if (!showDialog()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("storeId", "0");

        String url = "/api/point/total";
        APIManager.getInstance().requestAPI(this, url, map, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            stopDialog();
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    long totalPoint = 0;
                    long availablePoint = 0;
                    long availableCumulativePoint = 0;
                    String unlimitedCumulativePolicyYn = "";
                    long totalOlivePoint = 0;
                    long totalOliveMallPoint = 0;

                    // When "response" is missing, every balance stays 0 and the policy flag stays
                    // empty, so setupView then shows the charge panel unless kiosk charge is
                    // active.
                    jsonObject = BaseMapper.getJSONObject(jsonObject, "response");

                    if (jsonObject != null) {
                        totalPoint = BaseMapper.getLong(jsonObject, "totalPoint");
                        totalOlivePoint = BaseMapper.getLong(jsonObject, "totalOlivePoint");
                        availablePoint = BaseMapper.getLong(jsonObject, "availablePoint");
                        availableCumulativePoint = BaseMapper.getLong(jsonObject, "availableCumulativePoint");
                        totalOliveMallPoint = BaseMapper.getLong(jsonObject, "totalOliveMallPoint");
                        unlimitedCumulativePolicyYn = BaseMapper.getString(jsonObject, "unlimitedCumulativePolicyYn");
                    }

                    // Balances come from the response; the card, company and user flags come from
                    // AppManager.
                    mainPointInfo = new MainPointInfo(
                            AppManager.getInstance().isVisibleCard(),
                            AppManager.getInstance().getCompanyInfo().getCardUnit(),
                            true,
                            totalPoint,
                            availablePoint,
                            availableCumulativePoint,
                            unlimitedCumulativePolicyYn,
                            AppManager.getInstance().getCurrentUserInfo().isWork(),
                            AppManager.getInstance().getCompanyInfo().isUseOlivePoint(),
                            totalOlivePoint,
                            AppManager.getInstance().getCompanyInfo().isUseOliveMallPointYn(),
                            totalOliveMallPoint
                    );
                    setupView();
                } else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                    AppManager.getInstance().alertDialogAnotherLogin(this);
                } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                    AppManager.getInstance().popupServerCheck(this, jsonObject);
                } else {
                    UtilToast.getInstance().toastError(
                            this, BaseMapper.getString(jsonObject, "message"));
                }
            } catch (Exception e) {
                UtilToast.getInstance().toastError(this, getString(R.string.default_error_msg));
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.buttonKioskCharge) {
            isKioskCharge = true;
            setupView();
        } else if (viewId == R.id.imageButtonCompanyPointCheck) {
            // The toggle is refused with a toast when mainPointInfo reports the company source as
            // unusable; the checkbox and the barcode stay as they are.
            if (!mainPointInfo.isUseCompanyPoint()) {
                UtilToast.getInstance().toastError(this, getString(R.string.msg_mobile_card_check_not_pay_point));
                return;
            }

            isUsePoint = !isUsePoint;
            setupCheckImageButton(binding.imageButtonCompanyPointCheck, isUsePoint);
            // Toggling a source ends kiosk-charge mode, so setupView checks the balances again.
            isKioskCharge = false;
            setupView();
        } else if (viewId == R.id.imageButtonOlivePointCheck) {
            if (!mainPointInfo.isUseOlivePoint()) {
                UtilToast.getInstance().toastError(this, getString(R.string.msg_mobile_card_check_not_pay_point));
                return;
            }

            isUseOlivePoint = !isUseOlivePoint;
            setupCheckImageButton(binding.imageButtonOlivePointCheck, isUseOlivePoint);
            isKioskCharge = false;
            setupView();
        } else if (viewId == R.id.textViewCompanyPointTitle) {
            Intent intent = new Intent(this, PopupPointListActivity.class);
            intent.putParcelableArrayListExtra("pointList", pointList);
            intent.putExtra("isCompanyPoint", true);
            // When no selection has come back yet, the popup is asked to show the full list.
            intent.putExtra("isForceList", pointList.isEmpty());
            activityResultLauncher.launch(intent);
        } else if (viewId == R.id.buttonChargePoint) {
            // The charge chooser's callback opens the olive gift screen or the company point
            // charge screen; returning from either triggers onResume and a new fetch.
            AppManager.getInstance().getCompanyInfo().showPointCharge(this, bundle -> {
                if (bundle != null && bundle.containsKey("paymentType")) {
                    int type = bundle.getInt("paymentType");
                    if (type == PaymentType.OLIVE.getValue()) {
                        startActivity(new Intent(this, OliveGiftActivity.class));
                    } else if (type == PaymentType.COMPANY.getValue()) {
                        startActivity(new Intent(this, PointChargeActivity.class));
                    }
                }
            });
        } else if (viewId == R.id.textViewRefreshBarcode) {
            // Refresh goes through setupView, so it issues a new code, or shows the charge panel
            // if the balance no longer allows payment.
            setupView();
        } else if (viewId == R.id.buttonClose) {
            finish();
        }
    }

    /**
     * Runs on the poll timer's thread and asks whether the current barcode has been paid. Only an
     * OK result with a ticket code stops the timers and opens the popup. Other result codes are
     * ignored, so polling continues.
     */
    protected void requestAPICheckBarcode() {
        if (isSendingBarcodeCheck) {
            return;
        }
        isSendingBarcodeCheck = true;

        Map<String, String> map = new HashMap<>();
        map.put("barcode", barcode);

        String url = "/api/point/barcode";
        APIManager.getInstance(this).requestAPI(this, url, map, CyberMealCons.getCurrentToken(), (response, statusCode) -> {
            // The in-flight flag is cleared before parsing, so the next tick can poll again even
            // if this response fails to parse.
            isSendingBarcodeCheck = false;
            try {
                JSONObject jsonObject = new JSONObject(response);
                String resultCode = BaseMapper.getString(jsonObject, "resultCode");

                if ("OK".equals(resultCode)) {
                    jsonObject = BaseMapper.getJSONObject(jsonObject, "response");
                    String ticketCode = BaseMapper.getString(jsonObject, "ticketCode");

                    stopBarcodeCheckTimer();
                    stopBarcodeTimer();

                    showPayCompletePopup(ticketCode);
                }
            } catch (Exception e) {
                // Parse errors only print a stack trace; no message is shown and the next tick
                // tries again.
                e.printStackTrace();
            }
        });
    }
}
