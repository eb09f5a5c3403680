/*
 * Keeps one shared state holder for a sheet-music practice screen. It tracks which views to show
 * or hide, where each bar starts on the page, and the beats of each bar. It uses that state to
 * scroll a DsScrollView in one of two ways: a continuous linear animation, or a beat-by-beat Rx
 * stream that sleeps for each beat's duration, pages the sheet and moves the half-beat line.
 * init() must run before any view, beat or bar position is added, because every map is null until
 * then. recodeScrollView must run before any method that touches the scroll view. release() sets
 * the maps back to null, so init() is needed again before reuse.
 */
package com.dev.module.course.play.java.support.csv;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dev.module.course.play.java.bean.CsvItemBean;
import com.dev.module.course.play.java.bean.CsvSaveBean;
import com.dev.module.course.play.java.gen.CsvSaveBeanDao;
import com.dev.module.course.play.java.utils.CustomeUtil;
import com.dev.module.course.play.java.utils.DbUtil;
import com.dev.module.course.play.java.utils.DensityUtil;
import com.dev.module.course.play.java.utils.RxUtil;
import com.dev.module.course.play.java.widget.DsScrollView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * A single instance is shared through getInstance, so every caller reads and writes the same maps
 * and playback state.
 */
final public class CsvPlayControl {
    private final static String TAG = "CsvPlayControl";
    private static CsvPlayControl mInstance;
    /**
     * The five display types are separate bits: 1, 16, 256, 4096 and 65536. A fingering view for
     * one hand can therefore carry the sum as its tag, for example 16+4096=4112.
     */
    public final static int HALF_BEAT_LINE = 1;//半拍底线
    public final static int FINGERING = 1 << 4;//指法
    public final static int LEFT_HAND = 1 << 8;//左手
    public final static int RIGHT_HAND = 1 << 12;//右手 4096
    public final static int EMOTICON = 1 << 16;//表情
    /**
     * These three combine two bits: 17, 257 and 4097. None of them equals 272 or 4112, the
     * fingering-plus-hand sums, so controlDisplay can tell the two kinds of tag apart.
     */
    public final static int _400 = 1 << 4 | 1;//400
    public final static int _500 = 1 << 8 | 1;//500
    public final static int _600 = 1 << 12 | 1;//600

    private CsvPlayControl() {
    }

    /**
     * The instance is created on the first call while holding the lock on the TAG string. Because
     * the null check happens under that lock, only one instance is ever created, and every later
     * call returns it.
     */
    public static CsvPlayControl getInstance() {
        synchronized (TAG) {
            if (mInstance == null) {
                synchronized (TAG) {
                    mInstance = new CsvPlayControl();
                }
            }
        }
        return mInstance;
    }

    /**
     * 添加半拍底线的view
     * @param view
     */
    public void addHalfBeatLineView(View view) {
        addViewToControlDisplayMap(view, HALF_BEAT_LINE);
    }

    /**
     * 添加指法的view
     * @param view
     */
    public void addFingeringView(View view) {
        addViewToControlDisplayMap(view, FINGERING);
    }

    /**
     * 添加左手的view
     * @param view
     */
    public void addLeftHandView(View view) {
        addViewToControlDisplayMap(view, LEFT_HAND);
    }

    /**
     * 添加右手的view
     * @param view
     */
    public void addRightHandView(View view) {
        addViewToControlDisplayMap(view, RIGHT_HAND);
    }

    /**
     * 添加表情的view
     * @param view
     */
    public void addEmoticonView(View view) {
        addViewToControlDisplayMap(view, EMOTICON);
    }

    /**
     * 添加400的view
     * @param view
     */
    public void add400View(View view){
        addViewToControlDisplayMap(view,_400);
        // These views start hidden after registration and stay hidden until controlDisplay is
        // called with this type and isGone false.
        view.setVisibility(View.GONE);//默认不显示
    }

    /**
     * 添加500的view
     * @param view
     */
    public void add500View(View view){
        addViewToControlDisplayMap(view,_500);
        view.setVisibility(View.GONE);//默认不显示
    }

    /**
     * 添加600的view
     * @param view
     */
    public void add600View(View view){
        addViewToControlDisplayMap(view,_600);
        view.setVisibility(View.GONE);//默认不显示
    }

