/*
 * Adapter that shows MessageHistory records using SystemMessageAdapter's row layout and holder:
 * avatar, nickname and text, plus either a result line or an agree button chosen by the record's
 * tag. Each value is read through the record's realmGet$ accessors. An agree click goes to a
 * SystemMessageAdapter.OnFriendClickListener with the sender's id and AgreeAndAdd. The list starts
 * empty, and setSystemMessageInfos replaces it without notifying.
 */
package com.jalverio.patient.adapter;

import android.annotation.SuppressLint;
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
import com.jalverio.patient.activity.message.MessageHistory;
import com.personal.baseutils.utils.Utils;
import com.tencent.TIMFriendResponseType;

import java.util.ArrayList;

public class SystemMessageNewAdapter extends BaseAdapter {
	Context context;
	ArrayList<MessageHistory> systemMessageInfos = new ArrayList<>();
	SystemMessageAdapter.OnFriendClickListener listener;
	public SystemMessageNewAdapter(Context context) {
		this.context = context;
	}
	
	public void setListener(SystemMessageAdapter.OnFriendClickListener listener) {
		this.listener = listener;
	}

	public void setSystemMessageInfos(ArrayList<MessageHistory> systemMessageInfos) {
		this.systemMessageInfos = systemMessageInfos;
	}

	@Override
	public int getCount() {
		return systemMessageInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the MessageHistory record itself; a position outside the list throws from
		// ArrayList.get.
		return systemMessageInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Suppresses lint's API-level warnings for this method.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		 // Rows are inflated from SystemMessageAdapter's layout and tagged with its holder type,
		 // so a recycled row's tag is cast back to that type.
		 SystemMessageAdapter.ViewHolder holder;
		if(convertView == null){
    		convertView= LayoutInflater.from(context).inflate(R.layout.adapter_system_message,null);
    		holder = new SystemMessageAdapter.ViewHolder(convertView);
    		convertView.setTag(holder);
    	}else{
    		holder=(SystemMessageAdapter.ViewHolder) convertView.getTag();
    	}

		Utils.LoadPicUrl(context, systemMessageInfos.get(position).realmGet$logo(), holder.icon, "", "head");
		holder.nickName.setText(systemMessageInfos.get(position).realmGet$nickName());
		holder.text.setText(systemMessageInfos.get(position).realmGet$text());

		// A null tag or tag "2" shows the result line and hides agree, and tag "1" shows agree and
		// hides the result; a record tagged "1" therefore shows its text with the agree button and
		// no result.
		if(systemMessageInfos.get(position).realmGet$tag() == null){
			holder.agree.setVisibility(View.GONE);
			holder.result.setVisibility(View.VISIBLE);
			holder.result.setText(systemMessageInfos.get(position).realmGet$result());
		}
		else if(systemMessageInfos.get(position).realmGet$tag().equals("1")){
			holder.agree.setVisibility(View.VISIBLE);
			holder.result.setVisibility(View.GONE);
		}
		else if(systemMessageInfos.get(position).realmGet$tag().equals("2")){
			holder.agree.setVisibility(View.GONE);
			holder.result.setVisibility(View.VISIBLE);
			holder.result.setText(systemMessageInfos.get(position).realmGet$result());
		}

		// A new listener per bind captures this row's position; the click is ignored when no
		// listener has been set.
		holder.agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(listener!=null){
					listener.onResult(systemMessageInfos.get(position).realmGet$formUserId(), TIMFriendResponseType.AgreeAndAdd);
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


	public interface OnFriendClickListener{
		void onResult(String userId,TIMFriendResponseType timFriendResponseType);
	}

}
