/*
 * Shows a screen with three choices of order type; each choice starts a different activity, and
 * only the OpenOrder2Activity path passes data, a shop id.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.view.View;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.utils.SpUtils;

/**
 * 开单选择
 */
public class OpenOrderSelectActivity extends BaseActivity {
    @Override
    public void initView() {
        setImageViewBack(true);
        setTextViewContent("\u5f00\u5355\u7c7b\u578b");
        setBaseTitleBg(false, R.color.base_color);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_order_select;
    }

    public void toMR(View view) {
        // Reads the saved "userInfo" object through SpUtils and casts it to MasterBean so that its
        // shop id can be forwarded.
        MasterInfoModel.MasterBean masterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        Intent intent = new Intent(mContext, OpenOrder2Activity.class);
        // Concatenating with an empty string stores the shop id as a String extra under "shopId".
        intent.putExtra("shopId", "" + masterBean.getShop_id());
        startAct(intent);
    }

    public void toFix(View view) {
        startAct(new Intent(mContext, OpenFixOrderActivity.class));
    }

    public void toAddFee(View view) {
        startAct(new Intent(mContext, EditOrderMoneyActivity.class));
    }
}
