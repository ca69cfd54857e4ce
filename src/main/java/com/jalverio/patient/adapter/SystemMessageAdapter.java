/*
 * Adapter for a list of SystemMessageInfo entries: each row shows the avatar, nickname and text,
 * plus either a result line or an agree button chosen by the entry's tag. Pressing agree reports
 * the sender's user id with TIMFriendResponseType.AgreeAndAdd to the OnFriendClickListener given
 * through setListener. The list starts empty, so no rows appear until setSystemMessageInfos
 * supplies data, and that setter does not notify.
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

import com.jalverio.patient.R;
import com.jalverio.patient.model.SystemMessageInfo;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMFriendResponseType;

import java.util.ArrayList;

public class SystemMessageAdapter extends BaseAdapter {
	Context context;
	/**
	 * The empty default lets getCount return 0 before the setter runs.
	 */
	ArrayList<SystemMessageInfo> systemMessageInfos = new ArrayList<>();
	OnFriendClickListener listener;
	public SystemMessageAdapter(Context context) {
		this.context = context;
	}
	
	public void setListener(OnFriendClickListener listener) {
		this.listener = listener;
	}

	public void setSystemMessageInfos(ArrayList<SystemMessageInfo> systemMessageInfos) {
		this.systemMessageInfos = systemMessageInfos;
	}

	@Override
	public int getCount() {
		return systemMessageInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return systemMessageInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 ViewHolder holder;
		if(convertView == null){
    		convertView= LayoutInflater.from(context).inflate(R.layout.adapter_system_message,null);
    		holder = new ViewHolder(convertView);
    		convertView.setTag(holder);
    	}else{
    		holder=(ViewHolder) convertView.getTag();
    	}

		Utils.LoadPicUrl(context, systemMessageInfos.get(position).logo, holder.icon, "", "head");
		holder.nickName.setText(systemMessageInfos.get(position).nickName);
		holder.text.setText(systemMessageInfos.get(position).text);

		// A null tag or tag "2" shows the result text and hides agree, and tag "1" shows agree and
		// hides the result.
		if(systemMessageInfos.get(position).tag == null){
			holder.agree.setVisibility(View.GONE);
			holder.result.setVisibility(View.VISIBLE);
			holder.result.setText(systemMessageInfos.get(position).result);
		}
		else if(systemMessageInfos.get(position).tag.equals("1")){
			holder.agree.setVisibility(View.VISIBLE);
			holder.result.setVisibility(View.GONE);
		}
		else if(systemMessageInfos.get(position).tag.equals("2")){
			holder.agree.setVisibility(View.GONE);
			holder.result.setVisibility(View.VISIBLE);
			holder.result.setText(systemMessageInfos.get(position).result);
		}

		// A fresh listener is set on every bind so the click uses this row's current position even
		// on a recycled view; with no listener set, the click does nothing.
		holder.agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener!=null){
					listener.onResult(systemMessageInfos.get(position).formUserId, TIMFriendResponseType.AgreeAndAdd);
				}
			}
		});

		return convertView;
	}

	static class ViewHolder{
		@BindView(R.id.icon)
		ImageView icon;
		@BindView(R.id.nick_name)
		TextView nickName;
		@BindView(R.id.result)
		TextView result;
		@BindView(R.id.text)
		TextView text;
		@BindView(R.id.agree)
		TextView agree;

		ViewHolder(View view) {
			ButterKnife.bind(this,view);
		}
	}


	/**
	 * Receives the user id taken from the message and the response type to apply to that request.
	 */
	public interface OnFriendClickListener{
		void onResult(String userId, TIMFriendResponseType timFriendResponseType);
	}

}
