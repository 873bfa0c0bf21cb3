/*
 * Hosts two order lists in a tabbed pager and adds a search box to the title bar. The first list
 * is created with "success" false, the second with true. Tapping the title icon toggles the search
 * input and swaps the icon. Each edit of the text is forwarded to the fragment on the current
 * page, and switching pages closes an open search box.
 */
package com.belsatec.master.ui.activitys;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import com.antiless.support.widget.TabLayout;
import com.belsatec.master.R;
import com.belsatec.master.adapter.ViewPagerAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.ui.fragments.OrderListFragments;
import com.belsatec.master.utils.CCXViewUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * 订单界面
 */
public class OrderActivity extends BaseActivity implements  View.OnClickListener, TextWatcher, ViewPager.OnPageChangeListener {


    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;



    /**
     * The index in this array equals the pager position; afterTextChanged relies on that mapping
     * and on both entries being OrderListFragments.
     */
    private BaseFragments[] mBaseFragments = new BaseFragments[]{new OrderListFragments(), new OrderListFragments()};

    @Override
    public int getContentLayout() {
        return R.layout.activity_order;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setTextViewContent("订单");
        setImageViewBack(true);
        setBaseTitleBg(false, R.color.base_color);
        setImageViewSub(R.drawable.pic_search_bg, this);
        // Registers this activity as the input's TextWatcher, which is how typed text reaches
        // afterTextChanged.
        addInputListern(this);
        //两个不同的菜单
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("success", false);
        mBaseFragments[0].setArguments(mBundle);
        Bundle mBundle2 = new Bundle();
        mBundle2.putBoolean("success", true);
        mBaseFragments[1].setArguments(mBundle2);
        // A limit of 2 covers both pages, so neither fragment is dropped when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new ViewPagerAdapter(mBaseFragments, getSupportFragmentManager(), true));
        // The indicator width is set 16 ms later rather than at once, so it runs on a later pass
        // of the message loop, after the tab and adapter setup above.
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                CCXViewUtils.setIndicator(mTabLayout, AutoUtils.getPercentWidthSize(28));
            }
        }, 16);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The icon always shows what the next tap will do: the search icon while the input is
        // closed, the close icon while it is open.
        if (isShowInput()) {
            setImageViewSub(R.drawable.pic_search_bg, this);
            closeInput();
        } else {
            setImageViewSub(R.drawable.pic_search_close_bg, this);
            openInput();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        ((OrderListFragments) mBaseFragments[mViewPager.getCurrentItem()]).setStringChange(s.toString());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Closing the box on a page switch means a query typed for one list is not left open over
        // the other, and the icon is reset to match.
        if (isShowInput()) {
            setImageViewSub(R.drawable.pic_search_bg, this);
            closeInput();
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
