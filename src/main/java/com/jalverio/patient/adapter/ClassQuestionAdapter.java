/*
 * Shows class questions in a RecyclerView, one row per ClassQuestionInfo in the list given at
 * construction. onBindViewHolder fills in the time, title and like count and wires two click
 * targets. The whole row goes to the OnItemClickListener and the like area to the addLikeListener,
 * each with the bound position. The isHost and tag values fixed at construction decide whether an
 * arrow image appears and which one.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.jalverio.patient.utils.OnItemClickListener;
import com.personal.baseutils.model.ClassQuestionInfo;
import com.personal.baseutils.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上课页中问题的适配器
 */

public class ClassQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{


    private Context context;
    /**
     * When true, rows show an arrow image chosen by tag; when false, the image is hidden.
     */
    private boolean isHost;
    /**
     * A value of 0 selects the upward icon and 1 the downward icon, and both apply only when
     * isHost is true.
     */
    private int   tag ;
    private List<ClassQuestionInfo> list ;
    private OnItemClickListener onItemClickListener;
    private addLikeListener likeListener ;

    public void setLikeListener(addLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public ClassQuestionAdapter(Context context ,boolean isHost ,List<ClassQuestionInfo> list ,int tag){
        this.context = context ;
        this.isHost = isHost;
        this.tag = tag;
        // A null list is replaced by an empty one, so the list field is never null for
        // getItemCount or binding. A non-null list is kept by reference rather than copied, so the
        // caller's later changes to it show after a notify call.
        if(list != null){
            this.list = list ;
        }else{
            this.list = new ArrayList<>();
        }
    }

    /**
     * Called with the row position when the like area is tapped; the adapter itself does not
     * change the displayed count.
     */
    public  interface addLikeListener{
         void addLike(int position );
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the row gets the RecyclerView's layout
        // params while RecyclerView adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_class_question ,parent  ,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder ;


        if(isHost){
            if(tag == 0){
                viewHolder.imageView.setImageResource(R.mipmap.icon_upward);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }else if(tag == 1 ){
                viewHolder.imageView.setImageResource(R.mipmap.icon_down);
                viewHolder.imageView.setVisibility(View.VISIBLE);
            }
        }else{
            viewHolder.imageView.setVisibility(View.GONE);
        }
        viewHolder.time.setText(Utils.recentDate(list.get(position).getTimeCreate()));
        viewHolder.title_textView.setText(list.get(position).getMessageText()); //设置问题的标题

        // A null or empty count is shown as "0".
        if(TextUtils.isEmpty(list.get(position).getCountLike())){
            viewHolder.likeCount_textView.setText("0");
        }else{
            viewHolder.likeCount_textView.setText(list.get(position).getCountLike());
        }



        // Each bind replaces both listeners, and they capture the position of that bind. The
        // listeners are checked for null only at click time, so they may be set after the adapter
        // is attached.
        viewHolder.question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(v , position);
                }
            }
        });

        viewHolder.like_layout.setOnClickListener(new View.OnClickListener() {
            @Override
             public void onClick(View view) {
               if(likeListener != null){
                   likeListener.addLike(position);
               }
            }
        });



    }



    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener l){
        this.onItemClickListener = l ;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.question_layout)
        LinearLayout  question_layout ;

        @BindView(R.id.title_textView)
        TextView title_textView ;
        @BindView(R.id.like_layout)
        View like_layout ;
        @BindView(R.id.likeCount_textView)
        TextView likeCount_textView ; //点赞的数目
        @BindView(R.id.time)
        TextView   time  ;
        @BindView(R.id.imageView)
        ImageView imageView ;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
