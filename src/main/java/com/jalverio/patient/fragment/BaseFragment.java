/*
 * Empty common parent for the app's fragments; it adds nothing to the support Fragment.
 */
package com.jalverio.patient.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
