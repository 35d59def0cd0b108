/*
 * Supplies device performance figures: total PSS memory read through Debug, plus a CPU rate and a
 * CPU speed rate as strings. Each CPU figure sits behind its own config switch and is cached for
 * five seconds. Both CPU getters follow the same pattern on the elapsedRealtime clock: when
 * enabled and the last refresh is more than 5000 ms old, they recompute and store the string and
 * the time. Otherwise they return the cached string, which keeps its initial value until the first
 * refresh.
 */
package com.bytedance.android.live.core.utils;

import android.os.Debug;
import android.os.SystemClock;

import com.bytedance.android.live.core.performance.CpuMonitor;
import com.bytedance.android.live.core.performance.cpu.CpuSpeedSampler;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DeviceStats {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String cachedCpuRate = "";
    private static String cachedCpuSpeed = "";
    /**
     * -1 marks never refreshed, so the first enabled call recomputes once the clock is past about
     * five seconds since boot.
     */
    private static long lastCpuRateTime = -1;
    private static long lastCpuSpeedTime = -1;
    private static final int[] memoryLevelsA = {0, 192, 290, 512, 1024, 1536, 2048};
    private static final int[] memoryLevelsB = {0, 528, 620, 1020, 1220, 1520, 2020};

    public static long getTotalPssMemory() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8055);
        if (result.isSupported) {
            return (Long) result.result;
        }
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        // getTotalPss reports kilobytes as an int, widened here to long.
        return memoryInfo.getTotalPss();
    }

    public static String getCpuRate(String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect2, true, 8051);
        if (result.isSupported) {
            return (String) result.result;
        }
        // With the switch off nothing is sampled, and the last cached value, possibly stale, is
        // returned.
        if (LiveConfigSettingKeys.LIVE_MT_ENABLE_CPU_RATE.getValue().booleanValue()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (elapsedRealtime - lastCpuRateTime > 5000) {
                // Uses the proc-file reading when CpuMonitor reports it available and its own
                // switch is on. Otherwise it falls back to CpuMonitor.getCpuRate, and either
                // number is turned into its decimal string.
                cachedCpuRate = String.valueOf((CpuMonitor.isProcFileCpuRateAvailable() && LiveConfigSettingKeys.LIVE_MT_ENABLE_USE_PROC_FILE_CPU_RATE.getValue().booleanValue()) ? CpuMonitor.getProcFileCpuRate() : CpuMonitor.getCpuRate());
                // The time is read again after sampling, so the five-second window starts when
                // sampling finished, not when it began.
                lastCpuRateTime = SystemClock.elapsedRealtime();
            }
        }
        return cachedCpuRate;
    }

    public static String getCpuSpeedRate() {
        double speedRate;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean expired = true;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect2, true, 8061);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (LiveConfigSettingKeys.LIVE_MT_ENABLE_CPU_SPEED_RATE.getValue().booleanValue()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Example: with the last refresh at 10000 ms, a call at 14000 (gap 4000) reuses the
            // cache and one at 15001 (gap 5001) resamples.
            if (elapsedRealtime - lastCpuSpeedTime <= 5000) {
                expired = false;
            }
            if (expired) {
                // Runs CpuMonitor's speed-rate logic inline, including that method's own patch
                // check.
                ChangeQuickRedirect changeQuickRedirect3 = CpuMonitor.changeQuickRedirect;
                PatchProxyResult speedResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect3, true, 7120);
                if (speedResult.isSupported) {
                    speedRate = (Double) speedResult.result;
                } else {
                    // Creates the shared sampler on CpuMonitor on first use, and speedRate is read
                    // right after sample() runs.
                    if (CpuMonitor.cpuSpeedSampler == null) {
                        CpuMonitor.cpuSpeedSampler = new CpuSpeedSampler();
                    }
                    CpuMonitor.cpuSpeedSampler.sample();
                    speedRate = CpuMonitor.cpuSpeedSampler.speedRate;
                }
                cachedCpuSpeed = String.valueOf(speedRate);
                lastCpuSpeedTime = SystemClock.elapsedRealtime();
            }
        }
        return cachedCpuSpeed;
    }
}
