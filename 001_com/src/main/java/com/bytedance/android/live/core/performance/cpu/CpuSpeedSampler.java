package com.bytedance.android.live.core.performance.cpu;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * The cores' speed: each {@link #sample()} reads every core's current and highest frequency and keeps
 * their mean ratio in {@link #speedRate} (0 to 1; 0 where no core tells its frequency).
 */
public final class CpuSpeedSampler {
    public double speedRate;

    public void sample() {
        double sum = 0;
        int cores = 0;
        for (int i = 0; i < Runtime.getRuntime().availableProcessors(); i++) {
            String folder = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/";
            long current = read(folder + "scaling_cur_freq");
            long max = read(folder + "cpuinfo_max_freq");
            if (current > 0 && max > 0) {
                sum += (double) current / max;
                cores++;
            }
        }
        speedRate = cores == 0 ? 0 : sum / cores;
    }

    private static long read(String path) {
        if (!new File(path).canRead()) {
            return -1;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            return line == null ? -1 : Long.parseLong(line.trim());
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
    }
}
