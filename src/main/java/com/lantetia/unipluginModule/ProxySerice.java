/*
 * Creates and keeps a KSYProxyService. getProxy returns null until newProxy runs, and each
 * newProxy call replaces the held service.
 */
package com.lantetia.unipluginModule;

import android.content.Context;

import com.kingsoft.media.httpcache.KSYProxyService;

public class ProxySerice {
    private KSYProxyService proxy;
    public KSYProxyService newProxy(Context context){
        proxy = new KSYProxyService(context);
        return proxy;
    }
    public  KSYProxyService getProxy(){
        return proxy;
    }
}
