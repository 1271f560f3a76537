// Stand-in for ffmpeg-kit (retired, its binaries no longer served): runs the arguments with the
// machine's ffmpeg and waits for it, as the library runs them in-process.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-hide_banner", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream stream = process.getInputStream()) {
                stream.transferTo(output);
            }
            int code = process.waitFor();
            // A non-zero exit yields ffmpeg's output as the fail trace, unlike ffmpeg-kit.
            return new FFmpegSession(new ReturnCode(code), code == 0 ? null : output.toString());
        } catch (Exception e) {
            return new FFmpegSession(null, e.toString());
        }
    }
}
