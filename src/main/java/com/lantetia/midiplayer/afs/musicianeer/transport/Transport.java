/*
 * play copies the notes, and start turns every note at or after positionTick into press and
 * release events timed in milliseconds from the first of them, then hands the sorted list to a new
 * playback thread. That thread and the callers share stopped, paused, startNanos and thread under
 * one lock. pause, resume and stop change that state and notify the lock so a waiting thread
 * rechecks at once. Each restart goes through stop first, which waits for the old thread to end
 * and silences all notes before a new thread begins.
 */
package com.lantetia.midiplayer.afs.musicianeer.transport;

import com.lantetia.midiplayer.afs.musicianeer.message.OnSongSelected;
import com.lantetia.midiplayer.afs.musicianeer.song.Note;
import com.lantetia.midiplayer.afs.musicianeer.task.MessageBroker;
import com.lantetia.soundwave.MidiSynthesizer;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Plays notes in time on the synthesizer from a thread of its own: key presses and releases at
 * each note's start and end, from the position a seek set.
 */
public class Transport {

    public enum Whence {
        ABSOLUTE
    }

    private final MidiSynthesizer synthesizer;
    private final Object lock = new Object();
    private Thread thread;
    private TreeSet<Note> notes = new TreeSet<>();
    private long positionTick;
    private long startNanos;
    private long pausedNanos;
    private boolean paused;
    /**
     * Starts true, so pause does nothing and seek only records the position until playback begins.
     */
    private boolean stopped = true;

    public Transport(MessageBroker messageBroker, MidiSynthesizer synthesizer) {
        this.synthesizer = synthesizer;
    }

    public void doSongSelected(OnSongSelected message) {
        // Stops first so the old song's thread cannot keep pressing keys after the position is
        // reset.
        stop();
        positionTick = 0;
    }

    public void play(TreeSet<Note> notes) {
        stop();
        // A copy, so changes to the caller's set after this call do not reach the events built
        // from it.
        this.notes = new TreeSet<>(notes);
        start();
    }

    public void stop() {
        Thread running;
        synchronized (lock) {
            stopped = true;
            paused = false;
            running = thread;
            thread = null;
            lock.notifyAll();
        }
        // Joining the current thread would wait forever, so a stop made from the playback thread
        // only sets the flags; that thread returns at its next check.
        if (running != null && running != Thread.currentThread()) {
            try {
                running.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // Comes after the join, so the old thread has made its last press before every key is
        // released.
        synthesizer.allNotesOff();
    }

    public void pause() {
        synchronized (lock) {
            // Only a running, unpaused transport records the pause time; a second pause keeps the
            // first time.
            if (!stopped && !paused) {
                paused = true;
                pausedNanos = System.nanoTime();
            }
        }
        synthesizer.allNotesOff();
    }

    public void resume() {
        synchronized (lock) {
            if (paused) {
                // Shifting startNanos by the pause length keeps elapsed time where it stopped:
                // paused 3 s in for 2 s, startNanos moves 2 s later and the thread sees 3 s again.
                startNanos += System.nanoTime() - pausedNanos;
                paused = false;
                lock.notifyAll();
            }
        }
    }

    public void seek(long tick, Whence whence) {
        boolean playing;
        synchronized (lock) {
            // Read before stop clears it. A seek while paused resumes playing, since stop clears
            // paused and start runs unpaused; a seek while stopped only moves the position.
            playing = !stopped;
        }
        stop();
        positionTick = tick;
        if (playing) {
            start();
        }
    }

    private void start() {
        List<long[]> events = new ArrayList<>();
        // -1 means no note has been kept yet. The first kept note's start becomes time zero, so a
        // seek does not wait out the skipped part: with the first kept note at 4200 ms, it plays
        // at 0 and a note at 4500 ms plays at 300.
        long offset = -1;
        for (Note note : notes) {
            if (note.getTick() < positionTick) {
                continue;
            }
            if (offset < 0) {
                offset = note.getStartMillis();
            }
            long start = note.getStartMillis() - offset;
            // Event layout is time in ms, 1 for press or 0 for release, channel, key, velocity;
            // releases carry velocity 0.
            events.add(new long[]{start, 1, note.getChannel(), note.getMidiNote(), note.getVelocity()});
            events.add(new long[]{start + note.getDurationMillis(), 0, note.getChannel(), note.getMidiNote(), 0});
        }
        // By time; at the same time a release comes before a press, so a repeated key sounds again.
        events.sort((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
        synchronized (lock) {
            stopped = false;
            startNanos = System.nanoTime();
            // Created and started while the lock is held with stopped and startNanos already set,
            // so the thread's first check sees the new state.
            thread = new Thread(() -> run(events), "Transport");
            thread.start();
        }
    }

    private void run(List<long[]> events) {
        for (long[] event : events) {
            synchronized (lock) {
                while (true) {
                    if (stopped) {
                        return;
                    }
                    // Elapsed ms since startNanos; a value of 0 or less means the event is due.
                    // With an event at 1500 and 1480 ms elapsed, this is 20, and the wait below is
                    // capped at 10.
                    long waitMillis = event[0] - (System.nanoTime() - startNanos) / 1000000;
                    if (!paused && waitMillis <= 0) {
                        break;
                    }
                    try {
                        // Wakes at least every 10 ms to recompute the time. The paused branch uses
                        // 10 because waitMillis may be 0 or negative there, and wait(0) would
                        // block until notified. An interrupt ends playback.
                        lock.wait(paused ? 10 : Math.min(waitMillis, 10));
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
            if (event[1] == 1) {
                synthesizer.pressKey((int) event[2], (int) event[3], (int) event[4]);
            } else {
                synthesizer.releaseKey((int) event[2], (int) event[3]);
            }
        }
        synchronized (lock) {
            // Clears only state this thread still owns; if stop and a new start already replaced
            // it, the newer thread's flags are left alone.
            if (thread == Thread.currentThread()) {
                stopped = true;
                thread = null;
            }
        }
    }
}
