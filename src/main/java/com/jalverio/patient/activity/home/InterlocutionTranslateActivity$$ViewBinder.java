/*
 * Binds the views and the single click handler that InterlocutionTranslateActivity declares with
 * ButterKnife annotations. bind finds each required view in the source by resource id, casts it to
 * its field's type and stores it on the target. It then wires right_tv's clicks to onViewClicked
 * through a debouncing listener. The InnerUnbinder it returns keeps the target and the right_tv
 * view. Calling unbind once nulls every bound field and removes that click listener; calling it
 * again throws.
 */
package com.jalverio.patient.activity.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.jalverio.patient.R;

public class InterlocutionTranslateActivity$$ViewBinder<T extends InterlocutionTranslateActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to the type of its field. If an id is absent
   * from the inflated layout, findRequiredView fails with a message naming the field, so the
   * layout and the activity's annotations must agree. bind must therefore run after the activity
   * has set its content view.
   */
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
    view = finder.findRequiredView(source, R.id.img_Head, "field 'img_Head'");
    target.img_Head = finder.castView(view, R.id.img_Head, "field 'img_Head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.m_company_tv, "field 'mCompanyNameTv'");
    target.mCompanyNameTv = finder.castView(view, R.id.m_company_tv, "field 'mCompanyNameTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_countReply, "field 'tv_countReply'");
    target.tv_countReply = finder.castView(view, R.id.tv_countReply, "field 'tv_countReply'");
    view = finder.findRequiredView(source, R.id.img_dz, "field 'img_dz'");
    target.img_dz = finder.castView(view, R.id.img_dz, "field 'img_dz'");
    view = finder.findRequiredView(source, R.id.tv_countLike, "field 'tv_countLike'");
    target.tv_countLike = finder.castView(view, R.id.tv_countLike, "field 'tv_countLike'");
    view = finder.findRequiredView(source, R.id.number, "field 'number'");
    target.number = finder.castView(view, R.id.number, "field 'number'");
    view = finder.findRequiredView(source, R.id.tv_sumbit, "field 'tv_sumbit'");
    target.tv_sumbit = finder.castView(view, R.id.tv_sumbit, "field 'tv_sumbit'");
    view = finder.findRequiredView(source, R.id.tv_sumbit1, "field 'tv_sumbit1'");
    target.tv_sumbit1 = finder.castView(view, R.id.tv_sumbit1, "field 'tv_sumbit1'");
    view = finder.findRequiredView(source, R.id.tv_audioSize, "field 'tv_audioSize'");
    target.tv_audioSize = finder.castView(view, R.id.tv_audioSize, "field 'tv_audioSize'");
    view = finder.findRequiredView(source, R.id.tv_audioStatus, "field 'tv_audioStatus'");
    target.tv_audioStatus = finder.castView(view, R.id.tv_audioStatus, "field 'tv_audioStatus'");
    view = finder.findRequiredView(source, R.id.tv_nameL, "field 'tv_nameL'");
    target.tv_nameL = finder.castView(view, R.id.tv_nameL, "field 'tv_nameL'");
    view = finder.findRequiredView(source, R.id.wd_translate_list, "field 'wd_translate_list'");
    target.wd_translate_list = finder.castView(view, R.id.wd_translate_list, "field 'wd_translate_list'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    view = finder.findRequiredView(source, R.id.editText1, "field 'editText1'");
    target.editText1 = finder.castView(view, R.id.editText1, "field 'editText1'");
    view = finder.findRequiredView(source, R.id.linear, "field 'linear'");
    target.linear = finder.castView(view, R.id.linear, "field 'linear'");
    view = finder.findRequiredView(source, R.id.linear1, "field 'linear1'");
    target.linear1 = finder.castView(view, R.id.linear1, "field 'linear1'");
    view = finder.findRequiredView(source, R.id.Relative_meaia, "field 'Relative_meaia'");
    target.Relative_meaia = finder.castView(view, R.id.Relative_meaia, "field 'Relative_meaia'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.Relative_meaia_begin, "field 'Relative_meaia_begin'");
    target.Relative_meaia_begin = finder.castView(view, R.id.Relative_meaia_begin, "field 'Relative_meaia_begin'");
    view = finder.findRequiredView(source, R.id.img_mediaStutas, "field 'img_mediaStutas'");
    target.img_mediaStutas = finder.castView(view, R.id.img_mediaStutas, "field 'img_mediaStutas'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    // statusBarView is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    target.statusBarView = view;
    // right_tv both fills a field and receives the onViewClicked handler, so its description names
    // both uses for the error message.
    view = finder.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onViewClicked'");
    target.rightTv = finder.castView(view, R.id.right_tv, "field 'rightTv'");
    // The unbinder keeps this view so that unbind can remove the listener set just below.
    unbinder.rightTvView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession and passes
    // the clicked view on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target between bind and unbind. A null target means the bindings have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends InterlocutionTranslateActivity> implements Unbinder {
    private T target;

    View rightTvView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so any later call lands here and throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches right_tv's click listener through the saved view and nulls every bound field, so
     * the activity no longer holds references to its views.
     */
    protected void unbind(T target) {
      target.back_iv = null;
      target.img_Head = null;
      target.tv_name = null;
      target.mCompanyNameTv = null;
      target.tv_time = null;
      target.tv_countReply = null;
      target.img_dz = null;
      target.tv_countLike = null;
      target.number = null;
      target.tv_sumbit = null;
      target.tv_sumbit1 = null;
      target.tv_audioSize = null;
      target.tv_audioStatus = null;
      target.tv_nameL = null;
      target.wd_translate_list = null;
      target.editText = null;
      target.editText1 = null;
      target.linear = null;
      target.linear1 = null;
      target.Relative_meaia = null;
      target.progressBar = null;
      target.Relative_meaia_begin = null;
      target.img_mediaStutas = null;
      target.titleTv = null;
      target.statusBarView = null;
      rightTvView.setOnClickListener(null);
      target.rightTv = null;
    }
  }
}
