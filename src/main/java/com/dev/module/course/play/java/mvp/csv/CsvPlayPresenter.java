/*
 * Presenter for the CSV play screen, linking the view to CsvPlayBiz. save reads the name from the
 * view and passes it to the biz. The single result then drives the loading indicator and a success
 * or error message on the view.
 */
package com.dev.module.course.play.java.mvp.csv;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.base.BasePresenter;
import com.dev.module.course.play.java.utils.CustomeUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

public class CsvPlayPresenter extends BasePresenter<ICsvPlayView> {
    CsvPlayBiz mBiz;

    public CsvPlayPresenter(){
        mBiz = new CsvPlayBiz();
    }
    @Override
    public void recorderBiz() {
        mIBizList.add(mBiz);
    }

    public void save() {
        mBiz.save(iView.getCsvName(),new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept in the presenter's list before anything else happens, and
                // loading is shown before any result can arrive.
                mDisposableList.add(d);
                iView.showLoading();
            }

            @Override
            public void onNext(Object object) {
                // The emitted value is ignored, so any item at all counts as a successful save.
                iView.onSuccess(CustomeUtil.getContext().getString(R.string.csv_play_save_ok), 200);
                iView.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                // Errors are logged and reported with the string code "500", and loading is
                // hidden.
                Timber.e(e);
                iView.onError(CustomeUtil.getContext().getString(R.string.csv_play_save_faild), "500");
                iView.hideLoading();
            }

            @Override
            public void onComplete() {

            }
        } );
    }
}
