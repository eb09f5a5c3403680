/*
 * Wires up an already inflated settings popup. Each switch forwards its inverted state to
 * CsvPlayControl.controlDisplay. The two step buttons change a prepare-beat count kept as text in
 * an EditText, and the restore button calls back through CsvPopWindowEvent.reLoad.
 * adapterPopWindow scales the popup and its direct children once by the ratio given to the
 * constructor. It depends on the views that init looks up from the layout.
 */
package com.dev.module.course.play.java.mvp.csv.popwindow;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dev.module.course.play.R;
import com.dev.module.course.play.java.support.csv.CsvPlayControl;
import com.rey.material.widget.Button;
import com.rey.material.widget.Switch;

import timber.log.Timber;

final public class CsvPopWindowHelper implements Switch.OnCheckedChangeListener,View.OnClickListener{
    private  final CsvPopWindowEvent mCsvPopWindowEvent;
    public CsvPopWindowHelper(CsvPopWindowEvent csvPopWindowEvent, View popViewLayout, float optimunProp){
        this.mCsvPopWindowEvent = csvPopWindowEvent;
        // Instance field initializers run before this body, so the 1.0f default declared further
        // down is always replaced by the value passed in here.
        this.mOptimunProp = optimunProp;
        init(popViewLayout);
    }

    int mParentWidthPx;
    ConstraintLayout mPopWindowParent;
    Switch mSwitchHalfBeatLine;
    Switch mSwitchFinger;

    Switch mSwitchLeftHand;
    Switch mSwitchRightHand;
    Switch mSwitchEmoticons;
    Switch mSwitch400;
    Switch mSwitch500;
    Switch mSwitch600;

    EditText mEtPrepareBeat;

    private void init(View view){
        // This dimension resource, not the layout's current width, is the base width that
        // adapterPopWindow scales.
        mParentWidthPx = view.getResources()
                .getDimensionPixelOffset(R.dimen.csv_setting_popwindow_width);

        mPopWindowParent = view.findViewById(R.id.csv_popwindow_parent);
        mSwitchHalfBeatLine = view.findViewById(R.id.csv_setting_half_beat_line_switch);
        mSwitchFinger = view.findViewById(R.id.csv_setting_finger_switch);
        mSwitchLeftHand = view.findViewById(R.id.csv_setting_left_hand_switch);
        mSwitchRightHand = view.findViewById(R.id.csv_setting_right_hand_switch);
        mSwitchEmoticons = view.findViewById(R.id.csv_setting_emoticons_switch);
        mSwitch400 = view.findViewById(R.id.csv_setting_400_switch);
        mSwitch500 = view.findViewById(R.id.csv_setting_500_switch);
        mSwitch600 = view.findViewById(R.id.csv_setting_600_switch);
        mEtPrepareBeat = view.findViewById(R.id.csv_setting_prepare_beat_edit);

        initClickView(view);

        mSwitchHalfBeatLine.setOnCheckedChangeListener(this);
        mSwitchFinger.setOnCheckedChangeListener(this);
        mSwitchLeftHand.setOnCheckedChangeListener(this);
        mSwitchRightHand.setOnCheckedChangeListener(this);
        mSwitchEmoticons.setOnCheckedChangeListener(this);
        mSwitch400.setOnCheckedChangeListener(this);
        mSwitch500.setOnCheckedChangeListener(this);
        mSwitch600.setOnCheckedChangeListener(this);
    }

    private void initClickView(View view){
        view.findViewById(R.id.csv_setting_prepare_beat_down).setOnClickListener(this);
        view.findViewById(R.id.csv_setting_prepare_beat_up).setOnClickListener(this);
        view.findViewById(R.id.csv_setting_restore_music_sure_btn).setOnClickListener(this);
    }

