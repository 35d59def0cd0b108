/*
 * Queues combo gifts and plays them one at a time on two animation tracks. enqueueGift puts the
 * current user's gifts at the head when a setting allows it and appends all others, then trims the
 * queue to a configured length by dropping another user's gift first. playNext hands the queue
 * head to the first ready track. Each track reports the end of its sequence through the shared
 * animationListener, which calls playNext again, so the queue drains one gift per finished
 * animation. The list and the map hold the same gifts and are always changed together.
 */
package com.bytedance.android.livesdk.gift.platform.business.normal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.ComboListener;
import com.bytedance.android.livesdk.gift.platform.business.normal.callback.SequenceCallback;
import com.bytedance.android.livesdk.gift.platform.business.normal.model.ComboGiftInfo;
import com.bytedance.android.livesdk.gift.platform.business.normal.track.NormalGiftTrack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NormalGiftAnimationView extends FrameLayout {
    public static ChangeQuickRedirect redirect;
    /**
     * Exactly two tracks, built in initState. A gift always goes to the first ready track in this
     * order.
     */
    public List<NormalGiftTrack> cells;
    public ComboListener listener;
    /**
     * Keyed by ComboGiftInfo.getKey() and kept in step with pendingGifts: enqueue, trim, play,
     * clear and detach each update both collections.
     */
    public Map<String, ComboGiftInfo> giftsById;
    /**
     * Play order: the head is played next. Own gifts may be inserted at the head instead of
     * appended.
     */
    public List<ComboGiftInfo> pendingGifts;

    private Context context;
    /**
     * Read once in the constructor, so later changes to the setting do not affect an existing
     * view.
     */
    private int maxQueueLength;
    /**
     * One instance is shared by both tracks. Whichever track finishes triggers playNext.
     */
    private SequenceCallback animationListener = new SequenceCallback() {
        public static ChangeQuickRedirect redirect;

        @Override // com.bytedance.android.livesdk.gift.platform.business.normal.callback.SequenceCallback
        public final void onBegin() {
        }

        @Override // com.bytedance.android.livesdk.gift.platform.business.normal.callback.SequenceCallback
        public final void onEnd() {
            if (PatchProxy.proxy(new Object[0], this, redirect, false, 30950).isSupported) {
                return;
            }
            NormalGiftAnimationView.this.playNext();
        }
    };

    public NormalGiftAnimationView(Context context) {
        this(context, null);
    }

    public NormalGiftAnimationView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public NormalGiftAnimationView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // context must be assigned before initState runs, because initState passes it to each
        // track it builds.
        this.maxQueueLength = LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue().intValue();
        this.context = context;
        initState();
    }

    private void initState() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30959).isSupported) {
            return;
        }
        this.cells = new ArrayList();
        // Tracks are numbered 1 and 2, not 0 and 1.
        for (int i = 0; i < 2; i++) {
            Context context = this.context;
            int trackNumber = i + 1;
            NormalGiftTrack track = new NormalGiftTrack(context, this, trackNumber);
            track.sequenceCallback = this.animationListener;
            this.cells.add(track);
        }
        this.giftsById = new LinkedHashMap();
        this.pendingGifts = new ArrayList();
    }

    private void trimQueue() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30955).isSupported) {
            return;
        }
        ComboGiftInfo toRemove = null;
        // At most one gift is removed per call. enqueueGift trims after every single add, so this
        // brings the list back to maxQueueLength.
        if (this.pendingGifts.size() > this.maxQueueLength) {
            ComboGiftInfo first = this.pendingGifts.get(0);
            Iterator<ComboGiftInfo> it = this.pendingGifts.iterator();
            // Drop the oldest gift not sent by the current user, or the head if all of them are the user's own
            do {
                toRemove = first;
                if (!it.hasNext()) {
                    break;
                }
                // Example with maxQueueLength 2 and the queue [own A, other B, other C]: the loop
                // skips A and stops at B, so B is removed. A gift with a null sender counts as
                // removable.
                toRemove = it.next();
            } while (toRemove.sender != null && toRemove.sender.getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUserId());
        }
        // The gift is removed from the map by its key and from the list by identity.
        if (toRemove != null && this.pendingGifts.contains(toRemove)) {
            this.giftsById.remove(toRemove.getKey());
            this.pendingGifts.remove(toRemove);
        }
    }

    /**
     * Hands at most one gift to a track per call. It is called from each track's onEnd.
     */
    public final void playNext() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30960).isSupported) {
            return;
        }
        // With nothing queued, only ready tracks are reset. Tracks still playing are left alone.
        if (this.pendingGifts.isEmpty()) {
            for (NormalGiftTrack track : this.cells) {
                if (track.ready) {
                    track.reset();
                }
            }
            return;
        }
        ComboGiftInfo comboGiftInfo = this.pendingGifts.get(0);
        // If no track is ready, the head stays queued. The next onEnd calls this method again and
        // retries.
        for (NormalGiftTrack track : this.cells) {
            if (track.ready) {
                // The gift leaves both collections before play, so trimQueue or a later playNext
                // cannot pick it a second time.
                this.pendingGifts.remove(comboGiftInfo);
                this.giftsById.remove(comboGiftInfo.getKey());
                track.play(comboGiftInfo);
                return;
            }
        }
    }

    /**
     * True only when the self-first setting is on and the sender's id equals the current user's
     * id. A null sender is never treated as self.
     */
    public boolean isSelfGift(ComboGiftInfo comboGiftInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{comboGiftInfo}, this, redirect, false, 30951);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return LiveSettingKeys.LIVE_ENABLE_NORMAL_GIFT_AND_BARRAGE_SELF_FIRSTLY.getValue().booleanValue() && comboGiftInfo.sender != null && comboGiftInfo.sender.getId() == ServiceManager.getService(UserHostService.class).user().getCurrentUserId();
    }

    /**
     * Null checks let this run even if the collections or tracks are unset. Unlike the empty-queue
     * branch of playNext, it resets every track, including ones still playing.
     */
    public final void clearAll() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30957).isSupported) {
            return;
        }
        Map<String, ComboGiftInfo> map = this.giftsById;
        if (map != null) {
            map.clear();
        }
        List<ComboGiftInfo> list = this.pendingGifts;
        if (list != null) {
            list.clear();
        }
        List<NormalGiftTrack> tracks = this.cells;
        if (tracks != null) {
            for (NormalGiftTrack track : tracks) {
                track.reset();
            }
        }
    }

    /**
     * Own gifts go to the head, so the newest own gift plays first: enqueueing own X and then own
     * Y gives [Y, X, ...]. A repeated key replaces the map entry, but both gifts stay in the list.
     * This method trims but does not start playback; that happens in playNext.
     */
    public void enqueueGift(ComboGiftInfo comboGiftInfo) {
        if (PatchProxy.proxy(new Object[]{comboGiftInfo}, this, redirect, false, 30954).isSupported) {
            return;
        }
        if (isSelfGift(comboGiftInfo)) {
            this.pendingGifts.add(0, comboGiftInfo);
        } else {
            this.pendingGifts.add(comboGiftInfo);
        }
        this.giftsById.put(comboGiftInfo.getKey(), comboGiftInfo);
        trimQueue();
    }

    /**
     * Tracks keep their own copy of the listener, so this must be called again to change what the
     * tracks notify.
     */
    public void setNormalGiftEventListener(ComboListener comboListener) {
        if (PatchProxy.proxy(new Object[]{comboListener}, this, redirect, false, 30956).isSupported) {
            return;
        }
        this.listener = comboListener;
        for (NormalGiftTrack track : this.cells) {
            track.eventListener = comboListener;
        }
    }

    /**
     * The value is pushed to each existing track. It is not stored on this view.
     */
    public void setOrientation(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 30952).isSupported) {
            return;
        }
        for (NormalGiftTrack track : this.cells) {
            if (track != null) {
                track.orientation = i;
            }
        }
    }

    /**
     * Queued gifts are dropped first. Then each track is released and reset, in that order.
     */
    @Override // android.view.ViewGroup, android.view.View
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 30961).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        this.giftsById.clear();
        this.pendingGifts.clear();
        for (NormalGiftTrack track : this.cells) {
            track.release();
            track.reset();
        }
    }
}
