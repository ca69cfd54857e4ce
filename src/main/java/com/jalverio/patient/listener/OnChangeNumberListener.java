/*
 * Callback reporting a size string together with an integer count.
 */
package com.jalverio.patient.listener;

public interface OnChangeNumberListener {

    /**
     * 修改规格改变库存
     */
    public void changeNumber(String size, int num);

}
