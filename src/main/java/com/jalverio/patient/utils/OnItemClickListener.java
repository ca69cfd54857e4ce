/*
 * Receives the clicked view and its position in a list.
 */
package com.jalverio.patient.utils;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View v, int pos);
}
