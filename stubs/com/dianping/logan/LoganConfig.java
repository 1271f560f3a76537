// Stand-in for Meituan Logan's configuration (not served).
package com.dianping.logan;

public class LoganConfig {
    String cachePath;
    String path;

    public static class Builder {
        private final LoganConfig config = new LoganConfig();

        public Builder setCachePath(String cachePath) {
            config.cachePath = cachePath;
            return this;
        }

        public Builder setPath(String path) {
            config.path = path;
            return this;
        }

        /**
         * The key is dropped; the library encrypts its log files with it.
         */
        public Builder setEncryptKey16(byte[] key) {
            return this;
        }

        public Builder setEncryptIV16(byte[] iv) {
            return this;
        }

        public LoganConfig build() {
            return config;
        }
    }
}
