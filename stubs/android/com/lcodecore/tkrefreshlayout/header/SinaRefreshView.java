// Stand-in for com.lcodecore:twinklingrefreshlayout's SinaRefreshView header: a small spinner shown while refreshing.
package com.lcodecore.tkrefreshlayout.header;

import android.content.Context;
import android.widget.ProgressBar;

public class SinaRefreshView extends ProgressBar {

    public SinaRefreshView(Context context) {
        super(context, null, android.R.attr.progressBarStyleSmall);
    }
}
