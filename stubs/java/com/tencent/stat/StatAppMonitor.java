/*
 * Stand-in for the MTA analytics SDK's com.tencent.stat.StatAppMonitor: the measures of one call to
 * a network interface.
 */
package com.tencent.stat;

public class StatAppMonitor {
    private final String interfaceName;
    private long millisecondsConsume;
    private long reqSize;
    private long respSize;
    private int resultType;
    private int returnCode;
    private int sampling = 1;

    public StatAppMonitor(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public void setMillisecondsConsume(long millisecondsConsume) {
        this.millisecondsConsume = millisecondsConsume;
    }

    public void setReqSize(long reqSize) {
        this.reqSize = reqSize;
    }

    public void setRespSize(long respSize) {
        this.respSize = respSize;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setSampling(int sampling) {
        this.sampling = sampling;
    }
}
