package com.fenvolin.haidai.widget;

/**
 * Runnable that performs a single incremental scroll step on the sticky layout.
 */
class ScrollStepRunnable implements Runnable {
    final ScrollAnimThread animator;
    final int step;

    ScrollStepRunnable(ScrollAnimThread anim, int runStep) {
        animator = anim;
        step = runStep;
    }

    @Override
    public void run() {
        // Receives the precomputed absolute value for this step, not a difference from the
        // previous step.
        animator.layout.updateOffset(step);
    }
}
