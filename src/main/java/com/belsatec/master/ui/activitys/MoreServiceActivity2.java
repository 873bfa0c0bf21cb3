/*
 * Lets the user pick extra services for one vehicle type and returns them as JSON. initView copies
 * the service groups held in OpenOrder2Activity.mDataBean into mMoreBeen, one per tab, keeping
 * only children whose car_id matches the "type_id" extra. Selecting a tab copies that group's
 * children into mGoodBeen for the adapter, and tapping a row toggles its select flag.
 * setOpenGoodData gathers the selected children of every group into mXuanBeen and shows their
 * count and total price. The done button sends mXuanBeen back through setResult.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belsatec.master.R;
import com.belsatec.master.adapter.MoreServiceAdapter2;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.model.ShopGoodBean;
import com.belsatec.master.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreServiceActivity2 extends BaseActivity {

    @BindView(R.id.tl_more_tabs)
    TabLayout mTlMoreTabs;
    @BindView(R.id.tv_more_nums)
    TextView mTvMoreNums;
    @BindView(R.id.tv_more_coin)
    TextView mTvMoreCoin;
    @BindView(R.id.recycler_good)
    RecyclerView mRecyclerGood;

    private MoreServiceAdapter2 mGoodAdapter;
    /**
     * Rows shown for the current tab. The adapter holds this same list instance, so it is refilled
     * in place.
     */
    private List<ShopGoodBean.GoodBean.ChildrenBean> mGoodBeen = new ArrayList<>();
    /**
     * Selected children across all tabs, rebuilt by setOpenGoodData and returned by the done
     * button.
     */
    private List<ShopGoodBean.GoodBean.ChildrenBean> mXuanBeen = new ArrayList<>();
    /**
     * Filtered groups in tab order, so tab index i maps to mMoreBeen index i.
     */
    private List<ShopGoodBean.GoodBean> mMoreBeen = new ArrayList<>();

    private String type_id = "2";

    @Override
    public int getContentLayout() {
        return R.layout.activity_more_service2;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.color_green);
        setImageViewBack(true);
        setTextViewContent("更多服务");

        // Overwrites the default; if the extra is missing, getStringExtra returns null and type_id
        // becomes null.
        type_id = getIntent().getStringExtra("type_id");

        //数据
        List<ShopGoodBean.GoodBean> goodBeen = OpenOrder2Activity.mDataBean.getGoodBean();

        for (ShopGoodBean.GoodBean goodBean:goodBeen) {
            mTlMoreTabs.addTab(mTlMoreTabs.newTab().setText(goodBean.getName()));
            // The group copy holds a new child list but the same ChildrenBean objects. Select
            // flags toggled through mGoodBeen are therefore seen through mMoreBeen and in
            // OpenOrder2Activity's data.
            ShopGoodBean.GoodBean goodTemp = new ShopGoodBean.GoodBean();
            List<ShopGoodBean.GoodBean.ChildrenBean> childrenTemp = new ArrayList<>();

            List<ShopGoodBean.GoodBean.ChildrenBean> childrenBeen = goodBean.getChildren();
            for (ShopGoodBean.GoodBean.ChildrenBean childrenBean:childrenBeen){

                if (StringUtils.isEqual(childrenBean.getCar_id(),type_id)){
                    childrenTemp.add(childrenBean);
                }
            }
            goodTemp.setChildren(childrenTemp);
            mMoreBeen.add(goodTemp);
        }

        // Runs before the adapter exists because it only touches the totals views. It counts any
        // children already flagged as selected.
        setOpenGoodData();

        mRecyclerGood.setLayoutManager(new LinearLayoutManager(mContext));

        mGoodAdapter = new MoreServiceAdapter2(mGoodBeen, mContext);
        mRecyclerGood.setAdapter(mGoodAdapter);
        // Tabs were added before the listener below, so TabLayout's automatic selection of the
        // first tab fires no callback. Tab 0 is therefore loaded explicitly here.
        initMoreGoodData(0);
        mGoodAdapter.setOnItemClickListener(new MoreServiceAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(int viewId, int position) {
                if (mGoodBeen == null || mGoodBeen.size() == 0) {
                    return;
                }
                for (int i = 0; i < mGoodBeen.size(); i++) {
                    if (i == position) {
                        // Flips only the row at position; a position outside the list changes
                        // nothing.
                        if (mGoodBeen.get(i).isSelect()) {
                            mGoodBeen.get(i).setSelect(false);
                        } else {
                            mGoodBeen.get(i).setSelect(true);
                        }
                    }
                }
                mGoodAdapter.notifyDataSetChanged();
                setOpenGoodData();
            }
        });

        mTlMoreTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                initMoreGoodData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * position must be a valid index of mMoreBeen, which holds for tab positions since there is
     * one entry per tab.
     */
    public void initMoreGoodData(int position) {
        if (mMoreBeen == null || mMoreBeen.size()==0){
            return;
        }
        List<ShopGoodBean.GoodBean.ChildrenBean> childrenBeen = mMoreBeen.get(position).getChildren();
        mGoodBeen.clear();

        if (childrenBeen == null || childrenBeen.size() == 0){
        }else {
            mGoodBeen.addAll(childrenBeen);
        }
        mGoodAdapter.notifyDataSetChanged();
    }

    private void setOpenGoodData() {
        mXuanBeen.clear();
        for (ShopGoodBean.GoodBean goodBean : mMoreBeen) {

            List<ShopGoodBean.GoodBean.ChildrenBean> childrenBeen = goodBean.getChildren();
            for (ShopGoodBean.GoodBean.ChildrenBean childrenBean : childrenBeen) {
                if (childrenBean.isSelect()){
                    mXuanBeen.add(childrenBean);
                }
            }
        }

        double totalPrice = 0;
        for (ShopGoodBean.GoodBean.ChildrenBean dataBean : mXuanBeen) {
            // shop_price must parse as a number. For example, selected prices 30 and 12.5 give
            // 42.5, shown as ¥42.50 beside 共2项服务，实付.
            totalPrice = totalPrice + Double.parseDouble(dataBean.getShop_price());
        }

        mTvMoreNums.setText(String.format("%s%d%s", "共", mXuanBeen.size(), "项服务，实付"));

        mTvMoreCoin.setText("¥" + String.format("%.2f", totalPrice));

    }


    @OnClick(R.id.tv_more_done)
    public void onTextClick(View view) {
        Intent i = new Intent();
        i.putExtra("more_service",new Gson().toJson(mXuanBeen));
        // Result code 0 equals Activity.RESULT_CANCELED, so a caller filtering on RESULT_OK would
        // not see the more_service extra.
        setResult(0,i);
        finishAct();
    }
}
