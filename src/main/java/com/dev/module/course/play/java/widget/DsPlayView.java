/*
 * Builds a scrollable sheet layout from parsed CSV rows. setCsvItemList resets the shared
 * CsvPlayControl singleton, rebuilds the scroll view, and sends each row by its channel number to
 * a handler. Each handler creates one positioned view (text, image, dotted line, drawn line,
 * rectangle or a tempo button group) and adds it to the scrolling content frame or the fixed left
 * column. Positions and sizes come from the row's fields scaled by mOptimunProp, and many views
 * are also tagged and registered with CsvPlayControl so they can be handled as groups. A channel
 * 99 row creates the two containers the other handlers add to; until one has been processed, those
 * handlers throw and their rows are only logged. Channel 41 rows leave their tempo text views in
 * m41TvList, which the public tempo methods read and change.
 */
package com.dev.module.course.play.java.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.bean.CsvItemBean;
import com.dev.module.course.play.java.bean.CsvSaveBean;
import com.dev.module.course.play.java.gen.CsvSaveBeanDao;
import com.dev.module.course.play.java.support.csv.CsvHelper;
import com.dev.module.course.play.java.support.csv.CsvPlayControl;
import com.dev.module.course.play.java.utils.CustomeUtil;
import com.dev.module.course.play.java.utils.DbUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Locale;

import org.apache.commons.csv.CSVRecord;

import timber.log.Timber;

/**
 * FrameLayout holding a DsScrollView for the score content and, added after it, a left column.
 * Both are created by handleChannel_99.
 */
public class DsPlayView extends FrameLayout {
    /**
     * Sheet name used as a key in the saved-tempo lookup in handleChannel_41. It is set in
     * setCsvItemList before any row is handled.
     */
    private String mCsvName;
    /**
     * The four- and three-argument constructors call init directly, and the shorter ones chain
     * into the three-argument one, so init runs exactly once per construction.
     */
    public DsPlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public DsPlayView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DsPlayView(Context context) {
        this(context, null);
    }

