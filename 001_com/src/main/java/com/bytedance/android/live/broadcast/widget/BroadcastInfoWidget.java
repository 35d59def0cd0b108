/*
 * Shows how long the broadcast has run and a level indicator that follows the volume. onInit reads
 * the room, the level thresholds from settings and the views. onLoad picks a start time and
 * schedules timerTask, which redraws the duration each second and reposts itself until onUnload
 * removes it. The start time is saved together with the room id, so reloading the same room
 * continues the count instead of restarting it. onVolumeChanged turns a volume into a level and
 * hands it to BroadcastInfoUpdater on the main thread.
 */
package com.bytedance.android.live.broadcast.widget;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.broadcast.api.listener.VolumeListener;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 直播间数据的统计信息,包括时长
 */
public class BroadcastInfoWidget extends LiveRecyclableWidget implements VolumeListener {
    public static ChangeQuickRedirect changeRedirect;
    ImageView levelImage;
    public TextView durationView;
    View indicatorView;
    private Room room;
    /**
     * Measured on the SystemClock.elapsedRealtime clock, both when set here and when saved as
     * LAST_START_TIME.
     */
    long startTime;
    /**
     * Thresholds from LIVE_VIDEO_PUSH_BITRATE_LEVEL, compared against the volume in order.
     */
    private Integer[] bitrateLevels;

    /**
     * Redraws the duration every second and reposts itself. It stops once the view is
     * invalid or when onUnload removes it.
     */
    public final Runnable timerTask = new Runnable() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public final void run() {
            if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 4332).isSupported) {
                return;
            }
            // Once the view is invalid, the task neither updates nor reposts, which ends the loop.
            if (BroadcastInfoWidget.this.isViewValid()) {
                BroadcastInfoWidget widget = BroadcastInfoWidget.this;
                long now = SystemClock.elapsedRealtime();
                if (!PatchProxy.proxy(new Object[]{Long.valueOf(now)}, widget,
                        BroadcastInfoWidget.changeRedirect, false, 4333).isSupported) {
                    long elapsed = now - widget.startTime;
                    // elapsedRealtime restarts at boot, so a start time saved before a reboot can
                    // exceed now; clamping to 0 gives an empty text instead of a negative time.
                    if (elapsed < 0L) {
                        elapsed = 0L;
                    }
                    TextView durationView = widget.durationView;
                    int seconds = (int) (elapsed / 1000L);
                    // If TimeUtils' redirect hook supplies the text, it is used as is; otherwise
                    // the formatting below runs.
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{seconds, "."}, null,
                            TimeUtils.redirect, true, 38919);
                    String text;
                    if (result.isSupported) {
                        text = (String) result.result;
                    } else {
                        StringBuilder builder = new StringBuilder();
                        // Anything under one second gives an empty string, so the view stays blank
                        // for the first second.
                        if (seconds <= 0) {
                            text = "";
                        } else {
                            // 格式化为 时.分.秒
                            long hours = seconds / 3600;
                            long rest = seconds - 3600L * hours;
                            long minutes = rest / 60L;
                            long secs = rest - 60L * minutes;
                            // Example: 3725 s gives hours 1, rest 125, minutes 2 and secs 5, shown
                            // as 01.02.05. Each part is padded to two digits, but hours past 99
                            // print in full, so 360000 s shows as 100.00.00.
                            if (hours < 10L) {
                                builder.append("0");
                            }
                            builder.append(hours);
                            builder.append(".");
                            if (minutes < 10L) {
                                builder.append("0");
                            }
                            builder.append(minutes);
                            builder.append(".");
                            if (secs < 10L) {
                                builder.append("0");
                            }
                            builder.append(secs);
                            text = builder.toString();
                        }
                    }
                    durationView.setText(text);
                }
                // Each tick is scheduled 1 s after the previous one ran. Because every tick
                // recomputes from startTime, scheduling drift can delay an update but never skews
                // the time shown.
                BroadcastInfoWidget.this.durationView.postDelayed(BroadcastInfoWidget.this.timerTask, 1000L);
            }
        }
    };

    @Override
    public final void onVolumeChanged(float volume) {
        int levelNum;
        if (PatchProxy.proxy(new Object[]{volume}, this, changeRedirect, false, 4337).isSupported) {
            return;
        }
        Integer[] levels = this.bitrateLevels;

        // For video, the first threshold the volume meets sets the level. With five thresholds,
        // meeting index 0 gives 4 and meeting index 4 gives 0; meeting none leaves 0.
        if (this.room.getStreamType() != LiveMode.AUDIO) {
            levelNum = 0;
            for (int i = 0; i < levels.length; i++) {
                if (volume >= levels[i]) {
                    levelNum = levels.length - i - 1;
                    break;
                }
            }
        } else {
            // Audio rooms only distinguish silence (level 0) from any sound (level 4).
            if (volume != 0.0f) {
                levelNum = 4;
            } else {
                levelNum = 0;
            }
        }
        // The level reaches the view through the BroadcastInfoUpdater built with it, which runs on
        // the main thread after getAutoUnbindTransformer is applied; errors go to
        // IgnoreConsumer.instance.
        Observable.just(Integer.valueOf(0)).observeOn(AndroidSchedulers.mainThread()).compose(
                this.getAutoUnbindTransformer()).subscribe(new BroadcastInfoUpdater(this, levelNum),
                IgnoreConsumer.instance);
    }

    @Override
    public int getLayoutId() {
        return 2131693421;
    }

    @Override
    public void onInit(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeRedirect, false, 4335).isSupported) {
            return;
        }
        // The room and the thresholds are read once here; onLoad reads the room again on every
        // load.
        this.room = (Room) this.dataCenter.get("data_room");
        this.bitrateLevels = LiveConfigSettingKeys.LIVE_VIDEO_PUSH_BITRATE_LEVEL.getValue();
        this.levelImage = (ImageView) this.contentView.findViewById(2131169881);
        // Level 4 is shown until the first volume callback arrives.
        this.levelImage.setImageLevel(4);
        this.durationView = (TextView) this.contentView.findViewById(2131170751);
        this.indicatorView = this.contentView.findViewById(2131172977);
    }

    /**
     * 更新视频时间.
     */
    @Override
    public void onLoad(Object... objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeRedirect, false, 4336).isSupported) {
            return;
        }
        this.room = (Room) this.dataCenter.get("data_room");
        // The saved start time is reused only for the same room id and only when it is positive,
        // so a reload of the same broadcast keeps counting from its first start.
        if (this.room.getId() == LivePluginProperties.LAST_ROOM_ID.getValue().longValue()
                && LivePluginProperties.LAST_START_TIME.getValue().longValue() > 0) {
            this.startTime = LivePluginProperties.LAST_START_TIME.getValue().longValue();
        } else {
            this.startTime = SystemClock.elapsedRealtime();
            LivePluginProperties.LAST_ROOM_ID.setValue(Long.valueOf(this.room.getId()));
            LivePluginProperties.LAST_START_TIME.setValue(Long.valueOf(this.startTime));
        }
        // The first tick runs 1 s later, and the duration text is not set before then.
        this.durationView.postDelayed(this.timerTask, 1000L);
    }

    @Override
    public void onUnload() {
        // Removing the queued tick ends the repost loop; the next onLoad starts a new one.
        this.durationView.removeCallbacks(this.timerTask);
    }

}
