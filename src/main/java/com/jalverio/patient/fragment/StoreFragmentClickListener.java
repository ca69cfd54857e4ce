/*
 * Forwards each debounced click to the given StoreFragment's onViewClicked, passing the clicked
 * view so that method can branch on its id.
 */
package com.jalverio.patient.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StoreFragmentClickListener extends DebouncingOnClickListener {
  private final StoreFragment$$ViewBinder viewBinder;
  private final StoreFragment target;

  StoreFragmentClickListener(
    StoreFragment$$ViewBinder viewBinder,
     StoreFragment target) {
    this.viewBinder = viewBinder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onViewClicked(p0
    );
  }
}
