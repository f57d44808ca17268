/*
 * Charges points or meal tickets from an 11-digit barcode, read either from the rear camera or
 * typed into a dialog. Each path cuts the code to its first 11 characters and POSTs it as
 * "barcodeNumber" to /api/barcode/point/charge, gated by a timeout progress dialog. The scanner
 * works in single-decode mode: each result or manual entry pauses it, and updateBarcodeView
 * re-arms it. That happens when an alert's OK is tapped, the manual dialog is cancelled, or the
 * reset button is pressed. A successful charge shows a completion dialog and then finishes.
 */
package com.welleto.cybermealticket.point;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.customui.ProgressDialogWithTimeout;
import com.welleto.cybermealticket.manager.AppManager;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointBarcodeChargeActivity extends AppCompatActivity implements BarcodeCallback {

    private CompoundBarcodeView barcodeView;
    private ProgressDialogWithTimeout progressDialogWithTimeout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcode_charge);

        progressDialogWithTimeout = AppUtil.createSendingDialog(this);

        barcodeView = findViewById(R.id.barcodeView);

        CameraSettings cameraSettings = barcodeView.getBarcodeView().getCameraSettings();
        // Camera id 0 is the first camera the device reports. On most phones this is the back
        // camera.
        cameraSettings.setRequestedCameraId(0);
        barcodeView.getBarcodeView().setCameraSettings(cameraSettings);

        findViewById(R.id.buttonBack).setOnClickListener(v -> {
            onBackPressed();
        });

        findViewById(R.id.buttonPay).setOnClickListener(v -> {
            showInputBarcode();
        });

        findViewById(R.id.buttonScanerInit).setOnClickListener(v -> {
            updateBarcodeView();
        });

        // This arms the scanner for one decode. onResume then starts the camera preview.
        updateBarcodeView();
    }

    private void showInputBarcode() {
        // Scanning is paused while the manual-entry dialog is open, so a camera hit cannot start a
        // second request.
        barcodeView.pause();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View mView = inflater.inflate(R.layout.dialog_barcode_layout, null);

        builder.setView(mView);
        AlertDialog alertDialog = builder.create();
        // The dialog cannot be dismissed by back or an outside tap. Only its two buttons close it,
        // so the scanner is always re-armed or a request is sent.
        alertDialog.setCancelable(false);

        EditText editTextBarcode = mView.findViewById(R.id.editTextBarcode);
        Button buttonCancel = mView.findViewById(R.id.buttonCancel);
        Button buttonOK = mView.findViewById(R.id.buttonOK);

        buttonCancel.setOnClickListener(v -> {
            try {
                alertDialog.dismiss();
            }
            catch (Exception e) {
                e.printStackTrace();
                showAlert(e.getMessage());
            }

            finally {
                // The finally block re-arms the scanner even if dismissing the dialog throws.
                updateBarcodeView();
            }
        });

        buttonOK.setOnClickListener(v -> {
            try {
                String barcodeNumber = editTextBarcode.getText().toString();
                // The dialog is closed before validation, so invalid input is reported through
                // showAlert, whose OK button re-arms the scanner.
                alertDialog.dismiss();

                successDirectInput(barcodeNumber, editTextBarcode);
            }
            catch (Exception e) {
                showAlert(e.getMessage());
            }
        });

        alertDialog.show();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {

        if (result != null) {

            // In single-decode mode no further callbacks arrive, and pause also stops the camera
            // until the scanner is re-armed.
            barcodeView.pause();
            successScan(result.getText());
        }
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        barcodeView.pause();
        super.onPause();
    }

    private void successDirectInput(String barcode, EditText editText) {
        if (barcode != null && !barcode.isEmpty()) {
            // Manual input must have at least 12 characters, yet only the first 11 are sent. For
            // example, "123456789012" becomes "12345678901", and that trimmed value is written
            // back into the field.
            if (barcode.length() >= 12) {
                String barcodeNumber = barcode.substring(0, 11);
                editText.setText(barcodeNumber);

                Map<String, String> params = makeParams(barcodeNumber);
                requestAPIBarcodeCharge(params);
            }
            else {
                showAlert("바코드를 다시 확인 후에 입력해주세요.");
            }
        }
        else {
            showAlert("바코드를 입력해주세요.");
        }
    }

    private void successScan(String barcodeNumber) {

        try {
            // Scanned text shorter than 11 characters makes substring throw. The catch turns that
            // into the scan-failed alert instead of sending a request.
            String number = barcodeNumber.substring(0, 11);

            Map<String, String> params = makeParams(number);
            requestAPIBarcodeCharge(params);
        }
        catch (Exception e) {
            showAlert("바코드 스캔에 실패하였습니다. 다시 스캔해주시기 바랍니다.");
        }
    }

    private void success() {
        AppUtil.createDialogBuilder(this,
                "",
                AppManager.getInstance().isPointType()?"포인트 충전이 완료되었습니다.":"식권 충전이 완료되었습니다.")
                .setPositiveButton("확인", (dialog, which) -> {
                    progressDialogWithTimeout.dismiss();
                    finish();
                })
                .show();
    }

    private Map<String, String> makeParams(String barcodeNumber) {
        Map<String, String> params = new HashMap<>();
        params.put("barcodeNumber", barcodeNumber);

        return params;
    }

    private void requestAPIBarcodeCharge(final Map<String, String> params) {

        // When the progress dialog's show() reports false, no request is made.
        if (!progressDialogWithTimeout.show()) {
            return;
        }

        RequestQueue requestQueue = APIManager.getInstance(this).getRequestQueue();
        String url = CyberMealCons.getURL() + "/api/barcode/point/charge";

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        String resultCode = jsonObject.getString("resultCode");

                        // The outcome is chosen in order: "OK" charges, then the duplicate-login
                        // check, then the server-maintenance check, and any other code shows the
                        // server's "message".
                        if ("OK".equals(jsonObject.getString("resultCode"))) {

                            success();
                        }else if (AppManager.getInstance().isAnotherLogin(resultCode)) {
                            AppManager.getInstance().alertDialogAnotherLogin(this);
                        }else if (AppManager.getInstance().isServerCheck(resultCode)) {
                            AppManager.getInstance().popupServerCheck(this,jsonObject);
                        }
                        else {
                            showAlert(jsonObject.getString("message"));
                        }
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                        showAlert(e.getLocalizedMessage());
                    }
                    catch (Exception e) {
                        showAlert(e.getLocalizedMessage());
                        e.printStackTrace();
                    }

                    finally {
                        // The progress dialog is dismissed after every parsed response, whichever
                        // branch ran, including the JSON error branches.
                        progressDialogWithTimeout.dismiss();
                    }
                },
                error -> {
                    // On a network error the progress dialog stays up until the user taps OK on
                    // this alert. showAlert then dismisses it and re-arms the scanner.
                    showAlert(getString(R.string.toast_msg_error));
                })
        {
            @Override
            protected Map<String, String> getParams() {
                // The map built by makeParams is sent unchanged as the form body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                params.put("Accept", "application/json");
                // CYBERMEAL_TOKEN_CE is the signed-in user's token (set at login).
                params.put("Authorization", CyberMealCons.CYBERMEAL_TOKEN_CE);
                return params;
            }
        };

        requestQueue.add(stringRequest);
    }

    /**
     * Every error path ends here. Tapping OK clears the progress dialog and re-arms the scanner so
     * the user can retry.
     */
    private void showAlert(String message) {
        AppUtil.createDialogBuilder(this, "", message)
                .setPositiveButton("확인", (dialog, which) -> {
                    progressDialogWithTimeout.dismiss();
                    updateBarcodeView();
                })
                .show();
    }

    private void updateBarcodeView() {
        // decodeSingle delivers at most one result to barcodeResult. resume starts or restarts the
        // camera preview.
        barcodeView.decodeSingle(this);
        barcodeView.resume();
    }
}
