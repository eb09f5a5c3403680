/*
 * Abstract base for fragments that adds nothing to the androidx Fragment.
 */
package com.dev.module.course.play.java.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
