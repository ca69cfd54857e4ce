/*
 * Binds the six view fields of a question row holder to their views by id through ButterKnife and
 * gives back an unbinder that clears them. Each id must exist in the row view, and the returned
 * unbinder may be used once.
 */
package com.jalverio.patient.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class MyQuestionAdapter$ViewHolder$$ViewBinder<T extends MyQuestionAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created before the lookups and returned once all six fields hold their views.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with an exception naming the quoted field when the id is missing,
        // so a missing view surfaces at bind time rather than as a null field later.
        view = finder.findRequiredView(source, R.id.m_title_tv, "field 'm_title_tv'");
        target.m_title_tv = finder.castView(view, R.id.m_title_tv, "field 'm_title_tv'");
        view = finder.findRequiredView(source, R.id.tv_media_time, "field 'tv_media_time'");
        target.tv_media_time = finder.castView(view, R.id.tv_media_time, "field 'tv_media_time'");
        view = finder.findRequiredView(source, R.id.m_time_tv, "field 'm_time_tv'");
        target.m_time_tv = finder.castView(view, R.id.m_time_tv, "field 'm_time_tv'");
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'");
        target.tv_money = finder.castView(view, R.id.tv_money, "field 'tv_money'");
        view = finder.findRequiredView(source, R.id.m_comment_tv, "field 'm_comment_tv'");
        target.m_comment_tv = finder.castView(view, R.id.m_comment_tv, "field 'm_comment_tv'");
        view = finder.findRequiredView(source, R.id.img_media_play, "field 'img_media_play'");
        target.img_media_play = finder.castView(view, R.id.img_media_play, "field 'img_media_play'");
        return unbinder;
    }

    /**
     * Overridable hook for supplying a different unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends MyQuestionAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call finds target already null and throws rather than running the nulling
         * again.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls each field bind assigned, so the holder stops referencing its views.
         */
        protected void unbind(T target) {
            target.m_title_tv = null;
            target.tv_media_time = null;
            target.m_time_tv = null;
            target.tv_money = null;
            target.m_comment_tv = null;
            target.img_media_play = null;
        }
    }
}
