/*
 * Shows store order statistics on three tabbed pages of the same fragment type, each told its tab
 * index through arguments, filtered by a start and end date and, unless AppConfigs.HAS_NO_KEY is
 * set, by a key cabinet. The range is held as Unix seconds in start and end and shown as
 * yyyy.MM.dd. Fragments read it back as yyyy-MM-dd strings through getDateStr and getDateStartStr,
 * and read the cabinet IMEI through getKeyStr. Every change of date, cabinet or page calls
 * onTextDateChange on the matching fragment. The public setPrice caches the three totals in
 * preferences so the next launch starts from them.
 */
package com.belsatec.master.ui.activitys;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.antiless.support.widget.TabLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.adapter.ViewPagerAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetKeyListModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.fragments.ShopOrderFragments;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.CCXViewUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;
import com.robinhood.ticker.TickerUtils;
import com.robinhood.ticker.TickerView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopOrderActivity extends BaseActivity implements OnTimeSelectListener, ViewPager.OnPageChangeListener, OnOptionsSelectListener {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.text_date)
    TextView mTextViewDate;
    @BindView(R.id.start_text_date)
    TextView mTextViewStart;
    @BindView(R.id.text_title)
    TextView mTextViewTitle;
    @BindView(R.id.text_total_flag)
    TextView mTextViewFlag;
    @BindView(R.id.order_money)
    TickerView mTextViewOrderMoney;
    @BindView(R.id.order_real_price)
    TickerView mTextViewRealPrice;
    @BindView(R.id.text_total)
    TickerView mTextViewTotal;
    @BindView(R.id.text_key)
    TextView mTextViewKey;

    /**
     * Three separate fragment instances, one per tab; the array index equals the ViewPager
     * position, which onPageSelected and the pickers rely on when they cast
     * mBaseFragments[position] or the current item.
     */
    private BaseFragments[] mBaseFragments = {new ShopOrderFragments(), new ShopOrderFragments(), new ShopOrderFragments()};
    private TimePickerView pvTime;
    private OptionsPickerView mOptionsPickerView;
    /**
     * Picker labels: slot 0 is the all-cabinets entry added in getKeyList and slot i+1 holds the
     * address of keyLists.get(i), so picker index and keyLists index differ by one.
     */
    private List<String> mStringskey = new ArrayList<>();
    private List<NetKeyListModel.ListsBean> keyLists;
    /**
     * Set just before pvTime is shown so onTimeSelect knows whether the picked date is the range
     * start or the range end.
     */
    private boolean isStart;
    /**
     * Range bounds in seconds, not milliseconds; onTimeSelect keeps start <= end.
     */
    private long start;
    private long end;
    /**
     * Guards the one-time setPicker call made on the first open of the cabinet picker.
     */
    private boolean isAdd = false;
    /**
     * Index into mStringskey; 0 means all cabinets.
     */
    private int selectKey = 0;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("门店统计");
        // Each fragment gets its own Bundle with its tab index so the shared fragment class can
        // tell which tab it serves.
        Bundle mBundle = new Bundle();
        mBundle.putInt("index", 0);
        mBaseFragments[0].setArguments(mBundle);
        Bundle mBundle1 = new Bundle();
        mBundle1.putInt("index", 1);
        mBaseFragments[1].setArguments(mBundle1);
        Bundle mBundle2 = new Bundle();
        mBundle2.putInt("index", 2);
        mBaseFragments[2].setArguments(mBundle2);
        mTabLayout.setupWithViewPager(mViewPager);
        // Keeps up to two pages on each side alive, so with three tabs every fragment stays
        // created while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(new ViewPagerAdapter(mBaseFragments, getSupportFragmentManager(), new String[]{"正在进行", " 待接单 ", " 已完成 "}));
        // The indicator is resized through a delayed post rather than inline; the width 28 is
        // scaled to the screen by AutoUtils.
        mTabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                CCXViewUtils.setIndicator(mTabLayout, AutoUtils.getPercentWidthSize(28));
            }
        }, 16);
        initTimeDialog();
        // Default range is the last 30 days: 60*60*24*30 = 2,592,000 seconds subtracted from now,
        // e.g. now 1,700,000,000 gives start 1,697,408,000.
        start = new Date().getTime() / 1000 - 60 * 60 * 24 * 30;//当前时间减去30天
        end = new Date().getTime() / 1000;
        mTextViewStart.setText(SystemUtils.getFileTime(start, "yyyy.MM.dd"));
        mTextViewDate.setText(SystemUtils.getFileTime(end, "yyyy.MM.dd"));
        mViewPager.addOnPageChangeListener(this);

        // Each ticker gets the currency character list and a monospace face so digits and
        // separators roll in fixed-width columns.
        mTextViewTotal.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        mTextViewTotal.setAnimationInterpolator(new DecelerateInterpolator());
        mTextViewTotal.setTypeface(Typeface.MONOSPACE);

        mTextViewRealPrice.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        mTextViewRealPrice.setAnimationInterpolator(new DecelerateInterpolator());
        mTextViewRealPrice.setTypeface(Typeface.MONOSPACE);

        mTextViewOrderMoney.setCharacterList(TickerUtils.getDefaultListForUSCurrency());
        mTextViewOrderMoney.setAnimationInterpolator(new DecelerateInterpolator());
        mTextViewOrderMoney.setTypeface(Typeface.MONOSPACE);

        // Totals saved by setPrice are restored here so the tickers show the last figures at once;
        // a missing or empty value shows 0.
        String shopPriceT = SpUtils.getmSpUtils(mContext).getValuesByKey("shop_price_t");
        String shopRealPriceT = SpUtils.getmSpUtils(mContext).getValuesByKey("shop_real_price_t");
        String shopTotalT = SpUtils.getmSpUtils(mContext).getValuesByKey("shop_total_t");

        if (TextUtils.isEmpty(shopPriceT)) {
            mTextViewOrderMoney.setText("0");
        } else {
            mTextViewOrderMoney.setText(shopPriceT);
        }

        if (TextUtils.isEmpty(shopRealPriceT)) {
            mTextViewRealPrice.setText("0");
        } else {
            mTextViewRealPrice.setText(shopRealPriceT);
        }

        if (TextUtils.isEmpty(shopTotalT)) {
            mTextViewTotal.setText("0");
        } else {
            mTextViewTotal.setText(shopTotalT);
        }

        // With the flag set, the cabinet field is hidden and neither the options picker nor the
        // cabinet list is created, so mOptionsPickerView stays null and getKeyStr always returns
        // an empty string.
        if (AppConfigs.HAS_NO_KEY) {
            mTextViewKey.setVisibility(View.GONE);
        } else {
            mTextViewKey.setVisibility(View.VISIBLE);
            initOptions();
            getKeyList();
        }
    }

    /**
     * Each literal dot of the shown end date becomes a dash; the regex needs the escape because an
     * unescaped . would match every character and turn the whole text into dashes.
     */
    public String getDateStr() {
        return mTextViewDate.getText().toString().replaceAll("\\.", "-");
    }

    public String getDateStartStr() {
        return mTextViewStart.getText().toString().replaceAll("\\.", "-");
    }


    /**
     * Returns the selected cabinet's IMEI, or an empty string for all cabinets or when no list has
     * loaded; e.g. selectKey 2 maps to keyLists.get(1) because slot 0 is the all entry.
     */
    public String getKeyStr() {
        if (selectKey == 0 || keyLists == null || keyLists.size() == 0) {
            return "";
        } else {
            return keyLists.get(selectKey - 1).getImei();
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_shop_order;
    }

    /**
     * Both date fields share pvTime; the isShowing check stops a second show while it is open.
     */
    @OnClick({R.id.text_date, R.id.text_key, R.id.start_text_date})
    public void onTextClick(View mView) {
        switch (mView.getId()) {
            case R.id.start_text_date:
                if (null != pvTime && !pvTime.isShowing()) {
                    isStart = true;
                    pvTime.setTitleText("开始日期");
                    pvTime.show();
                }
                break;
            case R.id.text_date:
                if (null != pvTime && !pvTime.isShowing()) {
                    isStart = false;
                    pvTime.setTitleText("结束日期");
                    pvTime.show();
                }
                break;
            case R.id.text_key:
                // The label list is passed to the picker only on the first open.
                if (!isAdd) {
                    isAdd = true;
                    mOptionsPickerView.setPicker(mStringskey);
                }
                mOptionsPickerView.show();
                break;
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimeDialog() {
        // The lower bound is midnight on the first day of the fixed start year (Calendar months
        // are zero-based, so 0 is January); the upper bound is now, and only the year, month and
        // day wheels are shown.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2019, 0, 1, 0, 0, 0);
        pvTime = new TimePickerBuilder(mContext, this)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(false)
                .isCyclic(false)//是否循环滚动
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.base_color))//取消按钮文字颜色
                .setDate(Calendar.getInstance())
                .setRangDate(startDate, Calendar.getInstance())//设置起始和终止时间
                .setLabel("年", "月", "日", "时", "分", "秒")//默认单位
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)//是否显示为对话框样式
                .build();
        // Restyles the picker dialog to sit full width at the bottom with a slide animation and
        // light dimming; getDialog and getWindow may return null, hence the guards.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    /**
     * Called by the time picker on confirm. A start later than end, or an end earlier than start,
     * is refused with a message and nothing changes; equal values pass. E.g. with end 1,000,000, a
     * start of 1,000,100 is refused.
     */
    @Override
    public void onTimeSelect(Date date, View v) {
        if (isStart) {
            if (date.getTime() / 1000 > end) {
                showMsg("开始时间不能超过结束时间");
                return;
            }
            start = date.getTime() / 1000;
            mTextViewStart.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy.MM.dd"));
        } else {
            if (start > date.getTime() / 1000) {
                showMsg("开始时间不能超过结束时间");
                return;
            }
            end = date.getTime() / 1000;
            mTextViewDate.setText(SystemUtils.getFileTime(date.getTime() / 1000, "yyyy.MM.dd"));
        }
        // Compares the two shown strings, so any single-day range switches to the today wording,
        // even when that day is not today.
        if (("" + mTextViewStart.getText().toString()).equals(mTextViewDate.getText().toString())) {
            mTextViewTitle.setText("今日订单统计");
            mTextViewFlag.setText("今日订单数");
        } else {
            mTextViewTitle.setText("订单统计");
            mTextViewFlag.setText("订单数");
        }
        ((ShopOrderFragments) mBaseFragments[mViewPager.getCurrentItem()]).onTextDateChange(getKeyStr(), getDateStr(), getDateStartStr());
    }


    /**
     * Caches order amount, paid total and order count under the keys initView reads, then shows
     * them; the "" + concatenation turns a null argument into the text null instead of throwing.
     */
    public void setPrice(String price, String realPrice, String total) {
        /**
         * 订单金额   实付总额 总订单数
         */
        SpUtils.getmSpUtils(mContext).put("shop_price_t", price);
        SpUtils.getmSpUtils(mContext).put("shop_real_price_t", realPrice);
        SpUtils.getmSpUtils(mContext).put("shop_total_t", total);
        mTextViewOrderMoney.setText("" + price);
        mTextViewRealPrice.setText("" + realPrice);
        mTextViewTotal.setText("" + total);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Switching tabs refreshes the newly selected page with the current cabinet and range.
     */
    @Override
    public void onPageSelected(int position) {
        ((ShopOrderFragments) mBaseFragments[position]).onTextDateChange(getKeyStr(), getDateStr(), getDateStartStr());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 获取钥匙柜
     */
    private void getKeyList() {
        // The all-cabinets label is always slot 0 and is shown as the selection before the request
        // returns; cabinet addresses are appended after it.
        mStringskey.add("全部钥匙柜");
        mTextViewKey.setText(mStringskey.get(0));
        // Asynchronous call; on Android, Retrofit delivers these callbacks on the main thread, so
        // the views and lists are touched directly.
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).keyCabinetList().enqueue(new Callback<BaseResponse<NetKeyListModel>>() {

            @Override
            public void onResponse(Call<BaseResponse<NetKeyListModel>> call, Response<BaseResponse<NetKeyListModel>> response) {
                // The loading indicator is dismissed on every outcome, in both callbacks.
                setLoaddingDimiss();
                if (response == null || response.body() == null) {
                    showMsg("请检查网络配置!");
                    return;
                }
                // Code 250 removes the cached user info and token, closes all tracked activities
                // and opens login; codes 200 and 251 with non-null data are handled as success.
                if (response.body().getCode() == 250) {
                    showMsg("" + response.body().getMessage());
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, LoginActivity.class));
                } else if ((response.body().getCode() == 200 || response.body().getCode() == 251) && response.body().getData() != null) {
                    keyLists = response.body().getData().getLists();
                    // An empty or missing list leaves only the all entry, so getKeyStr keeps
                    // returning an empty string.
                    if (null == keyLists || keyLists.size() == 0) {
                        return;
                    }
                    for (NetKeyListModel.ListsBean mListsBean : keyLists) {
                        mStringskey.add("" + mListsBean.getAddr());
                    }
                } else {
                    showMsg("" + response.body().getMessage());
                }

            }

            @Override
            public void onFailure(Call<BaseResponse<NetKeyListModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable falls back to the network-check message.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }

    /**
     * Same bottom styling as the time picker, plus explicit full-width and wrap-height window
     * attributes.
     */
    private void initOptions() {
        mOptionsPickerView = new OptionsPickerBuilder(mContext, this)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setOutSideCancelable(false)
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.text_split))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(mContext, R.color.base_color))//取消按钮文字颜色
                .isCenterLabel(false)
                .isDialog(true)//是否显示为对话框样式
                .build();
        Dialog mDialog = mOptionsPickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            mOptionsPickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        // options1 is the picker slot: 0 selects all cabinets and n selects keyLists.get(n-1)
        // through getKeyStr; then the visible page reloads.
        selectKey = options1;
        mTextViewKey.setText(mStringskey.get(options1));
        ((ShopOrderFragments) mBaseFragments[mViewPager.getCurrentItem()]).onTextDateChange(getKeyStr(), getDateStr(), getDateStartStr());
    }


    @Override
    protected void onDestroy() {
        // keyLists stays null until a successful response assigns it, hence the null check.
        if (null != keyLists) {
            keyLists.clear();
        }
        if (null != mStringskey) {
            mStringskey.clear();
        }
        super.onDestroy();
    }
}
