/*
 * Callbacks for refreshing a barcode, its remaining valid time, timeout, and redrawing.
 */
package com.welleto.cybermealticket.listener;

public interface OnBarcodeListener {
    void onUpdateBarcode();
    void onUpdateBarcodeValidTime(String time);
    void onTimeOut();
    void onUpdateView();
}
