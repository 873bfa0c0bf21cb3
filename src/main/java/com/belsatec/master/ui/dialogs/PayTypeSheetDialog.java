/*
 * Shows a bottom sheet offering three payment rows and a cancel row, and reports the chosen row to
 * a listener as a string. The constructor inflates the layout, attaches this dialog as click
 * handler on the three row containers and the cancel text, and anchors the window at the bottom.
 * onClick turns the row id into "wallet" or one of two other fixed strings and dismisses.
 * setWalletNums fills in the wallet row's text label.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.utils.StringUtils;

public class PayTypeSheetDialog extends Dialog implements View.OnClickListener {


    private Context mContext;


    public void setOnPaySheetSelected(OnPaySheetSelected onPaySheetSelected) {
        mOnPaySheetSelected = onPaySheetSelected;
    }

    private OnPaySheetSelected mOnPaySheetSelected;
    private TextView mTvPaysWall;
    private TextView mTvPaysAlis;
    private TextView mTvPaysWxin;

    @Override
    public void onClick(View view) {
        // Without a listener taps are ignored and the sheet stays open; with one, the cancel text
        // sends no callback but still reaches dismiss.
        if (mOnPaySheetSelected != null) {
            if (view.getId() == R.id.ll_pays_wall) {
                mOnPaySheetSelected.onClickPayType("wallet");
            } else if (view.getId() == R.id.ll_pays_alis) {
                mOnPaySheetSelected.onClickPayType("alipay");
            } else if (view.getId() == R.id.ll_pays_wxin) {
                mOnPaySheetSelected.onClickPayType("wechat");
            }

            dismiss();
        }
    }

    /**
     * Input that StringUtils.isNull rejects leaves the existing label text; otherwise a value such
     * as "12.5" is wrapped in the label with a fixed prefix and suffix.
     */
    public void setWalletNums(String nums) {
        if (!StringUtils.isNull(nums)) {
            mTvPaysWall.setText("可用余额：" + nums + "元");
        }
    }

    public interface OnPaySheetSelected {
        void onClickPayType(String type);
    }

    public PayTypeSheetDialog(Context context) {
        super(context, R.style.PayDialog);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.item_select_pay_type_dialog, null);// 获取自定义布局

        // A minimum width far wider than a screen makes the layout take the full width its window
        // allows.
        layout.setMinimumWidth(10000);
        mTvPaysWall = layout.findViewById(R.id.tv_pays_wall);
        mTvPaysAlis = layout.findViewById(R.id.tv_pays_alis);
        mTvPaysWxin = layout.findViewById(R.id.tv_pays_wxin);
        // Clicks go on these LinearLayout row containers, while the TextView fields are only kept
        // for setting text.
        LinearLayout ll_pays_wall = layout.findViewById(R.id.ll_pays_wall);
        LinearLayout ll_pays_alis = layout.findViewById(R.id.ll_pays_alis);
        LinearLayout ll_pays_wxin = layout.findViewById(R.id.ll_pays_wxin);
        TextView cancelTextView = layout.findViewById(R.id.cancelTextView);
        ll_pays_wall.setOnClickListener(this);
        ll_pays_alis.setOnClickListener(this);
        ll_pays_wxin.setOnClickListener(this);
        cancelTextView.setOnClickListener(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        setContentView(layout);
    }

}
