// Stand-in for Meituan Logan (not served): w() appends "type<TAB>time<TAB>line" to the day's log
// file under the configured path (unencrypted); s() uploads a day's file by HTTP POST on a thread
// and reports the status and body. As the real one, w() and s() throw before init().
package com.dianping.logan;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logan {
    private static LoganConfig config;

    public static void init(LoganConfig loganConfig) {
        config = loganConfig;
        new File(config.path).mkdirs();
    }

    private static void check() {
        if (config == null) {
            throw new RuntimeException("Please initialize Logan first");
        }
    }

    private static File fileOf(String date) {
        return new File(config.path, date);
    }

    /**
     * Writes on the calling thread before returning, where the library queues the line and writes
     * it on its own worker thread.
     */
    public static synchronized void w(String log, int type) {
        check();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        try (FileWriter out = new FileWriter(fileOf(today), true)) {
            out.write(type + "\t" + System.currentTimeMillis() + "\t" + log + "\n");
        } catch (Exception ignored) {
        }
    }

    public static void s(String url, String date, String appId, String unionId, String deviceId,
                         String buildVersion, String appVersion, SendLogCallback callback) {
        check();
        new Thread(() -> {
            int status = -1;
            byte[] body = null;
            try {
                File file = fileOf(date);
                byte[] log = file.exists() ? Files.readAllBytes(file.toPath()) : new byte[0];
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "binary/octet-stream");
                connection.setRequestProperty("fileDate", date);
                connection.setRequestProperty("appId", appId);
                connection.setRequestProperty("unionId", String.valueOf(unionId));
                connection.setRequestProperty("deviceId", String.valueOf(deviceId));
                connection.setRequestProperty("buildVersion", buildVersion);
                connection.setRequestProperty("appVersion", appVersion);
                connection.setRequestProperty("platform", "1");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(log);
                }
                status = connection.getResponseCode();
                try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (in != null) {
                        in.transferTo(bytes);
                    }
                    body = bytes.toByteArray();
                }
            } catch (Exception ignored) {
            }
            if (callback != null) {
                callback.onLogUpload(status, body);
            }
        }).start();
    }
}
