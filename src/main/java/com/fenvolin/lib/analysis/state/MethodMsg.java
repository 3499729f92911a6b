package com.fenvolin.lib.analysis.state;

import com.android.internal.util.Predicate;

public class MethodMsg {
    public String className;
    public String methodName;
    public String executionTime;

    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    public MethodMsg(String className, String methodName, String executionTime) {
        this.methodName = methodName;
        this.className = className;
        this.executionTime = executionTime;
    }

    @Override
    public String toString() {
        return " className="+className
                +" methodName="+methodName
                +" executionTime="+executionTime;
    }
}
