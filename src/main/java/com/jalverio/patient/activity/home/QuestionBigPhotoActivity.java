/*
 * Shows a non-looping pager of images from the "images" extra, opening at "index"; tapping any
 * image closes the activity. Each page is a LocalImageHolderView whose ImageView is screen-wide
 * and keeps the image's aspect ratio. The image itself is loaded from its string through
 * Utils.LoadPicUrl.
 */
package com.jalverio.patient.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuestionBigPhotoActivity extends BaseActivity {
    ConvenientBanner banner;
    List<String> bannerImages = new ArrayList<>();
    int index;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        banner = (ConvenientBanner) findViewById(R.id.banner);
        // The cast is unchecked, so the caller must pass a serializable List of String; the
        // element type is not verified here.
        bannerImages = (List<String>) getIntent().getSerializableExtra("images");
        // Without an index the first image is shown.
        index = getIntent().getIntExtra("index", 0);
        requestBanner();
    }

    private void requestBanner() {
        // The holder creator makes one LocalImageHolderView per page, and the banner feeds each
        // page its string from bannerImages.
        banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, bannerImages)
                .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        QuestionBigPhotoActivity.this.finish();
                    }
                }).setCanLoop(false);
        // The index refers to a position in bannerImages, so it is applied only after the pages
        // are set.
        banner.setcurrentitem(index);
    }

    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // Width is the screen width and height wraps, and adjustViewBounds makes the height
            // follow the image ratio: an 800x600 image on a 1080-pixel-wide screen comes out 810
            // pixels tall.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.getScreenW(context), LinearLayout.LayoutParams.WRAP_CONTENT);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Utils.LoadPicUrl(context, data, imageView, "", "pic");
        }

    }


}
