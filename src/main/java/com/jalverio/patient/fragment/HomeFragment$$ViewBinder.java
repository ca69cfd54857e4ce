/*
 * Connects HomeFragment to its inflated layout by looking up each view by id, casting it to its
 * field's type and storing it on the fragment. Twelve of the views get a debouncing click listener
 * that forwards to target.onViewClicked, so one handler switches on the view id. bind returns an
 * InnerUnbinder that keeps those twelve clickable views, including the ones with no fragment
 * field. Its unbind can therefore detach every listener and null every field that bind set. The
 * views must be bound before anything reads the fields, and unbind may run only once.
 */
package com.jalverio.patient.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jalverio.patient.R;
import com.personal.baseutils.widget.ListViewForScrollView;
import com.personal.baseutils.widget.ListenerScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Bound by type parameter, so the same binder also serves subclasses of HomeFragment.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
	/**
	 * source is the layout root; a missing id or a view of the wrong class stops bind with an
	 * exception that names the field, so any field later in the order stays unset.
	 */
	@Override public Unbinder bind(Finder finder, final T target, Object source) {
		// The unbinder is created first so each clickable view can be recorded on it as soon as it
		// is found.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		view = finder.findRequiredView(source, R.id.img_titleHead, "field 'img_titleHead' and method 'onViewClicked'");
		target.img_titleHead = finder.castView(view, R.id.img_titleHead, "field 'img_titleHead'");
		// The clickable view is kept on the unbinder as well as on the fragment, because unbind
		// nulls the fragment field but still has to remove this listener.
		unbinder.imgTitleHeadView = view;
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// opens one screen, not two.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
		target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
		view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
		target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
		view = finder.findRequiredView(source, R.id.knowledge_list, "field 'knowledge_list'");
		target.knowledge_list = finder.castView(view, R.id.knowledge_list, "field 'knowledge_list'");
		view = finder.findRequiredView(source, R.id.question_list, "field 'question_list'");
		target.question_list = finder.castView(view, R.id.question_list, "field 'question_list'");
		view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.doctor_line, "field 'doctorLine'");
		// doctorLine is declared as a plain View, so no cast is needed.
		target.doctorLine = view;
		view = finder.findRequiredView(source, R.id.m_doctor_ll, "field 'mDoctorLl' and method 'onViewClicked'");
		target.mDoctorLl = finder.castView(view, R.id.m_doctor_ll, "field 'mDoctorLl'");
		unbinder.mDoctorLlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_doctor_pic_iv, "field 'mDoctorPicIv'");
		target.mDoctorPicIv = finder.castView(view, R.id.m_doctor_pic_iv, "field 'mDoctorPicIv'");
		view = finder.findRequiredView(source, R.id.m_doctor_name_tv, "field 'mDoctorNameTv'");
		target.mDoctorNameTv = finder.castView(view, R.id.m_doctor_name_tv, "field 'mDoctorNameTv'");
		view = finder.findRequiredView(source, R.id.m_sex_iv, "field 'mSexIv'");
		target.mSexIv = finder.castView(view, R.id.m_sex_iv, "field 'mSexIv'");
		view = finder.findRequiredView(source, R.id.m_contact_iv, "field 'mContactIv' and method 'onViewClicked'");
		target.mContactIv = finder.castView(view, R.id.m_contact_iv, "field 'mContactIv'");
		unbinder.mContactIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_phone_iv, "field 'mPhoneIv' and method 'onViewClicked'");
		target.mPhoneIv = finder.castView(view, R.id.m_phone_iv, "field 'mPhoneIv'");
		unbinder.mPhoneIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.m_name_tv, "field 'mNameTv' and method 'onViewClicked'");
		target.mNameTv = finder.castView(view, R.id.m_name_tv, "field 'mNameTv'");
		unbinder.mNameTvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// This view has a click handler but no fragment field, so the unbinder is the only place
		// that keeps it.
		view = finder.findRequiredView(source, R.id.m_share_iv, "method 'onViewClicked'");
		unbinder.mShareIvView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_class, "method 'onViewClicked'");
		unbinder.llClassView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.linear_question, "method 'onViewClicked'");
		unbinder.linearQuestionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.liear_recipe, "method 'onViewClicked'");
		unbinder.liearRecipeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.linear_data_p, "method 'onViewClicked'");
		unbinder.linearDataPView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_all_knowlesge, "method 'onViewClicked'");
		unbinder.tvAllKnowlesgeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.fb_question, "method 'onViewClicked'");
		unbinder.fbQuestionView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		return unbinder;
	}

	/**
	 * A subclass binder can override this hook to return its own InnerUnbinder subclass, which
	 * adds its own views to unbind.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<T>(target);
	}

	/**
	 * Holds the fragment until unbind; the View fields below are the clickable views that need
	 * their listeners removed.
	 */
	protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
		private T target;

		View imgTitleHeadView;

		View mDoctorLlView;

		View mContactIvView;

		View mPhoneIvView;

		View mNameTvView;

		View mShareIvView;

		View llClassView;

		View linearQuestionView;

		View liearRecipeView;

		View linearDataPView;

		View tvAllKnowlesgeView;

		View fbQuestionView;

		/**
		 * Only bind creates this, with the same target that it fills.
		 */
		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			// Clearing target marks the bindings as released and drops the unbinder's reference to
			// the fragment.
			target = null;
		}

		/**
		 * Removes each listener before nulling the matching field, so no click can reach
		 * onViewClicked after the fragment has let go of its views.
		 */
		protected void unbind(T target) {
			imgTitleHeadView.setOnClickListener(null);
			target.img_titleHead = null;
			target.convenientBanner = null;
			target.scrollview = null;
			target.knowledge_list = null;
			target.question_list = null;
			target.refreshLayout = null;
			target.doctorLine = null;
			mDoctorLlView.setOnClickListener(null);
			target.mDoctorLl = null;
			target.mDoctorPicIv = null;
			target.mDoctorNameTv = null;
			target.mSexIv = null;
			mContactIvView.setOnClickListener(null);
			target.mContactIv = null;
			mPhoneIvView.setOnClickListener(null);
			target.mPhoneIv = null;
			mNameTvView.setOnClickListener(null);
			target.mNameTv = null;
			mShareIvView.setOnClickListener(null);
			llClassView.setOnClickListener(null);
			linearQuestionView.setOnClickListener(null);
			liearRecipeView.setOnClickListener(null);
			linearDataPView.setOnClickListener(null);
			tvAllKnowlesgeView.setOnClickListener(null);
			fbQuestionView.setOnClickListener(null);
		}
	}
}
