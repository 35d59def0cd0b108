/*
 * Records when each stage of entering a live room happened and writes those times, with stream and
 * push flags, into a parameter map and a log JSON. start(Bundle) opens a session from intent
 * extras and seeds the early stages, and mark adds later stages, each at most once.
 * fillExtraParams and fillStageTimes then copy everything into extraParams and logJson, which
 * callers set beforehand. reset and release clear all state so the next start is accepted.
 */
package com.bytedance.android.livesdk.chatroom.game2;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.node.EventNode;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

import org.json.JSONObject;

public final class RoomEnterTracker extends JsonUtils {
  public static ChangeQuickRedirect patchRedirect;
  public String enterType;
  public boolean hasStreamAddr;
  /**
   * Both logJson and extraParams must be set by the caller; each fill method does nothing while
   * either is null.
   */
  public JSONObject logJson;
  public Map<String, String> extraParams;
  private boolean isPrimaryPush;
  private boolean isSecondaryPush;
  public LiveMode streamType;
  public boolean prePullStream;
  /**
   * Gates mark: stages are only recorded between a successful start and the next reset.
   */
  public boolean started;
  /**
   * Lower bound for recorded stage times; it stays 0 until start succeeds.
   */
  private long startTime;
  /**
   * Keyed by EnterStage ordinal, so valueAt walks the stages in enum declaration order.
   */
  public SparseArray<TimedEvent> stageTimes = new SparseArray<>();

  /**
   * A stage's name becomes its key in extraParams and logJson, so renaming a constant changes the
   * logged key.
   */
  public enum EnterStage {
    start_enter_room,
    start_request_feed,
    end_request_feed,
    start_setup,
    end_setup,
    room_container_build,
    play_container_build,
    play_container_end,
    start_pull_stream,
    first_frame,
    stream_start,
    stream_sdk_dns_analysis_end,
    stream_prepare_block_end,
    stream_player_dns_analysis_end,
    stream_tfo_fall_back_time,
    stream_tcp_connect_end,
    stream_tcp_first_package_end,
    stream_first_video_package_end,
    stream_first_audio_package_end,
    stream_first_video_frame_decode_end,
    stream_first_audio_frame_decode_end,
    stream_first_frame_from_player_core,
    stream_first_frame_render_end,
    stream_video_device_open_start,
    stream_video_device_open_end,
    stream_audio_device_open_start,
    stream_audio_device_open_end,
    stream_prepare_end;
    
    public static ChangeQuickRedirect changeQuickRedirect;
  }

  public static final class TimedEvent {
    public static ChangeQuickRedirect patchRedirect;
    public String name;
    public long timestampMillis;

    public TimedEvent(String str, long j) {
      this.name = str;
      this.timestampMillis = j;
    }

