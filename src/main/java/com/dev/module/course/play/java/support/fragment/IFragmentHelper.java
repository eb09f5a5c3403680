/*
 * Callback through which a host is told which BaseFragment is currently selected.
 */
package com.dev.module.course.play.java.support.fragment;

import com.dev.module.course.play.java.base.BaseFragment;

public interface IFragmentHelper {
    void setSelectedFragment(BaseFragment selectedFragment);
}
