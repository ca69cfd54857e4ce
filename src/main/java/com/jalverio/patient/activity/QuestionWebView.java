/*
 * Reuses OtherWebView unchanged; its onCreate only delegates to the parent's web page setup.
 */
package com.jalverio.patient.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class QuestionWebView extends OtherWebView{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
