/*
 * Builds a bottom-anchored sheet of three option rows plus a cancel row and reports which one was
 * tapped as an int code. The constructor inflates the layout, wires every row to the shared
 * onClick, and positions the window. onClick maps the tapped view's id to one of the TYPE_
 * constants or CANCEL, hands it to the registered OnPaySheetSelected, then dismisses. setVision
 * lets a caller hide or show individual rows by the same codes.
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

public class MapTypeSheetDialog extends Dialog implements View.OnClickListener {


    /**
     * Codes passed to OnPaySheetSelected and accepted by setVision; CANCEL is delivered for any
     * tapped view that is not one of the three option rows.
     */
    public static final int TYPE_gaode = 100;
    public static final int TYPE_baidu = 200;
    public static final int TYPE_ten = 250;
    public static final int CANCEL = 300;
    private Context mContext;


    public void setOnPaySheetSelected(OnPaySheetSelected onPaySheetSelected) {
        mOnPaySheetSelected = onPaySheetSelected;
    }

    private OnPaySheetSelected mOnPaySheetSelected;
    private TextView mTvTen;
    private TextView mTvGaode;
    private TextView mTvBaidu;

    @Override
    public void onClick(View view) {
        // With no listener registered a tap does nothing at all, not even dismissing the sheet.
        if (mOnPaySheetSelected != null) {
            if (view.getId() == R.id.ll_ali) {
                mOnPaySheetSelected.onClickPayType(TYPE_gaode);
            } else if (view.getId() == R.id.ll_wx) {

                mOnPaySheetSelected.onClickPayType(TYPE_baidu);
            } else if (view.getId() == R.id.ll_ten) {
                mOnPaySheetSelected.onClickPayType(TYPE_ten);
            } else {
                mOnPaySheetSelected.onClickPayType(CANCEL);
            }

            dismiss();
        }
    }

    /**
     * Only the three TYPE_ codes match; any other value, CANCEL included, leaves every row
     * unchanged.
     */
    public void setVision(int type, boolean isV) {
        if (type == TYPE_gaode) {
            mTvGaode.setVisibility(isV ? View.VISIBLE : View.GONE);
        }
        if (type == TYPE_baidu) {
            mTvBaidu.setVisibility(isV ? View.VISIBLE : View.GONE);
        }
        if (type == TYPE_ten) {
            mTvTen.setVisibility(isV ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnPaySheetSelected {
        void onClickPayType(int type);
    }

    public MapTypeSheetDialog(Context context) {
        super(context, R.style.PayDialog);
        this.mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.item_map_select_layout, null);// 获取自定义布局

        // A minimum width far wider than a screen makes the layout take the full width its window
        // allows.
        layout.setMinimumWidth(10000);
        // Each field takes the view whose id onClick maps to the same code: ll_ali for TYPE_gaode,
        // ll_wx for TYPE_baidu, ll_ten for TYPE_ten.
        mTvTen = layout.findViewById(R.id.ll_ten);
        mTvGaode = layout.findViewById(R.id.ll_ali);
        mTvBaidu = layout.findViewById(R.id.ll_wx);
        mTvTen.setOnClickListener(this);
        mTvGaode.setOnClickListener(this);
        mTvBaidu.setOnClickListener(this);
        layout.findViewById(R.id.cancelTextView).setOnClickListener(
                this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = -1000;
        lp.gravity = Gravity.BOTTOM;
        // Applies the edited params (bottom gravity, x of 0, y of -1000) to the window before the
        // content is set.
        onWindowAttributesChanged(lp);
        setCanceledOnTouchOutside(true); // 设置点击Dialog外部任意区域关闭Dialog
        setContentView(layout);
    }

}
