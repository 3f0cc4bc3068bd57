/*
 * QR-scan login success listener that holds a DatePickerDialogFragment and does nothing when
 * onQRLoginSuccess is called.
 */
package com.eltator.ui;

import com.eltator.gamesdk.zxing.IQRScanLoginSuccessListener;

public class QrLoginSuccessListener extends IQRScanLoginSuccessListener {
    public final DatePickerDialogFragment fragment;

    public QrLoginSuccessListener(final DatePickerDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onQRLoginSuccess() {
    }
}
