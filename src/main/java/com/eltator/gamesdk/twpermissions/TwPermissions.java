/*
 * Asks Android for runtime permissions and reports the answer to a PermissionsObserver. request
 * first checks every permission. When all are held, it calls the fragment's own result method with
 * no fragment ever shown. Otherwise it attaches the fragment with no view, and the fragment asks
 * Android. Either way, onRequestPermissionsResult sends one onNext for each permission, then
 * onGranted or onDenied.
 */
package com.eltator.gamesdk.twpermissions;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.app.Activity;
import android.app.Fragment;

/** A headless fragment that asks Android; permissions already granted answer at once. */
public class TwPermissions extends Fragment {
    private PermissionsObserver observer;

    /**
     * Returns true only when every permission is held. An empty list has nothing to fail, so it
     * returns true.
     */
    public static boolean isGranted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void request(Activity activity, PermissionsObserver observer, String... permissions) {
        TwPermissions fragment = new TwPermissions();
        fragment.observer = observer;
        if (isGranted(activity, permissions)) {
            // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so every entry reads as
            // granted. The fragment was never added, so the result method has nothing to remove.
            fragment.onRequestPermissionsResult(0, permissions, new int[permissions.length]);
        } else {
            // commitNow attaches the fragment before the next line runs.
            // Fragment.requestPermissions needs the fragment attached to its host.
            activity.getFragmentManager().beginTransaction().add(fragment, null).commitNow();
            fragment.requestPermissions(permissions, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // Removes the fragment once Android has answered. In the already-granted path it was never
        // added, so the check skips the remove.
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commit();
        }
        // When results is empty, for example from an empty permission list or an interrupted
        // request, all starts false and the observer gets onDenied. For results [0, -1], all ends
        // false, giving two onNext calls and then onDenied.
        boolean all = results.length > 0;
        for (int i = 0; i < results.length; i++) {
            all &= results[i] == PERMISSION_GRANTED;
            observer.onNext(new Permission(permissions[i], results[i] == PERMISSION_GRANTED));
        }
        if (all) {
            observer.onGranted();
        } else {
            observer.onDenied();
        }
    }
}
