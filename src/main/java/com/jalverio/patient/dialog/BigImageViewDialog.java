/*
 * Builds the full-screen image once, in onCreate, by loading the stored url with Glide into the
 * dialog's ImageView, and closes the dialog when that image is tapped.
 */
package com.jalverio.patient.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;

/**
 * Shows a chat picture full screen on black; a tap anywhere closes it. setUrl must come before
 * show().
 */
public class BigImageViewDialog extends Dialog {

    Context context;
    String url;

    public BigImageViewDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.context = context;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_big_image_view);
        ImageView imageView = (ImageView) findViewById(R.id.m_big_iv);
        // The url is read only here, and onCreate runs once per dialog, so a later setUrl on the
        // same instance does not change the picture.
        Glide.with(context).load(url).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
