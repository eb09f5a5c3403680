/*
 * Shows a downloaded CSV sheet for a song and drives its playback from a toolbar. init reads the
 * song from the intent, fits the sheet area to the screen by a scale factor and builds the setting
 * popup. onStart scales the toolbar once by the same factor, and onResume parses the CSV once into
 * a DsPlayView. Every playback action goes through the CsvPlayControl singleton, and the mode
 * button's text chooses between smooth scrolling (playing) and beat-by-beat scrolling (exercise).
 * The begin and end fields hold the section range, and mLastBeginText also works as the loaded
 * flag that unlocks the controls.
 */
package com.dev.module.course.play.java.mvp.csv;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.base.BaseActivity;
import com.dev.module.course.play.java.bean.CsvItemBean;
import com.dev.module.course.play.java.bean.response.SongResponseBean;
import com.dev.module.course.play.java.mvp.csv.popwindow.CsvPopWindowEvent;
import com.dev.module.course.play.java.mvp.csv.popwindow.CsvPopWindowHelper;
import com.dev.module.course.play.java.mvp.transfer.TransferActivity;
import com.dev.module.course.play.java.support.csv.CsvHelper;
import com.dev.module.course.play.java.support.csv.CsvPlayControl;
import com.dev.module.course.play.java.support.download.path.DownloadPathHelper;
import com.dev.module.course.play.java.utils.CustomeUtil;
import com.dev.module.course.play.java.utils.DeviceUtils;
import com.dev.module.course.play.java.utils.RxUtil;
import com.dev.module.course.play.java.utils.ToastUtil;
import com.dev.module.course.play.java.widget.DsPlayView;
import com.dev.module.course.play.java.widget.DsScrollView;
import com.dev.module.course.play.java.widget.MyMarqueeTextView;
import com.rey.material.widget.Button;
import com.rey.material.widget.ImageButton;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import me.jessyan.autosize.internal.CancelAdapt;

import timber.log.Timber;

/**
 * Handles its own clicks, touches, editor actions and focus changes, and serves as the popup's
 * event target and the presenter's view.
 */
