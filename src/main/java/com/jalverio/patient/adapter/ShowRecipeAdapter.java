/*
 * Adapter that lists RecipeInfo entries, each row showing the recipe's logo and name. setItems
 * replaces the list and calls notifyDataSetChanged so the list redraws, and a null list gives zero
 * rows. getView reuses rows through a holder stored in the tag and picks the image loader by how
 * the logo path ends.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jalverio.patient.R;
import com.personal.baseutils.model.RecipeInfo;
import com.personal.baseutils.utils.Utils;

import java.util.List;

public class ShowRecipeAdapter extends BaseAdapter {
	Context context;
	List<RecipeInfo> items;
	public ShowRecipeAdapter(Context context) {
		this.context = context;
	} 
	
	public void setItems(List<RecipeInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no null or range check, so this is valid only for positions below getCount.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
    		convertView= LayoutInflater.from(context).inflate(R.layout.adapter_show_recipe,null);
    		holder = new ViewHolder(convertView);
    		holder.mTitleTv = (TextView) convertView.findViewById(R.id.m_title_tv);
    		holder.mPicIv = (ImageView) convertView.findViewById(R.id.m_pic_iv);
    		convertView.setTag(holder);
    	}
		else{
    		holder=(ViewHolder) convertView.getTag();
    	}
		
		String url = Utils.UrlWithHttp(items.get(position).recipeLogo);
		
		// The test uses the raw recipeLogo: "x/cake.gif" is loaded by Glide as an animated GIF,
		// and any other ending goes through Utils.LoadPicUrl with the prefixed URL.
		if(items.get(position).recipeLogo.endsWith("gif")){
			Glide.with(context)
			.load(url)
			.asGif()
			.into(holder.mPicIv);
		}
		else {
			Utils.LoadPicUrl(context, url, holder.mPicIv, "", "pic");
		}
		
		

    	holder.mTitleTv.setText(items.get(position).recipeName);
    	
		return convertView;
	}
	
	static class ViewHolder {
	    @BindView(R.id.m_pic_iv)
	    ImageView mPicIv;
	    @BindView(R.id.m_title_tv)
	    TextView mTitleTv;
	
	    ViewHolder(View view) {
	      ButterKnife.bind(this, view);
	    }
	  }
	
}
