// Stands in for CommandRunner of the liko tools (com.bytedance.liko.util), which no registry serves:
// runs a shell command and returns the lines it printed.
package com.bytedance.liko.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CommandRunner {
    private CommandRunner() {
    }

    public static List<String> runCommand(String command) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line);
            }
        }
        process.waitFor();
        return lines;
    }
}
