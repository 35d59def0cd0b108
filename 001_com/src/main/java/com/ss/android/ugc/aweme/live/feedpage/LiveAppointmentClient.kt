/*
 * Wraps the live-appointment endpoints of ILiveAppointApi behind LiveAppointmentGateway. Each of
 * the three calls sends the room id on an IO thread and delivers the parsed response to the
 * caller's consumer on the Android main thread. Failures go through a small wrapper that forwards
 * them to the optional error consumer. The Retrofit-backed api is built once in the init block, so
 * it exists before any call, and InstanceHolder keeps one shared client. Each public method first
 * asks the hot-patch proxy whether a patch handles the call, and returns without sending a request
 * if one does.
 */
package com.ss.android.ugc.aweme.live.feedpage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.live.Live
import com.ss.android.ugc.aweme.live.api.ILiveAppointApi
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointCancelResponse
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointGroupStatus
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointMakeResponse
import com.ss.android.ugc.aweme.services.RetrofitService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class LiveAppointmentClient : LiveAppointmentGateway {
    /**
     * Set only in init; all three gateway methods call through it.
     */
    private val api: ILiveAppointApi

    /**
     * Holds the shared client. The client and its Retrofit api are created when this class's
     * companion is first initialized, and the private constructor leaves holder as the only
     * InstanceHolder.
     */
    class InstanceHolder private constructor() {
        companion object {
            @JvmField
            val instance = LiveAppointmentClient()

            @JvmField
            val holder = InstanceHolder()
        }
    }

    /**
     * Passed as the onError handler even when the caller gave none. A failed status check with a
     * null errorConsumer is therefore dropped here instead of reaching RxJava's default error
     * handler.
     */
    class CheckStatusErrorConsumer constructor(private val consumer: Consumer<Throwable>?) : Consumer<Throwable> {


        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(e: Throwable) {
            // If a hot patch claims accept, it replaces the forwarding below.
            if (PatchProxy.proxy(
                    arrayOf<Any>(e),this,LiveAppointmentClient.CheckStatusErrorConsumer.Companion.changeQuickRedirect, false, 131350
                ).isSupported
            ) {
                return
            }
            consumer?.accept(e)
        }
    }

    /**
     * Does the same forwarding as CheckStatusErrorConsumer, for makeAppointment failures; a null
     * wrapped consumer drops the error.
     */
    class MakeAppointmentErrorConsumer constructor(private val consumer: Consumer<Throwable>?) :
        Consumer<Throwable> {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(e),
                    this,LiveAppointmentClient.MakeAppointmentErrorConsumer.Companion.changeQuickRedirect,
                    false,
                    131351
                ).isSupported
            ) {
                return
            }
            consumer?.accept(e)
        }
    }

    /**
     * Does the same forwarding for cancelAppointment failures.
     */
    class CancelAppointmentErrorConsumer constructor(private val consumer: Consumer<Throwable>?) :
        Consumer<Throwable> {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
        override fun accept(e: Throwable) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(e),
                    this,LiveAppointmentClient.CancelAppointmentErrorConsumer.Companion.changeQuickRedirect,
                    false,
                    131349
                ).isSupported
            ) {
                return
            }
            consumer?.accept(e)
        }
    }

    override fun checkAppointmentStatus(
        roomId: Long,
        consumer: Consumer<LiveAppointGroupStatus>,
        errorConsumer: Consumer<Throwable>?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomId, consumer, errorConsumer),
                this,
                LiveAppointmentClient.changeQuickRedirect,
                false,
                131354
            ).isSupported
        ) {
            return
        }
        // subscribeOn moves the request to the IO scheduler. observeOn delivers both success and
        // error on the main thread, so either consumer may touch views.
        api.checkLiveAppointmentGroupStatus(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                consumer,
                LiveAppointmentClient.CheckStatusErrorConsumer(errorConsumer)
            )
    }

    override fun cancelAppointment(
        roomId: Long,
        consumer: Consumer<LiveAppointCancelResponse>,
        errorConsumer: Consumer<Throwable>?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomId, consumer, errorConsumer),
                this,
                LiveAppointmentClient.changeQuickRedirect,
                false,
                131352
            ).isSupported
        ) {
            return
        }
        // Uses the same threading as checkAppointmentStatus; the cancel response goes to consumer.
        api.cancelLiveAppointment(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                consumer,
                LiveAppointmentClient.CancelAppointmentErrorConsumer(errorConsumer)
            )
    }

    override fun makeAppointment(
        roomId: Long,
        consumer: Consumer<LiveAppointMakeResponse>,
        errorConsumer: Consumer<Throwable>?
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(roomId, consumer, errorConsumer),
                this,
                LiveAppointmentClient.changeQuickRedirect,
                false,
                131353
            ).isSupported
        ) {
            return
        }
        // Uses the same threading; errors go through MakeAppointmentErrorConsumer.
        api.makeLiveAppointment(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                consumer,
                LiveAppointmentClient.MakeAppointmentErrorConsumer(errorConsumer)
            )
    }

    /**
     * Patch slot shared by the proxy checks of the three gateway methods.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // Builds a Retrofit instance rooted at HTTPS plus Live.getLiveDomain() and creates the
        // ILiveAppointApi proxy from it. This runs once per client, so the domain is read only at
        // construction.
        api = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService).createNewRetrofit(
            "https://" + Live.getLiveDomain()
        )
            .create(ILiveAppointApi::class.java) as ILiveAppointApi
    }
}
