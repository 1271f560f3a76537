package com.lantetia.midiplayer.afs.musicianeer.task;

/**
 * Where the player's messages meet; the transport is handed one and the synthesizer calls the
 * transport directly.
 */
public class MessageBroker {
}