    /**
     * 将view维护到map中,统一控制显示隐藏
     * @param type
     */
    private void addViewToControlDisplayMap(View view, Integer type) {
        // Only view ids are stored, not views, so controlDisplay later finds each view again under
        // the scroll view's first child. This throws if init() has not created the map.
        ArrayList<Integer> list = mControlDisplayMap.get(type);
        if (view.getTag()==null){
            System.out.println("123");
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        // A duplicate view is stored twice, and its visibility is then simply set twice.
        list.add(view.getId());
        // A new list is put into the map once, when it gets its first id. Later ids go into the
        // same list object, which is already in the map.
        if (list.size() == 1) {
            mControlDisplayMap.put(type, list);
        }
    }

    /**
     * 控制半拍底线,指法,左右手,表情 等view的显示隐藏
     * @param type
     * @param isGone
     */
    public boolean  controlDisplay(Integer type, boolean isGone) {
        // An unregistered type returns false and leaves mTypeDisplayMap unchanged.
        if (!mControlDisplayMap.containsKey(type)) {
            return false;
        }
        // The new state is recorded before the loop, so the checks below already see it. For
        // example, hiding FINGERING right before showing RIGHT_HAND forces the hand views to stay
        // gone.
        mTypeDisplayMap.put(type,!isGone);
        final int gone = isGone ? View.GONE : View.VISIBLE;//默认隐藏掉显示
        ArrayList<Integer> viewIds = mControlDisplayMap.get(type);
        // This requires recodeScrollView to have run. If the scroll view has no child, nothing
        // changes, but the method still returns true.
        View childAt = mDsScrollView.getChildAt(0);
        if (childAt != null) {
            if (viewIds!=null){
                for (Integer viewId : viewIds) {
                    View itemView = childAt.findViewById(viewId);
                    // Tags must be Integer; a view with no tag counts as 0. A tag equal to one of
                    // the eight single constants always gets the requested visibility. A combined
                    // tag such as 4112 (FINGERING+RIGHT_HAND) is left unchanged when fingering is
                    // toggled while that hand is hidden. Any other tag follows the rules below.
                    int tag = itemView!=null&&itemView.getTag()!=null ? (int) itemView.getTag() : 0;
                    //音符特殊处理
                    if (tag-HALF_BEAT_LINE==0||tag-EMOTICON==0||tag-RIGHT_HAND==0||tag-LEFT_HAND==0||tag-FINGERING==0
                            ||tag-_400==0||tag-_500==0||tag-_600==0){
                        if (itemView!=null){
                            itemView.setVisibility(gone);//默认隐藏掉显示
                        }
                    }else if (type==FINGERING&&tag==FINGERING+RIGHT_HAND&& !getBooleanValueWithKey(RIGHT_HAND)||type==FINGERING&&tag==FINGERING+LEFT_HAND&& !getBooleanValueWithKey(LEFT_HAND)){
                        //对应的手被隐藏时,该手的指法不改变
                    }
                    //指法被隐藏时,左右手的view一律隐藏
                    else if ((type==RIGHT_HAND||type==LEFT_HAND)&& !getBooleanValueWithKey(FINGERING)){
                        // When the hand types are toggled while fingering is off, the views are
                        // forced to GONE even if isGone is false.
                        if (itemView!=null){
                            itemView.setVisibility(View.GONE);
                        }
                    }
                    else{
                        if (itemView!=null){
                            itemView.setVisibility(gone);//默认隐藏掉显示
                        }
                    }

                }
            }
        }
        return true;
    }

    /**
     * 根据key获取map中的boolean值
     */
    private boolean getBooleanValueWithKey(int key){
        // A type that was never set, such as _400 right after init(), reads as hidden (false).
        Boolean shown = mTypeDisplayMap.get(key);
        return shown == null ? false : shown.booleanValue();
    }

    /**
     * 需要被控制的View的map,方便外界统一控制
     */
    private HashMap<Integer, ArrayList<Integer>> mControlDisplayMap = null;

    /**
     * 每次设置是否需要显示
     */
    private HashMap<Integer, Boolean> mTypeDisplayMap = null;

    /**
     * 记录scrollview
     */
    private DsScrollView mDsScrollView;

    /**
     * This must be called before controlDisplay, the jump methods or either scroll mode; those
     * dereference this field without a null check.
     */
    public void recodeScrollView(DsScrollView dsScrollView) {
        mDsScrollView = dsScrollView;
    }

    /**
     * 页面滚动一个节拍的时间
     */
    private long mScollTotalTime = 0;

    /**
     * The time is added to a running total, which init() resets to zero.
     */
    public void addOneBeatScollTime(long time) {
        mScollTotalTime = mScollTotalTime + time;
    }

    /**
     * 记录小节点和对应的position位置
     */
    private HashMap<Integer, Integer> mSectionPosiztionMap;

    /**
     * A later position for the same bar overwrites the earlier one. The positions are x offsets,
     * and the scroll code uses them relative to bar 0.
     */
    public void addSectionPosition(int section, int position) {
        mSectionPosiztionMap.put(section, position);
    }

    /**
     * 滚动到指定的小节
     */
    public void jumpToSection(int section, boolean playVoice) {
        // Negative bars are ignored. For example, if bar 0 sits at 120 and bar 5 at 2120, the view
        // scrolls to x=2000.
        int totalIndex = 0;
        if (section < totalIndex) {
            return;
        }
        int startPostion = getSectionPosition(totalIndex);
        int endPostion = getSectionPosition(section);
        //滚动到当前节
        mDsScrollView.smoothScrollTo(endPostion - startPostion, 0);
        //展示半拍底线
        mDsScrollView.controlBeatsView(getCsvItemBean(0), !playVoice);
    }

    /**
     * 获取起始的position
     */
    private int getSectionPosition(int section) {
        // A bar with no recorded position, or no map at all, gives 0.
        Integer position = 0;
        if (mSectionPosiztionMap != null) {
            position = mSectionPosiztionMap.get(section);
            if (position == null) {
                position = 0;
            }
        }
        return position;
    }

    /**
     * 获取起始偏移位置
     */
    private CsvItemBean getCsvItemBean(int index) {
        // The index is used both as the bar key and as the position within that bar's list.
        // getCsvItemBean(0) is the first beat of bar 0, or null if there is none.
        ArrayList<CsvItemBean> list = null;
        if (mBeatsMap != null) {
            list = mBeatsMap.get(index);
            if (list != null && index < list.size()) {
                return list.get(index);
            }
        }
        return null;
    }

    /**
     * 获取小节数
     */
    public int getSeciontCount() {
        // This counts distinct recorded bars and throws before init().
        return mSectionPosiztionMap.size();
    }

    /**
     * A linear interpolator keeps the scroll speed constant over the whole animation.
     */
    private final TimeInterpolator mSmoothScrollInterpolator = new LinearInterpolator();
    /**
     * 滚动动画
     */
    private ObjectAnimator mSmoothScrollAnimator;

    /**
     * 开始练V时滚动
     */
    public void startSmoolthScroll(int totalTime) {
        mDsScrollView.setCanTouch(false);
        // The animation runs from the current scrollX to the measured width minus the screen
        // width, which is where the sheet's right edge meets the screen's.
        int startScrollX = mDsScrollView.getScrollX();
        int width = mDsScrollView.getMeasuredWidthAndState();
        int screenWidth = DensityUtil.getScreenWidth();
        int endScrollX = width - screenWidth;
        int scrollDistance = endScrollX - startScrollX;
        int musicType = 3;
        // This uses integer division, then multiplies by 1000 ms. For example, a distance of 9000
        // with totalTime 10 gives 9000/30=300, so 300000 ms. A distance under totalTime*3 gives a
        // zero duration, and totalTime 0 throws.
        int num = scrollDistance / (totalTime * musicType);
        mSmoothScrollAnimator = ObjectAnimator.ofInt(mDsScrollView, "scrollX", startScrollX, endScrollX);
        mSmoothScrollAnimator.setDuration(Math.abs(num) * 1000);
        mSmoothScrollAnimator.setInterpolator(mSmoothScrollInterpolator);
        mSmoothScrollAnimator.start();
    }

    /**
     * 关闭滚动
     */
    public void stopSmoolthScroll() {
        // Touch is re-enabled before the pause, and the null check lets release() call this after
        // the view has been dropped.
        if (mDsScrollView != null) {
            mDsScrollView.setCanTouch(true);
        }
        if (mSmoothScrollAnimator != null) {
            // The animator is paused rather than cancelled. The next startSmoolthScroll replaces
            // it with a new one.
            mSmoothScrollAnimator.pause();
        }
    }

    /**
     * 保存csv里的拍数据
     */
    private HashMap<Integer, ArrayList<CsvItemBean>> mBeatsMap;

    public void addOneBeats(CsvItemBean beats) {
        // Bar numbers must be numeric strings. Beats are appended, so each bar plays its beats in
        // the order they were added.
        int sectionIndex = Integer.parseInt(beats.getBarNo());
        ArrayList<CsvItemBean> tList = mBeatsMap.get(sectionIndex);
        if (tList == null) {
            tList = new ArrayList<>();
        }
        tList.add(beats);
        mBeatsMap.put(sectionIndex, tList);
    }
    /**
     * 控制半拍底线显示隐藏
     */
    public void showBeatsView(boolean isPlay) {
        // Passing a null bean gives controlBeatsView no beat to place the line at.
        mDsScrollView.controlBeatsView(null, isPlay);
    }

    /**
     * 设置滚回推到当前拍
     */
    public void jumpToCurrentBeats(int screenFirstSection) {
        //首先回到首拍看有多长
        int startPostion = getSectionPosition(0);
        // A saved pause point takes priority over the argument, so the page returns to the bar
        // where playback stopped. That bar also becomes the page's first bar for the paging logic
        // in onNext.
        if (mPauseItemBean != null) {
            //当前拍在某页的第几小节来决定要不要回到那页
            mScreenFirstSection = Integer.parseInt(mPauseItemBean.getBarNo());
        } else {
            mScreenFirstSection = screenFirstSection;
        }
        int endPosition = getSectionPosition(mScreenFirstSection);
        //滚动到当前拍
        mDsScrollView.smoothScrollTo(endPosition - startPostion, 0);
    }

    /**
     * 开始滚拍
     */
    public void startBeatsScroll(final int startSection, final int endSection) {
        // Each emitted beat scrolls the page on its first beat, moves the half-beat line and may
        // play a sound. The emitting loop sleeps between beats, and the subscription goes through
        // the RxUtil transformer.
        Observable
                .create(new ObservableOnSubscribe<CsvItemBean>() {
                    @Override
                    public void subscribe(ObservableEmitter<CsvItemBean> e) throws Exception {
                        try {
                            // The sorted keys let i walk the bars in ascending order, even though
                            // the HashMap's own order is arbitrary.
                            int totalSection = mBeatsMap.size();
                            Object[] keyArrays = new Object[totalSection];
                            keyArrays = mBeatsMap.keySet().toArray(keyArrays);//所有的key
                            Arrays.sort(keyArrays);
                            // Replays the selected bars over and over until this subscription is
                            // disposed; a later start has its own, so this loop still ends.
                            while (!e.isDisposed()) {
                                // prepareBeats is reset on every pass, so the count-in is played
                                // again each time the selection repeats.
                                int endSectionTemp = endSection, prepareBeats = 0;
                                // The loop walks positions in the sorted key array, at least up to
                                // the number of bars. Bars whose value falls outside startSection
                                // to endSection are then skipped by the check below.
                                if (endSectionTemp < totalSection) {
                                    endSectionTemp = totalSection;
                                }
                                for (int i = startSection; i < endSectionTemp; i++) {
                                    Object key = keyArrays[i];
                                    //当前小节已经被销毁,则停止
                                    if (e.isDisposed()) {
                                        return;
                                    }
                                    // Exceptions such as a non-numeric bar or beat string reach
                                    // the catch below. That logs them and ends emission without
                                    // calling onError.
                                    int currentSectionIndex = ((int) key);
                                    //不需要播放的小节直接跳过
                                    if (currentSectionIndex < startSection || currentSectionIndex > endSection) {
                                        continue;
                                    }
                                    ArrayList<CsvItemBean> list = mBeatsMap.get(key);
                                    // The count-in applies only to the start bar. With
                                    // mPrepareBeats 2, the start bar plays three times: twice
                                    // flagged as count-in, then once normally.
                                    boolean prepareBeat = prepareBeats < mPrepareBeats && currentSectionIndex == startSection;
                                    if (list != null) {
                                        for (int j = 0; j < list.size(); j++) {
                                            //当前拍已经被销毁,则停止
                                            if (e.isDisposed()) {
                                                return;
                                            }
                                            CsvItemBean csvItemBean = list.get(j);
                                            //如果有暂停就从暂停处开始后面的播放
                                            if (mPauseItemBean != null) {
                                                // On resume, beats in bars before the paused bar are
                                                // dropped. In the paused bar, beats before the
                                                // paused beat are dropped, so the paused beat itself
                                                // plays again.
                                                if (Integer.parseInt(csvItemBean.getBarNo()) < Integer.parseInt(mPauseItemBean.getBarNo())) {
                                                    break;
                                                } else if (Integer.parseInt(csvItemBean.getBarNo()) == Integer.parseInt(mPauseItemBean.getBarNo())) {
                                                    if (Integer.parseInt(csvItemBean.getBeatsPerBar()) < Integer.parseInt(mPauseItemBean.getBeatsPerBar())) {
                                                        continue;
                                                    }
                                                }
                                            }
                                            // Each beat's own tempo sets the gap after it.
                                            // Disposal is only checked between beats, so a stop
                                            // takes effect after the current sleep ends.
                                            long time = CsvHelper.csvTimeToMillisecond(Float.parseFloat(csvItemBean.getTempo()));
                                            csvItemBean.setPrepareBeat(prepareBeat);
                                            e.onNext(csvItemBean);
                                            SystemClock.sleep(time);
                                        }
                                    }
                                    //前奏拍从第一拍开始算
                                    if (prepareBeat) {
                                        // Decrementing i makes the loop repeat the same bar for
                                        // the next count-in.
                                        prepareBeats++;
                                        i--;
                                    }
                                }
                                // The pause point is used for one pass only; later passes play the
                                // full selection.
                                mPauseItemBean = null;
                            }
                        } catch (Exception e1) {
                            // Only exceptions thrown inside this loop are caught here.
                            Timber.e(e1);
                        }
                    }
                })
                .compose(RxUtil.<CsvItemBean>ioAndMainObservable())
                .subscribe(new Observer<CsvItemBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is kept so that stopBeatsScroll can end the loop.
                        mBeatsPlayDisposable = d;
                        mDsScrollView.setCanTouch(false);
                    }

                    @Override
                    public void onNext(CsvItemBean itemBean) {
                        //第一拍播放时立刻跳转,使一页的看起来完整
                        if ("1".equals(itemBean.getBeatsPerBar())) {
                            // Paging happens only on beat "1" of a bar, so a whole page turns
                            // before that bar is played.
                            int currentSecction = Integer.parseInt(itemBean.getBarNo());
                            boolean isEnd = endSection == currentSecction;
                            int endPositon, distanceX = -1;
                            int startPositon = getSectionPosition(0);
                            // The start bar always scrolls to its own position. The final bar and
                            // a general bar are handled differently below.
                            if (currentSecction == startSection) {//第一页第一节拍不需要变
                                distanceX = getSectionPosition(startSection) - startPositon;
                                mScreenFirstSection = startSection;
                            } else if (isEnd) {
                                // On the final bar, the page turns when there is no later bar, or
                                // when the next bar's start is more than one sheet width past the
                                // page's first bar.
                                boolean isOverSize = (currentSecction + 1) >= mBeatsMap.size();
                                if (isOverSize) {//最后一页的最后一节拍不需要变
                                    distanceX = getSectionPosition(currentSecction) - startPositon;
                                    mScreenFirstSection = currentSecction;
                                } else {
                                    endPositon = getSectionPosition(currentSecction + 1);//取下一节的位置
                                    int baseEndPositon = getSectionPosition(mScreenFirstSection);
                                    boolean remain = endPositon - baseEndPositon <= mSheetWidth;//下一节不足一个默认终点处的跳过去,而不是向上取
                                    if (!remain) {
                                        distanceX = getSectionPosition(currentSecction) - startPositon;
                                        mScreenFirstSection = currentSecction;
                                    }
                                }

                            } else {
                                // A general bar turns the page when either of the next two bar
                                // starts lies more than mSheetWidth past the page's first bar. For
                                // example, with width 1000 and the first bar at 2000, bar 7 at
                                // 2900 fits but bar 8 at 3100 does not, so the view pages to the
                                // current bar.
                                boolean isOverSize = (currentSecction + 2) >= mBeatsMap.size();
                                if (isOverSize) {//最后一页的最后一节不需要变
                                    distanceX = getSectionPosition(currentSecction) - startPositon;
                                    mScreenFirstSection = currentSecction;
                                } else {
                                    endPositon = getSectionPosition(currentSecction + 1);//取下一节的位置
                                    int baseEndPositon = getSectionPosition(mScreenFirstSection);
                                    boolean remain = endPositon - baseEndPositon <= mSheetWidth;//下一节不足一个默认终点处的跳过去,而不是向上取
                                    int endPositon1 = getSectionPosition(currentSecction + 2);
                                    int baseEndPositon1 = getSectionPosition(mScreenFirstSection);
                                    boolean remain2 = endPositon1 - baseEndPositon1 <= mSheetWidth;//下一节不足一个默认终点处的跳过去,而不是向上取
                                    if (!remain) {
                                        distanceX = getSectionPosition(currentSecction) - startPositon;
                                        mScreenFirstSection = currentSecction;
                                    } else if (!remain2) {
                                        distanceX = getSectionPosition(currentSecction) - startPositon;
                                        mScreenFirstSection = currentSecction;
                                    }
                                }
                            }
                            // distanceX stays -1 when no page turn is needed, and then no scroll
                            // happens.
                            if (distanceX >= 0) {
                                mDsScrollView.smoothScrollTo(distanceX, 0);
                            }
                        }
                        //移动半拍底线
                        mDsScrollView.controlBeatsView(itemBean, true);
                        // The last emitted beat is kept so that a pause can resume from it.
                        mPauseItemBeanTemp = itemBean;
                        if (mIsNeedVoice) {
                            //播放拍声音
                            CsvHelper.playMedia(itemBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reaching the observer are only logged.
                        Timber.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 是否需要声音
     */
    private boolean mIsNeedVoice = false;
    /**
     * 前奏拍数
     */
    private int mPrepareBeats = 0;

    /**
     * This is read at the start of each bar, so it affects the next time the start bar is played.
     */
    public void setPrepareBeats(int prepareBeats) {
        mPrepareBeats = prepareBeats;
    }

    /**
     * This is read for every beat, so the change applies from the next beat.
     */
    public void isNeedVoice(boolean needVoice) {
        mIsNeedVoice = needVoice;
    }

    /**
     * 暂停时的itembean
     */
    private CsvItemBean mPauseItemBean;
    /**
     * 暂停时的itembean(临时)
     */
    private CsvItemBean mPauseItemBeanTemp;
    /**
     * 滚拍当前订阅
     */
    private Disposable mBeatsPlayDisposable;

    /**
     * 关闭滚拍
     */
    public void stopBeatsScroll(boolean isPause) {
        // Disposing ends the emitting loop at its next check.
        if (mBeatsPlayDisposable != null && !mBeatsPlayDisposable.isDisposed()) {
            mBeatsPlayDisposable.dispose();
        }
        if (mDsScrollView != null) {
            mDsScrollView.setCanTouch(true);
        }
        // A pause keeps the last emitted beat as the resume point for startBeatsScroll and
        // jumpToCurrentBeats. A full stop clears it.
        if (!isPause) {
            mPauseItemBean = null;
        } else {
            mPauseItemBean = mPauseItemBeanTemp;
        }
    }

    /**
     * 返回谱面宽度
     */
    public float getSheetWidth() {
        // The paging in onNext compares the distance between bar starts against this width.
        return mSheetWidth;
    }

    /**
     * 宽度
     */
    private float mSheetWidth;

    /**
     * 设置谱面宽度
     */
    public void setSheetWidth(float sheetWidth) {
        mSheetWidth = sheetWidth;
    }

    /**
     * This is the bar shown at the left edge of the current page. It is set by jumpToCurrentBeats
     * and by paging in onNext.
     */
    private int mScreenFirstSection;

    /**
     * Nothing runs until a subscriber subscribes. The beats are read at that point, and the save
     * emits a single 1.
     */
    public Observable<Object> save(final String csvName) {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                // Old rows for this csv name and the current user are deleted first, so saving
                // again replaces the data instead of duplicating it.
                CsvSaveBeanDao saveBeanDao = DbUtil.getDaoSession().getCsvSaveBeanDao();
                //删除老的csv缓存
                List<CsvSaveBean> list = saveBeanDao
                        .queryBuilder()
                        .where(
                                CsvSaveBeanDao.Properties.CsvName.eq(csvName),
                                CsvSaveBeanDao.Properties.UserId.eq(CustomeUtil.getContext().getMUserId())
                        )
                        .list();
                for (CsvSaveBean csvSaveBean : list) {
                    saveBeanDao.delete(csvSaveBean);
                }
                // One row is written per beat, holding its bar number, beat index and tempo.
                Set<Integer> sections = mBeatsMap.keySet();
                for (Integer secciontIndex : sections) {
                    ArrayList<CsvItemBean> csvItemBeans = mBeatsMap.get(secciontIndex);
                    if (csvItemBeans != null)
                        for (CsvItemBean csvItemBean : csvItemBeans) {
                            CsvSaveBean csvSaveBean = new CsvSaveBean();
                            csvSaveBean.setCsvName(csvName);
                            csvSaveBean.setUserId(CustomeUtil.getContext().getMUserId());
                            csvSaveBean.setSection(csvItemBean.getBarNo());
                            csvSaveBean.setBeatIndex(csvItemBean.getBeatsPerBar());
                            csvSaveBean.setTempo(csvItemBean.getTempo());
                            saveBeanDao.save(csvSaveBean);
                        }
                }
                e.onNext(1);
            }
        });
    }

    /**
     * All maps are replaced with empty ones. The half-beat line starts hidden and the other four
     * types start shown. The scroll view, pause point and sheet width are kept.
     */
    public void init() {
        mControlDisplayMap = new HashMap<>();
        mTypeDisplayMap=new HashMap<Integer,Boolean>(5);
        mTypeDisplayMap.put(HALF_BEAT_LINE,false);
        mTypeDisplayMap.put(FINGERING,true);
        mTypeDisplayMap.put(RIGHT_HAND,true);
        mTypeDisplayMap.put(LEFT_HAND,true);
        mTypeDisplayMap.put(EMOTICON,true);
        mSectionPosiztionMap = new HashMap<>();
        mScollTotalTime = 0;
        mBeatsMap = new HashMap<>();
    }

    /**
     * 资源回收
     *
     * @param isNeedDSview 是否需要dsview
     */
    public void release(boolean isNeedDSview) {
        // Each id list is emptied before its map is cleared and set to null. After this, the add
        // methods, addOneBeats and save throw until init() runs again.
        if (mControlDisplayMap != null) {
            Set<Integer> types = mControlDisplayMap.keySet();
            for (Integer type : types) {
                ArrayList<Integer> viewIds = mControlDisplayMap.get(type);
                if (viewIds != null)
                    viewIds.clear();
            }
            mControlDisplayMap.clear();
            mControlDisplayMap = null;
        }
        if (mTypeDisplayMap != null) {
            mTypeDisplayMap.clear();
            mTypeDisplayMap = null;
        }
        if (mSectionPosiztionMap != null) {
            mSectionPosiztionMap.clear();
            mSectionPosiztionMap = null;
        }
        if (mBeatsMap!=null){
            mBeatsMap.clear();
            mBeatsMap=null;
        }
        // The scroll view is dropped only when asked to. The two stop calls below check it for
        // null.
        if (isNeedDSview)
            mDsScrollView = null;
        // Both scroll modes are stopped, and the stop for the beat stream is a full stop, so no
        // pause point survives a release.
        stopSmoolthScroll();
        stopBeatsScroll(false);
    }
}
