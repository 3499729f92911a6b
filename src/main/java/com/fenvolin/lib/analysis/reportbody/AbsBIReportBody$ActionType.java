package com.fenvolin.lib.analysis.reportbody;

/**
 * The kind of a BI report, sent as its "action".
 */
public enum AbsBIReportBody$ActionType {
    ACTION_LAUNCH("launch"),
    ACTION_SESSION("session"),
    ACTION_EVENT("event");

    private final String actionName;

    AbsBIReportBody$ActionType(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }
}
