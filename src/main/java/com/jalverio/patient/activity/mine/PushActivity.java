/*
 * A small screen with one button and two images. Clicking the button loads a remote picture into
 * the first ImageView via Utils.LoadPicUrl and sets a local mipmap on the second.
 */
package com.jalverio.patient.activity.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.personal.baseutils.utils.Utils;

public class PushActivity extends BaseActivity implements View.OnClickListener {
    Button btn;
    ImageView imageView,imageView2;
    String name;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // Views are found by hand with findViewById and cast; ButterKnife is not used here.
        btn = (Button)findViewById(R.id.m_btn1);
        imageView = (ImageView)findViewById(R.id.m_pic1);
        imageView2 = (ImageView)findViewById(R.id.m_pic2);
        btn.setText(name);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1503290249438&di=d32bef9d93d1827f8da532cb9ccf3330&imgtype=0&src=http%3A%2F%2Fpic24.nipic.com%2F20121008%2F3822951_094451200000_2.jpg";
        Utils.LoadPicUrl(this,url,imageView,"","pic");
        imageView2.setImageResource(R.mipmap.bbb);
    }
}
