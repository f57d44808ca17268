/*
 * Scans a QR code in one of two modes, picked from an intent extra. In registration mode, a scan
 * whose text is a web URL is opened in an external viewer and the activity closes. In the default
 * mode, the scanned text is sent to the server as an employee card value. The progress dialog from
 * the base class guards each request and is stopped on every response or error. A success alert
 * closes the screen when confirmed, while each failure alert calls updateBarcodeView again when
 * confirmed.
 */
package com.welleto.cybermealticket.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.welleto.cybermealticket.R;
import com.welleto.cybermealticket.base.BaseScannerActivity;
import com.welleto.cybermealticket.manager.apis.APIManager;
import com.welleto.cybermealticket.type.JoinType;
import com.welleto.cybermealticket.util.AppUtil;
import com.welleto.cybermealticket.util.CyberMealCons;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ScannerActivity extends BaseScannerActivity
        implements BarcodeCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scanner);
                // The dialog is prepared before any scan callback can reach showDialog or
                // stopDialog.
                setupDialog();
        final TextView txtTitle = findViewById(R.id.textViewTitle);
        final CompoundBarcodeView barcode = findViewById(R.id.barcodeView);

        // A null extra, or any value other than QR_SCAN, selects the default employee-card mode
        // below.
        final String joinType = getIntent().getStringExtra(JoinType.getKey());

        if (joinType != null && joinType.equals(JoinType.QR_SCAN.name())) {
            txtTitle.setText(R.string.qr_scan_register);
            setUp(barcode, "가입용 QR코드를 사각형 안에 비춰주세요", result -> {
                // matches() needs the whole scanned text to be a web URL, so text with a URL
                // embedded inside other text goes to the failure alert.
                if (result != null &&
                        Patterns.WEB_URL.matcher(result).matches()) {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(result.contains("://") ? result : "http://" + result));
                    startActivity(intent);
                    // The scanner is finished after the viewer starts, so Back from the viewer
                    // does not return to the camera.
                    finish();
                }
                else {
                    showAlert("QR코드 스캔에 실패하였습니다. 다시 스캔해주시기 바랍니다.");
                }
            });
        }
        else {
            txtTitle.setText(R.string.qr_scan);
            barcode.setStatusText("QR스티커를 사각형 안에 비춰주세요");
            setUp(barcode, "QR스티커를 사각형 안에 비춰주세요", result -> {
                // Any non-null scan is sent as-is. Validating the card value is left to the server
                // response.
                if (result != null) {
                    requestAPIQrScan(makeParams(result));
                }
                else {
                    showAlert("QR스티커 스캔에 실패하였습니다. 다시 스캔해주시기 바랍니다.");
                }
            });
        }

        final ImageButton btnBack = findViewById(R.id.buttonBack);
        btnBack.setOnClickListener(v -> onBackPressed());

        // This call runs once at startup, and showAlert calls it again each time a failure alert
        // is confirmed.
        updateBarcodeView();
    }

    /**
     * The request body has a single form field, empCard, holding the raw scanned text.
     */
    private Map<String, String> makeParams(String result) {
        final Map<String, String> params = new HashMap<>();
        params.put("empCard", result);

        return params;
    }

    private void requestAPIQrScan(final Map<String, String> params) {
        // If the dialog cannot be shown, the scan is dropped: no request is sent and no alert
        // appears.
        if (showDialog() == false) {
            return;
        }
        // The request goes through the app-wide Volley queue held by APIManager, not a queue owned
        // by this activity.
        final RequestQueue requestQueue = APIManager.getInstance(this).getRequestQueue();
        final StringBuilder url = new StringBuilder();
        url.append(CyberMealCons.getURL());
        url.append("/api/employee/empCard/update");

        StringRequest request = new StringRequest(Request.Method.POST, url.toString(),
                                                  response -> {
                                                      try {
                                                          JSONObject json = new JSONObject(response);
                                                          // A response with no resultCode or message field
                                                          // throws a JSONException. The catch below then shows
                                                          // that exception's message in place of a server
                                                          // message.
                                                          final String resultCode = json.getString("resultCode");
                                                          if ("OK".equals(resultCode)) {
                                                              final String msg = getString(R.string.qr_insert_complete);
                                                              showAlertSuccess(msg);
                                                          }
                                                          else {
                                                              final String message = json.getString("message");
                                                              showAlert(json.getString("message"));
                                                          }
                                                      }
                                                      catch(JSONException e) {
                                                          e.printStackTrace();
                                                          showAlert(e.getLocalizedMessage());
                                                      }
                                                      catch(Exception e) {
                                                          showAlert(e.getLocalizedMessage());
                                                          e.printStackTrace();
                                                      }
                                                      finally {
                                                          // Placed in finally, stopDialog runs after success,
                                                          // after a server-reported failure and after any
                                                          // parse exception alike.
                                                          stopDialog();
                                                      }
                                                  }, error -> {
                                                        // Network and HTTP errors skip the response
                                                        // listener, so the dialog is stopped here as well,
                                                        // and a generic error string is shown.
                                                        stopDialog();
                                                        showAlert(getString(R.string.toast_msg_error));
                                                  }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley sends these params as the form-encoded POST body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                final Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                headers.put("Accept", "application/json");
                // The stored token is sent as the whole Authorization value, with no scheme prefix
                // added here.
                headers.put("Authorization", CyberMealCons.getCurrentToken());
                return headers;
            }
        };
        requestQueue.add(request);
    }

    /**
     * Every failure path ends here. Confirming the dialog calls updateBarcodeView again, so the
     * user can scan again without leaving the screen.
     */
    private void showAlert(String message) {
        AppUtil.createDialogBuilder(this, "", message)
                .setPositiveButton("확인", (dialog1, which) -> {
                            updateBarcodeView();
                        }).show();
    }

    /**
     * Only a successful card update closes the scanner, and only once the user confirms the
     * dialog.
     */
    private void showAlertSuccess(String message) {
        AppUtil.createDialogBuilder(this, "", message)
                .setPositiveButton("확인", (dialog1, which) -> {
                    finish();
                }).show();
    }
}
