package com.bytedance.android.live.core.performance;

import android.os.Process;
import android.os.SystemClock;

import com.bytedance.android.live.core.performance.cpu.CpuSpeedSampler;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The live process's CPU use for the performance reports: the share of one core's time that the
 * process used since the last sample (from its CPU clock, or from /proc where that can be read), and
 * the cores' speed through {@link #cpuSpeedSampler}.
 */
public final class CpuMonitor {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Made on first use by the speed report, then kept. */
    public static CpuSpeedSampler cpuSpeedSampler;

    private static long lastCpuTime = -1;
    private static long lastWallTime = -1;
    private static long lastProcTicks = -1;
    private static long lastTotalTicks = -1;

    private CpuMonitor() {
    }

    /** The process's CPU time over the wall time since the last call, in percent of all cores; 0 the first time. */
    public static synchronized double getCpuRate() {
        long cpu = Process.getElapsedCpuTime();
        long wall = SystemClock.elapsedRealtime();
        double rate = 0;
        if (lastWallTime >= 0 && wall > lastWallTime) {
            rate = 100.0 * (cpu - lastCpuTime) / (wall - lastWallTime) / Runtime.getRuntime().availableProcessors();
        }
        lastCpuTime = cpu;
        lastWallTime = wall;
        return rate;
    }

    public static boolean isProcFileCpuRateAvailable() {
        return new File("/proc/self/stat").canRead() && new File("/proc/stat").canRead();
    }

    /** The process's share of all CPU ticks since the last call, in percent, from /proc; 0 the first time or unread. */
    public static synchronized double getProcFileCpuRate() {
        try {
            String stat = readLine("/proc/self/stat");
            String[] self = stat.substring(stat.lastIndexOf(')') + 2).split("\\s+");
            // after the name: state is field 3, utime and stime are fields 14 and 15
            long proc = Long.parseLong(self[11]) + Long.parseLong(self[12]);
            long total = 0;
            for (String part : readLine("/proc/stat").trim().split("\\s+")) {
                if (!part.startsWith("cpu")) {
                    total += Long.parseLong(part);
                }
            }
            double rate = 0;
            if (lastTotalTicks >= 0 && total > lastTotalTicks) {
                rate = 100.0 * (proc - lastProcTicks) / (total - lastTotalTicks);
            }
            lastProcTicks = proc;
            lastTotalTicks = total;
            return rate;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    private static String readLine(String path) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            if (line == null) {
                throw new IOException(path + " is empty");
            }
            return line;
        }
    }
}
