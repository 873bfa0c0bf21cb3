/*
 * Shows a single-tab coupon picker: the shop_id, uid and project_id extras from the launching
 * intent are copied into the arguments of one CouponFragment, which a ViewPager shows under a
 * TabLayout. The arguments are set before the adapter is attached, since the pager creates the
 * fragment from that point on.
 */
package com.belsatec.master.ui.activitys;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.ViewPagerAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.ui.fragments.CouponFragment;

public class CouponsActivity extends BaseActivity {
    /**
     * Entries line up by index with titles, which supplies each tab's label.
     */
    private BaseFragments[] mBaseFragments = {
            new CouponFragment(),
    };
    private String[] titles = {"优惠券", };
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager_view)
    ViewPager mViewPager;

    @Override
    public int getContentLayout() {
        return R.layout.activity_coupons;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("选择优惠券");

        String shop_id = getIntent().getStringExtra("shop_id");
        String uid = getIntent().getStringExtra("uid");
        String project_id = getIntent().getStringExtra("project_id");

        mViewPager.setOffscreenPageLimit(1);
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shop_id);
        bundle.putString("uid", uid);
        bundle.putString("project_id", project_id);
        // Missing extras are stored as null values in the bundle rather than skipped.
        mBaseFragments[0].setArguments(bundle);

        mViewPager.setAdapter(new ViewPagerAdapter(mBaseFragments, getSupportFragmentManager(), titles));
        // Called after the adapter is set, so the tab is built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
