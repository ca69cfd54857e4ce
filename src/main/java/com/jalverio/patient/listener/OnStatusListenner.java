/*
 * Callback passing a status string and the index it applies to.
 */
package com.jalverio.patient.listener;

public interface OnStatusListenner {

    /**
     * 取消和完成
     */
    public void status(String status,int index);
}
