/*
 * Base for barcode screens. setUp binds a CompoundBarcodeView and a listener, updateBarcodeView
 * arms a single scan, and the first result pauses the camera and hands its text to the listener.
 * Once a view is set, onResume and onPause resume and pause it.
 */
package com.welleto.cybermealticket.base;

import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.journeyapps.barcodescanner.camera.CameraSettings;
import com.welleto.cybermealticket.listener.OnScanResultListener;

import java.util.List;

public class BaseScannerActivity extends BaseAppCompatActivity implements BarcodeCallback {
    private CompoundBarcodeView barcodeView;
    private OnScanResultListener scanResultListener;

    public void setUp(CompoundBarcodeView view, String statusText, OnScanResultListener listener) {
        barcodeView = view;
        scanResultListener = listener;
        CameraSettings cameraSettings = view.getBarcodeView().getCameraSettings();
        // Camera id 0 is requested; the settings are written back so the view uses them on its
        // next resume.
        cameraSettings.setRequestedCameraId(0);
        view.getBarcodeView().setCameraSettings(cameraSettings);
        view.setStatusText(statusText);
    }

    public void updateBarcodeView() {
        if (barcodeView == null) return;
        // decodeSingle delivers one result only, so this must be called again after each scan to
        // read another code.
        barcodeView.decodeSingle(this);
        barcodeView.resume();
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        if (result == null) return;
        // The preview is paused before the listener runs, so a listener that leaves the screen
        // doesn't leave the camera running.
        barcodeView.pause();
        if (scanResultListener != null) scanResultListener.scanSuccess(result.getText());
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (barcodeView != null) barcodeView.resume();
    }

    @Override
    protected void onPause() {
        if (barcodeView != null) barcodeView.pause();
        super.onPause();
    }
}
