package com.lantetia.lormera.lib;

/**
 * Callback with no arguments for stopping an action.
 */
@FunctionalInterface
public interface StopPayInterface {

    void stop();
}
