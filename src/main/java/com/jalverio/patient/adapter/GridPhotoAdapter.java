/*
 * Supplies grid cells of pictures from one of two PictureInfo lists, chosen by a type string. With
 * the default "file", arrayList is used, and each entry is loaded from a URL or from a local file
 * path depending on its pictureType. Any other type uses imgs, which are always loaded by URL. The
 * setters replace lists or type without refreshing the grid.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.PictureInfo;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class GridPhotoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Both lists start empty, so getCount works before any setter runs.
     */
    private ArrayList<PictureInfo> arrayList = new ArrayList<>();
    private ArrayList<PictureInfo> imgs = new ArrayList<>();
    /**
     * Any value other than "file" selects imgs for count, items and views.
     */
    private String type = "file";

    public GridPhotoAdapter(Context context) {
        this.context = context;
    }

    public void setImgs(ArrayList<PictureInfo> imgs) {
        this.imgs = imgs;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setArrayList(ArrayList<PictureInfo> arrayList) {
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        // type.equals throws if setType was given null.
        return type.equals("file") ? arrayList.size() : imgs.size();
    }

    @Override
    public Object getItem(int i) {
        return type.equals("file") ? arrayList.get(i) : imgs.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_grid_photo, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Sizes the image view, passing 0.2 ratios to Utils.setImage, before any load starts.
        Utils.setImage(context, holder.image, 0.2, 0.2);
        if (type.equals("file")) {
            // Entries marked "net" are remote; any other pictureType is treated as a path to a
            // file on the device.
            if (arrayList.get(i).pictureType.equals("net")) {
                Utils.LoadPicUrl(context, arrayList.get(i).pictureUrl, holder.image, "", "pic");

            } else {
                Glide.with(context).load(new File(arrayList.get(i).pictureUrl)).into(holder.image);
            }

        } else {
            // The imgs branch does not check pictureType and always loads by URL.
            Utils.LoadPicUrl(context, imgs.get(i).pictureUrl, holder.image, "", "pic");
        }


        return view;
    }

    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
