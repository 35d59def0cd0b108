/*
 * Shows a bottom dialog while a game or PK invite is pending, with the current user's avatar, the
 * rival's avatar and an animated inviting image. Once the dialog is attached to a window, it
 * subscribes to the invite state stream from GameInviteApi. A SendState starts a countdown whose
 * ticks rewrite the main button's label, and any other state disposes the countdown and dismisses
 * the dialog. The main button finishes the PK or cancels the game invite, depending on pkMode,
 * while the cancel view only dismisses. Each method first calls PatchProxy with its own id and
 * skips its body when the proxy reports the call as supported.
 */
package com.bytedance.android.live.broadcast.game.interactgame

import com.bytedance.android.live.broadcast.R

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.game.interactgame.InviteState
import com.bytedance.android.live.broadcast.api.game.interactgame.SendState
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.widget.CommonBottomDialog
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * pkMode picks both the main button's action and the string resource used for the countdown label.
 */
class GameInviteDialog(context: Context, private val pkMode: Boolean) :
    CommonBottomDialog(context), View.OnClickListener {
    /**
     * Subscription to invite state changes, opened in onAttachedToWindow and disposed in
     * onDetachedFromWindow.
     */
    private var stateDisposable: Disposable? = null
    /**
     * Assigned in onCreate and written by setCount, so countdown ticks must not arrive before
     * onCreate has run.
     */
    private lateinit var negativeBtn: TextView
    /**
     * Not private, so InviteStateConsumer can store the countdown subscription here and dispose it
     * later.
     */
    var countDisposable: Disposable? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutId(): Int {
        return R.layout.ttlive_dialog_invite_game
    }

    override fun onAttachedToWindow() {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        if (PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                2622
            ).isSupported
        ) {
            return
        }
        super.onAttachedToWindow()
        // Subscribing on attach pairs with the disposal on detach, so the stream is only followed
        // while the dialog is in a window.
        stateDisposable =
            ServiceManager.getService(GameInviteApi::class.java).gameInviteStateChange().subscribe(
                InviteStateConsumer(
                    this
                )
            )
    }

    /**
     * Keeps the dialog open and counting down while an invite is being sent, and closes it on any
     * other state.
     */
    class InviteStateConsumer(private val dialog: GameInviteDialog) : Consumer<InviteState> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(inviteState: InviteState) {
            val partchRedirect: ChangeQuickRedirect? = patchRedirect
            if (!PatchProxy.proxy(
                    arrayOf<Any>(inviteState),
                    this,
                    partchRedirect,
                    false,
                    2621
                ).isSupported
            ) {
                // For a SendState, each Int emitted by leftTimeObservable goes through
                // InviteCountConsumer to setCount, and the early return keeps the dialog showing.
                if (inviteState is SendState) {
                    dialog.countDisposable = inviteState.leftTimeObservable.subscribe(
                        InviteCountConsumer(dialog)
                    )
                    return
                }
                // The countdown is stopped before dismissing, so no later tick rewrites the label
                // of a dismissed dialog.
                dialog.countDisposable?.dispose()
                dialog.dismiss()
            }
        }
    }

    /**
     * Passes each remaining-time value to the dialog's private setCount.
     */
    class InviteCountConsumer(private val dialog: GameInviteDialog) : Consumer<Int> {
        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun accept(leftTime: Int) {
            val partchRedirect: ChangeQuickRedirect? = patchRedirect
            if (!PatchProxy.proxy(
                    arrayOf<Any>(leftTime as Any),
                    this,
                    partchRedirect,
                    false,
                    2620
                ).isSupported
            ) {
                dialog.setCount(leftTime)
            }
        }
    }

    override fun onClick(view: View) {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(
                arrayOf<Any>(view),
                this,
                patchRedirect,
                false,
                2626
            ).isSupported
        ) {
            // Clicks are told apart by view id, and views with any other id are ignored.
            if (view.id == R.id.cancel) {
                dismiss()
            } else if (view.id == R.id.button) {
                // Neither branch dismisses the dialog directly; it closes when InviteStateConsumer
                // receives a state other than SendState.
                if (pkMode) {
                    finishPk()
                } else {
                    cancelInvitePk()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(
                arrayOf<Any?>(bundle),
                this,
                patchRedirect,
                false,
                2623
            ).isSupported
        ) {
            super.onCreate(bundle)
            // The `!!` makes a missing main button fail at creation rather than on the first
            // countdown tick.
            negativeBtn = findViewById<TextView>(R.id.button)!!
            negativeBtn.setOnClickListener(this)
            // The cancel view is optional here, unlike the main button.
            findViewById<View>(R.id.cancel)?.setOnClickListener(this)
            setAvatar()
        }
    }

    private fun setAvatar() {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                2625
            ).isSupported
        ) {
            // Each avatar uses the same default drawable as its placeholder while loading and as
            // its failure image.
            val image = findViewById<HSImageView>(R.id.myAvatar)!!
            (image.hierarchy as GenericDraweeHierarchy).apply {
                setFailureImage(R.drawable.ttlive_default_anchor_avatar_cubical)
                setPlaceholderImage(R.drawable.ttlive_default_anchor_avatar_cubical)
            }
            image.setImageURI(
                getUserAvatarUrl(
                    (ServiceManager.getService(
                        UserHostService::class.java
                    )).user().currentUser
                )
            )
            val imageUrl = findViewById<HSImageView>(R.id.otherAvatar)!!
            (imageUrl.hierarchy as GenericDraweeHierarchy).apply {
                setFailureImage(R.drawable.ttlive_default_anchor_avatar_cubical)
                setPlaceholderImage(R.drawable.ttlive_default_anchor_avatar_cubical)
            }
            // The second avatar comes from the PK rival held by IInteractService.
            imageUrl.setImageURI(
                getUserAvatarUrl(
                    (ServiceManager.getService(
                        IInteractService::class.java
                    ) as IInteractService).pkRival
                )
            )
            // With auto-play enabled, the animated image starts on its own once it has loaded.
            findViewById<HSImageView>(R.id.invitingAnim)!!.controller = Fresco.newDraweeControllerBuilder()
                .setAutoPlayAnimations(true).setUri(
                    "http://static.example/obj/live-android/ttlive_anim_game_inviting.webp"
                ).build()
        }
    }

    // Falls back from thumb to medium, the plain url and finally the large avatar.
    private fun getUserAvatarUrl(user: CurrentUser): String? {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(user),
            this,
            patchRedirect,
            false,
            2628
        )
        // When the proxy handles the call, its result is returned as the URL unchanged.
        if (result.isSupported) {
            return result.result as String?
        }
        // Only the first entry of each list is used. For example, an empty thumb list and a medium
        // list of ["m.jpg"] return "m.jpg".
        val avatarThumbUrl = user.avatarThumb.urls
        if (!(avatarThumbUrl.isNullOrEmpty())) {
            return avatarThumbUrl!!.first()
        }
        val avatarMediumUrl = user.avatarMedium.urls
        if (!(avatarMediumUrl.isNullOrEmpty())) {
            return avatarMediumUrl!!.first()
        }
        val avatarUrl = user.avatarUrl
        // An empty avatarUrl string is skipped just like null.
        if (!(avatarUrl.isNullOrEmpty())) {
            return user.avatarUrl
        }
        val avatarLargeUrl = user.avatarLarge.urls
        // Returns null only when all four sources are null or empty.
        return if (avatarLargeUrl.isNullOrEmpty()) null else avatarLargeUrl!!.first()
    }

    override fun onDetachedFromWindow() {
        val partchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(arrayOf<Any>(), this, partchRedirect, false, 2629).isSupported) {
            super.onDetachedFromWindow()
            // countDisposable is still null if no SendState arrived, which the safe call allows
            // for.
            countDisposable?.dispose()
            stateDisposable?.dispose()
        }
    }

    private fun setCount(leftTime: Int) {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(
                arrayOf<Any>(leftTime as Any),
                this,
                patchRedirect,
                false,
                2624
            ).isSupported
        ) {
            // leftTime fills the format argument of the chosen string. For example, 5 puts 5 into
            // the PK or game countdown text.
            negativeBtn.text = context.getString(
                if (pkMode) {
                    R.string.ttlive_invite_pk_leave_time_with_count
                } else {
                    R.string.ttlive_invite_game_leave_time_with_count
                }, leftTime
            )
        }
    }

    /**
     * Ends the current PK through IInteractService.
     */
    private fun finishPk() {
        val partchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                partchRedirect,
                false,
                2630
            ).isSupported
        ) {
            (ServiceManager.getService(
                IInteractService::class.java
            ) as IInteractService).finishPk()
        }
    }

    /**
     * Cancels the pending game invite through GameInviteApi.
     */
    private fun cancelInvitePk() {
        val patchRedirect: ChangeQuickRedirect? = patchRedirect
        if (!PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                patchRedirect,
                false,
                2627
            ).isSupported
        ) {
            ServiceManager.getService(GameInviteApi::class.java).cancelInviteGame()
        }
    }
}
