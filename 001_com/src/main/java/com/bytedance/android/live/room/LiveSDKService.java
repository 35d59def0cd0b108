/*
 * Gives pages outside the room the live SDK's tools. createImagePicker builds a SystemImagePicker
 * on the fragment manager that managerOf picks. getLottiePlayService looks the player up in
 * ServiceManager, and handleRealNameConflict shows a plain alert.
 */
package com.bytedance.android.live.room;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.model.verify.RealNameConflictInfo;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;

/**
 * The live SDK's {@link ILiveSDKService}: the system's picture picker, the lottery animations'
 * player where one is registered, and the real-name conflict notice.
 */
public class LiveSDKService implements ILiveSDKService {
    @Override
    public ImagePicker createImagePicker(Activity activity, Fragment fragment, String enterFrom, int aspectX, int aspectY,
            int minWidth, int minHeight, ImagePicker.ImagePickerCallback callback, Bundle extras) {
        // Only the fragment manager, enterFrom and callback reach the picker. With neither an
        // added fragment nor a FragmentActivity the manager is null, and show() then does nothing.
        return new SystemImagePicker(SystemImagePicker.managerOf(activity, fragment), enterFrom, callback);
    }

    @Override
    public LottiePlayService getLottiePlayService() {
        // The player is whatever is registered under LottiePlayService; this class makes none
        // itself.
        return ServiceManager.getService(LottiePlayService.class);
    }

    @Override
    public void handleRealNameConflict(Activity activity, int requestCode, RealNameConflictInfo conflictInfo, Bundle extras) {
        // A missing or finishing activity can't host a dialog, so the notice is skipped without a
        // word.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The button has no listener, so it only closes the dialog; requestCode and conflictInfo
        // don't change what is shown.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ttlive_real_name_conflict)
                .setPositiveButton(R.string.ttlive_real_name_conflict_ok, null)
                .show();
    }
}
