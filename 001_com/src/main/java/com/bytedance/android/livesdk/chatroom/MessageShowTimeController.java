/*
 * Reacts once to an incoming chat message in a live room by clearing the message view and
 * refreshing it five seconds later. It does this at most once a day per role. maybeShowTip passes
 * only for ChatMessage instances in non-media rooms while the LIVE_ROOM_MESSAGE_SHOW_OPT_ENABLE
 * setting is on. It then reads a stored elapsedRealtime stamp, kept under separate keys for anchor
 * and audience. When it acts, it writes a new stamp, clears the view and starts a timer whose
 * TipTimerConsumer calls refreshMessages.
 */
package com.bytedance.android.livesdk.chatroom;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.presenter.ITextMessageView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.BaseMessage;
import com.bytedance.android.livesdk.message.model.ChatMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.prefs.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class MessageShowTimeController {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Chooses which stored stamp key is read and written: the ANCHOR key when true, the AUDIENCE
     * key otherwise.
     */
    private final boolean anchor;
    public Disposable tipSubscription;
    public ITextMessageView messageView;
    public Room room;
    /**
     * Starts true and turns false the first time a message gets past the daily check. After that,
     * one controller never acts again, whatever the stored stamp says.
     */
    private boolean shouldShow = true;

    public final void maybeShowTip(BaseMessage baseMessage) {
        if (!PatchProxy.proxy(new Object[]{baseMessage}, this, patchRedirect, false, 18000).isSupported) {
            boolean isMediaRoom;
            PatchProxyResult mediaResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17998);
            if (mediaResult.isSupported) {
                isMediaRoom = (Boolean) mediaResult.result;
            } else {
                // A null room counts as a non-media room, so the checks go on.
                isMediaRoom = this.room == null ? false : this.room.isMediaRoom();
            }
            if (!isMediaRoom && LiveConfigSettingKeys.LIVE_ROOM_MESSAGE_SHOW_OPT_ENABLE.getValue().booleanValue() && (baseMessage instanceof ChatMessage) && this.shouldShow) {
                boolean shownRecently;
                PatchProxyResult shownResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17997);
                if (shownResult.isSupported) {
                    shownRecently = (Boolean) shownResult.result;
                } else {
                    long lastShowTime;
                    Context context = ResourceUtils.getAppContext();
                    SharedPrefHelper prefs;
                    if (context != null) {
                        prefs = SharedPrefHelper.from(context);
                    } else {
                        prefs = null;
                    }
                    if (prefs != null) {
                        String str;
                        if (this.anchor) {
                            str = "live.pref.ROOM_MESSAGE_SHOW_TIME_ANCHOR";
                        } else {
                            str = "live.pref.ROOM_MESSAGE_SHOW_TIME_AUDIENCE";
                        }
                        // -1 marks that no stamp is stored, and the check below treats it as never
                        // shown.
                        lastShowTime = prefs.getLong(str, -1);
                    } else {
                        lastShowTime = -1;
                    }
                    // The tip is shown at most once every 24 hours
                    if (lastShowTime < 0 || SystemClock.elapsedRealtime() < lastShowTime || SystemClock.elapsedRealtime() - lastShowTime >= 86400000) {
                        // A stamp later than the current elapsedRealtime also counts as not
                        // recent, which covers the clock restarting at reboot. Example: a stamp of
                        // 1,000,000 and a current time of 50,000,000 leave a gap of 49,000,000 ms,
                        // under 86,400,000, so shownRecently becomes true and the method returns.
                        shownRecently = false;
                    } else {
                        shownRecently = true;
                    }
                }
                if (shownRecently) {
                    return;
                }
                // Cleared before any side effect, so later messages to this controller stop at the
                // shouldShow check.
                this.shouldShow = false;
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 17996).isSupported) {
                    Context context = ResourceUtils.getAppContext();
                    if (context != null) {
                        SharedPrefHelper prefs = SharedPrefHelper.from(context);
                        if (prefs != null) {
                            String prefKey;
                            if (this.anchor) {
                                prefKey = "live.pref.ROOM_MESSAGE_SHOW_TIME_ANCHOR";
                            } else {
                                prefKey = "live.pref.ROOM_MESSAGE_SHOW_TIME_AUDIENCE";
                            }
                            // Stores elapsedRealtime, the same clock the check reads, so the next
                            // comparison is consistent.
                            prefs.putLong(prefKey, SystemClock.elapsedRealtime());
                        }
                    }
                }
                if (this.messageView != null) {
                    this.messageView.clearMessages();
                }
                // The timer emits once after 5000 ms and is observed on the main thread. Its
                // Disposable is kept in tipSubscription.
                this.tipSubscription = Observable.timer(5000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new TipTimerConsumer(this));
            }
        }
    }

    public MessageShowTimeController(ITextMessageView iTextMessageView, boolean isAnchor, Room room) {
        this.messageView = iTextMessageView;
        this.anchor = isAnchor;
        this.room = room;
    }
}
