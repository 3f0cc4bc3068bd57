/*
 * Callback that TwPermissions drives: one onNext for each permission asked, then either onGranted
 * or onDenied.
 */
package com.eltator.gamesdk.twpermissions;

/** Hears a TwPermissions answer. */
public interface PermissionsObserver {
    void onNext(Permission permission);

    void onComplete(String message);

    void onDenied();

    void onGranted();
}
