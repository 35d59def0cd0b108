/*
 * Holds the current emoji display state and publishes each change through a BehaviorSubject, so a
 * subscriber gets the latest state as soon as it subscribes and every later one. Callers pass
 * EmojiAction values to dispatch, which maps each action to one state carrying the same message,
 * and getPayload reads that message back from whichever state is current.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.widget

import com.bytedance.android.livesdk.message.model.EmojiMessage
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.subjects.BehaviorSubject

class EmojiStateStore {
    companion object {
        /**
         * When a Robust hot patch installs a redirect here, the PatchProxy checks in setState and
         * dispatch let the patch run in place of the method body.
         */
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    @JvmField var state: EmojiState = EmojiState.Idle()

    /**
     * Seeded with the initial Idle state, so a subscriber that attaches before any dispatch still
     * receives a value.
     */
    @JvmField internal val stateSubject: BehaviorSubject<EmojiState> = BehaviorSubject.createDefault(state)

    private fun setState(state: EmojiState) {
        if (PatchProxy.proxy(arrayOf<Any>(state), this, redirectPatch, false, 13888).isSupported) {
            return
        }
        // The field is written before onNext, so a subscriber that calls getPayload inside its
        // callback already sees the new state.
        this.state = state
        this.stateSubject.onNext(state)
    }

    fun getPayload(): EmojiMessage? {
        var payload: EmojiMessage? = null
        if (this.state is EmojiState.Animating) {
            payload = (this.state as EmojiState.Animating).message
        } else {
            if (this.state is EmojiState.Queued) {
                payload = (this.state as EmojiState.Queued).message
            } else {
                if (this.state is EmojiState.Finished) {
                    payload = (this.state as EmojiState.Finished).message
                } else {
                    if (this.state is EmojiState.Pending) {
                        payload = (this.state as EmojiState.Pending).message
                    }
                }
            }
        }
        // Any state other than the four checked here, Idle included, gives null.
        return payload
    }

    fun dispatch(action: EmojiAction) {
        if (PatchProxy.proxy(arrayOf<Any>(action), this, redirectPatch, false, 13889).isSupported) {
            return
        }
        if (action is EmojiAction.Show) {
            setState(EmojiState.Animating(action.message))
        } else {
            if (action is EmojiAction.Skip) {
                setState(EmojiState.Queued(action.message))
            } else {
                if (action is EmojiAction.Finish) {
                    setState(EmojiState.Finished(action.message))
                } else {
                    // Reset is the only action that drops the message, and an action matching none
                    // of the five branches leaves both the field and the subject unchanged.
                    if (action is EmojiAction.EndAction) {
                        setState(EmojiState.Pending(action.message))
                    } else {
                        if (action is EmojiAction.Reset) {
                            setState(EmojiState.Idle())
                        }
                    }
                }
            }
        }
    }
}
