/*
 * Abstract callback with one method, onQRLoginSuccess, which receivers override.
 */
package com.eltator.gamesdk.zxing;

/** Told when a QR-code login succeeds. */
public abstract class IQRScanLoginSuccessListener {

    public abstract void onQRLoginSuccess();
}
