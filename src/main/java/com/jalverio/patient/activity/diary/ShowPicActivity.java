/*
 * Shows a full-screen pager of photos passed in the launching Intent, opening on a given page, and
 * closes when any page is tapped. onCreate reads the photo list, the start index and the "from"
 * extra, and trims the list to three photos when "from" is set. requestBanner then reduces each
 * Photo to one image string and hands the strings to the banner. For each page,
 * LocalImageHolderView loads its string with Glide, either as a server path or as a local file,
 * and shows a progress indicator until the image is ready.
 */
package com.jalverio.patient.activity.diary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.jalverio.patient.R;
import com.jalverio.patient.activity.BaseActivity;
import com.jalverio.patient.utils.CommonUtils;
import com.personal.baseutils.Api;
import com.personal.baseutils.model.BannerInfo;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowPicActivity extends BaseActivity {

    ConvenientBanner banner;
    /**
     * Page to open on, read from the "index" extra and 0 when absent; it is taken as a position in
     * picList.
     */
    int index;
    List<String> bannerImages = new ArrayList<>();
    List<BannerInfo> bannerList = new ArrayList<>();

    /**
     * picList is the list actually shown, while picItems below is the full list from the Intent.
     */
    List<Photo> picList = new ArrayList<>();
    List<Photo> picItems = new ArrayList<>();
    /**
     * Any non-empty value caps the display at the first three photos.
     */
    String from = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);
        banner = (ConvenientBanner) findViewById(R.id.banner);

        // The "imags" extra must hold a serializable List of Photo; the cast is unchecked.
        picItems = (List<Photo>) getIntent().getSerializableExtra("imags");
        index = getIntent().getIntExtra("index", 0);
        from = getIntent().getStringExtra("from");

        Log.e("##############", "picItems==" + picItems.size());
        // Example: with "from" set and five photos, picList becomes subList(0, 3), a view of the
        // first three backed by picItems; with two photos, both are shown.
        if (Utils.isEmpty(from)) {
            picList = picItems;
        } else {
            if (picItems.size() > 3) {
                picList = picItems.subList(0, 3);
            } else {
                picList = picItems;
            }
        }

        requestBanner();
    }


    /**
     * Rebuilds bannerImages so it holds one string per photo in picList, in the same order, so a
     * page position equals a picList position; clearing first keeps repeated calls from adding
     * duplicates.
     */
    private void requestBanner() {
        bannerImages.clear();
        for (int i = 0; i < picList.size(); i++) {
            Log.e("##############", "is_1==" + (picList.get(i).mediaUrl_1 != null));
            // Picks the first non-null of mediaUrl_1, then mediaUrl_2, then mediaUrl; the last is
            // added even when it is null.
            if (picList.get(i).mediaUrl_1 != null) {
                bannerImages.add(picList.get(i).mediaUrl_1);
            } else {
                if (picList.get(i).mediaUrl_2 != null) {
                    bannerImages.add(picList.get(i).mediaUrl_2);
                } else {
                    bannerImages.add(picList.get(i).mediaUrl);
                }
            }
        }

        // The creator builds a new holder for each page; the two drawables are the unselected and
        // selected indicator dots.
        banner.setPages(
                new CBViewHolderCreator<LocalImageHolderView>() {
                    @Override
                    public LocalImageHolderView createHolder() {
                        return new LocalImageHolderView();
                    }
                }, bannerImages)
                //设置小点位置
                .setPageIndicator(new int[]{R.drawable.noselected_point, R.drawable.selected_point})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        finish();
                    }
                }).setCanLoop(false);
        // Runs after setPages so that the pages exist; because looping is off, index maps straight
        // to a page.
        banner.setcurrentitem(index);
    }

    /**
     * Each page gets its own holder: createView makes the ImageView once, and UpdateUI then fills
     * it with the page's string.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }

        @Override
        public void UpdateUI(final Context context, int position, String data) {
            // Shows progress through the outer activity before loading; onResourceReady or
            // onLoadFailed dismisses it.
            CommonUtils.loadProgress(activity);
            // Strings containing Api.mediaUrl are treated as server paths and prefixed with
            // Api.PIC_URL, and all others are loaded as local file paths.
            if (data.contains(Api.mediaUrl)) {
                String url = Api.PIC_URL + data;
                Glide.with(context)
                        .load(url)
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                // The super call puts the drawable into the ImageView before the
                                // progress indicator is dismissed.
                                super.onResourceReady(resource, animation);
                                CommonUtils.dismiss(activity);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                CommonUtils.dismiss(activity);
                            }
                        });
            } else {
                Glide.with(context)
                        .load(new File(data))
                        .into(new GlideDrawableImageViewTarget(imageView) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                CommonUtils.dismiss(activity);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                CommonUtils.dismiss(activity);
                            }
                        });

            }
        }
    }
}
