/*
 * Wraps a ReportTask and, when run, asks that task's service to report again.
 */
package com.qiniu.pili.droid.report.ping;

class ServiceStopTask implements Runnable {
    final ReportTask task;

    ServiceStopTask(ReportTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.service.report();
    }
}
