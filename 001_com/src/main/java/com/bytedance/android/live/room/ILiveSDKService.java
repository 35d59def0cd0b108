package com.bytedance.android.live.room;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bytedance.android.live.base.model.verify.RealNameConflictInfo;

/** Services of the live SDK that pages outside the room use: picture picking, lottery animations, real-name checks. */
public interface ILiveSDKService {
    /**
     * A picker started from the activity or fragment, cropping to aspectX:aspectY and at least
     * minWidth x minHeight; enterFrom names the page for the logs.
     */
    ImagePicker createImagePicker(Activity activity, Fragment fragment, String enterFrom, int aspectX, int aspectY,
            int minWidth, int minHeight, ImagePicker.ImagePickerCallback callback, Bundle extras);

    LottiePlayService getLottiePlayService();

    /** Tells the user that the account's real name is bound elsewhere and offers to resolve it. */
    void handleRealNameConflict(Activity activity, int requestCode, RealNameConflictInfo conflictInfo, Bundle extras);
}
