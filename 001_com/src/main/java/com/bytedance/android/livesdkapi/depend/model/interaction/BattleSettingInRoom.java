package com.bytedance.android.livesdkapi.depend.model.interaction;

import androidx.fragment.app.Fragment;

/**
 * The start-live screen as the camera preview holds it (IBroadcastService.createStartLiveFragment):
 * its fragment, the preview's callback it reaches the camera through, and the preview's resume and
 * pause.
 */
public interface BattleSettingInRoom {
    Fragment getFragment();

    void setCallback(BeautyState callback);

    void resume();

    void pause();
}
