// Stand-in for ffmpeg-kit (retired, not served): how a run ended; FAILED when ffmpeg could not run.
package com.arthenica.ffmpegkit;

/**
 * Lacks ffmpeg-kit's CREATED and RUNNING, as runs here finish before returning.
 */
public enum SessionState {
    COMPLETED, FAILED
}
