/*
 * Callbacks that deliver a chosen time or an address result with a success flag.
 */
package com.jalverio.patient.listener;

public interface OnChooseListenner {

    /**
     * 选择
     */
    public void chooseTime(String time);

    public void chooseAddress(boolean isOK, String showAddress, String postAddress);
}
