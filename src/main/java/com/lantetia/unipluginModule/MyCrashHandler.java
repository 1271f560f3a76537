/*
 * Writes the stack trace of an uncaught exception to a text file, then passes the exception on to
 * the handler that was the default when this object was built. Building the object does not
 * install it; it only records that handler, so installing must come after construction.
 * uncaughtException() logs the thread and message, turns the trace into text, saves it under
 * Android/data/crashLog on external storage, and then calls the earlier handler whether or not the
 * save worked.
 */
package com.lantetia.unipluginModule;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.weex.WXSDKInstance;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 程序异常捕获
 */

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    public MyCrashHandler(WXSDKInstance mWXSDKInstance) {
        this.mWXSDKInstance = mWXSDKInstance;
        // Read at construction time, so a default handler set later is not seen.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        mDefaultHandler = previous instanceof MyCrashHandler ? ((MyCrashHandler) previous).mDefaultHandler : previous;
    }


    public WXSDKInstance mWXSDKInstance;

    // The handler in place before this one, which ends the process once the log is saved. An
    // earlier handler of this class is passed over to the one it hands on to, so one log is written.
    private final Thread.UncaughtExceptionHandler mDefaultHandler;

    //保存错误日志本地地址
    private String logFilePath = Environment.getExternalStorageDirectory() + File.separator +
            "Android" + File.separator +
            "data" + File.separator +
            "crashLog";

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("程序出现异常了", "Thread = " + thread.getName() + "\nThrowable = " + ex.getMessage());

        String errorMessage = getStackTraceInfo(ex);
        Log.e("stackTraceInfo", errorMessage);

        //错误日志保存到本地
        saveThrowableMessage(errorMessage);
        // With no earlier handler, nothing more happens after the save.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    //获取错误日志
    private String getStackTraceInfo(Throwable ex) {
        // Stays empty if printing the trace fails, and saveThrowableMessage() writes nothing for
        // an empty string.
        String msg = "";
        StringWriter sw = new StringWriter();
        PrintWriter pw = null;

        try {
            pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            msg = sw.toString();
        } catch (Exception e) {
        } finally {
            if (pw != null) {
                pw.close();
            }
        }

        return msg;
    }

    //保存错误日志到本地
    private void saveThrowableMessage(String errorMessage) {

        if (TextUtils.isEmpty(errorMessage)) {
            return;
        }

        File fileDir = new File(logFilePath);
        //如果文件不存在，创建
        if (!fileDir.exists()) {
            // If the folder can't be made, nothing is written and no error is reported.
            if (fileDir.mkdirs()) {
                writeStringToFile(errorMessage, fileDir);
            }
        } else {
            writeStringToFile(errorMessage, fileDir);
        }

    }

    private void writeStringToFile(final String errorMessage, final File file) {
        // The file is written before this returns, so the process ends after it.
        ByteArrayInputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            inputStream = new ByteArrayInputStream(errorMessage.getBytes());
            //以当前时间创建log日志
            outputStream = new FileOutputStream(new File(file, System.currentTimeMillis() + ".txt"));
            int len = 0;
            byte[] buf = new byte[1024];
            // The message is already in memory, so this loop only splits the write into 1024-byte
            // pieces.
            while ((len = inputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
            Log.e("程序出异常了", "写入本地文件成功：" + file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            // Errors are printed and not rethrown, so uncaughtException() still goes on to the
            // earlier handler.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
