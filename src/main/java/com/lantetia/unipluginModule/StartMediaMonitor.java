/*
 * Callback pair that signals a start and an end, with no data passed.
 */
package com.lantetia.unipluginModule;

public interface StartMediaMonitor {
    void start();

    void end();

}