    /**
     * 开关监听---半拍线、指法、左右手、表情、上方400行、上方500行、上方600行
     * @param isChecked 开关状态
     *        true-开
     *        false-关
     */
    @Override
    public void onCheckedChanged(Switch switchView, boolean isChecked) {
        // The flag sent is the inverse of the switch, so switching one on passes false. A view
        // whose id matches none of these branches is ignored.
        int id = switchView.getId();
        if (id == R.id.csv_setting_half_beat_line_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl.HALF_BEAT_LINE,!isChecked);
        }else if (id == R.id.csv_setting_finger_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl.FINGERING,!isChecked);
        }else if (id == R.id.csv_setting_left_hand_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl.LEFT_HAND,!isChecked);
        }else if (id == R.id.csv_setting_right_hand_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl.RIGHT_HAND,!isChecked);
        }else if (id == R.id.csv_setting_emoticons_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl.EMOTICON,!isChecked);
        }else if (id == R.id.csv_setting_400_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl._400,!isChecked);
        }else if (id == R.id.csv_setting_500_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl._500,!isChecked);
        }else if (id == R.id.csv_setting_600_switch) {
            CsvPlayControl.getInstance().controlDisplay(CsvPlayControl._600,!isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The count is read again from the text on every click, so a value typed by hand is what
        // gets stepped. Examples: "3" and down gives 2, "0" and down gives -1, which is clamped to
        // 0, and blank text and up gives "1".
        int prepare_beat = getPrepareBeat();
        if (id == R.id.csv_setting_prepare_beat_down) {
            prepare_beat--;
            if(prepare_beat < 0){
                prepare_beat = 0;
            }
            mEtPrepareBeat.setText(String.format("%d",prepare_beat));
        } else if (id == R.id.csv_setting_prepare_beat_up) {
            mEtPrepareBeat.setText(String.format("%d",prepare_beat + 1));
        } else if (id == R.id.csv_setting_restore_music_sure_btn) {
            // Stepping only changes the text. Nothing reaches the callback until the restore
            // button is clicked.
            mCsvPopWindowEvent.reLoad();
        }
    }

    public int getPrepareBeat(){
        String et_beat = mEtPrepareBeat.getText().toString().trim();
        // Blank or whitespace-only text, and text too long for an int, counts as 0.
        et_beat = TextUtils.isEmpty(et_beat) ? "0" : et_beat;
        try {
            // Other text that is not a number, such as "abc", also falls back to 0. A leading sign
            // is accepted, so "-2" returns -2, and a down click then clamps it to 0.
            return Integer.parseInt(et_beat);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /* ===============================================================================================

           弹窗适配Start
    =============================================================================================== */
    /**
     * 标识弹窗是否被适配过
     */
    private boolean mIsAdaptered = false;
    /**
     * 适配时使用的缩放比例
     */
    private float mOptimunProp = 1.0f;

    /**
     * 弹窗适配
     */
    public void adapterPopWindow(){
        // 弹窗已适配过，不需再次适配
        if (mIsAdaptered) {
            // Scaling multiplies the sizes the views hold now, so a second pass would compound: a
            // ratio of 0.8 applied twice gives 0.64. The flag is set before the work begins.
            return;
        }
        // 标识适配过
        mIsAdaptered = true;

        Timber.i("----------begin adapterPopWindow...");

        // ----------对本身进行适配
        adapterPopWindow(mPopWindowParent);

        Timber.i("---------end adapterPopWindow...");
    }

    /**
     * 弹窗适配---子view
     */
    private void adapterPopWindow(ViewGroup viewGroup){
        ViewGroup.LayoutParams viewParam = viewGroup.getLayoutParams();
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. For
        // example, 300 at 0.75 gives 225, and 301 at 0.75 gives 225.75, which becomes 226. Padding
        // just below is truncated instead, so 13 at 0.5 gives 6.
        viewParam.width = (int)(mParentWidthPx * mOptimunProp + 0.5);
        viewGroup.setPadding(
                (int) (viewGroup.getPaddingLeft() * mOptimunProp),
                (int) (viewGroup.getPaddingTop() * mOptimunProp),
                (int) (viewGroup.getPaddingRight() * mOptimunProp),
                (int) (viewGroup.getPaddingBottom() * mOptimunProp));
        viewGroup.setLayoutParams(viewParam);

        // Only direct children are visited, with no recursion, so views nested inside a child
        // group keep their original sizes and margins.
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each direct child must carry ConstraintLayout.LayoutParams, otherwise the cast below
            // throws ClassCastException.
            View child = viewGroup.getChildAt(i);
            // ----------对子view进行适配
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            // Only explicit positive sizes are scaled. MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0
            // are left as they are, so constraint-driven and wrapped sizes still resolve as the
            // layout declares.
            if (params.height > 0) {
                params.height = (int)(params.height * mOptimunProp + 0.5);
            }
            if (params.width > 0) {
                params.width = (int)(params.width * mOptimunProp + 0.5);
            }
            // All four margins are rounded the same way as sizes. For example, 16 at 0.75 gives
            // 12.5, which becomes 12.
            params.leftMargin = (int)(params.leftMargin * mOptimunProp  + 0.5);
            params.topMargin = (int)(params.topMargin * mOptimunProp  + 0.5);
            params.rightMargin = (int)(params.rightMargin * mOptimunProp  + 0.5);
            params.bottomMargin = (int)(params.bottomMargin * mOptimunProp  + 0.5);
            child.setLayoutParams(params);

            child.setPadding(
                    (int) (child.getPaddingLeft() * mOptimunProp),
                    (int) (child.getPaddingTop() * mOptimunProp),
                    (int) (child.getPaddingRight() * mOptimunProp),
                    (int) (child.getPaddingBottom() * mOptimunProp));

            // Text size is read and written back in pixels, so the scale applies once to the real
            // size: 20px at 0.75 becomes 15px. Both branches scale the same way.
            if (child instanceof Button) {
                Button button = (Button) child;
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        button.getTextSize() * mOptimunProp);
            } else if (child instanceof TextView) {
                TextView textView = (TextView) child;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        textView.getTextSize() * mOptimunProp);
            }
        }
    }
    /* ===============================================================================================
        End 弹窗适配
     =============================================================================================== */
}
