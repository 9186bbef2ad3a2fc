/*
 * Delayed task posted by CalibrationView. It clears messageVisible under the view's lock and then
 * refreshes the pattern so the view is redrawn without the message.
 */
package com.evnoza.pattern;

final class ClearMessageTask implements Runnable {
    final CalibrationView view;

    ClearMessageTask(CalibrationView outer) {
    	this.view = outer;
    }

	@Override
    public final void run() {
		this.view.lock.lock();
        try {
        	this.view.messageVisible = false;
        } finally {
        	this.view.lock.unlock();
        }
    	view.refreshPattern();
    }
}
