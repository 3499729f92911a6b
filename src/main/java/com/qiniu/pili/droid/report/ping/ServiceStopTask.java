package com.qiniu.pili.droid.report.ping;

import com.android.internal.util.Predicate;

class ServiceStopTask implements Runnable {
    final ReportTask task;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    ServiceStopTask(ReportTask task) {
        this.task = task;
    }

    /**
     * Starts a new report round through the service owned by the task.
     */
    @Override
    public void run() {
        task.service.report();
    }
}
