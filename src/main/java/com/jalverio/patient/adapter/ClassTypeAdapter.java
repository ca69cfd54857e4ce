/*
 * Lists course labels in a RecyclerView, one TextView per CourseLabeInfo, and reports a tap on a
 * label by its position to a setOnItemClickedListener. Items and listener are set after
 * construction, and until setCourseLabeInfos supplies a list the count is zero.
 */
package com.jalverio.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalverio.patient.R;
import com.personal.baseutils.model.CourseLabeInfo;

import java.util.List;

/**
 *  课程标签的适配器
 */
public class ClassTypeAdapter extends RecyclerView.Adapter<ClassTypeAdapter.ViewHolder> {

    private Context context ;
    private List<CourseLabeInfo> courseLabeInfos ;
    private setOnItemClickedListener listener ;


    public ClassTypeAdapter(Context context ){
        this.context = context ;
    }

    /**
     * Stores the list without copying it and makes no notify call, so callers must trigger one
     * themselves for a list already on screen.
     */
    public void setCourseLabeInfos(List<CourseLabeInfo> courseLabeInfos) {
        this.courseLabeInfos = courseLabeInfos;
    }

    public void setListener(setOnItemClickedListener listener) {
        this.listener = listener;
    }

    public interface setOnItemClickedListener{
        void onItemClicked(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_class_type ,parent ,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
            // Binding assumes a non-null list, which holds because getItemCount returns zero while
            // the list is null.
            holder.name.setText(courseLabeInfos.get(position).getLabelName());
            holder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener set, a tap does nothing. The position reported is the one
                    // captured when the row was bound.
                    if(listener != null){
                        listener.onItemClicked(position);
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        return courseLabeInfos == null ? 0 :courseLabeInfos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.name)
        TextView name ;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this ,view);
        }
    }
}
