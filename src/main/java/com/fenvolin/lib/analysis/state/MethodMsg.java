/*
 * Holds a class name, a method name and an execution time as strings for one method measurement;
 * toString prints the three.
 */
package com.fenvolin.lib.analysis.state;

public class MethodMsg {
    public String className;
    public String methodName;
    public String executionTime;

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
