// Stand-in for VerticalTabLayout (q.rorbin): a vertical column of text tabs built from a ViewPager whose adapter is a TabAdapter, kept in step with the pager.
package q.rorbin.verticaltablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class VerticalTabLayout extends NestedScrollView {

    private final LinearLayout tabStrip;
    private final float density;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private int selected;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setSelected(position);
        }
    };

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        setFillViewport(true);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        this.viewPager = viewPager;
        pagerAdapter = viewPager == null ? null : viewPager.getAdapter();
        if (pagerAdapter != null && !(pagerAdapter instanceof TabAdapter)) {
            throw new IllegalStateException("The ViewPager's adapter must implement TabAdapter");
        }
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        selected = viewPager == null ? 0 : viewPager.getCurrentItem();
        populate();
    }

    private void populate() {
        tabStrip.removeAllViews();
        if (pagerAdapter == null) {
            return;
        }
        TabAdapter adapter = (TabAdapter) pagerAdapter;
        int padding = (int) (10 * density);
        // Each tab here is a plain TextView built only from the title and background, and getIcon
        // and getBadge are never called, so no icon or badge appears, unlike the real library,
        // whose tabs can show both.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setMinHeight((int) (48 * density));
            ITabView.TabTitle title = adapter.getTitle(i);
            if (title != null) {
                tab.setText(title.getContent());
                tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.getTitleTextSize());
            }
            tab.setTag(title);
            int background = adapter.getBackground(i);
            if (background > 0) {
                tab.setBackgroundResource(background);
            } else if (background != 0) {
                tab.setBackgroundColor(background);
            }
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    setSelected(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setSelected(Math.min(selected, Math.max(0, adapter.getCount() - 1)));
    }

    private void setSelected(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            ITabView.TabTitle title = (ITabView.TabTitle) tab.getTag();
            if (title != null) {
                tab.setTextColor(i == position ? title.getColorSelected() : title.getColorNormal());
            }
        }
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            // Selection only recolours text and scrolls the chosen tab toward the middle; no
            // sliding indicator is drawn, unlike the real library.
            smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
        }
    }
}
