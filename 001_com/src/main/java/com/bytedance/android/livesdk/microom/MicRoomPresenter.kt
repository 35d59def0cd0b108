/*
 * Drives the mic-room screen: it loads the room's show list and follows or unfollows users,
 * passing each result to the attached view on the main thread. attachView must be called first,
 * because every success path calls back into the held value. Every subscription, including the
 * host follow-change stream that attachView opens, goes into one CompositeDisposable, and
 * clearValue empties it. Request failures show a toast through ErrorToastConsumer, while errors on
 * the follow-change stream are dropped by IgnoreErrorConsumer.
 */
package com.bytedance.android.livesdk.microom

import android.content.Context
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.utils.ViewUtils
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.TTLiveSDKContext
import com.bytedance.android.livesdk.microom.api.MicRoomApi
import com.bytedance.android.livesdk.microom.api.model.ShowInfo
import com.bytedance.android.livesdk.user.FollowRequest
import com.bytedance.android.livesdk.user.UnfollowRequest
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MicRoomPresenter(
    val context: Context,
    val room: Room?
) : MicRoomContract.BasePresenter() {
    /**
     * Holds the show-list, follow, unfollow and follow-change subscriptions, so clearValue can cancel
     * them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Fetches the show list for liveRoomId on the IO scheduler and delivers it on the main thread.
     * Any failure goes to the shared toast consumer, not to the view.
     */
    fun loadShowList(liveRoomId: Long) {
        // When PatchProxy reports the call as supported, the body is skipped. Every method and
        // callback here starts with the same check under its own number.
        if (PatchProxy.proxy(arrayOf(liveRoomId), this, changeRedirect, false, 35421).isSupported) {
            return
        }

        val d = ApiServiceProvider.getInstance()
            .getService(MicRoomApi::class.java)
            .getShowListInfo(liveRoomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { response: ApiResponse2<ShowInfo>? ->
                if (PatchProxy.proxy(arrayOf(response), this, changeRedirect, false, 35413).isSupported) {
                    return@Consumer
                }
                // Stops when the response, its data or its list is null. An empty list still
                // passes and reaches the view.
                response?.data?.list ?: return@Consumer
                // The list is delivered before the whole ShowInfo, so a view that handles both
                // callbacks sees the list first.
                value?.onShowListLoaded(response.data.list)
                value?.onShowInfoLoaded(response.data)
            }, ErrorToastConsumer.instance)
        // Tracked so that clearValue can cancel a request that is still in flight.
        disposables.add(d)
    }

    /**
     * Builds a follow request tagged with this room's request id, room id and labels, and sends it
     * through the host user service. A success calls onFollowed on the view.
     */
    fun followUser(user: User) {
        if (PatchProxy.proxy(arrayOf(user), this, changeRedirect, false, 35420).isSupported) {
            return
        }

        val followRequest = FollowRequest.Builder()
            .setUserId(user.id)
            .setRequestId(room?.requestId)
            .setEnterFrom("live_detail")
            .setSource("live")
            .setRoomId(room?.id ?: throw NullPointerException())
            .setLabels(room.labels)
            .setActivity(ViewUtils.getActivity(context))
            .setPageName("live_detail")
            .setActionType("follow")
            .build()
        // Only onNext reaches the view. Follow errors are shown as a toast.
        ServiceManager.getService(UserHostService::class.java)
            .user()
            .follow(followRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActionResult> {
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf(d), this, changeRedirect, false, 35411).isSupported) {
                        return
                    }
                    // The subscription is added as soon as it starts, so clearValue also cancels a
                    // follow that is still pending.
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf(e), this, changeRedirect, false, 35410).isSupported) {
                        return
                    }
                    // Reuses the toast consumer, so follow failures look the same as show-list
                    // failures.
                    ErrorToastConsumer.instance.accept(e)
                }

                override fun onNext(action: ActionResult) {
                    if (PatchProxy.proxy(arrayOf(action), this, changeRedirect, false, 35412).isSupported) {
                        return
                    }

                    value.onFollowed()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Stores the view, then subscribes to host-wide follow changes, so that follow actions made
     * anywhere update this view for the room's official channel user.
     */
    override fun attachView(view: MicRoomContract.MicRoomView) {
        if (PatchProxy.proxy(arrayOf(view), this, changeRedirect, false, 35418).isSupported) {
            return
        }
        super.attachView(view)
        // The user is read once, at attach time. If the room or its channel info is null, every
        // later follow change is ignored.
        val user = room?.officialChannelInfo?.user
        // Keeps the official channel user's follow state in sync with follow changes from the host
        disposables.add(
            TTLiveSDKContext.getHostService()
                .hostUser()
                .followChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { action: ActionResult ->
                    if (PatchProxy.proxy(arrayOf(action), this, changeRedirect, false, 35409).isSupported) {
                        return@Consumer
                    }
                    val userId = action.userId
                    // Only events for that user pass. For example, an action with userId 42 is
                    // dropped unless user.id is also 42.
                    if (user == null || userId != user.id) {
                        return@Consumer
                    }
                    // Writes the new status into the room's own User object, so isFollowing on the
                    // next line, and any other reader of that object, sees the change.
                    user?.followInfo?.followStatus = action.followStatus.toLong()
                    if (user?.isFollowing == true) {
                        value.onFollowed()
                    } else {
                        value.onUnfollowed()
                    }
                }, IgnoreErrorConsumer.instance)
        )
    }

    /**
     * Mirrors followUser with an unfollow request, which carries no request id or labels. A
     * success calls onUnfollowed.
     */
    fun unfollowUser(user: User) {
        if (PatchProxy.proxy(arrayOf(user), this, changeRedirect, false, 35419).isSupported) {
            return
        }

        val unfollowRequest = UnfollowRequest.Builder()
            .setUserId(user.id)
            .setSource("live")
            .setRoomId(room?.id ?: throw NullPointerException())
            .setActivity(ViewUtils.getActivity(context))
            .setEnterFrom("live_detail")
            .setActionType("unfollow")
            .build()
        // Only onNext reaches the view. Unfollow errors are shown as a toast.
        ServiceManager.getService(UserHostService::class.java)
            .user()
            .unfollow(unfollowRequest)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ActionResult> {
                override fun onSubscribe(d: Disposable) {
                    if (PatchProxy.proxy(arrayOf(d), this, changeRedirect, false, 35416).isSupported) {
                        return
                    }
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    if (PatchProxy.proxy(arrayOf(e), this, changeRedirect, false, 35415).isSupported) {
                        return
                    }
                    ErrorToastConsumer.instance.accept(e)
                }

                override fun onNext(action: ActionResult) {
                    if (PatchProxy.proxy(arrayOf(action), this, changeRedirect, false, 35417).isSupported) {
                        return
                    }

                    value.onUnfollowed()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Cancels every tracked subscription before the view is released, so no pending callback runs
     * after that. clear, unlike dispose, keeps the composite usable for a later attachView.
     */
    override fun clearValue() {
        if (PatchProxy.proxy(arrayOf(), this, changeRedirect, false, 35422).isSupported) {
            return
        }

        disposables.clear()
        super.clearValue()
    }

    companion object {
        @JvmField
        var changeRedirect: ChangeQuickRedirect? = null
    }
}
