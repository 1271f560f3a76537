// Stand-in for Meituan Logan's upload callback (not served).
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
