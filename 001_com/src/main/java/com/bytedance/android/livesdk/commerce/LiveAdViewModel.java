package com.bytedance.android.livesdk.commerce;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The live ad state of a room's activity: the room's info (JSON) that its ads are shown for, "{}" until a room sets it. */
public class LiveAdViewModel extends ViewModel {
    private final MutableLiveData<String> roomInfo = new MutableLiveData<>("{}");

    public MutableLiveData<String> getRoomInfo() {
        return roomInfo;
    }
}
