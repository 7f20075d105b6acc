/*
 * Background loop that keeps asking a view to redraw; interrupting it is the only way it stops.
 */
package com.talretix.perotshop.view;

/**
 * Redraws a RectLoopView about every 50 ms, so its dashed border moves.
 */
class LoopRefreshThread extends Thread {
    final RectLoopView loopView;

    LoopRefreshThread(RectLoopView rectLoopView) {
        loopView = rectLoopView;
        // A daemon thread, so it never keeps the process alive by itself.
        setDaemon(true);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                return;
            }
            // postInvalidate is used because this runs off the UI thread.
            loopView.postInvalidate();
        }
    }
}
