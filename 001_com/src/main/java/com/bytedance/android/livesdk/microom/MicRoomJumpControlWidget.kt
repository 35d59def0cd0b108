/*
 * Schedules, for a room with official channel info, a jump to another room once the channel's end
 * time passes. On load it fetches the next room id a random number of seconds before the end. At
 * the end it waits a further random delay, scaled by viewer count, then posts either a jump to
 * that room or a chatroom action event. All timers and the request share one disposable container,
 * and nextRoomId carries the fetched id to the jump.
 */
package com.bytedance.android.livesdk.microom

import android.os.Bundle
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.bus.EventHub
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
import com.bytedance.android.livesdk.microom.api.MicRoomApi
import com.bytedance.android.livesdk.microom.api.model.NextRoomData
import com.bytedance.android.livesdk.utils.ntp.LiveNtpUtil
import com.bytedance.android.livesdkapi.depend.model.live.OfficialChannelInfo
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.request.BundleParams
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.random.Random

class MicRoomJumpControlWidget : LiveRecyclableWidget() {

    /**
     * Holds every timer and the request so onUnload can cancel them together; clear() leaves it
     * reusable for the next load.
     */
    private val disposables = CompositeDisposable()
    /**
     * Zero means no room was fetched, which makes the jump post the chatroom action event instead.
     */
    private var nextRoomId = 0L

    override fun onInit(args: Array<out Any>?) {
    }

    override fun onLoad(args: Array<out Any>?) {

        val room = dataCenter.get("data_room", null as Room?)
        val channelInfo = room?.officialChannelInfo

        // Reset on each load so an id from an earlier room is not reused.
        nextRoomId = 0L

        if(channelInfo ==null){
            return
        }
        val endTimeStamp = channelInfo.endTime
        val maxRandomDelay = channelInfo.maxRandomDelay
        // At least 1 so the random range below is never empty: with maxRandomDelay 0, nextInt(30,
        // 31) yields 30.
        var realMaxRandomDelay = max(1L, maxRandomDelay)
        // Seconds before the end at which to fetch, in [30, realMaxRandomDelay + 30); for example,
        // 60 gives 30 to 89.
        val randomHour = Random.nextInt(30, (realMaxRandomDelay + 30).toInt())

        // Divided by 1000 to compare with endTime, which the timers below count as seconds.
        val nowTime = LiveNtpUtil.getServerTime()/1000
        val leftTime = endTimeStamp - nowTime

        // The channel has already ended, so no fetch, jump or toast is scheduled.
        if(leftTime<=0) return

        // fetch the next room id a random number of seconds before the end time
        if(leftTime<=randomHour){
            // Already inside the fetch window, so fetch now instead of timing a negative delay.
            fetchNextRoom(channelInfo)
        }else{
            disposables.add(Observable.timer(leftTime-randomHour, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object:Consumer<Long>{
                        override fun accept(t: Long) {
                            fetchNextRoom(channelInfo)
                        }
                    }, object:Consumer<Throwable>{
                        override fun accept(t: Throwable?) {

                        }
                    }))
        }

        fun doRandomJump(){

            var randomDelay : Long = 30

            if(channelInfo!=null){
                var randomDelayMap = channelInfo.randomDelayMap

                if(randomDelayMap!=null && !randomDelayMap.isEmpty()){
                    // A missing member count counts as 0, which selects the smallest threshold.
                    var viewerCount =  dataCenter.get<Int>("data_member_count")?:0
                    // smallest member count threshold that the current count does not exceed
                    var key =randomDelayMap.keys.toList().sorted().find {
                        if(viewerCount<=it){
                            true
                        }else{
                            false
                        }
                    }
                    // For keys 100 and 1000 and 600 viewers, 1000 is picked; above every key, find
                    // returns null and the 30-second default stays.
                    if(key!=null){
                        randomDelay = randomDelayMap[key] ?: randomDelay
                    }
                }
            }

            // The jump wait is uniform in [0, randomDelay) seconds; max keeps the range non-empty
            // when the mapped delay is 0 or less.
            var realRandomDelay = Random.nextLong(0, max(1L,randomDelay))

            disposables.add(Observable.timer(realRandomDelay, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object:Consumer<Long>{
                        override fun accept(t: Long) {

                            // Read when the timer fires, so an id fetched after scheduling is
                            // still used.
                            var handective = nextRoomId
                            if(handective!=0L){
                                var bundle = Bundle()
                                bundle.putString("enter_from_merge", "live_detail")
                                bundle.putString("enter_method", "carousel")

                                EventHub.getInstance().post(BundleParams(nextRoomId, bundle))
                            }else{
                                var enterRoomEvent = ChatroomActionEvent(7)
                                EventHub.getInstance().post(enterRoomEvent)
                            }
                        }
                    }, object:Consumer<Throwable>{
                        override fun accept(t: Throwable?) {

                        }
                    }))
        }

        // Starts the jump countdown at the end time; doRandomJump then adds its own random wait.
        disposables.add(Observable.timer(leftTime, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object:Consumer<Long>{
                    override fun accept(t: Long) {
                        doRandomJump()
                    }
                }, object:Consumer<Throwable>{
                    override fun accept(t: Throwable?) {

                    }
                }))

        val isPortrait = dataCenter.get("data_is_portrait", true)
        // In landscape the toast fires at the end time, alongside the jump countdown.
        if(!isPortrait){
            disposables.add(Observable.timer(leftTime, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object:Consumer<Long>{
                        override fun accept(t: Long) {
                            ToastUtils.showToast(2131571878)
                        }
                    }, object:Consumer<Throwable>{
                        override fun accept(t: Throwable?) {

                        }
                    }))
        }
    }

    override fun onUnload() {
       disposables.clear()
    }

    fun fetchNextRoom(channelInfo: OfficialChannelInfo){
        //更新jump id
        val user = channelInfo.user ?: return
        disposables.add(ApiServiceProvider
                .getInstance()
                .getService(MicRoomApi::class.java).getNextRoomData(user.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object:Consumer<ApiResponse2<NextRoomData>>{
                    override fun accept(t: ApiResponse2<NextRoomData>?) {
                        // A missing response or missing data sets the id to 0, so the jump falls
                        // back to the event.
                        nextRoomId = t?.data?.roomId ?: 0L
                    }
                }, object:Consumer<Throwable>{
                    override fun accept(t: Throwable?) {

                    }
                }))
    }
}
