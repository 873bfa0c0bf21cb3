/*
 * Shows the details of an unfinished order, passed as a serialized OrderNoSuccessModel under the
 * "data" extra. Without that model the screen finishes before any view is filled. Otherwise each
 * field is written as text. The add-on service and total rows appear only when an add-on service
 * string is present.
 */
package com.belsatec.master.ui.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.model.OrderNoSuccessModel;

/**
 * 未成功订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.text_project_name)
    TextView text_project_name;
    @BindView(R.id.text_name)
    TextView text_name;
    @BindView(R.id.text_phone)
    TextView text_phone;
    @BindView(R.id.text_car_num)
    TextView text_car_num;
    @BindView(R.id.text_order_sn)
    TextView text_order_sn;
    @BindView(R.id.text_time)
    TextView text_time;
    @BindView(R.id.text_pay_type)
    TextView text_pay_type;
    @BindView(R.id.text_money)
    TextView text_money;
    @BindView(R.id.text_car_dec)
    TextView mTextViewDes;//车辆描述
    @BindView(R.id.text_car_remark)
    TextView mTextViewRemark;//备注
    @BindView(R.id.ll_add_service)
    LinearLayout mLinearLayoutAddService;//增值服务
    @BindView(R.id.ll_add_total)
    LinearLayout mLinearLayoutTotal;//合计


    @Override
    public int getContentLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        OrderNoSuccessModel mNoSuccessModel = (OrderNoSuccessModel) getIntent().getSerializableExtra("data");
        // Returning right after finishAct skips the title setup and every setText below, which
        // would otherwise run on a null model.
        if (mNoSuccessModel == null) {
            finishAct();
            return;
        }
        setImageViewBack(true);
        setTextViewContent("订单详情");
        setBaseTitleBg(false, R.color.base_color);
        // The "" + prefix turns any value into text; a null field prints as "null".
        text_project_name.setText("" + mNoSuccessModel.getServiceName());
        text_name.setText("" + mNoSuccessModel.getC_name());
        text_phone.setText("" + mNoSuccessModel.getC_phone());
        text_car_num.setText("" + mNoSuccessModel.getCarNuM());
        text_order_sn.setText("" + mNoSuccessModel.getOrder_sn());
        text_time.setText("" + mNoSuccessModel.getTime());
        text_pay_type.setText("" + mNoSuccessModel.getPayType());
        // The amount is prefixed with a yuan sign, so 35 shows as ¥35.
        text_money.setText("¥" + mNoSuccessModel.getMoney());
        //车辆描述
        mTextViewDes.setText("" + mNoSuccessModel.getDec());
        //增值服务
        if (!TextUtils.isEmpty(mNoSuccessModel.getAddService())) {
            // The value goes into child index 1 of each row. An empty or null total shows as blank
            // rather than "null".
            mLinearLayoutAddService.setVisibility(View.VISIBLE);
            mLinearLayoutTotal.setVisibility(View.VISIBLE);
            ((TextView) (mLinearLayoutAddService.getChildAt(1))).setText(mNoSuccessModel.getAddService());
            ((TextView) (mLinearLayoutTotal.getChildAt(1))).setText(TextUtils.isEmpty(mNoSuccessModel.getPayTotal()) ? "" : mNoSuccessModel.getPayTotal());
        } else {
            // Both rows are hidden together, so the total row never appears without an add-on
            // service.
            mLinearLayoutAddService.setVisibility(View.GONE);
            mLinearLayoutTotal.setVisibility(View.GONE);
        }
        //备注信息
        mTextViewRemark.setText(TextUtils.isEmpty(mNoSuccessModel.getRemark())?"":mNoSuccessModel.getRemark());
    }
}