    public DsPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * mDsScrollView is replaced on every init. mScrollContentView and mLeftView are only assigned
     * in handleChannel_99 and are null before the first channel 99 row.
     */
    private DsScrollView mDsScrollView;
    private FrameLayout mScrollContentView;
    private FrameLayout mLeftView;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Hands teardown to the CsvPlayControl singleton when this view leaves the window. The
        // reload path in setCsvItemList instead calls release(false) followed by init().
        CsvPlayControl.getInstance().release(true);
    }

    /**
     * Creates the scroll view with wrapped width and full height but does not attach it.
     * handleChannel_99 gives it its content and adds it, so a row list without a 99 row leaves
     * this view empty.
     */
    private void init() {
        mDsScrollView = new DsScrollView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        mDsScrollView.setLayoutParams(layoutParams);

    }

    private static final int DEFAULT_BG_WIDTH = 2048;
    /**
     * Unscaled height of the content frame; handleChannel_99 scales it by mOptimunProp. The
     * frame's width comes from the row instead.
     */
    private static final int DEFAULT_BG_HEIGHT = 1408;
    /**
     * Holds the list as passed. Handlers change its items in place (tempo, rise_fall, sharp_flat),
     * so the caller sees those changes.
     */
    private ArrayList<CsvItemBean> mCsvItemList = null;
    /**
     * Scale from sheet coordinates to pixels. Positions use (int)(v * prop + 0.5), e.g. 100.3 *
     * 1.5 = 150.45, plus 0.5 gives 150.95, which truncates to 150. Negative values truncate toward
     * zero, so -10 * 1 + 0.5 gives -9.
     */
    private float mOptimunProp = 1.0f;

    /**
     * Rebuilds the whole layout from rows. The control singleton is reset first so that the views
     * registered below land in a fresh state. The old views and tempo texts are dropped before the
     * loop. Each row runs in its own try block, so a parse error or a missing container skips just
     * that row.
     */
    public void setCsvItemList(ArrayList<CsvItemBean> csvItemList, float optimunProp, String csvName) {
        Timber.d("optimunProp==" + optimunProp);
        // release(false) must come before init(); this order is kept on every reload.
        CsvPlayControl.getInstance().release(false);
        CsvPlayControl.getInstance().init();
        // A reload builds into a fresh scroll view and left column, with its own tempo texts.
        removeAllViews();
        init();
        m41TvList.clear();
        this.mCsvName = csvName;
        this.mOptimunProp = optimunProp;
        this.mCsvItemList = csvItemList;
        // Dispatch order matters. Channel 0 is skipped, 14 and 24 are handled before the switch,
        // and the switch cases that continue never reach the range checks below.
        for (CsvItemBean itemBean : csvItemList) {
            try {
                int channel = itemBean.getChannel();
                if (channel == 0) {
                    continue;
                }
                // Only logs. A 37 "n" row goes on and, because the "n" skip below exempts 37, it
                // is drawn as the text "n".
                if (channel == 37 && itemBean.getContent().equals("n")) {
                    Timber.w("37具体还带讨论......");
                }
                if (channel == 14) {
                    handleChannel_14(itemBean);
                    continue;
                }
                if (channel == 24) {
                    handleChannel_24(itemBean);
                    continue;
                }
                switch (channel) {
                    case 29:
                        //29 绘制后继续按通道范围处理
                        handleChannel_29(itemBean);
                        // After the clef is drawn, 29 matches none of the ranges below, so it ends
                        // in handleChannel_Other and also gets a rectangle view.
                        break;
                    case 58:
                        handleChannel_58(itemBean);
                        continue;
                    case 99:
                        handleChannel_99(itemBean);
                        continue;
                    case 41:
                        handleChannel_41(itemBean);
                        controlChannel_41(itemBean);
                        continue;
                    case 42:
                        controlChannel_42(itemBean);
                        continue;
                    case 82:
                    case 182:
                    case 282:
                        // 182/282 and 183/283 lie inside 100..299 but are sent here directly, so
                        // they become word views even with empty content. 82 and 83 differ only in
                        // whether a background colour is painted.
                        handleChannel_WithWord(itemBean, false);
                        continue;
                    case 83:
                    case 183:
                    case 283:
                        handleChannel_WithWord(itemBean, true);
                        continue;
                    default:
                        break;
                }
                // Text rows are 30..37, 50 and 432. Content exactly "n" suppresses the row except
                // for 37. 432 also falls in 400..499, so handleChannel_TextView tags it _400.
                if ((channel >= 30 && channel < 38) || channel == 50 || channel == 432) {
                    if (channel != 37 && itemBean.getContent().equals("n")) {
                        continue;
                    }
                    handleChannel_TextView(itemBean);
                } else if (channel >= 100 && channel <= 299) {
                    if (!TextUtils.isEmpty(itemBean.getContent())) {
                        handleChannel_WithWord(itemBean, true);
                    } else {
                        handleChannel_Other(itemBean);
                    }
                } else if (channel == 81) {
                    handleChannel_81(itemBean);
                } else if (channel >= 80 && channel <= 89) {
                    handleChannel_80To89(itemBean);
                } else if (channel == 535) {
                    handleChannel_535(itemBean);
                } else {
                    handleChannel_Other(itemBean);
                }
            } catch (Exception e) {
                Timber.e(e);
            }

        }
    }

    /**
     * Makes the two containers. Their shared colour comes from barNo, beatsPerBar and tempo parsed
     * as floats and truncated, the same rgb-from-three-fields pattern most handlers use.
     */
    private void handleChannel_99(CsvItemBean itemBean) {
        Timber.d("handleChannel_99 begin...");
        //布局最外层容器
        mScrollContentView = new FrameLayout(getContext());
        //半拍线依附,背景色由此下来
        int realColor = Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo()));
        // The frame's width comes from the row's length; its height is the fixed
        // DEFAULT_BG_HEIGHT, both scaled.
        mScrollContentView.setBackgroundColor(realColor);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        layoutParams.width = CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getLength()));
        layoutParams.height = CsvHelper.coverHeightByProp(mOptimunProp,
                DEFAULT_BG_HEIGHT);
        mScrollContentView.setLayoutParams(layoutParams);
        // The content must be handed to the scroll view before it is attached.
        mDsScrollView.init(mScrollContentView);
        addView(mDsScrollView);

        //左侧布局容器
        mLeftView = new FrameLayout(getContext());
        FrameLayout.LayoutParams leftLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        mLeftView.setLayoutParams(leftLayoutParams);
        mLeftView.setBackgroundColor(realColor);
        // Added after the scroll view, so FrameLayout draws the left column over the scroll view's
        // left edge. The column is not part of the scrolled content.
        addView(mLeftView);
    }

    /**
     * Plain text box. The fill colour comes from barNo/beatsPerBar/tempo, the text colour from
     * fingeringChord/lyrics/ipadColor.
     */
    private void handleChannel_TextView(CsvItemBean itemBean) {
        int channel = itemBean.getChannel();
        TextView tv = new TextView(getContext());
        tv.setId(CustomeUtil.provideRadomViewId());
        // Among the channels dispatched here, only 432 is in this range.
        if (channel >= 400 && channel < 500) {
            tv.setTag(CsvPlayControl._400);
            CsvPlayControl.getInstance().add400View(tv);
        }
        tv.setBackgroundColor(Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo())));
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getLength()));

        // A negative scaled size means the box extends up or left from its anchor. For example,
        // height -40 at y 100 becomes height 40 at y 60, which covers the same rectangle. The
        // other handlers repeat this step.
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.height = height;
        layoutParams.width = width;
        tv.setLayoutParams(layoutParams);

        int color = Color.rgb((int) Float.parseFloat(itemBean.getFingeringChord()),
                (int) Float.parseFloat(itemBean.getLyrics()),
                (int) Float.parseFloat(itemBean.getIpadColor()));
        tv.setText(itemBean.getContent());
        tv.setTextColor(color);
        // Pixel size independent of display density, e.g. 21 * 1.5 = 31.5 px.
        float textSize = DEFAULT_TEXT_SIZE * mOptimunProp;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Typeface tf = null;
        // 36 gets the italic asset font and 30 the regular one; the other channels keep the
        // default typeface.
        if (channel == 36) {
            tf = Typeface.createFromAsset(tv.getContext().getAssets(), "Arial-Italic.ttf");
        } else if (channel == 30) {
            tf = Typeface.createFromAsset(tv.getContext().getAssets(), "Arial.ttf");
        }
        if (tf != null) {
            tv.setTypeface(tf);
        }
        // Channel 30 text goes to the left column, outside the scroll view; all other text scrolls
        // with the content.
        if(channel == 30){
            mLeftView.addView(tv);
        }else{
            mScrollContentView.addView(tv);
        }

    }

    /**
     * Unscaled text size in pixels, multiplied by mOptimunProp at each use.
     */
    private static final int DEFAULT_TEXT_SIZE = 21;

    /**
     * Clef image in the left column.
     */
    private void handleChannel_29(CsvItemBean itemBean) {
        int clefId = R.drawable.g_clef;
        // Any content other than exactly "G-clef", including empty, selects the F clef.
        if (!itemBean.getContent().equals("G-clef")) {
            clefId = R.drawable.f_clef;
        }
        ImageView imageView = new ImageView(getContext());
        imageView.setId(CustomeUtil.provideRadomViewId());

        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.height = height;
        layoutParams.width = width;
        imageView.setLayoutParams(layoutParams);
        //设置图片的缩放方式
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(android.R.mipmap.sym_def_app_icon);
        imageView.setImageResource(clefId);
        mLeftView.addView(imageView);
    }

    /**
     * Builds a tempo group of four views. The tap button sits at (ipadCol, rise_fall), the hidden
     * tempo text at (ipadCol, ipad_rows), "+" at rise_fall and "-" at sharp_flat. Tapping the tap
     * button reveals the other three, and nothing here hides them again.
     */
    private void handleChannel_41(CsvItemBean csvItemBean) {
        //点击区域按钮,点击后显示速度文本和加减按钮
        Button directBtn = new Button(getContext());
        directBtn.setId(CustomeUtil.provideRadomViewId());
        directBtn.setBackground(null);

        int x = (int) (Float.parseFloat(csvItemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(csvItemBean.getRise_fall()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(csvItemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(csvItemBean.getLength()));

        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams directBtnLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        directBtnLayoutParams.setMargins(x, y, 0, 0);
        // The tap area is three times the row height, e.g. height 20 gives a 60 px tall button
        // starting at y.
        directBtnLayoutParams.height = 3 * height;
        directBtnLayoutParams.width = width;
        directBtn.setLayoutParams(directBtnLayoutParams);

        // Starts hidden; the first-beat rule below is the only thing that shows it before a tap.
        TextView tv = new TextView(getContext());
        tv.setId(CustomeUtil.provideRadomViewId());
        tv.setVisibility(View.INVISIBLE);
        x = (int) (Float.parseFloat(csvItemBean.getIpadCol()) * mOptimunProp + 0.5);
        y = (int) (Float.parseFloat(csvItemBean.getIpad_rows()) * mOptimunProp + 0.5);
        FrameLayout.LayoutParams tvLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvLayoutParams.setMargins(x, y, 0, 0);
        tvLayoutParams.height = LayoutParams.WRAP_CONTENT;
        tvLayoutParams.width = LayoutParams.WRAP_CONTENT;
        tv.setLayoutParams(tvLayoutParams);
        // The bean stored as the tag is what addAllBeatSpeed, decreaseAllBeatSpeed and
        // getCurBeatSpeed cast back. Any other tag would break them.
        tv.setTag(csvItemBean);
        int color = Color.rgb(0, 0, 0);
        tv.setTextColor(color);
        float textSize = DEFAULT_TEXT_SIZE * mOptimunProp;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Arial.ttf");
        tv.setTypeface(tf);

        //以下是一个手动调节布局
        Button btnPlus = new Button(getContext());
        btnPlus.setId(CustomeUtil.provideRadomViewId());
        btnPlus.setVisibility(View.INVISIBLE);
        btnPlus.setBackground(null);
        int plusX = (int) (Float.parseFloat(csvItemBean.getIpadCol()) * mOptimunProp + 0.5);
        int plusY = (int) (Float.parseFloat(csvItemBean.getRise_fall()) * mOptimunProp + 0.5);

        FrameLayout.LayoutParams btnPlusLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnPlusLayoutParams.setMargins(plusX, plusY, 0, 0);
        btnPlusLayoutParams.height = (int) (35 * mOptimunProp + 0.5);//需要设置的按钮大小
        btnPlusLayoutParams.width = (int) (35 * mOptimunProp + 0.5);//需要设置的按钮大小
        btnPlus.setPadding(0, 0, 0, 0);
        btnPlus.setLayoutParams(btnPlusLayoutParams);
        btnPlus.setText("+");
        btnPlus.setGravity(Gravity.CENTER);
        btnPlus.setAllCaps(false);
        btnPlus.setTextColor(0xff0000ff);


        Button btnMinus = new Button(getContext());
        btnMinus.setId(CustomeUtil.provideRadomViewId());
        btnMinus.setVisibility(View.INVISIBLE);
        btnMinus.setBackground(null);
        int minusX = (int) (Float.parseFloat(csvItemBean.getIpadCol()) * mOptimunProp + 0.5);
        int minusY = (int) (Float.parseFloat(csvItemBean.getSharp_flat()) * mOptimunProp + 0.5);
        FrameLayout.LayoutParams btnMinusLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnMinusLayoutParams.setMargins(minusX, minusY, 0, 0);
        btnMinusLayoutParams.height = (int) (35 * mOptimunProp + 0.5);//需要设置的按钮大小
        btnMinusLayoutParams.width = (int) (35 * mOptimunProp + 0.5);//需要设置的按钮大小
        btnMinus.setPadding(0, 0, 0, 0);
        btnMinus.setLayoutParams(btnMinusLayoutParams);
        btnMinus.setText("-");
        btnMinus.setGravity(Gravity.CENTER);
        btnMinus.setAllCaps(false);
        btnMinus.setTextColor(0xff0000ff);

        //用本地保存的速度值覆盖
        CsvSaveBeanDao csvSaveBeanDao = DbUtil.getDaoSession().getCsvSaveBeanDao();
        // Looks up this user's saved tempo by sheet name, bar and beat. unique() returns null when
        // there is no saved row, and the CSV tempo then stays.
        CsvSaveBean csvSaveBean = csvSaveBeanDao.queryBuilder()
                .where(CsvSaveBeanDao.Properties.CsvName.eq(mCsvName),
                        CsvSaveBeanDao.Properties.UserId.eq(CustomeUtil.getContext().getMUserId()),
                        CsvSaveBeanDao.Properties.Section.eq(csvItemBean.getBarNo()),
                        CsvSaveBeanDao.Properties.BeatIndex.eq(csvItemBean.getBeatsPerBar()))
                .unique();
        // Writes the saved tempo into the bean. setCsvItemList calls controlChannel_41 after this
        // method, so the saved value also drives the beat scroll time.
        if (csvSaveBean != null && !csvSaveBean.getTempo().equals(csvItemBean.getTempo())) {
            csvItemBean.setTempo(csvSaveBean.getTempo());
        }
        tv.setText(csvItemBean.getTempo());

        // "+" has no upper bound. It updates both the text and the bean so that later reads of
        // either agree.
        btnPlus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.parseInt(tv.getText().toString());
                value++;
                tv.setText(value + "");
                csvItemBean.setTempo(value + "");
            }
        });
        // "-" floors at 1: a value of 1 stays 1 but is still written back.
        btnMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                int value = Integer.parseInt(tv.getText().toString());
                if (value > 1) {
                    value--;
                }
                tv.setText(value + "");
                csvItemBean.setTempo(value + "");
            }
        });
        directBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPlus.setVisibility(View.VISIBLE);
                btnMinus.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
            }
        });


        //每小节第一拍默认显示速度
        if ("1".equals(csvItemBean.getBeatsPerBar())) {
            tv.setVisibility(View.VISIBLE);
            // Bar "0", beat "1" is also handed to the scroll view's beats display.
            if ("0".equals(csvItemBean.getBarNo())) {
                mDsScrollView.addBeatsView(csvItemBean, mOptimunProp);
            }
        }
        // The tap button is added first, so the text and +/- buttons are drawn above it and
        // receive touches first once visible.
        m41TvList.add(tv);
        mScrollContentView.addView(directBtn);
        mScrollContentView.addView(tv);
        mScrollContentView.addView(btnPlus);
        mScrollContentView.addView(btnMinus);
    }

    /**
     * Symbol/word view for hand and word channels. It may carry several group tags OR-ed together,
     * one per group it is registered in.
     */
    private void handleChannel_WithWord(CsvItemBean itemBean, boolean hasColor) {
        TextView tv = new TextView(getContext());
        tv.setId(CustomeUtil.provideRadomViewId());

        if (itemBean.getChannel() == 135 || itemBean.getChannel() == 235) {
            // The view is new, so its tag is always null here. For 135/235 it is FINGERING before
            // the hand check below, which then ORs in RIGHT_HAND or LEFT_HAND; 135, for example,
            // ends up in both the fingering and the right-hand lists.
            if (tv.getTag() == null) {
                tv.setTag(CsvPlayControl.FINGERING);
            } else {
                tv.setTag((int) tv.getTag() | CsvPlayControl.FINGERING);
            }
            CsvPlayControl.getInstance().addFingeringView(tv);

        }
        // 82 and 83 fall in neither hand range and get no tag or registration.
        if (itemBean.getChannel() >= 100 && itemBean.getChannel() <= 199) {
            if (tv.getTag() == null) {
                tv.setTag(CsvPlayControl.RIGHT_HAND);
            } else {
                tv.setTag((int) tv.getTag() | CsvPlayControl.RIGHT_HAND);
            }
            CsvPlayControl.getInstance().addRightHandView(tv);
        } else if (itemBean.getChannel() >= 200 && itemBean.getChannel() <= 299) {
            if (tv.getTag() == null) {
                tv.setTag(CsvPlayControl.LEFT_HAND);
            } else {
                tv.setTag((int) tv.getTag() | CsvPlayControl.LEFT_HAND);
            }
            CsvPlayControl.getInstance().addLeftHandView(tv);
        }
        // The colour pulls from barNo, beatsPerBar and tempo as in the other handlers, here with
        // an explicit alpha of 255.
        if (hasColor) {
            tv.setBackgroundColor(Color.argb(255,
                    (int) Float.parseFloat(itemBean.getBarNo()),
                    (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                    (int) Float.parseFloat(itemBean.getTempo())));
        } else {
            tv.setBackgroundColor(Color.TRANSPARENT);
        }

        // Size comes from flip_view rather than the fixed default. For example, flip_view 20 with
        // prop 1 gives 34 px for the content "0" in Arial, and 36 px for any other content in
        // Symbola.
        float textSize = Float.parseFloat(itemBean.getFlip_view()) * mOptimunProp * 1.7f;
        String text = itemBean.getContent();
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Arial.ttf");
        if (!"0".equals(text)) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "Symbola.ttf");
            textSize = Float.parseFloat(itemBean.getFlip_view()) * mOptimunProp * 1.8f;
        }
        tv.setTypeface(typeface, Typeface.BOLD);
        tv.setTextColor(Color.rgb((int) Float.parseFloat(itemBean.getFingeringChord()),
                (int) Float.parseFloat(itemBean.getLyrics()),
                (int) Float.parseFloat(itemBean.getIpadColor())));
        tv.setText(CsvHelper.handleCsvUnicode(text));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        boolean isSharFlag = false;
        tv.setGravity(Gravity.CENTER);
        // The two suffixes (any case), or exactly "#" and "b", mark the sharp/flat case. Such
        // views skip the width widening below, and only the "+266f"/"#" case is left-aligned.
        if (text != null) {
            if (text.toLowerCase().endsWith("+266f") || text.equals("#")) {
                isSharFlag = true;
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            } else if (text.toLowerCase().endsWith("+266d") || text.equals("b")) {
                isSharFlag = true;
            }
        }
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 1, 1);
        // The box grows to fit the glyph. For example, textSize 34 with width 20 gives width 35,
        // and with height 30 gives height 34; sharp and flat keep their narrow width.
        if (textSize > width && !isSharFlag) {
            width = (int) textSize + 1;
        }
        if (textSize > height) {
            height = (int) textSize;
        }
        layoutParams.height = height;
        layoutParams.width = width;
        tv.setLayoutParams(layoutParams);
        mScrollContentView.addView(tv);
    }

    /**
     * Horizontal dotted line. The row's height is passed as line height, and its width is
     * normalized for sign but its height is wrapped.
     */
    private void handleChannel_24(CsvItemBean itemBean) {
        DottedLine dottedLine = new DottedLine(getContext());
        dottedLine.setId(CustomeUtil.provideRadomViewId());

        int lineColor = Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo()));
        dottedLine.setLineColor(lineColor);

        dottedLine.setOrientation(LinearLayout.HORIZONTAL);
        dottedLine.setLineHeight(CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getHeight())));
        // Missing rise_fall or sharp_flat default to "8" and are written back into the bean.
        if (TextUtils.isEmpty(itemBean.getRise_fall())) {
            itemBean.setRise_fall("8");
        }
        dottedLine.setLineWidth(CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getRise_fall())));
        if (TextUtils.isEmpty(itemBean.getSharp_flat())) {
            itemBean.setSharp_flat("8");
        }
        dottedLine.setDashWidth(CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getSharp_flat())));
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        layoutParams.width = width;
        dottedLine.setLayoutParams(layoutParams);
        mScrollContentView.addView(dottedLine);
    }

    /**
     * Vertical half-beat dotted line with fixed line and dash sizes of 8 scaled. It starts gone
     * and is registered so that CsvPlayControl can show it later.
     */
    private void handleChannel_14(CsvItemBean itemBean) {
        DottedLine dottedLine = new DottedLine(getContext());
        dottedLine.setId(CustomeUtil.provideRadomViewId());

        int lineColor = Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo()));
        dottedLine.setLineColor(lineColor);
        dottedLine.setOrientation(LinearLayout.VERTICAL);
        dottedLine.setLineHeight(1);
        dottedLine.setLineWidth((int) (8 * mOptimunProp + 0.5));
        dottedLine.setDashWidth((int) (8 * mOptimunProp + 0.5));
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.height = height;
        layoutParams.width = width;
        dottedLine.setLayoutParams(layoutParams);

        //初始化隐藏 , 根据tag0x1判断 hidden
        dottedLine.setVisibility(View.GONE);
        dottedLine.setTag(CsvPlayControl.HALF_BEAT_LINE);
        CsvPlayControl.getInstance().addHalfBeatLineView(dottedLine);
        mScrollContentView.addView(dottedLine);
    }

    /**
     * Solid rectangle in the row's colour. The content string is read but does not change what is
     * drawn.
     */
    private void handleChannel_58(CsvItemBean itemBean) {
        View v = new View(getContext());
        v.setId(CustomeUtil.provideRadomViewId());
        int color = Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo()));
        v.setBackgroundColor(color);
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.height = height;
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
        String shapeText = itemBean.getContent();
        Timber.w("chanel 58...");
        if ("U".equals(shapeText)) {
        } else if ("D".equals(shapeText)) {
        }
        mScrollContentView.addView(v);
    }

    /**
     * Straight line between two corners. Width and height here use plain rounding rather than
     * coverHeightByProp, and flip_view gives maxWidth, the stroke size passed to initPoint.
     */
    private void handleChannel_81(CsvItemBean itemBean) {
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int width = (int) (Float.parseFloat(itemBean.getLength()) * mOptimunProp + 0.5);
        int height = (int) (Float.parseFloat(itemBean.getHeight()) * mOptimunProp + 0.5);
        int maxWidth = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getFlip_view()));
        int realColor = Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo())
        );
        DsLineView view = new DsLineView(getContext());
        view.setId(CustomeUtil.provideRadomViewId());

        // The box is padded by maxWidth on every side so a thick stroke is not clipped at the
        // ends.
        int realHeight = Math.abs(height) + 2 * maxWidth;
        int realWidth = Math.abs(width) + 2 * maxWidth;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(realWidth, realHeight);
        layoutParams.setMargins(Math.min(x, x + width) - maxWidth, Math.min(y, y + height) - maxWidth, 0, 0);
        view.setLayoutParams(layoutParams);
        // The start is always the left end, and only the vertical direction follows the sign of
        // height. For example, x=100, y=50, width=40, height=-30, maxWidth=4 gives a 48x38 box at
        // margins (96,16), with the line from (4,34) to (44,4).
        int startX = maxWidth;
        int startY = height < 0 ? Math.abs(height) + maxWidth : maxWidth;
        int endX = Math.abs(width) + maxWidth;
        int endY = height < 0 ? maxWidth + 0 : maxWidth + height;
        view.initPoint(startX, startY, endX, endY, realColor, maxWidth);
        mScrollContentView.addView(view);
    }

    /**
     * Image from the asset map, for 80..89 except 81..83. Empty content returns before any view is
     * created.
     */
    private void handleChannel_80To89(CsvItemBean itemBean) {
        String peCode = itemBean.getContent();
        if (TextUtils.isEmpty(peCode)) return;
        // Loaded once per view instance and kept across reloads.
        if (pngListMap == null)
            pngListMap = CsvHelper.getPngListMap(getContext());
        CSVRecord pngInfo = pngListMap.get(peCode);
        String fileName = pngInfo.get("file_name");
        String pngExt = pngInfo.get("ext");
        InputStream inputStream;
        ImageView imageView = new ImageView(getContext());
        imageView.setId(CustomeUtil.provideRadomViewId());
        // The image file is named by the map record's file_name plus ext, opened from the assets
        // folder.
        try {
            inputStream = getContext().getAssets().open("png_list_20190529/" + fileName + pngExt);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            imageView.setImageBitmap(bitmap);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
            int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
            // The bitmap's pixel size is divided by 5 before scaling, so the image box follows the
            // asset's own proportions.
            int height = CsvHelper.coverHeightByProp(mOptimunProp, bitmap.getHeight() / 5f);
            int width = CsvHelper.coverHeightByProp(mOptimunProp, bitmap.getWidth() / 5f);
            if (height < 0) {
                height *= -1;
                y -= height;
            }
            if (width < 0) {
                width *= -1;
                x -= width;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(x, y, 0, 0);
            layoutParams.height = height;
            layoutParams.width = width;
            imageView.setLayoutParams(layoutParams);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //表情
        imageView.setTag(CsvPlayControl.EMOTICON);
        // Even when the asset fails to open, the image view is still tagged, registered and added,
        // only without an image and the layout params set above.
        CsvPlayControl.getInstance().addEmoticonView(imageView);
        mScrollContentView.addView(imageView);
    }

    /**
     * Filled rectangle that is also the fallback for unmatched rows; it is tagged by channel range
     * for group control.
     */
    private void handleChannel_Other(CsvItemBean itemBean) {
        int channel = itemBean.getChannel();
        View v = new View(getContext());
        v.setId(CustomeUtil.provideRadomViewId());
        GradientDrawable drawable = new GradientDrawable();
        int colorInner = Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo()));
        // 20 ignores the row's colour and uses the red colour resource.
        if (channel == 20) {
            colorInner = ContextCompat.getColor(getContext(), R.color.colorRed);
        }
        drawable.setColor(colorInner);
        // flip_view must be integer text here, since Integer.valueOf rejects "2.0" and the row is
        // then skipped by the caller's catch. A positive value adds a black border, e.g. 2 * 1.5 +
        // 0.5 = 3.5, which gives 3 px.
        if (Integer.valueOf(itemBean.getFlip_view()) > 0) {
            int colorOutput = ContextCompat.getColor(getContext(), R.color.colorBlack);
            drawable.setStroke((int) (Integer.valueOf(itemBean.getFlip_view()) * mOptimunProp + 0.5), colorOutput);
        }
        v.setBackground(drawable);

        // The tag is always null on this fresh view, so each range just sets its constant.
        // Channels outside 100..299 and 400..699 stay untagged and unregistered.
        if (channel >= 100 && channel <= 199) {
            if (v.getTag() == null) {
                v.setTag(CsvPlayControl.RIGHT_HAND);
            } else {
                v.setTag((int) v.getTag() | CsvPlayControl.RIGHT_HAND);
            }
            CsvPlayControl.getInstance().addRightHandView(v);
        } else if (channel >= 200 && channel <= 299) {
            if (v.getTag() == null) {
                v.setTag(CsvPlayControl.LEFT_HAND);
            } else {
                v.setTag((int) v.getTag() | CsvPlayControl.LEFT_HAND);
            }
            CsvPlayControl.getInstance().addLeftHandView(v);
        } else if (channel >= 400 && channel < 500) {
            v.setTag(CsvPlayControl._400);
            CsvPlayControl.getInstance().add400View(v);
        } else if (channel >= 500 && channel < 600) {
            v.setTag(CsvPlayControl._500);
            CsvPlayControl.getInstance().add500View(v);
        } else if (channel >= 600 && channel < 700) {
            v.setTag(CsvPlayControl._600);
            CsvPlayControl.getInstance().add600View(v);
        }
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(x, y, 0, 0);
        layoutParams.height = height;
        layoutParams.width = width;
        v.setLayoutParams(layoutParams);
        mScrollContentView.addView(v);
    }

    /**
     * Raises every collected tempo by one. It reads the displayed text, then writes both text and
     * bean.
     */
    public void addAllBeatSpeed() {
        for (ListIterator<TextView> iterator = m41TvList.listIterator(); iterator.hasNext(); ) {
            TextView tv = iterator.next();
            CsvItemBean csvItemBean = (CsvItemBean) tv.getTag();
            int value = Integer.parseInt(tv.getText().toString());
            value++;
            // Locale.CHINA still formats ASCII digits, so Integer.parseInt can read the text back
            // on the next call.
            tv.setText(String.format(Locale.CHINA, "%d", value));
            csvItemBean.setTempo(value + "");
        }
    }

    /**
     * Reads the bean of the first channel 41 row in list order, not its text. It returns 1 when no
     * tempo rows exist.
     */
    public int getCurBeatSpeed() {
        String tempoStr;
        if (!m41TvList.isEmpty()) {
            CsvItemBean csvItemBean = (CsvItemBean) m41TvList.get(0).getTag();
            tempoStr = csvItemBean.getTempo();
            return Integer.parseInt(tempoStr);
        }
        return 1;
    }

    /**
     * Lowers every collected tempo by one, never below 1.
     */
    public void decreaseAllBeatSpeed() {
        for (ListIterator<TextView> iterator = m41TvList.listIterator(); iterator.hasNext(); ) {
            TextView tv = iterator.next();
            CsvItemBean csvItemBean = (CsvItemBean) tv.getTag();
            int value = Integer.parseInt(tv.getText().toString());
            if (value > 1) {
                value--;
            }
            tv.setText(String.valueOf(value));
            csvItemBean.setTempo(value + "");
        }
    }

    /**
     * Filled by handleChannel_41 in row order and cleared on every reload.
     */
    private ArrayList<TextView> m41TvList = new ArrayList<>();

    /**
     * Registers where a bar starts: barNo must parse as an int, and ipadCol is scaled to a pixel
     * position.
     */
    private void controlChannel_42(CsvItemBean itemBean) {
        int section = Integer.parseInt(itemBean.getBarNo());
        int position = CsvHelper.coverHeightByProp(mOptimunProp,
                Float.parseFloat(itemBean.getIpadCol()));
        CsvPlayControl.getInstance().addSectionPosition(section, position);
    }

    /**
     * Runs after handleChannel_41, so the tempo already includes any saved override.
     */
    private void controlChannel_41(CsvItemBean itemBean) {
        float speed = Float.parseFloat(itemBean.getTempo());
        // Only a positive tempo yields a beat scroll time; a zero or negative tempo adds none.
        if (speed > 0) {
            long scrollTime = CsvHelper.csvTimeToMillisecond(speed);
            CsvPlayControl.getInstance().addOneBeatScollTime(scrollTime);
        }
        // The beat itself is added whatever its tempo.
        CsvPlayControl.getInstance().addOneBeats(itemBean);
    }

    /**
     * Map from content code to asset record, loaded lazily by handleChannel_80To89.
     */
    private HashMap<String, CSVRecord> pngListMap;

    /**
     * Centred text box tagged _500, the same group handleChannel_Other gives to 500..599 shapes.
     * Null or empty content draws nothing.
     */
    private void handleChannel_535(CsvItemBean itemBean) {
        if (itemBean.getContent() == null || itemBean.getContent().isEmpty()) return;
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setId(CustomeUtil.provideRadomViewId());
        tv.setBackgroundColor(Color.rgb((int) Float.parseFloat(itemBean.getBarNo()),
                (int) Float.parseFloat(itemBean.getBeatsPerBar()),
                (int) Float.parseFloat(itemBean.getTempo())));
        int x = (int) (Float.parseFloat(itemBean.getIpadCol()) * mOptimunProp + 0.5);
        int y = (int) (Float.parseFloat(itemBean.getIpad_rows()) * mOptimunProp + 0.5);
        int height = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getHeight()));
        int width = CsvHelper.coverHeightByProp(mOptimunProp, Float.parseFloat(itemBean.getLength()));

        if (height < 0) {
            height *= -1;
            y -= height;
        }
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        // The size goes straight into the constructor, so unlike the other text views no
        // WRAP_CONTENT is ever set.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.setMargins(x, y, 0, 0);
        tv.setLayoutParams(layoutParams);
        int color = Color.rgb((int) Float.parseFloat(itemBean.getFingeringChord()),
                (int) Float.parseFloat(itemBean.getLyrics()),
                (int) Float.parseFloat(itemBean.getIpadColor()));
        tv.setText(itemBean.getContent());
        tv.setTextColor(color);
        float textSize = DEFAULT_TEXT_SIZE * mOptimunProp;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        Typeface tf = Typeface.createFromAsset(tv.getContext().getAssets(), "Arial.ttf");
        tv.setTypeface(tf);
        tv.setTag(CsvPlayControl._500);
        CsvPlayControl.getInstance().add500View(tv);
        mScrollContentView.addView(tv);
    }
}
