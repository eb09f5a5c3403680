// Stand-in for com.lcodecore:twinklingrefreshlayout's RefreshListenerAdapter (the library is not served here):
// only the two callbacks the app overrides.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
