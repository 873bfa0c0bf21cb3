/*
 * A compound LinearLayout that inflates a payment-choice layout and records the chosen payment as
 * a string: "alipay", "wallet", "wechat" or "later". The constructors all end in initView, which
 * binds the child views, reads three XML boolean attributes to set which rows show and what starts
 * selected, and then attaches the pay-later checkbox listener. After that, the checkbox listener
 * and the row click handler are the only code that changes mPaysType, and each sets the three
 * icons' selected state to match. Callers read the result through getPaysType and getPaysKeys.
 */
package com.belsatec.master.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.utils.StringUtils;

public class SelectPayView extends LinearLayout {

    @BindView(R.id.ll_pays_root0)
    LinearLayout mLlPaysRoot0;
    /**
     * Despite its name, this field holds the ll_pays_wall row, which the wallet flag, the alipay
     * flag and pay-later all show or hide.
     */
    @BindView(R.id.ll_pays_wall)
    LinearLayout mLlPaysRoot1;
    @BindView(R.id.ll_pays_root2)
    LinearLayout mLlPaysRoot2;

    @BindView(R.id.cb_pays_pays)
    CheckBox mCbPaysPays;
    @BindView(R.id.cb_pays_keys)
    CheckBox mCbPaysKeys;


    @BindView(R.id.tv_pays_wall)
    TextView mTvPaysWall;
    @BindView(R.id.tv_pays_alis)
    TextView mTvPaysAlis;
    @BindView(R.id.tv_pays_wxin)
    TextView mTvPaysWxin;

    @BindView(R.id.iv_pays_wall)
    ImageView mIvPaysWall;
    @BindView(R.id.iv_pays_alis)
    ImageView mIvPaysAlis;
    @BindView(R.id.iv_pays_wxin)
    ImageView mIvPaysWxin;


    /**
     * Starts as "alipay", or as "later" when the pay-later attribute is set.
     */
    private String mPaysType;

    Context mContext;

    public SelectPayView(Context context) {
        this(context, null);
    }

    public SelectPayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflation has to come before bind, because bind finds the required children by id inside
        // this view and fails if they are not there yet.
        View.inflate(mContext, R.layout.item_pay_select_layout, this);
        ButterKnife.bind(this, this);

        // Styleable indices: 0 = alipay shown, 1 = pay later, 2 = wallet shown
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectPayView);
        boolean isAlipay = typedArray.getBoolean(0, false);
        boolean isLater = typedArray.getBoolean(1, false);
        boolean isWalet = typedArray.getBoolean(2, false);
        // The flags are copied into locals first, because the array must not be read after
        // recycle.
        typedArray.recycle();

        // With the alipay flag false, both root0 and the wallet row are hidden; a later step can
        // bring back only the wallet row.
        if (!isAlipay) {
            mLlPaysRoot0.setVisibility(GONE);
            mLlPaysRoot1.setVisibility(GONE);
        } else {
            mLlPaysRoot0.setVisibility(VISIBLE);
            mLlPaysRoot1.setVisibility(VISIBLE);
        }

        mPaysType = "alipay";
        mIvPaysWall.setSelected(false);
        mIvPaysAlis.setSelected(true);
        mIvPaysWxin.setSelected(false);

        // The checkbox is ticked and disabled here, before its listener is attached, so the
        // listener does not fire. That is why the "later" state and hidden rows are set by hand.
        if (isLater) {
            mCbPaysPays.setChecked(true);
            mCbPaysPays.setEnabled(false);
            mPaysType = "later";
            mIvPaysWall.setSelected(false);
            mIvPaysAlis.setSelected(false);
            mIvPaysWxin.setSelected(false);
            mLlPaysRoot1.setVisibility(GONE);
            mLlPaysRoot2.setVisibility(GONE);
        }


        // This runs after the pay-later step. With both flags true, the wallet row shows again
        // while root2 stays hidden.
        if (isWalet) {
            mLlPaysRoot1.setVisibility(VISIBLE);
        }
        mCbPaysPays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking restores the alipay default and shows rows 1 and 2 whatever the XML
                // flags were.
                if (isChecked) {
                    mPaysType = "later";
                    mIvPaysWall.setSelected(false);
                    mIvPaysAlis.setSelected(false);
                    mIvPaysWxin.setSelected(false);
                    mLlPaysRoot1.setVisibility(GONE);
                    mLlPaysRoot2.setVisibility(GONE);
                } else {
                    mPaysType = "alipay";
                    mIvPaysWall.setSelected(false);
                    mIvPaysAlis.setSelected(true);
                    mIvPaysWxin.setSelected(false);
                    mLlPaysRoot1.setVisibility(VISIBLE);
                    mLlPaysRoot2.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void initData() {
    }

    /**
     * The label is updated only when StringUtils.isNull reports false; otherwise the previous text
     * stays.
     */
    public void setWalletNums(String walletNums) {
        if (!StringUtils.isNull(walletNums)) {
            mTvPaysWall.setText("可用余额：" + walletNums + "元");
        }
    }

    public String getPaysType() {
        return mPaysType;
    }

    /**
     * Reports the second checkbox as "1" when ticked and "0" otherwise.
     */
    public String getPaysKeys() {
        return mCbPaysKeys.isChecked() ? "1" : "0";
    }

    /**
     * Each branch selects exactly one icon, so the highlighted icon always matches the mPaysType
     * it sets. The pay-later checkbox is left unchanged.
     */
    @OnClick({R.id.ll_pays_wall, R.id.ll_pays_alis, R.id.ll_pays_wxin})
    public void onTextClick(View view) {
        switch (view.getId()) {
            case R.id.ll_pays_wall:
                mPaysType = "wallet";
                mIvPaysWall.setSelected(true);
                mIvPaysAlis.setSelected(false);
                mIvPaysWxin.setSelected(false);
                break;
            case R.id.ll_pays_alis:
                mPaysType = "alipay";
                mIvPaysWall.setSelected(false);
                mIvPaysAlis.setSelected(true);
                mIvPaysWxin.setSelected(false);
                break;
            case R.id.ll_pays_wxin:
                mPaysType = "wechat";
                mIvPaysWall.setSelected(false);
                mIvPaysAlis.setSelected(false);
                mIvPaysWxin.setSelected(true);
                break;
        }

    }

}
