/*
 * Called with the scanned barcode string once a scan has succeeded.
 */
package com.welleto.cybermealticket.listener;

public interface OnScanResultListener {
    void scanSuccess(String barcode);
}