public class CsvPlayActivity extends BaseActivity
        implements CsvPopWindowEvent, CancelAdapt, ICsvPlayView, TextView.OnEditorActionListener, View.OnFocusChangeListener, View.OnClickListener, View.OnTouchListener {

    /**
     * Reference size of the sheet area in pixels; a screen smaller in either dimension gets the
     * area scaled down, keeping this 4:3 shape.
     */
    private static final int OPTIMUM_WIDTH = 2048;
    private static final int OPTIMUM_HEIGHT = 1536;

    MyMarqueeTextView mTitle;
    LinearLayout mParent;
    ConstraintLayout mToolbalParent;
    Button mBtnBeats;
    Button mBtnMode;
    EditText mEtBegin;
    EditText mEtEnd;
    ImageButton mImgBtnPause;
    ImageButton mImgBtnSetting;
    /**
     * Texts the mode button shows; isPlayModel compares the button text against mStrModelPlaying,
     * so the label itself is the mode state.
     */
    String mStrModelPlaying;
    String mStrModelExercise;

    /**
     * Pause-button and beats-button states are told apart by drawable identity, so these exact
     * instances must be the ones set on the buttons.
     */
    Drawable mDrawablePlayOn;
    Drawable mDrawablePlayOff;
    Drawable mDrawablePlayBeats;
    Drawable mDrawablePlayBeatsTint;
    Drawable mDrawablePlayBeatsSelect;

    private DsPlayView dsPlayView;


    CsvPlayPresenter mPresenter= new CsvPlayPresenter();

    /**
     * Scale from the reference size to this screen: 1.0 when the screen is at least 2048x1536,
     * otherwise below 1. adapterScreen sets it, and the toolbar, popup and sheet view reuse it.
     */
    private float mOptimunProp =1.0f;
    private SongResponseBean mSong;
    private String mCsvPath;
    private boolean mIsInitToolbar=false;
    private CsvPopWindowHelper mPopWindowHelper;
    /**
     * Last accepted begin and end section numbers as text. Both stay null until the sheet loads,
     * and onClick and onTouch use that null as their gate.
     */
    private String mLastBeginText;
    private String mLastEndText;
    private PopupWindow mSettingPopWindow;
    /**
     * Subscription of the current speed-button hold; each press replaces it and each release
     * disposes it.
     */
    private Disposable mLongPressDisposable;

    @Override
    protected Integer setLayoutId() {
        return R.layout.activity_csv_paly;
    }

    @Override
    protected void beforCreate() {
        // Set before the base setup runs, turning swipe-back off for this screen.
        mIsNeedSwipeBack = false;
        super.beforCreate();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Full-screen is reapplied on every window focus change, whether focus is gained or lost.
        super.onWindowFocusChanged(hasFocus);
        setFullScrenn();
    }

    @Override
    public void reLoad() {
        // Popup callback: closes the settings popup and moves on to TransferActivity with the same
        // song.
        mSettingPopWindow.dismiss();
        toNext(TransferActivity.class,true,null,mSong);
    }

    @Override
    protected void init() {


        mParent = findViewById(R.id.csv_play_parent_linear);

        mTitle = findViewById(R.id.csv_play_tv_title);
        mToolbalParent = findViewById(R.id.csv_play_toolbar_parent);
        mBtnBeats = findViewById(R.id.csv_play_btn_beats);
        mBtnMode = findViewById(R.id.csv_play_btn_mode);
        mEtBegin = findViewById(R.id.csv_play_et_page_begin);
        mEtEnd = findViewById(R.id.csv_play_et_page_end);
        mImgBtnPause = findViewById(R.id.csv_play_imgbtn_pause);
        mImgBtnSetting = findViewById(R.id.csv_play_imgbtn_setting);

        initClickView();


        mDrawablePlayOn = ContextCompat.getDrawable(this,R.drawable.icon_play_start);
        mDrawablePlayOff = ContextCompat.getDrawable(this,R.drawable.icon_play_stop);
        mDrawablePlayBeats = ContextCompat.getDrawable(this,R.drawable.icon_play_beats_normal);
        // mutate gives this copy its own state, so the green tint below leaves mDrawablePlayBeats
        // untouched even though both come from the same resource; they also stay separate
        // instances for the identity check in onClick.
        mDrawablePlayBeatsTint=ContextCompat.getDrawable(this,R.drawable.icon_play_beats_normal).mutate();
        mDrawablePlayBeatsSelect=ContextCompat.getDrawable(this,R.drawable.icon_play_beats_select);

        mStrModelPlaying=getString(R.string.csv_play_mode_playing);
        mStrModelExercise=getString(R.string.csv_play_mode_exercise);

        mEtBegin.setOnEditorActionListener(this);
        mEtEnd.setOnEditorActionListener(this);
        mEtBegin.setOnFocusChangeListener(this);
        mEtEnd.setOnFocusChangeListener(this);


        CustomeUtil.resetRadomViewId();


        // adapterScreen must run after mParent is found and before initPopWindow and the sheet
        // load, because both of those read mOptimunProp.
        addPresenter(mPresenter);
        adapterScreen();//优化屏幕大小

        // The song must be in the intent under this key; its file name plus ".csv" gives the sheet
        // path.
        mSong = this.getIntent().getParcelableExtra("intent_default");

        mCsvPath = DownloadPathHelper.getCsvPathFromUrl(mSong.getFileName()+".csv");

        initPopWindow();

        // Start state: the pause button shows play-on, and the beats button shows the tinted
        // drawable, which onClick treats as not the normal one.
        mImgBtnPause.setImageDrawable(mDrawablePlayOn);
        DrawableCompat.setTint(mDrawablePlayBeatsTint, ContextCompat.getColor(this,R.color.colorDeepGreen));
        mBtnBeats.setBackground(mDrawablePlayBeatsTint);






    }

    private void initClickView() {

        findViewById(R.id.csv_play_btn_my_music).setOnClickListener(this);


        // Speed buttons get a click listener for a single step and a touch listener that repeats
        // the step while the button is held.
        View speedUpView = findViewById(R.id.csv_play_imgbtn_speed_up);
        speedUpView.setOnClickListener(this);
        speedUpView.setOnTouchListener(this);
        View speedDownView = findViewById(R.id.csv_play_imgbtn_speed_down);
        speedDownView.setOnClickListener(this);
        speedDownView.setOnTouchListener(this);
        mBtnBeats.setOnClickListener(this);
        mBtnMode.setOnClickListener(this);
        findViewById(R.id.csv_play_imgbtn_to_back).setOnClickListener(this);
        mImgBtnPause.setOnClickListener(this);
        findViewById(R.id.csv_play_btn_save).setOnClickListener(this);
        mImgBtnSetting.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads the sheet only on the first resume; later resumes keep the existing view.
        if(dsPlayView!=null)return;

        addDisplayView(mCsvPath);
    }

    @Override
    protected void onStart() {
        super.onStart();


        // adapterToolbar scales only once; its flag stops later onStart calls from shrinking the
        // toolbar again.
        adapterToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CsvPlayControl is a singleton reached through getInstance, so its state is released when
        // this screen is destroyed.
        CsvPlayControl.getInstance().release(true);
    }

    @Override
    public String getCsvName() {
        return CustomeUtil.getFileNameFromPath(mCsvPath,-1);
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Done action is handled; returning false lets the default handling of the action
        // go on as well.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            //隐藏键盘
            try {
               // Clearing focus fires onFocusChange, which checks both fields. On any failure,
               // both fields go back to their last accepted values.
               cleaEditFocus();
            }catch (Exception e){
                mEtBegin.setText(mLastBeginText);
                mEtEnd.setText(mLastEndText);
            }

        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only losing focus triggers the check.
        if(hasFocus)return;
        DeviceUtils.hideSoftKeyboard(CsvPlayActivity.this, view);
        int id = view.getId();
        // Both fields are parsed on every check, because each bound is validated against the
        // other. Empty or overlong text puts both fields back to their last accepted values.
        int begin, end;
        try {
            begin = Integer.parseInt(mEtBegin.getText().toString());
            end = Integer.parseInt(mEtEnd.getText().toString());
        } catch (NumberFormatException e) {
            mEtBegin.setText(mLastBeginText);
            mEtEnd.setText(mLastEndText);
            return;
        }
        // Begin must be strictly less than end. For example, with end 9, a begin of 9 or 12 is
        // refused and only the begin field is restored. An accepted begin moves the sheet to that
        // section and stops any playback.
        if(id==R.id.csv_play_et_page_begin){
            if(begin==end){
                ToastUtil.showShort(getString(R.string.error_csv_play_begin_equal_end));
                mEtBegin.setText(mLastBeginText);
                return;
            }
            if(begin>end){
                ToastUtil.showShort(getString(R.string.error_csv_play_begin_more_than_end));
                mEtBegin.setText(mLastBeginText);
                return;
            }

            CsvPlayControl.getInstance().jumpToSection(begin,isPlayModel());
            mLastBeginText = mEtBegin.getText().toString();
            stopSmoothScroll(isPlayModel(), false);

        }else if(id==R.id.csv_play_et_page_end){
            // End may be at most the last section index: with 10 sections, 9 is accepted and 10 is
            // refused, which restores only the end field.
            if(end>CsvPlayControl.getInstance().getSeciontCount()-1){
                ToastUtil.showShort(getString(R.string.error_csv_play_begin_more_than_end));
                mEtEnd.setText(mLastEndText);
                return;
            }
            // An accepted end only stops playback; the new range takes effect the next time
            // exercise mode starts.
            mLastEndText = mEtEnd.getText().toString();
            stopSmoothScroll(isPlayModel(), false);


        }


    }

    @Override
    public void onClick(View view) {

        // Clearing focus first validates any half-edited range field before the click acts on
        // mLastBeginText and mLastEndText.
        cleaEditFocus();

        int id = view.getId();
        // Until the sheet has loaded (its range is set then) only "my music" acts.
        if(mLastBeginText==null&&id!=R.id.csv_play_btn_my_music)return;
        if(id==R.id.csv_play_btn_my_music){

            toBack();

        }else if(id==R.id.csv_play_imgbtn_speed_up){

            dsPlayView.addAllBeatSpeed();

        }else if(id==R.id.csv_play_imgbtn_speed_down){

            dsPlayView.decreaseAllBeatSpeed();

        }else if(id==R.id.csv_play_btn_beats){

            // State is read from the drawable instance. The normal drawable means voice is off, so
            // the click turns voice on and shows the selected drawable. Any other drawable,
            // including the tinted start state, turns voice off.
            if(mBtnBeats.getBackground()==mDrawablePlayBeats){
                mBtnBeats.setBackground(mDrawablePlayBeatsSelect);
                CsvPlayControl.getInstance().isNeedVoice(true);
            }else{
                mBtnBeats.setBackground(mDrawablePlayBeats);
                CsvPlayControl.getInstance().isNeedVoice(false);
            }

        }else if(id==R.id.csv_play_btn_mode){

            // Switching mode always turns voice off and stops the current playback before the
            // beats view is shown or hidden; the beats toggle is enabled only in exercise mode.
            CsvPlayControl.getInstance().isNeedVoice(false);
            if(isPlayModel()){
                mBtnMode.setText(mStrModelExercise);
                stopSmoothScroll(true,false);
                CsvPlayControl.getInstance().showBeatsView(true);
                mBtnBeats.setBackground(mDrawablePlayBeats);
                mBtnBeats.setEnabled(true);
            }else{
                mBtnMode.setText(mStrModelPlaying);
                stopSmoothScroll(false, false);
                CsvPlayControl.getInstance().showBeatsView(false);
                mBtnBeats.setBackground(mDrawablePlayBeatsTint);
                mBtnBeats.setEnabled(false);
            }

        }else if(id==R.id.csv_play_imgbtn_to_back){

            stopSmoothScroll(isPlayModel(), false);
            // Stops playback and returns the sheet to the last accepted begin section.
            CsvPlayControl.getInstance().jumpToSection(Integer.parseInt(mLastBeginText),isPlayModel());

        }else if(id==R.id.csv_play_imgbtn_pause){

            //开始播放
            if(mImgBtnPause.getDrawable()==mDrawablePlayOn){

                // The play-on drawable means stopped. Playing mode scrolls smoothly at the view's
                // current beat speed. Exercise mode first jumps to the begin section, then scrolls
                // beat by beat from begin to end, for example sections 2 to 7. Stopping from this
                // button passes reset as true.
                if(isPlayModel()){
                    int speed = dsPlayView.getCurBeatSpeed();
                    CsvPlayControl.getInstance().startSmoolthScroll(speed);
                }else{
                    CsvPlayControl.getInstance().jumpToCurrentBeats(Integer.parseInt(mLastBeginText));
                    CsvPlayControl.getInstance().startBeatsScroll(Integer.parseInt(mLastBeginText),Integer.parseInt(mLastEndText));
                }

                mImgBtnPause.setImageDrawable(mDrawablePlayOff);
            }else{//暂停播放
                //需要重置
                stopSmoothScroll(isPlayModel(),true);

            }

        }else if(id==R.id.csv_play_imgbtn_setting){

            // The helper adapts the popup contents only after the popup is shown.
            if(mSettingPopWindow.isShowing()){
                mSettingPopWindow.dismiss();
            }else{
                mSettingPopWindow.showAsDropDown(mImgBtnSetting);
                mPopWindowHelper.adapterPopWindow();
            }

        }else if(id==R.id.csv_play_btn_save){
             // Saving is handed to the presenter.
             mPresenter.save();
        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Holding a speed button repeats the step every 300 ms after a 500 ms delay. Returning
        // false lets the normal click still fire on release. Nothing repeats before the sheet
        // has loaded.
        if(mLastBeginText==null)return false;
        switch (motionEvent.getAction()){
            case MotionEvent.ACTION_DOWN:
                //长按事件
               long delay = 500;
               long period = 300;
               // interval waits 500 ms and then emits every 300 ms. A 1.2 s hold steps at 500, 800
               // and 1100 ms, and the click on release adds one more step. The stream also ends on
               // DESTROY.
               Observable.interval(delay, period, TimeUnit.MILLISECONDS)
                       .compose(bindUntilEvent(ActivityEvent.DESTROY))
                       .compose(RxUtil.ioAndMainObservable())
                       .subscribe(new Observer<Long>() {
                   @Override
                   public void onSubscribe(Disposable d) {
                       // Kept so the release case below can dispose this hold's stream.
                       mLongPressDisposable=d;
                   }

                   @Override
                   public void onNext(Long aLong) {
                       // view is the pressed button, captured from onTouch.
                       if(view.getId()==R.id.csv_play_imgbtn_speed_up){
                           dsPlayView.addAllBeatSpeed();
                       }else if(view.getId()==R.id.csv_play_imgbtn_speed_down){
                           dsPlayView.decreaseAllBeatSpeed();
                       }
                   }

                   @Override
                   public void onError(Throwable e) {
                   }

                   @Override
                   public void onComplete() {
                   }
               });

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel stops the repeat; a null or already disposed subscription is
                // skipped.
                if(mLongPressDisposable!=null&&!mLongPressDisposable.isDisposed()){
                    mLongPressDisposable.dispose();
                }

                break;
        }

        return false;
    }

    @Override
    protected boolean isFullScree(){
        return true;
    }
    /**
     * 添加展示的view，这里启用异步加载
     */
    private void addDisplayView(String path) {

        // An empty path shows a toast and loads nothing, so the range stays null and the controls
        // stay locked.
        if(TextUtils.isEmpty(path)){
            ToastUtil.showShort(getString(R.string.csv_paly_csv_drop));
            return;
        }

        mTitle.setText(mSong.getTitle());

        // Parsing, sorting and view setup run inside the Observable body, which RxUtil's
        // transformer schedules; showLoading and hideLoading bracket the whole load.
        Observable.create(new ObservableOnSubscribe<ArrayList<CsvItemBean>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<CsvItemBean>> emitter) {

                try {
                    ArrayList<CsvItemBean> list = CsvHelper.analysisByApache(path);
                    // Sorted by CsvItemBean's own ordering before the view receives the list.
                    Collections.sort(list);
                    if(dsPlayView==null){
                        dsPlayView = new DsPlayView(CsvPlayActivity.this);
                    }
                    // The view receives the same scale factor that sized the parent area.
                    dsPlayView.setCsvItemList(list,mOptimunProp,getCsvName());
                    dsPlayView.setFocusable(true);
                    LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                    dsPlayView.setLayoutParams(rlp);
                    emitter.onNext(list);
                    emitter.onComplete();
                }catch (Exception e){
                    emitter.onError(e);
                }


            }
        }).compose(RxUtil.ioAndMainObservable()).subscribe(new Observer<ArrayList<CsvItemBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                showLoading();
            }

            @Override
            public void onNext(ArrayList<CsvItemBean> list) {

                // The range starts as the whole sheet: with 12 sections, begin is 0 and end is 11.
                // Setting mLastBeginText here unlocks the controls.
                mLastBeginText="0";
                mEtBegin.setText(mLastBeginText);
                mLastEndText=CsvPlayControl.getInstance().getSeciontCount()-1+"";
                mEtEnd.setText(mLastEndText);
                mParent.addView(dsPlayView);

                // The control is handed the play view's first child, which must be a DsScrollView.
                CsvPlayControl.getInstance().recodeScrollView((DsScrollView) dsPlayView.getChildAt(0));
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view is never added and the range stays null.
                Timber.e(e);
                hideLoading();
            }

            @Override
            public void onComplete() {

                hideLoading();
            }
        });

    }






    private boolean isPlayModel(){
        // Compares text, so the mode lives only in the button label.
        return mStrModelPlaying.equals(mBtnMode.getText().toString());
    }
    /**
     * 暂停播放
     * @param isPlayModel
     */
    private void stopSmoothScroll(boolean isPlayModel,boolean isRest) {
       // Playing mode stops smooth scrolling; exercise mode stops beat scrolling and passes isRest
       // on. The icon goes back to play-on either way, so the next press starts playback again.
       if(isPlayModel){
           CsvPlayControl.getInstance().stopSmoolthScroll();
       }else{
           CsvPlayControl.getInstance().stopBeatsScroll(isRest);
       }

        //停止播放
        mImgBtnPause.setImageDrawable(mDrawablePlayOn);
    }

    private void cleaEditFocus(){
        // Clearing focus fires onFocusChange for whichever field had it, and full-screen is then
        // reapplied.
        mEtBegin.clearFocus();
        mEtEnd.clearFocus();
        setFullScrenn();
    }







    private void initPopWindow(){

        // Built once; later calls keep the existing popup and helper.
        if(mSettingPopWindow!=null)return;
        View view = LayoutInflater.from(this).inflate(R.layout.popwindow_csv_paly_setting,null);

        // A focusable popup (last argument true) with a fixed width from dimens and a wrapped
        // height.
        mSettingPopWindow = new PopupWindow(view, (int)getResources().getDimension(R.dimen.csv_setting_popwindow_width), ViewGroup.LayoutParams.WRAP_CONTENT,true);
        mSettingPopWindow.setOutsideTouchable(false);
        mSettingPopWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // On every dismissal, the prepare-beat count chosen in the popup is pushed to
        // CsvPlayControl.
        mSettingPopWindow.setOnDismissListener(() -> {

            Timber.d("mSettingPopWindow  onDismiss....");
            CsvPlayControl.getInstance().setPrepareBeats(mPopWindowHelper.getPrepareBeat());
        });

        // The helper gets the inflated view and the scale factor.
        mPopWindowHelper = new CsvPopWindowHelper(this,view,mOptimunProp);

    }


    private void adapterScreen() {


        int[] realScreenSize = DeviceUtils.getRealScreenSize(this);
        int screenWidth = realScreenSize[0];
        int screenHeight = realScreenSize[1];
        Timber.d("DeviceUtils.getRealScreenSize(this)="+screenWidth+","+screenHeight);
        // A screen at least the reference size in both dimensions keeps scale 1.0 and the parent's
        // own size; only the sheet width follows the screen.
        if(screenHeight>=OPTIMUM_HEIGHT&&screenWidth>=OPTIMUM_WIDTH){

            CsvPlayControl.getInstance().setSheetWidth(screenWidth);
            return;
        }

        // Otherwise the smaller ratio wins, so the area fits both ways. 1920x1200 gives 0.9375 and
        // 0.78125, so the scale is 0.78125 and the area is 1600x1200. 2560x1440 gives a scale of
        // 0.9375 and a 1920x1440 area.
        float wProp=1.0f*screenWidth/OPTIMUM_WIDTH;
        float hProp=1.0f*screenHeight/OPTIMUM_HEIGHT;

        mOptimunProp = Math.min(wProp,hProp);

        Timber.d("optimunProp=="+mOptimunProp);
        // The cast requires mParent to sit in a LinearLayout. Adding 0.5 before the int cast
        // rounds to the nearest pixel.
        LinearLayout.LayoutParams lp=  (LinearLayout.LayoutParams) mParent.getLayoutParams();
        lp.height= (int)(OPTIMUM_HEIGHT*mOptimunProp+0.5f);
        lp.width=(int)(OPTIMUM_WIDTH*mOptimunProp+0.5f);
        Timber.d("after adapter mParentSize="+lp.width+","+lp.height);
        mParent.setLayoutParams(lp);

        CsvPlayControl.getInstance().setSheetWidth(lp.width);

    }

    private void adapterToolbar(){

        // Checked here and again in the posted run, because onStart may run again before the post
        // runs.
        if(mIsInitToolbar)return;
        // Posted so the scaling runs after the current start work on the main thread.
        mParent.post(new Runnable() {
            @Override
            public void run() {
                if(mIsInitToolbar)return;
                adapterToolbarByParent(mToolbalParent);
                mIsInitToolbar=true;
            }
        });

    }

    private void  adapterToolbarByParent(ViewGroup parent){

        ViewGroup.LayoutParams lp = parent.getLayoutParams();

        // Only positive sizes are fixed pixel values and get scaled; MATCH_PARENT and WRAP_CONTENT
        // are negative constants and stay as they are. For example, 100 px at 0.78125 becomes 78.
        if(lp.height>0){
            lp.height= (int) (lp.height*mOptimunProp+0.5);
        }

        if(lp.width>0){
            lp.width= (int) (lp.width*mOptimunProp+0.5);
        }

        // Padding is truncated rather than rounded.
        parent.setPadding((int)(parent.getPaddingLeft()*mOptimunProp),(int)(parent.getPaddingTop()*mOptimunProp),
                (int)(parent.getPaddingRight()*mOptimunProp),(int)(parent.getPaddingBottom()*mOptimunProp));

        // A LinearLayout group is taken to sit in a ConstraintLayout, so its own margins scale
        // here, and to hold LinearLayout children. The children of any other group are taken to
        // use ConstraintLayout params. A layout that breaks this throws ClassCastException.
        boolean isLinerType = LinearLayout.class.isInstance(parent);
        if(isLinerType){
            ConstraintLayout.LayoutParams llp = (ConstraintLayout.LayoutParams) lp;
            llp.leftMargin=(int)(llp.leftMargin*mOptimunProp+0.5);
            llp.topMargin=(int)(llp.topMargin*mOptimunProp+0.5);
            llp.rightMargin=(int)(llp.rightMargin*mOptimunProp+0.5);
            llp.bottomMargin=(int)(llp.bottomMargin*mOptimunProp+0.5);
        }

        parent.setLayoutParams(lp);

        int childCount = parent.getChildCount();

        for(int i=0;i<childCount;i++){
            View child = parent.getChildAt(i);

            // A nested group scales its own size, padding and margins in the recursion.
            if(child instanceof  ViewGroup){
                adapterToolbarByParent((ViewGroup)child);
                continue;
            }

            if(isLinerType){
                LinearLayout.LayoutParams childlp = (LinearLayout.LayoutParams) child.getLayoutParams();
                if(childlp.height>0){
                    childlp.height= (int) (childlp.height*mOptimunProp+0.5);
                }

                if(childlp.width>0){
                    childlp.width= (int) (childlp.width*mOptimunProp+0.5);
                }

                childlp.leftMargin=(int)(childlp.leftMargin*mOptimunProp+0.5);
                childlp.topMargin=(int)(childlp.topMargin*mOptimunProp+0.5);
                childlp.rightMargin=(int)(childlp.rightMargin*mOptimunProp+0.5);
                childlp.bottomMargin=(int)(childlp.bottomMargin*mOptimunProp+0.5);

                child.setLayoutParams(childlp);
            }else{
                ConstraintLayout.LayoutParams childlp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
                if(childlp.height>0){
                    childlp.height= (int) (childlp.height*mOptimunProp+0.5);
                }

                if(childlp.width>0){
                    childlp.width= (int) (childlp.width*mOptimunProp+0.5);
                }

                childlp.leftMargin=(int)(childlp.leftMargin*mOptimunProp+0.5);
                childlp.topMargin=(int)(childlp.topMargin*mOptimunProp+0.5);
                childlp.rightMargin=(int)(childlp.rightMargin*mOptimunProp+0.5);
                childlp.bottomMargin=(int)(childlp.bottomMargin*mOptimunProp+0.5);

                child.setLayoutParams(childlp);
            }

            child.setPadding((int)(child.getPaddingLeft()*mOptimunProp),(int)(child.getPaddingTop()*mOptimunProp),
                    (int)(child.getPaddingRight()*mOptimunProp),(int)(child.getPaddingBottom()*mOptimunProp));


            // getTextSize is in pixels, so setting it back with COMPLEX_UNIT_PX scales it: 24 px
            // at 0.78125 becomes 18.75 px. Both branches do the same thing, and Button is tested
            // first.
            if(child instanceof Button){
                Button btn = (Button) child;
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,btn.getTextSize()*mOptimunProp);
            }else if(child instanceof TextView){
                TextView tv = (TextView) child;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,tv.getTextSize()*mOptimunProp);
            }

        }


    }





}
