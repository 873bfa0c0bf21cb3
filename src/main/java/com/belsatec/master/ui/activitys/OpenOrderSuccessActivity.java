/*
 * Shows the result screen after an order is opened, adjusted by three intent extras: a pay type, a
 * key-storage code and a recharge flag. initView applies them in that order, so a later step
 * overwrites the tips text set by an earlier one.
 */
package com.belsatec.master.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.utils.StringUtils;

public class OpenOrderSuccessActivity extends BaseActivity {


    @BindView(R.id.ll_pays_root)
    LinearLayout mLlPaysRoot;
    @BindView(R.id.ll_pays_view)
    LinearLayout mLlPaysView;
    @BindView(R.id.iv_pays_logo)
    ImageView mIvPaysLogo;
    @BindView(R.id.tv_pays_name)
    TextView mTvPaysName;
    @BindView(R.id.tv_pays_tips)
    TextView mTvPaysTips;

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_order_success;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("支付成功");
        //显示信息
        String pays_type = getIntent().getStringExtra("pays_type");
        String price = getIntent().getStringExtra("price");
        if (!StringUtils.isNull(pays_type)) {
            // Only the value "later" changes the title, logo and amount line; any other pay type
            // keeps the layout's defaults. A missing price is concatenated as "null".
            if (pays_type.equals("later")) {
                setTextViewContent("稍后支付");
                mIvPaysLogo.setImageResource(R.drawable.pic_open_order_later);
                mTvPaysName.setText("稍后支付" + price + "元");
            }
        }
        //显示存钥匙码
        String save_code = getIntent().getStringExtra("save_code");
        if (!StringUtils.isNull(save_code)) {
            mTvPaysTips.setText("请为车主存钥匙，存钥匙码：" + save_code);
            mLlPaysRoot.setVisibility(View.VISIBLE);
            // Each character goes into the child of mLlPaysView at the same index, so the code
            // must not have more characters than that row has TextView children; a 4-character
            // code fills children 0 to 3.
            char[] codeList = save_code.toCharArray();
            for (int i = 0; i < codeList.length; i++) {
                ((TextView) mLlPaysView.getChildAt(i)).setText(codeList[i] + "");
            }
        }
        //是否是充值
        boolean isRecharge=getIntent().getBooleanExtra("isRecharge",false);
        // Checked last, so when the recharge flag is set its text replaces the key-code tip
        // written above.
        if(isRecharge){
            mTvPaysTips.setText("我们将以最快的速度帮您完成充值套餐\n请小主注意查收！");
        }
    }

}
