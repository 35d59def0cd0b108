package com.bytedance.android.livesdk.live.data;

import androidx.lifecycle.ViewModel;

/** The room's statistics view model that {@code LiveViewModelFactory} makes (no file asks a member of it). */
public class RoomStatsViewModel extends ViewModel {
}
