// Stand-in for Weex's URI adapter constants (part of the uni-app runtime, a host program).
package com.taobao.weex.adapter;

public interface URIAdapter {
    String FILE = "file";
}
