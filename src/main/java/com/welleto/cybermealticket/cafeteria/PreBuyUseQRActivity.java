/*
 * Shows the QR code for one paid advance order, its price and, when allowed, a button that cancels
 * the order on the server. The order comes in the storeMenuInfo extra and the store in the
 * storeRecord extra, and the QR encodes the order's input data. Cancelling first asks for
 * confirmation. It then posts the advanceId as a form with the current token through the shared
 * Volley queue, and dismissing the success message closes the screen.
 */
package com.welleto.cybermealticket.cafeteria;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.mapper.BaseMapper;
import com.welleto.cybermealticket.model.StoreItem;
import com.welleto.cybermealticket.model.StoreMenuInfo;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.welleto.cybermealticket.util.UtilDialog;
import com.welleto.cybermealticket.util.UtilToast;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PreBuyUseQRActivity extends AppCompatActivity {

    /**
     * The order shown here; its inputData becomes the QR code and its advanceId is the cancel
     * parameter.
     */
    private StoreMenuInfo storeMenuInfo;
    /**
     * Busy indicator for the cancel request; if show() returns false, the request is not started.
     */
    private ProgressDialogWithTimeout progressDialogWithTimeout;
    private StoreItem storeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_buy_use_qr);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        ImageView imageView = findViewById(R.id.imageView);
        TextView textViewTotalPrice = findViewById(R.id.textViewTotalPrice);
        TextView textViewPreBuyButton = findViewById(R.id.textViewPreBuyButton);
        textViewPreBuyButton.setOnClickListener(view -> {
            //QR(선식 확정)에서 정말... 취소 하시겠습니까?
            UtilDialog.alertDialogOKCancel(this, getString(R.string.pre_buy_cancel), "정말 취소 하시겠습니까?", getString(R.string.code_msg_ok), getString(R.string.code_msg_cancel), v -> requestAPIAdvanceCancel());
        });
        ImageButton buttonBack = findViewById(R.id.buttonBack);
        if (getIntent().hasExtra("storeRecord")) {
            storeItem = getIntent().getParcelableExtra("storeRecord");
        }
        if (getIntent().hasExtra("storeMenuInfo")) {
            storeMenuInfo = getIntent().getParcelableExtra("storeMenuInfo");
        }

        if (storeMenuInfo != null) {
            String price = AppUtil.getConvertNumberFormat(String.valueOf(storeMenuInfo.getPrice()));
            // The formatted price is shown with the 원 suffix.
            textViewTotalPrice.setText(String.format("%s원", price));
        }

        //무인계산대에서 블라인드 가격을 사용 유무
        if (AppManager.getInstance().getCompanyInfo().isUseBlindPriceYn()) {
            // With blind pricing on for the company, the whole price block is hidden.
            ConstraintLayout constraintLayoutPay = findViewById(R.id.constraintLayoutPay);
            constraintLayoutPay.setVisibility(View.GONE);
        }
        // If QR encoding fails the bitmap is null, which leaves the image view empty.
        imageView.setImageBitmap(createQRBarcode(storeMenuInfo.getInputData()));

        // The cancel button starts hidden and is shown only when refunds are not hidden for the
        // store and the order still passes isCancelPreBuyMenu for the store's cancel limit in
        // days.
        textViewPreBuyButton.setVisibility(View.GONE);
        if (storeItem.isAdvancePayRefundInvisible()) {

        } else {
            if (storeMenuInfo.isCancelPreBuyMenu(storeItem.getAdvanceCancelLimitDay())) {
                textViewPreBuyButton.setVisibility(View.VISIBLE);
            }
        }
        buttonBack.setOnClickListener(v -> onBackPressed());
    }


    /**
     * 선식 주문 취소 API
     */
    public void requestAPIAdvanceCancel() {
        if (!AppUtil.isNetworkCheck(this) || !progressDialogWithTimeout.show()) {
            return;
        }
        // The request goes through the app-wide queue from APIManager rather than its requestAPI
        // helper, with the URL built from CyberMealCons.getURL().
        RequestQueue queue = APIManager.getInstance(this).getRequestQueue();
        String requestUrl = CyberMealCons.getURL() + "/api/ktering/checkPay/advance/cancel";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestUrl,
                response -> {
                    try {
                        // The progress dialog is dismissed on every path, and again in the finally
                        // block.
                        progressDialogWithTimeout.dismiss();
                        JSONObject jsonResponse = new JSONObject(response);


                        String resultCode = jsonResponse.getString("resultCode");
                        if ("OK".equals(resultCode)) {
                            // Success shows a confirmation, and closing it finishes this screen.
                            UtilDialog.alertDialogMessage(PreBuyUseQRActivity.this, getString(R.string.pre_buy_cancel_success), v -> finish());
                        } else {
                            // Failures go to the duplicate-login alert, the server-check popup or
                            // a toast with the server message, tested in that order.
                            if (AppManager.getInstance().isAnotherLogin(resultCode)){
                                AppManager.getInstance().alertDialogAnotherLogin(PreBuyUseQRActivity.this);
                            } else if (AppManager.getInstance().isServerCheck(resultCode)) {
                                AppManager.getInstance().popupServerCheck(PreBuyUseQRActivity.this, jsonResponse);
                            }else {
                                String message = BaseMapper.getString(jsonResponse, "message");
                                UtilToast.getInstance().toastError(PreBuyUseQRActivity.this, message);
                            }
                        }
                    } catch (JSONException e) {
                        UtilToast.getInstance().toastError(PreBuyUseQRActivity.this, e.getLocalizedMessage());
                        progressDialogWithTimeout.dismiss();
                    } finally {
                        progressDialogWithTimeout.dismiss();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP errors are logged, shown as a toast, and the progress dialog is
                // closed.
                VolleyLog.e(getClass().toString(), error.getMessage());
                UtilToast.getInstance().toastError(PreBuyUseQRActivity.this, error.getLocalizedMessage());
                progressDialogWithTimeout.dismiss();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> result = new HashMap<>();
                result.put("advanceId", String.valueOf(storeMenuInfo.getAdvanceId()));
                return result;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The current token is placed in the Authorization header as it is.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=utf-8";
            }
        };
        queue.add(stringRequest);
    }

    private Bitmap createQRBarcode(String value) {
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        Bitmap bitmap = null;
        try {
            // Encodes into a 300 by 300 matrix, then copies it pixel by pixel, with set cells
            // black and the rest white, which makes 90,000 setPixel calls per code.
            BitMatrix bitMatrix = multiFormatWriter.encode(value, BarcodeFormat.QR_CODE, 300, 300);
            bitmap = Bitmap.createBitmap(300,300, Bitmap.Config.ARGB_8888);
            for (int x = 0; x < 300; x++) {
                for (int y = 0; y < 300; y++) {
                    bitmap.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return bitmap;
    }
}
