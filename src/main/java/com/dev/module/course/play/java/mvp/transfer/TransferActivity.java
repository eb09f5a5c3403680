/*
 * Opened with a song passed under "intent_default". It deletes the current user's saved CSV
 * records for that song and waits a second. It then opens CsvPlayActivity with the song, or goes
 * back if any step fails. Without a song it finishes at once.
 */
package com.dev.module.course.play.java.mvp.transfer;

import com.dev.module.course.play.java.base.BaseActivity;
import com.dev.module.course.play.java.bean.CsvSaveBean;
import com.dev.module.course.play.java.bean.response.SongResponseBean;
import com.dev.module.course.play.java.gen.CsvSaveBeanDao;
import com.dev.module.course.play.java.mvp.csv.CsvPlayActivity;
import com.dev.module.course.play.java.support.download.path.DownloadPathHelper;
import com.dev.module.course.play.java.utils.CustomeUtil;
import com.dev.module.course.play.java.utils.DbUtil;
import com.dev.module.course.play.java.utils.RxUtil;
import com.jaeger.library.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class TransferActivity extends BaseActivity {
    @Override
    protected Integer setLayoutId() {
        return null;
    }

    private SongResponseBean mSong;

    @Override
    protected void beforCreate() {
        logInit();
        //透明状态栏
        StatusBarUtil.setTransparent(this);

        // Starts with an empty presenter list, since this screen registers no presenters.
        mPresenterList = new ArrayList<>();
    }

    @Override
    protected void init() {
        // 接收传过来的值
        mSong = getIntent().getParcelableExtra("intent_default");
        // Finishing here happens before the chain below is built, so no query, delay or navigation
        // runs.
        if (mSong == null) {
            finish();
            return;
        }

        Observable.just(mSong)
                .map(new Function<SongResponseBean, SongResponseBean>() {
                    @Override
                    public SongResponseBean apply(SongResponseBean song) throws Exception {
                        // 清除该曲目之前保存的记录
                        String csvFileName = song.getFileName() + ".csv";
                        // The record name is derived from this path as save derives it: the
                        // name of the song's local "<fileName>.csv" without its extension.
                        final String path = DownloadPathHelper.getCsvPathFromUrl(csvFileName);
                        CsvSaveBeanDao csvSaveBeanDao = DbUtil.getDaoSession().getCsvSaveBeanDao();
                        // Records must match both the name and the current user id, so other
                        // users' saved records for the same song are kept. If none match, nothing
                        // is deleted.
                        List<CsvSaveBean> csvSaveBeans = csvSaveBeanDao.queryBuilder()
                                .where(CsvSaveBeanDao.Properties.CsvName.eq(CustomeUtil.getFileNameFromPath(path,-1)), CsvSaveBeanDao.Properties.UserId.eq(CustomeUtil.getContext().getMUserId()))
                                .list();
                        for (CsvSaveBean csvSaveBean : csvSaveBeans) {
                            csvSaveBeanDao.delete(csvSaveBean);
                        }

                        return song;
                    }
                })
                .delay(1000L, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .compose(RxUtil.ioAndMainObservable())
                .subscribe(new Observer<SongResponseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(SongResponseBean song) {
                        // 跳转
                        try {
                            hideLoading();
                            // An exception thrown while hiding loading or navigating is logged,
                            // and the user is sent back with toBack instead of being left on this
                            // screen.
                            toNext(CsvPlayActivity.class, true, null, song);
                        } catch (Exception e) {
                            Timber.e(e);
                            toBack();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the query or a delete throws inside map. Loading is hidden
                        // and the user is sent back.
                        Timber.e(e);
                        hideLoading();
                        toBack();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
