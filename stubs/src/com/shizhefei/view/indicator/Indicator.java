// Stand-in for the ViewPagerIndicator library's Indicator: the library isn't on Maven Central.
package com.shizhefei.view.indicator;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/** A row of tab views, one per page, that IndicatorViewPager keeps in step with its ViewPager. */
public interface Indicator {
    void setScrollBar(ColorBar scrollBar);

    void setOnTransitionListener(OnTransitionTextListener listener);

    /** Rebuilds the tabs from the pager's adapter; clicking tab i selects page i. */
    void setPager(IndicatorViewPager pager);

    void setCurrentItem(int item);
}
