/*
 * Runs the permission grants needed before a live room can be created and turns the result into a
 * single success or failure call on RoomCreateListener. start() fetches an AuthorizeGuide and
 * hands the answer to RoomCreateResponseConsumer, or the error to RoomCreateErrorConsumer. A shown
 * guide leads to the content grant dialog. Rejecting that dialog leads to the relationship grant
 * dialog. Every other outcome ends in reportSuccess or reportFailure. The nested consumers and
 * callbacks keep a reference to the router and call back into its private steps, so the steps run
 * strictly one after another.
 */
package com.bytedance.android.live.broadcast.preview

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.core.log2.JsonUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.AuthorizeSource
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.live.user.authorize.AuthorizeGuide
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.android.livesdk.authorize.AuthorizeApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * Walks the user through the content and relationship grant dialogs before a room is created
 * and reports the outcome to the listener.
 */
class RoomCreateRouter(@JvmField val activity: FragmentActivity?,
                       private val listener: RoomCreateListener?) {


    /**
     * Passed to every PatchProxy.proxy call in the outer class. When such a call comes back with
     * isSupported true, that method returns at once without running its own body.
     */
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


    /** Asks the server which grants creating a room needs (the authorize guide of room_create); its answer routes on. */
    fun start() {
        // Because of observeOn(mainThread), both consumers, and the grant dialogs they open, run
        // on the main thread while the request itself runs on the io scheduler.
        ApiServiceProvider.getInstance().getService(AuthorizeApi::class.java).getAuthorizeGuide(AuthorizeSource.ROOM_CREATE.source)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RoomCreateResponseConsumer<Any>(this), RoomCreateErrorConsumer<Any>(this))
    }

    /**
     * Handles a successful guide response: it either starts the dialog chain or fails at once,
     * then logs the route event.
     */
    internal class RoomCreateResponseConsumer<T> (private val router: RoomCreateRouter) : Consumer<ApiResponse2<AuthorizeGuide>> {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }


        @Throws(Exception::class)
        override fun accept(response: ApiResponse2<AuthorizeGuide>) {
            if (PatchProxy.proxy(arrayOf<Any>(response), this, patchRedirect, false, 3357).isSupported) {
                return
            }
            // A guide with show false offers no grant flow, so creation is reported as failed with
            // no dialog shown.
            if (response.data.show) {
                router.handleResponse(response.data)
            } else {
                router.reportFailure()
            }
            // Event 60 is logged after either branch, before any dialog has been answered, so it
            // records that a response arrived and not the final grant result.
            EventReporter.report("ttlive_create_room_route_all", 60, null as JSONObject?)
        }
    }


    /**
     * Turns any request error into a failure for the listener plus two log events.
     */
    internal class RoomCreateErrorConsumer<T>(private val router: RoomCreateRouter) : Consumer<Throwable> {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            if (PatchProxy.proxy(arrayOf<Any>(throwable), this, patchRedirect, false, 3358).isSupported) {
                return
            }
            router.reportFailure()
            val data = JSONObject()
            // Only an ApiException2 carries an errorCode, so error_code is set only for it.
            // error_msg is filled for every throwable, and the same data object goes to both
            // events under 61.
            if (throwable is ApiException2) {
                JsonUtils.putString(data, "error_code", throwable.errorCode.toString())
            }
            JsonUtils.putString(data, "error_msg", throwable.toString())
            EventReporter.report("ttlive_create_room_route_all", 61, data)
            EventReporter.report("ttlive_create_room_route_error", 61, data)
        }
    }


    /**
     * First step of the dialog chain, driven by guide.userContent.
     */
    private fun handleResponse(guide: AuthorizeGuide) {
        if (PatchProxy.proxy(arrayOf<Any?>(guide), this, patchRedirect, false, 3365).isSupported) {
            return
        }
        // Both missing content and a blank detail fail here, before show is checked. For example,
        // userContent null gives verifyUserContent null, isEmpty returns true, and the listener
        // gets onFailure.
        val verifyUserContent: String? = if (guide.userContent != null) guide.userContent!!.detail else null
        if (activity == null || TextUtils.isEmpty(verifyUserContent)) {
            reportFailure()
            return
        }
        if (guide.userContent != null && guide.userContent!!.show) {
            val hostUser = ServiceManager.getService(UserHostService::class.java)
            // The detail is non-null at this point because the isEmpty check above returned on
            // null. ContentGrantCallback keeps the guide so that a rejection can continue with
            // userRelation.
            hostUser.showVcdContentGrant(activity, verifyUserContent!!, AuthorizeSource.ROOM_CREATE.source, ContentGrantCallback(this, guide))
        } else {
            reportFailure()
        }
    }


    /**
     * Receives the content dialog result: granted succeeds, cancelled fails, and rejected moves on
     * to the relationship grant.
     */
    internal class ContentGrantCallback(private val router: RoomCreateRouter, private val guide: AuthorizeGuide) : IHostBusiness.GrantListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }


        override fun onGranted() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3361).isSupported) {
                return
            }
            router.reportSuccess()
        }


        override fun onRejected() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3359).isSupported) {
                return
            }


            // A rejected content grant is not final; the same guide is offered again through its
            // relationship section.
            router.handleContentGrantRejected(guide)
        }


        override fun onCancelled() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3360).isSupported) {
                return
            }


            router.reportFailure()
        }
    }


    /**
     * Second step, with the same checks as handleResponse but applied to guide.userRelation: no
     * activity, a blank detail or show false ends in failure.
     */
    private fun handleContentGrantRejected(guide: AuthorizeGuide) {
        if (PatchProxy.proxy(arrayOf<Any?>(guide), this, patchRedirect, false, 3369).isSupported) {
            return
        }
        val relationShipContent: String? = if (guide.userRelation != null) guide.userRelation!!.detail else null
        if (activity == null || TextUtils.isEmpty(relationShipContent)) {
            reportFailure()
            return
        }
        if (guide.userRelation != null && guide.userRelation!!.show) {
            val hostUser = ServiceManager.getService(UserHostService::class.java)
            hostUser.showVcdRelationshipGrant(activity, relationShipContent!!, AuthorizeSource.ROOM_CREATE.source, RelationshipGrantCallback(this))
        } else {
            reportFailure()
        }
    }


    /**
     * Receives the last dialog of the chain, so only onGranted succeeds; rejecting or cancelling
     * both fail.
     */
    internal class RelationshipGrantCallback(private val router: RoomCreateRouter) : IHostBusiness.GrantListener {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onGranted() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3364).isSupported) {
                return
            }
            router.reportSuccess()
        }


        override fun onRejected() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3362).isSupported) {
                return
            }
            router.reportFailure()
        }


        override fun onCancelled() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3363).isSupported) {
                return
            }
            router.reportFailure()
        }
    }


    /**
     * When listener is null, the outcome is dropped without any notice.
     */
    fun reportSuccess() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3368).isSupported) {
            return
        }
        if (listener != null) {
            listener.onSuccess()
        }
    }


    /**
     * Reached from every failure path above, including errors, hidden guides, missing details and
     * dismissed dialogs.
     */
    fun reportFailure() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 3366).isSupported) {
            return
        }
        if (listener != null) {
            listener.onFailure()
        }
    }

    /**
     * Implemented by the caller of start(); receives one of the two results once the dialog chain
     * has finished.
     */
    interface RoomCreateListener {
        fun onSuccess()

        fun onFailure()
    }
}
