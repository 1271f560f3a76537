/*
 * Callback with a single no-argument prepare() notification.
 */
package com.lantetia.unipluginModule;

public interface PrepareMediaMonitor {

    void prepare();

}
