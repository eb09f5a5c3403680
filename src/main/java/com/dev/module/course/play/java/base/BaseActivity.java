/*
 * Base activity for the play screens that fixes the startup order and ties presenters and Rx
 * streams to the activity lifecycle. onCreate runs beforCreate (logging and a fresh presenter
 * list) before the framework's onCreate, then emits CREATE, sets the layout, optionally goes full
 * screen and calls init last. Each lifecycle callback pushes its ActivityEvent into one
 * BehaviorSubject, which lifecycle and the two bind methods expose to subscribers. Presenters
 * registered with addPresenter are attached to this view, and every one of them is detached in
 * onDestroy.
 */
package com.dev.module.course.play.java.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dev.module.course.play.java.utils.CustomeUtil;
import com.dev.module.course.play.java.utils.DialogUtil;
import com.dev.module.course.play.java.utils.ToastUtil;
import com.rey.material.app.Dialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Base of the play screens: layout from setLayoutId (null sets none), presenters attached with
 * addPresenter and detached on destroy, a loading dialog and lifecycle-bound Rx streams.
 */
public abstract class BaseActivity extends AppCompatActivity implements IView, LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event, so a stream bound late still learns the current
     * lifecycle state.
     */
    private final BehaviorSubject<ActivityEvent> mLifecycleSubject = BehaviorSubject.create();

    /**
     * Created in beforCreate; a subclass that overrides beforCreate must call super, or
     * addPresenter and onDestroy meet a null list.
     */
    protected List<BasePresenter> mPresenterList;
    /** Kept for subclasses; no swipe-back is applied. */
    protected boolean mIsNeedSwipeBack = true;
    /**
     * Holds only the most recent loading dialog; showLoading replaces it.
     */
    private Dialog mLoadingDialog;

    protected abstract Integer setLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        beforCreate();
        super.onCreate(savedInstanceState);
        mLifecycleSubject.onNext(ActivityEvent.CREATE);
        Integer layoutId = setLayoutId();
        if (layoutId != null) {
            setContentView(layoutId);
        }
        if (isFullScree()) {
            setFullScrenn();
        }
        // init runs last, so subclasses see the content view and window flags already in place.
        init();
    }

    protected void beforCreate() {
        logInit();
        mPresenterList = new ArrayList<>();
    }

    protected void logInit() {
        Timber.tag(CustomeUtil.getLogTAG(this)).d("onCreate");
    }

    protected void addPresenter(BasePresenter presenter) {
        // Attaching also runs the presenter's recorderBiz; add presenters only after beforCreate
        // has created the list, for example in init.
        presenter.attachView(this);
        mPresenterList.add(presenter);
    }

    protected boolean isFullScree() {
        return false;
    }

    protected void setFullScrenn() {
        // FLAG_FULLSCREEN hides the status bar; the navigation bar is hidden separately by
        // CustomeUtil.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        CustomeUtil.hideNavigation(this);
    }

    /**
     * Starts cls with obj under "intent_default". With a request code it starts for a result and
     * isFinish is ignored.
     */
    public void toNext(Class<?> cls, boolean isFinish, Integer requestCode, Object obj) {
        Intent intent = new Intent(this, cls);
        // If obj is both Serializable and Parcelable, the Parcelable put below overwrites this
        // extra under the same key; a null or other obj adds no extra.
        if (obj instanceof Serializable) {
            intent.putExtra("intent_default", (Serializable) obj);
        }
        if (obj instanceof Parcelable) {
            intent.putExtra("intent_default", (Parcelable) obj);
        }
        // With a request code such as 3, the result comes back to onActivityResult with 3, and
        // this activity is not finished here.
        if (requestCode != null) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
            if (isFinish) {
                finish();
            }
        }
    }

    public void toBack() {
        finish();
    }

    @Override
    public void showLoading() {
        // Dismissing first keeps repeated showLoading calls from stacking dialogs.
        DialogUtil.dismiss(mLoadingDialog);
        mLoadingDialog = DialogUtil.createLoadingDialog(this);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        DialogUtil.dismiss(mLoadingDialog);
    }

    @Override
    public void onSuccess(String msg, int code) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void onError(String msg, String code) {
        ToastUtil.showShort(msg);
    }

    @Override
    public Observable<ActivityEvent> lifecycle() {
        // hide() exposes only the Observable, so callers cannot push events into the subject.
        return mLifecycleSubject.hide();
    }

    @Override
    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(mLifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindActivity ends the stream on the event opposite to the latest one; for example, a
        // subscription made after RESUME ends on PAUSE.
        return RxLifecycleAndroid.bindActivity(mLifecycleSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Opening events are emitted after super and closing events before super, so bound streams
        // end before the framework tears the activity down.
        mLifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mLifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mLifecycleSubject.onNext(ActivityEvent.DESTROY);
        // Detaching disposes each presenter's own subscriptions after DESTROY has already ended
        // the lifecycle-bound streams.
        for (BasePresenter presenter : mPresenterList) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
