/*
 * Functional interface with a single no-argument void method, so a lambda can implement it.
 */
package com.lantetia.lormera.lib;

@FunctionalInterface
public interface StopPlayInterface {

    void stop();
}
