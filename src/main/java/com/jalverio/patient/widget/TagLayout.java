package com.jalverio.patient.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A row of option tags (product attributes) that wraps onto further rows; the gaps between tags
 * come from each tag's own margins.
 */
public class TagLayout extends XCFlowLayout {

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
