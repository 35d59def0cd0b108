/*
 * Adapts an AnchorInviteViewModel to GameStateRepository: createViewModel hands back the view
 * model passed in, and fetchGameState turns that view model's profile invite stream into (userId,
 * status) pairs. Before the stream is reached, a supported Robust patch may supply the result
 * instead, checked first for this method and then for the view model's stream method.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import androidx.lifecycle.ViewModel
import com.bytedance.android.livesdk.chatroom.wgamex.GameStateRepository
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.Observable
import kotlin.Pair

class AnchorInviteDataSource constructor(_anchorViewModel: AnchorInviteViewModel) :
    GameStateRepository {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    @JvmField
    val anchorViewModel: AnchorInviteViewModel = _anchorViewModel

    /**
     * Returns the instance given at construction rather than building one, so every caller gets
     * the same view model and its state.
     */
    override fun createViewModel(): ViewModel = anchorViewModel

    override fun fetchGameState(userId: Long, roomId: Long): Observable<Pair<Long, Int>> {
        val redirect = AnchorInviteDataSource.changeQuickRedirect
        val args = arrayOf<Any>(userId, roomId)
        val patchProxy = PatchProxy.proxy(
            args,
            this,
            redirect,
            false,
            39462
        )
        if (patchProxy.isSupported) return patchProxy.result as Observable<Pair<Long, Int>>
        val anchorViewModel = this.anchorViewModel
        // Hot-patch hook of the view model's profile invite state stream
        val viewModelPatch = PatchProxy.proxy(
            arrayOf<Any>(userId, roomId),
            anchorViewModel,
            AnchorInviteViewModel.changeQuickRedirect,
            false,
            39356
        )
        if (viewModelPatch.isSupported) return viewModelPatch.result as Observable<Pair<Long, Int>>
        // Each ProfileInviteState becomes a Pair, so userId 42 with status 1 is emitted as (42,
        // 1); errors and completion pass through map unchanged.
        val map: Observable<Pair<Long, Int>> = anchorViewModel.observeProfileInviteStatus(userId, roomId)
            .map { Pair(it.userId, it.status) }
        return map
    }
}
