/*
 * Holds one process-wide HttpProxyCacheServer behind a lazily created instance. getInstance uses
 * double-checked locking on a volatile field, so concurrent first calls build a single server. The
 * context from the first successful call is the one used, and later contexts are ignored.
 */
package com.lantetia.unipluginModule;

import android.content.Context;

import com.lantetia.videocache.HttpProxyCacheServer;

public class ProxyCacheSerice {
    private HttpProxyCacheServer proxy;
    private static volatile ProxyCacheSerice mInstance;
    public  HttpProxyCacheServer getProxy(){
        return proxy;
    }

    public static ProxyCacheSerice getInstance(Context context) {
        if (mInstance == null) {
            synchronized (ProxyCacheSerice.class) {
                if (mInstance == null) {
                    mInstance = new ProxyCacheSerice(context);
                }
            }
        }
        return mInstance;
    }
    public ProxyCacheSerice(Context context){
        proxy = new HttpProxyCacheServer(context);
    }




}