    @Override
    public final String toString() {
      PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19316);
      if (proxy.isSupported) {
        return (String) proxy.result;
      }
      StringBuilder sb = new StringBuilder("Event: ");
      sb.append(this.name);
      sb.append(" : ");
      sb.append(this.timestampMillis);
      sb.append("\n");
      return sb.toString();
    }
  }

  public void reset() {
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19324).isSupported) {
      this.started = false;
      this.stageTimes.clear();
      this.startTime = 0;
      this.extraParams = null;
      this.logJson = null;
      this.enterType = null;
      this.prePullStream = false;
      this.hasStreamAddr = false;
      this.streamType = null;
      this.isPrimaryPush = false;
      this.isSecondaryPush = false;
    }
  }

  public final void start(Bundle bundle) {
    Bundle bundle2 = bundle;
    // A null bundle, or a second start while a session is running, is ignored.
    if (!PatchProxy.proxy(new Object[]{bundle2}, this, patchRedirect, false, 19325).isSupported && bundle2 != null && !this.started) {
      long j = bundle2.getLong("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_START_TIME", -1);
      String string = bundle2.getString("live.intent.extra.EXTRA_USER_ACTION_ENTER_ROOM_TYPE", "");
      // A missing start time (default -1) or an empty enter type leaves the tracker unstarted, so
      // every later mark is dropped.
      if (j >= 0 && !TextUtils.isEmpty(string)) {
        // started must be set before the marks below, because mark rejects everything while it is
        // false.
        this.started = true;
        this.stageTimes.clear();
        this.startTime = j;
        this.enterType = string;
        mark(EnterStage.start_enter_room, j);
        // Absent extras read as 0 and are skipped by mark, since it needs a positive time.
        mark(EnterStage.start_request_feed, bundle2.getLong("live.intent.extra.EXTRA_FEED_REQUEST_START_TIME"));
        mark(EnterStage.end_request_feed, bundle2.getLong("live.intent.extra.EXTRA_FEED_REQUEST_END_TIME"));
        mark(EnterStage.start_setup, bundle2.getLong("live.intent.extra.EXTRA_BEGIN_START_ACTIVITY_TIME"));
        mark(EnterStage.start_pull_stream, bundle2.getLong("live.intent.extra.EXTRA_START_PULL_STREAM"));
        mark(EnterStage.end_setup, bundle2.getLong("live.intent.extra.EXTRA_ACTIVITY_ON_CREATE_TIME"));
        mark(EnterStage.room_container_build, bundle2.getLong("live.intent.extra.EXTRA_LIVE_ROOM_FRAGMENT_CREATE"));
        mark(EnterStage.play_container_build, bundle2.getLong("live.intent.extra.EXTRA_LIVE_PLAY_FRAGMENT_CREATE"));
        mark(EnterStage.play_container_end, bundle2.getLong("live.intent.extra.EXTRA_LIVE_PLAY_FRAGMENT_END"));
        // Missing flags keep the current values, which are false after reset.
        this.prePullStream = bundle2.getBoolean("live.intent.extra.EXTRA_LIVE_PRE_PULL_STREAM", this.prePullStream);
        this.hasStreamAddr = bundle2.getBoolean("live.intent.extra.EXTRA_LIVE_HAS_STREAM_ADDR", this.hasStreamAddr);
        this.streamType = LiveMode.valueOf(bundle2.getInt("live.intent.extra.STREAM_TYPE", 0));
      }
    }
  }

  public final void mark(EnterStage enterStage) {
    if (!PatchProxy.proxy(new Object[]{enterStage}, this, patchRedirect, false, 19327).isSupported) {
      // Stamps the stage with the current wall clock time, under the same rules as the timed
      // overload.
      mark(enterStage, System.currentTimeMillis());
    }
  }

  // only the first time of each stage that is not before the start time is kept
  public final void mark(EnterStage enterStage, long j) {
    // Example: with startTime 1000, a mark at 900 is dropped, 1500 is stored, and a later 1600 for
    // the same stage is ignored.
    if (!PatchProxy.proxy(new Object[]{enterStage, new Long(j)}, this, patchRedirect, false, 19319).isSupported && this.started && j > 0 && j >= this.startTime && this.stageTimes.get(enterStage.ordinal()) == null) {
      this.stageTimes.put(enterStage.ordinal(), new TimedEvent(enterStage.toString(), j));
    }
  }

  /**
   * Primary push wins over secondary when both are set; see push_stream_type below.
   */
  public final void setPushStreamType(boolean primaryPush, boolean secondaryPush) {
    this.isPrimaryPush = primaryPush;
    this.isSecondaryPush = secondaryPush;
  }

  public final void release() {
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19321).isSupported) {
      reset();
    }
  }

  public void fillExtraParams() {
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19320).isSupported && this.extraParams != null && this.logJson != null) {
      EventNode reportNode = EventTracker.getInstance().getNode(ReportBuilder.class);
      EventNode roomNode = EventTracker.getInstance().getNode(Room.class);
      if (reportNode != null) {
        // Node values are filled first, so the tracker's own keys written next overwrite any of
        // the same name.
        reportNode.fill(this.extraParams);
      }
      if (roomNode != null) {
        roomNode.fill(this.extraParams);
      }
      this.extraParams.put("pre_pull_stream", this.prePullStream ? "1" : "0");
      this.extraParams.put("has_stream_addr", this.hasStreamAddr ? "1" : "0");
      Map<String, String> map = this.extraParams;
      LiveMode mode = this.streamType;
      // A null stream type, as after reset, is reported as the VIDEO ordinal.
      if (mode == null) {
        mode = LiveMode.VIDEO;
      }
      map.put("stream_type", String.valueOf(mode.ordinal()));
      // Example: primary true gives 1 whatever secondary is; only secondary gives 2; neither gives
      // 0.
      this.extraParams.put("push_stream_type", this.isPrimaryPush ? "1" : this.isSecondaryPush ? "2" : "0");
      if (this.extraParams.size() > 0) {
        // Every entry, including those from the event nodes, is copied into logJson as a string.
        for (Map.Entry<String, String> entry : this.extraParams.entrySet()) {
          putString(this.logJson, entry.getKey(), entry.getValue());
        }
      }
    }
  }

  public void fillStageTimes() {
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19322).isSupported && this.extraParams != null && this.logJson != null) {
      for (int i = 0; i < this.stageTimes.size(); i++) {
        TimedEvent timedEvent = this.stageTimes.valueAt(i);
        // Entries without a name or earlier than startTime are skipped; each remaining time goes
        // into extraParams as text and into logJson as a number.
        if (timedEvent != null && !TextUtils.isEmpty(timedEvent.name) && timedEvent.timestampMillis >= this.startTime) {
          this.extraParams.put(timedEvent.name, String.valueOf(timedEvent.timestampMillis));
          putLong(this.logJson, timedEvent.name, timedEvent.timestampMillis);
        }
      }
    }
  }
}
