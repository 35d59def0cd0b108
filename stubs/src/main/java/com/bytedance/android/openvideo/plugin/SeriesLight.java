/*
 * Stand-in for the video plugin's light series player (see VideoPluginFacade and README, "Stubs").
 * Its views play nothing but keep the play state and tell the manager's player listener; unlocks
 * are kept per series. Series detail comes from the content server, which is not rebuilt: it
 * answers a failure.
 */
package com.bytedance.android.openvideo.plugin;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.base.CommonErrorInfo;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLight;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager;
import com.bytedance.android.dy.sdk.api.series.listener.SeriesLightPlayerListener;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesUnlockResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Manager and Layout share this object's state: initSeriesLight stores the player listener that
 * every layout reports to, so layouts made before it report no play events, and unlock results
 * stay per series for as long as this object lives.
 */
public class SeriesLight implements ISeriesLight {
    public static final int ERROR_NO_SERVER = 2;
    public static final int ERROR_NOTHING_TO_UNLOCK = 3;
    public static final int ERROR_NOT_PAID = 4;
    static final String NO_SERVER = "no series content server in the video plugin stand-in";

    private final VideoInitCenter center;
    private SeriesLightPlayerListener playerListener;
    private final Map<Long, SeriesUnlockResult> unlocked = new HashMap<>();

    SeriesLight(VideoInitCenter center) {
        this.center = center;
    }

    @Override
    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config) {
        playerListener = config.playerListener;
        return new Manager();
    }

    @Override
    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        return new Layout();
    }

    @Override
    @Deprecated
    public void getSeriesDetail(Long seriesId, int startIndex, int endIndex, int pageSize, String from,
                                VideoCommonCallback<OpenSeriesDetail, String> callback) {
        callback.onFail(NO_SERVER);
    }

    @Override
    public void getSeriesDetail(Long seriesId, int startIndex, int endIndex, String from,
                                VideoCommonCallback<OpenSeriesDetail, CommonErrorInfo> callback) {
        callback.onFail(new CommonErrorInfo(ERROR_NO_SERVER, NO_SERVER));
    }

    private class Manager implements ISeriesLightManager {
        @Override
        @Deprecated
        public boolean unlockSeries(long seriesId, int adUnlockSeqNum, int lockSeq, int originUnlockNum) {
            return unlockSeries(seriesId, adUnlockSeqNum, lockSeq, 0, originUnlockNum).errorCode == 0;
        }

        /**
         * Unlocks the adUnlockSeqNum episodes after lockSeq; the result lists every episode of the
         * series unlocked so far.
         */
        @Override
        public SeriesUnlockResult unlockSeries(long seriesId, int adUnlockSeqNum, int lockSeq, int aboveAdUnlockNum, int originUnlockNum) {
            SeriesUnlockResult result = seriesResult(seriesId);
            if (adUnlockSeqNum <= 0) {
                SeriesUnlockResult error = new SeriesUnlockResult();
                error.errorCode = ERROR_NOTHING_TO_UNLOCK;
                error.errorMsg = "nothing to unlock";
                return error;
            }
            for (int seq = lockSeq + 1; seq <= lockSeq + adUnlockSeqNum; seq++) {
                if (!result.unlockSeqList.contains(seq)) {
                    result.unlockSeqList.add(seq);
                }
            }
            Collections.sort(result.unlockSeqList);
            return result;
        }

        @Override
        public SeriesUnlockResult unlockAllEpisodes(long seriesId, boolean isAd) {
            if (!isAd) {
                // a bought unlock: the stand-in has no store, so nothing is paid
                SeriesUnlockResult error = new SeriesUnlockResult();
                error.errorCode = ERROR_NOT_PAID;
                error.errorMsg = "not paid";
                return error;
            }
            SeriesUnlockResult result = seriesResult(seriesId);
            result.isUnlockAll = true;
            return result;
        }

        @Override
        public boolean reportCpmForDraw(long seriesId, long resourceId, int progress, int duration, int cpmType) {
            Map<String, Object> data = new HashMap<>();
            data.put("series_id", seriesId);
            data.put("resource_id", resourceId);
            data.put("cpm_type", cpmType);
            center.reportAdEvent("draw_ad_cpm", data);
            return true;
        }

        @Override
        public void seekTo(int progress) {
        }

        @Override
        public void deliverHiddenChanged(boolean hidden) {
        }

        @Override
        public void onResume() {
        }

        @Override
        public void onPause() {
        }

        @Override
        public void onDestroy() {
        }
    }

    private SeriesUnlockResult seriesResult(long seriesId) {
        SeriesUnlockResult result = unlocked.get(seriesId);
        if (result == null) {
            result = new SeriesUnlockResult();
            result.unlockSeqList = new ArrayList<>();
            unlocked.put(seriesId, result);
        }
        return result;
    }

    private class Layout implements ISeriesLightLayout {
        private final TextView view = new TextView(center.baseInfo.application);
        private Long seriesId;
        private Long resourceId;
        private boolean playing;

        @Override
        public View getView() {
            return view;
        }

        @Override
        public void bind(long seriesId, long resourceId, int index) {
            this.seriesId = seriesId;
            this.resourceId = resourceId;
            view.setText("series " + seriesId + ", episode " + index);
        }

        @Override
        public void unBind() {
            if (playing) {
                playing = false;
                if (playerListener != null) {
                    playerListener.onPlayerStop(seriesId, resourceId, new HashMap<String, Object>());
                }
            }
            seriesId = null;
            resourceId = null;
        }

        @Override
        public void selected() {
            play();
        }

        @Override
        public void unSelected() {
            pause();
        }

        @Override
        public void pauseOrPlay() {
            if (playing) {
                pause();
            } else {
                play();
            }
        }

        @Override
        public void pause() {
            if (playing) {
                playing = false;
                if (playerListener != null) {
                    playerListener.onPlayerPause(seriesId, resourceId, new HashMap<String, Object>());
                }
            }
        }

        @Override
        public void play() {
            if (!playing && seriesId != null) {
                playing = true;
                if (playerListener != null) {
                    playerListener.onPlayerStart(seriesId, resourceId, new HashMap<String, Object>());
                }
            }
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        /**
         * The speed is ignored here, while a real player would play at the speed it is given.
         */
        @Override
        public void setSpeed(float speed) {
        }
    }
}
