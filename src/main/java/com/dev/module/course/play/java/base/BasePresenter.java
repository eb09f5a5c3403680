/*
 * Base presenter that holds its view and the subscriptions it opens. attachView stores the view
 * and then calls recorderBiz. detachView disposes every entry in mDisposableList and clears it,
 * and leaves the view reference set. A subscription is disposed only if it was added to that list.
 */
package com.dev.module.course.play.java.base;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenter<V extends IView> {
    protected V iView;
    protected List<BaseBiz> mIBizList = new ArrayList<>();
    protected List<Disposable> mDisposableList = new ArrayList<>();

    protected abstract void recorderBiz();

    public void attachView(V view) {
        iView = view;
        recorderBiz();
    }

    /**
     * Disposes every subscription the presenter opened, so no result reaches a destroyed view.
     */
    public void detachView() {
        for (Disposable disposable : mDisposableList) {
            disposable.dispose();
        }
        mDisposableList.clear();
    }
}
