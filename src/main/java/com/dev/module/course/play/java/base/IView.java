/*
 * Screen contract driven by presenters: show or hide a loading state, and report success with an
 * int code or an error with a String code.
 */
package com.dev.module.course.play.java.base;

public interface IView {
    void showLoading();

    void hideLoading();

    void onSuccess(String msg, int code);

    void onError(String msg, String code);
}
