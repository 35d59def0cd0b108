/*
 * Holds the settings a live stream is started with, built from a Builder. Callers fill a Builder
 * through its chained setters or its public fields, then call build. build replaces zero, null,
 * empty or -1 values with defaults, clamps a few ranges and passes itself to the package-private
 * constructor, which copies every field. The fields have package access and no getters, so stream
 * code in the same package reads them directly. build writes its defaults back into the Builder,
 * so the builder is left holding the final values.
 */
package com.bytedance.android.live.broadcast.stream;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.bef.effectsdk.ResourceFinder;
import com.bytedance.android.live.broadcast.handler.StreamEventHandler;
import com.bytedance.android.live.broadcast.handler.StreamLogHandler;
import com.bytedance.android.live.broadcast.handler.StreamMonitorHandler;
import com.bytedance.android.live.broadcast.stream.callback.ErrorCallback;
import com.bytedance.android.live.broadcast.stream.callback.JsonCallback;
import com.bytedance.android.live.broadcast.stream.marker.StreamMarker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class StreamConfig {
    AssetManager assetManager;
    /**
     * Unlike the target, minimum and maximum bitrates, this one gets no default in build, so it
     * stays 0 unless set.
     */
    int bitrate;
    int cameraFacing;
    int channelCount;
    JsonCallback encoder;
    boolean enabled;
    StreamMarker plugin;
    String appName;
    String cacheDir;
    ErrorCallback callback;
    Context context;
    boolean autoReconnect;
    boolean useFrontCamera = true;
    boolean debug;
    Object extra;
    /** The effect SDK's handle the stream draws its effects with (LiveEffectManager.createEffectHandle). */
    Object effectHandle;
    /** The engine's log, monitor and event reports, and where it finds the effects' models. */
    StreamLogHandler logHandler;
    StreamMonitorHandler monitorHandler;
    StreamEventHandler eventHandler;
    ResourceFinder resourceFinder;
    Intent intent;
    String watermarkPath;
    String rtmpUrl;
    int frameRate;
    int gopSize;
    /**
     * height and width come from setResolution and get no default in build, unlike previewHeight
     * and previewWidth.
     */
    int height;
    int keyFrameInterval;
    int logLevel;
    int maxBitrate;
    String token;
    int previewHeight;
    int targetBitrate;
    boolean hardwareAcceleration;
    int minBitrate;
    int previewWidth;
    boolean mute;
    boolean flipCamera;
    String streamUrl;
    int sampleRate;
    int threadCount;
    int retryCount;
    int sourceType;
    /**
     * In milliseconds; build turns 0 into 60000, which is one minute.
     */
    long timeoutMillis;
    int rotation;
    float scaleFactor;
    int width;

    /**
     * Copies each Builder field by plain assignment. Object fields such as context, intent,
     * callbacks and handlers are shared references, so later changes to those objects show through
     * in this config.
     */
    StreamConfig(Builder builder) {
        this.context = builder.context;
        this.streamUrl = builder.streamUrl;
        this.bitrate = builder.bitrate;
        this.targetBitrate = builder.targetBitrate;
        this.minBitrate = builder.minBitrate;
        this.maxBitrate = builder.maxBitrate;
        this.frameRate = builder.frameRate;
        this.keyFrameInterval = builder.keyFrameInterval;
        this.previewHeight = builder.previewHeight;
        this.previewWidth = builder.previewWidth;
        this.flipCamera = builder.flipCamera;
        this.sourceType = builder.sourceType;
        this.gopSize = builder.gopSize;
        this.timeoutMillis = builder.timeoutMillis;
        this.sampleRate = builder.sampleRate;
        this.channelCount = builder.channelCount;
        this.encoder = builder.encoder;
        this.callback = builder.callback;
        this.plugin = builder.plugin;
        this.intent = builder.intent;
        this.logLevel = builder.logLevel;
        this.retryCount = builder.retryCount;
        this.rotation = builder.rotation;
        this.appName = builder.appName;
        this.scaleFactor = builder.scaleFactor;
        this.useFrontCamera = builder.useFrontCamera;
        this.cameraFacing = builder.cameraFacing;
        this.enabled = builder.enabled;
        this.autoReconnect = builder.autoReconnect;
        this.rtmpUrl = builder.rtmpUrl;
        this.debug = builder.debug;
        this.token = builder.token;
        this.assetManager = builder.assetManager;
        this.cacheDir = builder.cacheDir;
        this.extra = builder.extra;
        this.effectHandle = builder.effectHandle;
        this.logHandler = builder.logHandler;
        this.monitorHandler = builder.monitorHandler;
        this.eventHandler = builder.eventHandler;
        this.resourceFinder = builder.resourceFinder;
        this.mute = builder.mute;
        this.height = builder.height;
        this.width = builder.width;
        this.threadCount = builder.threadCount;
        this.hardwareAcceleration = builder.hardwareAcceleration;
        this.watermarkPath = builder.watermarkPath;
    }

    /**
     * Collects stream settings, where a field left at its initial value means "unset" to build.
     * Most values go through setters that return this for chaining. The public fields (rtmpUrl,
     * rotation, mute, cameraFacing, scaleFactor and others) have no setter and are assigned
     * directly.
     */
    public static final class Builder {
        public static ChangeQuickRedirect patchRedirect;
        public boolean autoReconnect;
        public String rtmpUrl;
        int bitrate;
        int channelCount;
        String appName;
        String token;
        AssetManager assetManager;
        public int rotation;
        JsonCallback encoder;
        public int threadCount;
        String watermarkPath;
        StreamMarker plugin;
        String cacheDir;
        int frameRate;
        int gopSize;
        public boolean mute;
        int height;
        int keyFrameInterval;
        int logLevel;
        int maxBitrate;
        public float scaleFactor;
        Object extra;
        Object effectHandle;
        StreamLogHandler logHandler;
        StreamMonitorHandler monitorHandler;
        StreamEventHandler eventHandler;
        ResourceFinder resourceFinder;
        public int cameraFacing;
        ErrorCallback callback;
        int minBitrate;
        Context context;
        public boolean enabled;
        public Intent intent;
        int previewWidth;
        int sampleRate;
        public boolean useFrontCamera;
        int previewHeight;
        String streamUrl;
        int targetBitrate;
        int width;
        boolean debug;
        int retryCount;
        boolean hardwareAcceleration;
        boolean flipCamera;
        int sourceType;
        long timeoutMillis;

        /**
         * -1 marks logLevel and retryCount as unset, so build can tell them apart from an explicit
         * 0. debug starts true and threadCount starts at 2, and build changes neither.
         */
        public Builder(Context context) {
            this.context = context;
            this.logLevel = -1;
            this.retryCount = -1;
            this.debug = true;
            this.threadCount = 2;
        }

        public final Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        /**
         * Sets the stream's width and height, not the preview size; build leaves a 0 here as 0.
         */
        public final Builder setResolution(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public final Builder setTargetBitrate(int targetBitrate) {
            this.targetBitrate = targetBitrate;
            return this;
        }

        public final Builder setMaxBitrate(int maxBitrate) {
            this.maxBitrate = maxBitrate;
            return this;
        }

        public final Builder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        /**
         * build applies no default here. The separate gopSize, which has no setter, is the value
         * that gets the default of 9.
         */
        public final Builder setKeyFrameInterval(int keyFrameInterval) {
            this.keyFrameInterval = keyFrameInterval;
            return this;
        }

        /**
         * An explicit 0 cannot be kept, because build replaces it with 60000.
         */
        public final Builder setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }

        /**
         * build turns 0 into 1 and caps larger values at 3; negative values pass through
         * unchanged.
         */
        public final Builder setSourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        public final Builder setEncoder(JsonCallback encoder) {
            this.encoder = encoder;
            return this;
        }

        public final Builder setCallback(ErrorCallback callback) {
            this.callback = callback;
            return this;
        }

        /**
         * -1 asks for build's default of 4; any other value, 0 included, is kept.
         */
        public final Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public final Builder setPlugin(StreamMarker plugin) {
            this.plugin = plugin;
            return this;
        }

        /**
         * build replaces only the empty string ""; a null name stays null.
         */
        public final Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public final Builder setExtra(Object extra) {
            this.extra = extra;
            return this;
        }

        public final Builder setEffectHandle(Object effectHandle) {
            this.effectHandle = effectHandle;
            return this;
        }

        public final Builder setLogHandler(StreamLogHandler logHandler) {
            this.logHandler = logHandler;
            return this;
        }

        public final Builder setMonitorHandler(StreamMonitorHandler monitorHandler) {
            this.monitorHandler = monitorHandler;
            return this;
        }

        public final Builder setEventHandler(StreamEventHandler eventHandler) {
            this.eventHandler = eventHandler;
            return this;
        }

        public final Builder setResourceFinder(ResourceFinder resourceFinder) {
            this.resourceFinder = resourceFinder;
            return this;
        }

        public final Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        /**
         * build turns null into "" but keeps any other string.
         */
        public final Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public final Builder setFlipCamera(boolean flipCamera) {
            this.flipCamera = flipCamera;
            return this;
        }

        // Enables or disables hardware acceleration as given.
        public final Builder setHardwareAcceleration(boolean enable) {
            this.hardwareAcceleration = enable;
            return this;
        }

        /**
         * The argument is not read. retryCount becomes 0, which build keeps because it only
         * replaces -1, and then with 1.
         */
        public final Builder disableRetry(int ignored) {
            this.retryCount = 0;
            return this;
        }

        /**
         * 0 is treated as unset, and build replaces it with 360.
         */
        public final Builder setPreviewHeight(int previewHeight) {
            this.previewHeight = previewHeight;
            return this;
        }

        /**
         * 0 is treated as unset, and build replaces it with 640.
         */
        public final Builder setPreviewWidth(int previewWidth) {
            this.previewWidth = previewWidth;
            return this;
        }

        /**
         * build turns both null and "" into "".
         */
        public final Builder setWatermarkPath(String watermarkPath) {
            this.watermarkPath = watermarkPath;
            return this;
        }

        /**
         * build keeps only 2; every other value, 0 or 6 alike, becomes 1.
         */
        public final Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        /**
         * 0 is treated as unset, and build replaces it with 200.
         */
        public final Builder setMinBitrate(int minBitrate) {
            this.minBitrate = minBitrate;
            return this;
        }

        /**
         * Fills defaults into this Builder itself and returns a new StreamConfig copied from it.
         * If a PatchProxy patch supplies a result, that object is returned and none of the
         * defaults below are applied. Because the builder is changed in place, a second build call
         * gives the same values.
         */
        public final StreamConfig build() {
            int i;
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3925);
            if (proxy.isSupported) {
                return (StreamConfig) proxy.result;
            }
            // Fill in defaults for values that were left unset.
            if (this.targetBitrate == 0) {
                this.targetBitrate = 500;
            }
            if (this.minBitrate == 0) {
                this.minBitrate = 200;
            }
            if (this.maxBitrate == 0) {
                this.maxBitrate = 800;
            }
            // An explicit 0 in either preview dimension cannot be told apart from unset.
            if (this.previewHeight == 0) {
                this.previewHeight = 360;
            }
            if (this.previewWidth == 0) {
                this.previewWidth = 640;
            }
            if (this.frameRate == 0) {
                this.frameRate = 15;
            }
            // Builder has no setter for gopSize, so a config built through its setters ends up
            // with 9.
            if (this.gopSize == 0) {
                this.gopSize = 9;
            }
            if (this.timeoutMillis == 0) {
                this.timeoutMillis = 60000;
            }
            if (this.sampleRate == 0) {
                this.sampleRate = 44100;
            }
            // Only a channel count of exactly 2 is kept. For example, 0 (unset) and 6 both become
            // 1.
            if (this.channelCount == 2) {
                i = 2;
            } else {
                i = 1;
            }
            this.channelCount = i;
            // Builder has no setter for streamUrl either, so through the setters it is "" here. A
            // null or empty value also becomes "".
            this.streamUrl = TextUtils.isEmpty(this.streamUrl) ? "" : this.streamUrl;
            // For example, 5 becomes 3, while -2 stays -2 because Math.min keeps the smaller
            // value.
            if (this.sourceType == 0) {
                this.sourceType = 1;
            } else {
                this.sourceType = Math.min(this.sourceType, 3);
            }
            if (this.logLevel == -1) {
                this.logLevel = 4;
            }
            if (this.retryCount == -1) {
                this.retryCount = 1;
            }
            // equals is called on the literal, so a null appName does not throw and stays null.
            if ("".equals(this.appName)) {
                this.appName = "live-stream-sdk";
            }
            // cameraFacing and scaleFactor are public fields with no setter; their zero values
            // become 1 and 2.0f.
            if (this.cameraFacing == 0) {
                this.cameraFacing = 1;
            }
            if (this.scaleFactor == 0.0f) {
                this.scaleFactor = 2.0f;
            }
            // After these two checks, token and rtmpUrl are never null in a config built here.
            if (this.token == null) {
                this.token = "";
            }
            if (this.rtmpUrl == null) {
                this.rtmpUrl = "";
            }
            // Mirrors streamUrl: an unset watermark path ends up as "" rather than null.
            this.watermarkPath = TextUtils.isEmpty(this.watermarkPath) ? "" : this.watermarkPath;
            return new StreamConfig(this);
        }
    }
}
