/*
 * Stand-in for VoiceLineView's com.carlos.voiceline.mylibrary.VoiceLineView (the library is not
 * served by any registry): the level meter beside the microphone. It keeps the last volume it is
 * given and draws no wave.
 */
package com.carlos.voiceline.mylibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class VoiceLineView extends View {
    private int volume;

    public VoiceLineView(Context context) {
        super(context);
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVolume(int volume) {
        this.volume = volume;
        invalidate();
    }
}
