// Stand-in for com.lcodecore:twinklingrefreshlayout's BallPulseView footer: a small spinner shown while loading more.
package com.lcodecore.tkrefreshlayout.footer;

import android.content.Context;
import android.widget.ProgressBar;

public class BallPulseView extends ProgressBar {

    public BallPulseView(Context context) {
        super(context, null, android.R.attr.progressBarStyleSmall);
    }
}
