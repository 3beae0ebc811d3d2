/*
 * Abstract holder for a tabbed pager screen: a TabLayout, a ViewPager2, three buttons and an image
 * view, with zero observable local fields. All six fields are final and set once, and
 * TabbedPagerViewBinding fills them from mapped slots.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TabbedPagerBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;
    public final AppCompatButton firstButton;
    public final AppCompatButton secondButton;
    public final AppCompatButton thirdButton;
    public final AppCompatImageView imageView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Parameter order is tabs, pager, three buttons, image; the subclass passes its slots in
     * exactly this order, so changing it means changing the call there too.
     */
    public TabbedPagerBinding(Object bindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatImageView appCompatImageView) {
        super(bindingComponent, view, defaultIndex);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.firstButton = appCompatButton;
        this.secondButton = appCompatButton2;
        this.thirdButton = appCompatButton3;
        this.imageView = appCompatImageView;
    }
}
