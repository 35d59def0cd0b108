/*
 * Tracks how long fps stays below, and temperature stays above, per-level thresholds, and reports
 * whether a level's condition has held long enough. Each DegradeMonitor serves one level, 1 or 2,
 * and reads that level's block of LIVE_DEGRADE_THRESHOLD_SETTING again each time a threshold is
 * needed. checkFps and checkTemperature each start or clear their own timer, then call
 * shouldDegrade, which combines both timers using the level's operator. DegradeManager holds one
 * monitor per level, posts a DegradeEvent for a given level, and reads the setting's global enable
 * flag.
 */
package com.bytedance.android.livesdk.performance;

import com.bytedance.android.livesdk.event.EventBus;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DegradeManager {
    public static ChangeQuickRedirect patchRedirect;
    DegradeMonitor level1Monitor = new DegradeMonitor(1);
    DegradeMonitor level2Monitor = new DegradeMonitor(2);

    void postDegradeEvent(int level) {
        if (PatchProxy.proxy(new Object[]{level}, this, patchRedirect, false, 36252).isSupported) {
            return;
        }
        // Each call posts a new event, so repeated calls for the same level post duplicates.
        EventBus.getInstance().post(new DegradeEvent(true, level));
    }

    boolean isDegradeEnabled() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36255);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            return LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().enabled;
        }
    }

    public static final class DegradeMonitor {
        public static ChangeQuickRedirect patchRedirect;
        private int level;
        /**
         * Millisecond timestamps from System.currentTimeMillis marking when a condition began; -1
         * means the condition is not active, and any value of zero or less is treated the same
         * way.
         */
        private long overTemperatureSince = -1;
        private long lowFpsSince = -1;

        public DegradeMonitor(int level) {
            this.level = level;
        }

        /**
         * Levels other than 1 and 2 yield null, which makes each of the four getters below fall
         * back to its default.
         */
        private DegradeConfig.DegradeLevel getLevelConfig() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36250);
            if (proxyResult.isSupported) {
                return (DegradeConfig.DegradeLevel) proxyResult.result;
            }
            int i = this.level;
            if (i == 1) {
                return LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().level1;
            } else if (i == 2) {
                return LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().level2;
            } else {
                return null;
            }
        }

        private float getTemperatureThreshold() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36245);
            if (proxyResult.isSupported) {
                return ((Float) proxyResult.result).floatValue();
            }
            DegradeConfig.DegradeLevel levelConfig = getLevelConfig();
            if (levelConfig == null) {
                return 40.0f;
            }
            float threshold = levelConfig.temperature;
            // With lintEnabled the threshold is raised to at least 40, so a configured 38 becomes
            // 40 while 45 stays 45.
            if (LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().lintEnabled) {
                return Math.max(threshold, 40.0f);
            }
            return threshold;
        }

        private float getFpsThreshold() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36246);
            if (proxyResult.isSupported) {
                return ((Float) proxyResult.result).floatValue();
            }
            DegradeConfig.DegradeLevel levelConfig = getLevelConfig();
            if (levelConfig == null) {
                return 47.0f;
            }
            float threshold = levelConfig.fps;
            // With lintEnabled the threshold is capped at 47, so a configured 55 becomes 47 while
            // 30 stays 30.
            if (LiveConfigSettingKeys.LIVE_DEGRADE_THRESHOLD_SETTING.getValue().lintEnabled) {
                return Math.min(threshold, 47.0f);
            }
            return threshold;
        }

        private long getDurationMillis() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36248);
            if (proxyResult.isSupported) {
                return ((Long) proxyResult.result).longValue();
            }
            DegradeConfig.DegradeLevel levelConfig = getLevelConfig();
            if (levelConfig == null) {
                return 60000;
            }
            long duration = levelConfig.durationMillis;
            // A zero or negative duration, including one left at 0 because the JSON lacks it,
            // falls back to 60000.
            if (duration > 0) {
                return duration;
            }
            return 60000;
        }

        private int getOperator() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36247);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            DegradeConfig.DegradeLevel levelConfig = getLevelConfig();
            if (levelConfig == null) {
                return 0;
            }
            int operator = levelConfig.operator;
            // Only 0 and 1 are kept; any other value, such as 2 or -1, becomes 0, the mode that
            // needs both conditions.
            if (operator < 0) {
                return 0;
            }
            if (operator > 1) {
                return 0;
            }
            return operator;
        }

        // operator 1: either condition lasting long enough triggers; otherwise both must
        private boolean shouldDegrade() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36249);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            boolean temperatureExceeded = true;
            boolean fpsTooLow = true;
            boolean result = true;
            // A condition counts only after it has been active for at least the duration: with
            // 60000, a timer started at 1,000,000 counts from 1,060,000 on.
            if (overTemperatureSince <= 0 || System.currentTimeMillis() - overTemperatureSince < getDurationMillis()) {
                temperatureExceeded = false;
            }
            if (lowFpsSince <= 0 || System.currentTimeMillis() - lowFpsSince < getDurationMillis()) {
                fpsTooLow = false;
            }
            if (getOperator() == 1) {
                if (!temperatureExceeded && !fpsTooLow) {
                    result = false;
                }
                return result;
            } else if (!temperatureExceeded || !fpsTooLow) {
                return false;
            } else {
                return true;
            }
        }

        /**
         * Clears both timers, so each condition must again last a full duration before
         * shouldDegrade returns true.
         */
        public final void reset() {
            lowFpsSince = -1;
            overTemperatureSince = -1;
        }

        /**
         * Starts the fps timer only if it is not already running, so an unbroken low stretch keeps
         * its first timestamp; a reading at or above the threshold clears it. The result still
         * depends on the temperature timer as well.
         */
        public final boolean checkFps(double fps) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fps}, this, patchRedirect, false, 36244);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            } else if (fps < ((double) getFpsThreshold())) {
                if (lowFpsSince <= 0) {
                    lowFpsSince = System.currentTimeMillis();
                }
                return shouldDegrade();
            } else {
                lowFpsSince = -1;
                return shouldDegrade();
            }
        }

        /**
         * Mirrors checkFps for temperature: a reading strictly above the threshold starts the
         * timer once, a reading at or below clears it, and the result combines both timers.
         */
        public final boolean checkTemperature(float temperature) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{temperature}, this, patchRedirect, false, 36251);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            } else if (temperature > getTemperatureThreshold()) {
                if (overTemperatureSince <= 0) {
                    overTemperatureSince = System.currentTimeMillis();
                }
                return shouldDegrade();
            } else {
                overTemperatureSince = -1;
                return shouldDegrade();
            }
        }
    }
}
