/*
 * Builds a StatAppMonitor record for the interface name given to the constructor. Each setter
 * forwards one value to that monitor and returns this so calls can be chained.
 */
package com.tencent.tac.analytics;

import com.tencent.stat.StatAppMonitor;

public class TACNetworkMetrics {

    /**
     * 结果type -- 成功
     */
    public static final int SUCCESS_RESULT_TYPE = 0;
    /**
     * 结果type -- 失败
     */
    public static final int FAILURE_RESULT_TYPE = 1;
    /**
     * 结果type -- 逻辑上失败(比如查不到数据)
     */
    public static final int LOGIC_FAILURE_RESULT_TYPE = 2;

    /**
     * Created once in the constructor. The setters only change its fields.
     */
    private StatAppMonitor monitor;

    public TACNetworkMetrics(String interfaceName) {
        monitor = new StatAppMonitor(interfaceName);
    }

    /**
     * 设置消耗时间
     */
    public TACNetworkMetrics setMillisecondsConsume(long millisecondsConsume) {
        monitor.setMillisecondsConsume(millisecondsConsume);
        return this;
    }

    /**
     * 设置请求大小
     */
    public TACNetworkMetrics setReqSize(long reqSize) {
        monitor.setReqSize(reqSize);
        return this;
    }

    /**
     * 设置响应大小
     */
    public TACNetworkMetrics setRespSize(long respSize) {
        monitor.setRespSize(respSize);
        return this;
    }

    /**
     * 设置结果类型
     */
    public TACNetworkMetrics setResultType(int resultType) {
        // Expects one of the result-type constants declared above. The int is forwarded without
        // any range check.
        monitor.setResultType(resultType);
        return this;
    }

    /**
     * 设置返回码
     */
    public TACNetworkMetrics setReturnCode(int returnCode) {
        monitor.setReturnCode(returnCode);
        return this;
    }

    /**
     * 设置采样率
     */
    public TACNetworkMetrics setSampling(int sampling) {
        monitor.setSampling(sampling);
        return this;
    }
}
