package com.bytedance.android.live.broadcast.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.model.ForenoticeInfo
import com.bytedance.android.live.service.ServiceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The start-live settings' forenotice entry: the room's broadcast config (its forenotice), where it
 * was opened from, the edited forenotice and whether it changed, the request to close the panel, and
 * the forenotice's showing in the room switched on or off (saved; the answer's words shown).
 */
class ForenoticeEntryViewModel : ViewModel() {
    var broadcastConfig: ForenoticeInfo? = null
    var enterFrom: String? = null
    val forenoticeInfo = MutableLiveData<ForenoticeInfo>()
    val forenoticeChanged = MutableLiveData<Boolean>()
    val closeEvent = MutableLiveData<Boolean>()
    /** Posted when a save changed the words of the scheduled time, and whether a save succeeded. */
    val scheduleTimeChanged = MutableLiveData<Boolean>()
    val scheduleSubmitResult = MutableLiveData<Boolean>()
    private val disposables = CompositeDisposable()

    /** The forenotice, as its schedule consumers name it. */
    val forenoticeLiveData: MutableLiveData<ForenoticeInfo>
        get() = forenoticeInfo

    /** The anchor edited the forenotice in its dialog. */
    fun onForenoticeEdited(info: ForenoticeInfo) {
        forenoticeInfo.value = info
        forenoticeChanged.value = true
    }

    /** Shows the forenotice in the room or not, and saves it so. */
    fun switchForenotice(on: Boolean) {
        val info = forenoticeInfo.value ?: return
        info.masterSwitch = on
        disposables.add(ServiceManager.getService(IBroadcastService::class.java).updateForenoticeInfo(ForenoticeInfo.from(info))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ForenoticeEntryViewModelScheduleConsumer(this), ForenoticeEntryViewModelErrorConsumer(this)))
    }

    override fun onCleared() {
        disposables.clear()
    }
}
