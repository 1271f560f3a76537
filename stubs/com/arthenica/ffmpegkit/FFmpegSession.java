// Stand-in for ffmpeg-kit (retired, not served): the outcome of one finished ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    private final ReturnCode returnCode;
    private final String failStackTrace;

    FFmpegSession(ReturnCode returnCode, String failStackTrace) {
        this.returnCode = returnCode;
        this.failStackTrace = failStackTrace;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public SessionState getState() {
        return returnCode == null ? SessionState.FAILED : SessionState.COMPLETED;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
