package com.bytedance.android.livesdk.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The room layer's view model that the layers' factories (chatroom.ui and chatroom.official
 * ViewModelFactory) make, a new one each time. No file names a member of it.
 */
public class InteractionViewModel extends ViewModel {
}
