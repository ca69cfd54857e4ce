/*
 * Adapter that fills a list or grid with picture tiles in a mode chosen by type. getCount reads
 * NewsInfo items for type 1 and remote Photo entries for types 2 and 3; types 5 and 6 hold local
 * file paths plus one extra tile showing the photo layout while fewer than size paths exist. The
 * setters store data and mode without notifying, so type and lists are set before the view asks
 * for rows. One row layout is reused, and getView switches the size and visibility of its image,
 * overlay and photo layout per mode.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.NewsInfo;
import com.personal.baseutils.model.Photo;
import com.personal.baseutils.utils.Utils;

import java.io.File;
import java.util.List;

public class ShowPicAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	List<NewsInfo> items;
	List<Photo> images;
	/**
	 * One flag per path in list for type 5; a flag of 1 shows the backgroud overlay over that
	 * picture.
	 */
	List<Integer> picList;
	/**
	 * Read per mode: a square edge for type 2, a tile height for type 3, and the path count at
	 * which the extra tile disappears for types 5 and 6.
	 */
	int size;
	int type;

	public ShowPicAdapter(Context context) {
		this.context = context;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
    
	public void setImages(List<Photo> images) {
		this.images = images;
	}
	public void setItems(List<NewsInfo> items) {
		this.items = items;
	}
    public void setPicList(List<Integer> picList) {
		this.picList = picList;
	}
	public void setSize(int size) {
		this.size = size;
	}
	public void setType(int type){
		this.type = type;
	}
	
	@Override
	public int getCount() {
	  // Types 5 and 6, with size 9, as an example: a null list gives 1 row, 3 paths give 4 rows (3
	  // plus the extra tile), and 9 paths give 9 rows; unknown types give 0.
	  if(type == 1){
		if(items==null){
			return 0;
		}
		return items.size();
	  }
	  else if(type == 2||type == 3){
		  if(images==null)
			  return  0;
		  return images.size();
	  }
	  else if(type == 5){
		  int result = 0;
		  if(list==null){
			 result = 1;
		  }
		  else if(list.size()<size){
			  result = list.size()+1;
		  }
		  else{
			  result = list.size();
		  }
		  return result;
	  }
	  else if(type == 6){
		  int result = 0;
		  if(list==null){
			 result = 1;
		  }
		  else if(list.size()<size){
			  result = list.size()+1;
		  }
		  else{
			  result = list.size();
		  }
		  return result;
	  }
	  
	  return 0;
	}

	@Override
	public Object getItem(int position) {
		// Types 1, 2, 3 and 5 index their own list at position; any other type returns the
		// position itself boxed as the item.
		if(type == 1){
			return items.get(position);
		}
		else if(type == 2||type == 3){
			return  images.get(position);
		}
		else if(type == 5){
			return list.get(position);
		}
		
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("WrongConstant")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		// The holder is stored as the row's tag so recycled rows skip the id lookups.
		if(convertView == null){
    		convertView= LayoutInflater.from(context).inflate(R.layout.adapter_show_pic,null);
    		holder = new ViewHolder(convertView);
    		convertView.setTag(holder);
    	}else{
    		holder=(ViewHolder) convertView.getTag();
    	}
		
		if(type==2){
			// Type 2: width and height both come from Utils.dip2px of size, centred, and the
			// overlay gets the same params so it covers the image exactly.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(context,size), Utils.dip2px(context,size));
			params.gravity = Gravity.CENTER;
			holder.mPicIv.setLayoutParams(params);
			holder.backgroud.setLayoutParams(params);
			
			// Glide shows one image while loading and a different one if the load fails.
			String url = Utils.UrlWithHttp(images.get(position).mediaUrl);
			Glide.with(context)
					.load(url)
					.placeholder(R.mipmap.icon_defult)
					.error(R.mipmap.icon_defult_pic)
					.into(holder.mPicIv);
		}
		else if(type==3){
			// Type 3: full width with a height from size; CENTER_CROP fills that band without
			// letterboxing.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dip2px(context,size));
			params.gravity = Gravity.CENTER;
			holder.mPicIv.setLayoutParams(params);
			holder.backgroud.setLayoutParams(params);
			holder.mPicIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			Utils.LoadPicUrl(context, images.get(position).mediaUrl_3, holder.mPicIv, "pic", "pic");
		}
		else if(type == 5){
			// A count of 1 happens, for example, with a null list or an empty one when size is
			// above zero; that row shows the photo layout instead of an image.
			if(getCount() == 1){
				holder.mPhotoLl.setVisibility(View.VISIBLE);
				holder.mPicIv.setVisibility(View.GONE);
			}
			else{
				// With the list full there is no extra tile, so row n shows path n and uses
				// picList flag n, in fixed 64 dp tiles.
				if(list.size()==size){
					holder.mPhotoLl.setVisibility(View.GONE);
					holder.mPicIv.setVisibility(View.VISIBLE);
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(context,64.0F), Utils.dip2px(context,64.0F));
					params.gravity = Gravity.CENTER;
					holder.mPicIv.setLayoutParams(params);
					holder.backgroud.setLayoutParams(params);
					// picList needs at least as many entries as list, or get throws here.
					if(picList.get(position) == 1){
						holder.backgroud.setVisibility(View.VISIBLE);
					}
					else{
						holder.backgroud.setVisibility(View.GONE);
					}
					Glide.with(context).load(new File(list.get(position))).into(holder.mPicIv);
				}
				else {
					// Otherwise row 0 is the extra tile and every later row is shifted by one:
					// with 3 paths and size 9, row 2 shows list.get(1) and flag picList.get(1).
					if(position==0){
						holder.mPhotoLl.setVisibility(View.VISIBLE);
						holder.mPicIv.setVisibility(View.GONE);
						holder.backgroud.setVisibility(View.GONE);
					}else{
						holder.mPhotoLl.setVisibility(View.GONE);
						holder.mPicIv.setVisibility(View.VISIBLE);
						
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.dip2px(context,64.0F), Utils.dip2px(context,64.0F));
						params.gravity = Gravity.CENTER;
						holder.mPicIv.setLayoutParams(params);
						holder.backgroud.setLayoutParams(params);
						if(picList.get(position-1) == 1){
							holder.backgroud.setVisibility(View.VISIBLE);
						}
						else{
							holder.backgroud.setVisibility(View.GONE);
						}
						Glide.with(context).load(new File(list.get(position-1))).into(holder.mPicIv);
					}
				}
			}
		}
		else if(type==6){
			// Type 6 puts the photo layout in row 0 and loads list.get(position) as a local file
			// in every other row.
			if(position==0){
				holder.mPhotoLl.setVisibility(View.VISIBLE);
				holder.mPicIv.setVisibility(View.GONE);
			}else{
				holder.mPhotoLl.setVisibility(View.GONE);
				holder.mPicIv.setVisibility(View.VISIBLE);
				Glide.with(context).load(new File(list.get(position))).into(holder.mPicIv);
			}
		}

		return convertView;
	}

	/**
	 * ButterKnife fills the three fields in the constructor, so adapter_show_pic must contain all
	 * three ids.
	 */
	static class ViewHolder{
		@BindView(R.id.m_pic_iv)
		ImageView mPicIv;
		@BindView(R.id.backgroud)
		View backgroud;
		@BindView(R.id.m_photo_ll)
		LinearLayout mPhotoLl;

		ViewHolder(View view) {
		ButterKnife.bind(this,view);
		}
	}
	
	
}
