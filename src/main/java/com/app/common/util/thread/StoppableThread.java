/*
 * Stops a worker thread cooperatively. stopThread raises the thread's StopFlag, interrupts it so
 * that a sleepQuietly call wakes early, joins it unless the caller is that same thread, and then
 * calls release. Subclasses poll getStopFlag in their loop.
 */
package com.app.common.util.thread;

/**
 * A thread whose loop polls a stop flag; stopThread sets the flag, waits for the loop to end and
 * only then releases the thread.
 */
public class StoppableThread extends Thread {
    private final StopFlag stopFlag = new StopFlag();

    /**
     * The flag a loop polls; set once, never cleared.
     */
    public static final class StopFlag {
        private volatile boolean set = false;

        public boolean isSet() {
            return set;
        }
    }

    public final StopFlag getStopFlag() {
        return stopFlag;
    }

    @Override
    public void run() {
    }

    public void release() {
    }

    public static void sleepQuietly(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // a stop request interrupts the sleep; the loop then sees the flag
        }
    }

    /**
     * Accepts null; always returns null so callers can clear their field in one line.
     */
    public static StoppableThread stopThread(StoppableThread thread) {
        if (thread != null) {
            // The flag is set before the interrupt, so the woken loop already sees it on its next
            // check.
            thread.stopFlag.set = true;
            thread.interrupt();
            // A thread joining itself would wait forever, so a self-stop skips the wait.
            if (thread != Thread.currentThread()) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    // Restores the caller's interrupt status; release still runs even though the
                    // thread may not have ended.
                    Thread.currentThread().interrupt();
                }
            }
            thread.release();
        }
        return null;
    }
}
