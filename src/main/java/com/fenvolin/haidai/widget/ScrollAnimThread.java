/*
 * Runs off the UI thread and posts one ScrollStepRunnable per step to the StickyLayout about every
 * 10 ms, so each offset update runs on the layout's thread.
 */
package com.fenvolin.haidai.widget;

/**
 * Thread that animates a {@link StickyLayout} from a start value to an end value
 * by posting step runnables with a 10 ms delay between frames.
 */
class ScrollAnimThread extends Thread {
    final StickyLayout layout;
    final boolean settleAtEnd;
    final int steps;
    final int endValue;
    final int startValue;
    final float stepSize;

    ScrollAnimThread(StickyLayout slayout, String name, int count, int end, int start, float step, boolean settle) {
        super(name);
        this.layout = slayout;
        this.steps = count;
        this.endValue = end;
        this.startValue = start;
        this.stepSize = step;
        this.settleAtEnd = settle;
    }

    @Override
    public void run() {
        int value;
        for (int i = 0; i < this.steps; i++) {
            // The last step uses endValue exactly, so truncation cannot leave the layout short:
            // start 0, step 33.3 and 4 steps post 0, 33, 66, then the end value.
            if (i == this.steps - 1) {
                value = this.endValue;
            } else {
                value = (int) (this.startValue + this.stepSize * i);
            }

            this.layout.post(new ScrollStepRunnable(this, value));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (this.settleAtEnd) {
            this.layout.settleAt(this.endValue);
        }
    }
}
