/*
 * Stand-in for androidx's ViewPager2, which the registries here don't serve: a plain ViewGroup, so
 * that androidx.tracing's helpers compile. saveAttributeDataForStyleable comes from View.
 */
package androidx.viewpager2.widget;

import android.content.Context;
import android.view.ViewGroup;

public class ViewPager2 extends ViewGroup {
    public ViewPager2(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
