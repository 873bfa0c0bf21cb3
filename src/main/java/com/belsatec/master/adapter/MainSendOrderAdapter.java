/*
 * Shows dispatch orders as RecyclerView cards listing the service, car, address, remark, key
 * details and timing, with the card and its accept button coloured by the kind of order.
 * onBindViewHolder fills each card from the list and stores the adapter position as the accept
 * button's tag. The ViewHolder's click handler reads that tag back and passes the matching model
 * and position to the listener set through setMainOrderListModelAdapterClickListener. The
 * constructor keeps the caller's list by reference, so the caller must notify the adapter after
 * changing that list.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.SendOrderModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.utils.BasisTimesUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainSendOrderAdapter extends RecyclerView.Adapter<MainSendOrderAdapter.ViewHolder> {
    /**
     * Shared with the caller. getItemCount treats null as empty, but onBindViewHolder and the
     * click handler index into it directly.
     */
    List<SendOrderModel> mMainOrderListModels;
    private Context mContext;
    /**
     * Optional; while it is null, taps on the accept button do nothing.
     */
    private AdapterClickListener<SendOrderModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<SendOrderModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public MainSendOrderAdapter(List<SendOrderModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public MainSendOrderAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MainSendOrderAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_send_order_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MainSendOrderAdapter.ViewHolder viewHolder, int i) {
        // The tag is set again on every bind because ViewHolders are recycled, and onClick relies
        // on it holding the position of the card now shown.
        viewHolder.mTextViewOK.setTag(i);
        GlideApp.with(mContext).load(("" + mMainOrderListModels.get(i)).toLowerCase())
                .placeholder(R.drawable.pic_app_logo).into(viewHolder.mImageView);
        viewHolder.text_name.setText("服务项目：" + mMainOrderListModels.get(i).getServiceName());
        viewHolder.text_car_info.setText("车辆信息：" + mMainOrderListModels.get(i).getCarNum());
        viewHolder.text_car_addr.setText("服务小区：" + mMainOrderListModels.get(i).getAddr());
        viewHolder.text_car_remark.setText("车主备注："+(TextUtils.isEmpty(mMainOrderListModels.get(i).getRemark()) ? "" : mMainOrderListModels.get(i).getRemark()));
        // The global HAS_NO_KEY switch hides the key-cabinet line, but the is_key check below can
        // show it again with the door-to-door key address.
        if (AppConfigs.HAS_NO_KEY) {
            viewHolder.text_key_num.setVisibility(View.GONE);
        } else {
            viewHolder.text_key_num.setVisibility(View.VISIBLE);
            viewHolder.text_key_num.setText("钥匙柜：" + mMainOrderListModels.get(i).getKeyIMei());
        }

        // send_status drives the key-address wording, the card colours and the title: 1, 2, or any
        // other value.
        int schedule_status = mMainOrderListModels.get(i).getSend_status();//订单状态

        // Comparing the string form matches whether getIs_key returns a number or a string. The
        // key line is overwritten here even when HAS_NO_KEY hid it; status 1 picks "取" and every
        // other status picks "还".
        if ("1".equals("" + mMainOrderListModels.get(i).getIs_key())) {
            viewHolder.text_key_num.setVisibility(View.VISIBLE);
            viewHolder.text_key_num.setText("上门" + ((schedule_status == 1 ? "取" : "还")) + "钥地址：" + mMainOrderListModels.get(i).getKey_space());
        }

        viewHolder.text_time.setText("下单时间：" + mMainOrderListModels.get(i).getTime());

        // Night orders with night equal to "1" show the booked window as night_start ~ night_end,
        // and all others show success_time.
        if ("1".equals(mMainOrderListModels.get(i).getNight())) {
            viewHolder.text_success_time.setText("预约取钥时间：" + mMainOrderListModels.get(i).getNight_start() + " ~ " + mMainOrderListModels.get(i).getNight_end());
        } else {
            viewHolder.text_success_time.setText("预计完成：" + mMainOrderListModels.get(i).getSuccess_time());
        }

        // AutoUtils scales design-width pixel values to the current screen. A radius of 200 is
        // larger than the button's half-height, so the button is drawn as a pill.
        float buttonCornerRadius = AutoUtils.getPercentWidthSize(200);
        float leftTopCornerRadius = AutoUtils.getPercentWidthSize(20);
        float rightTopCornerRadius = AutoUtils.getPercentWidthSize(20);
        float leftBottomCornerRadius = AutoUtils.getPercentWidthSize(20);
        float rightBottomCornerRadius = AutoUtils.getPercentWidthSize(20);
        //矩形背景
        GradientDrawable cardBg = new GradientDrawable();
        //设置按钮背景
        GradientDrawable btnBg = new GradientDrawable();

        //卡片背景颜色
        String cardBgColor = null;
        //卡片按钮颜色
        String buttonBgColor = null;

        //按钮圆角弧度
        btnBg.setCornerRadius(buttonCornerRadius);

        // setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The four scaled values fill the two top pairs and the zeros leave both
        // bottom corners square.
        cardBg.setCornerRadii(new float[]{
                leftTopCornerRadius,
                rightTopCornerRadius,
                leftBottomCornerRadius,
                rightBottomCornerRadius,
                0, 0, 0, 0});

        if ("1".equals(mMainOrderListModels.get(i).getNight())) {//预约单
            // The current device time is compared with today's date plus " 15:00:00". When
            // timeCompare returns 1, the button is disabled and shown in grey with the wait text;
            // any other result leaves it purple and enabled.
            if (BasisTimesUtils.timeCompare(BasisTimesUtils.getDeviceTime(), BasisTimesUtils.getDeviceTimeOfYMD() + " 15:00:00") == 1) {
                //灰色，不可点击接单
                viewHolder.mTextViewOK.setEnabled(false);
                viewHolder.mTextViewOK.setText("请于15:00之后接单");
                cardBgColor = "#777777";
                buttonBgColor = "#777777";
            } else {
                //显示为紫色，可点击接单
                viewHolder.mTextViewOK.setEnabled(true);
                viewHolder.mTextViewOK.setText("接单");
                cardBgColor = "#6A55CC";
                buttonBgColor = "#6A55CC";
            }
        } else {
            // The button is re-enabled on every bind because a recycled holder may have been
            // disabled by a night order before.
            viewHolder.mTextViewOK.setEnabled(true);
            viewHolder.mTextViewOK.setText("接单");
            //非预约单：状态1为绿色，状态2为橙色，其他为红色
            cardBgColor = schedule_status == 1 ? "#07b7a5"
                    : (schedule_status == 2 ? "#EA5416" : "#F26163");

            buttonBgColor = schedule_status == 1 ? "#07b7a5"
                    : (schedule_status == 2 ? "#EA5416" : "#F26163");
        }

        // parseColor would fail on null, but each branch above assigns both colour strings.
        cardBg.setColor(Color.parseColor(cardBgColor));
        btnBg.setColor(Color.parseColor(buttonBgColor));


        viewHolder.mRelativeLayout.setBackground(cardBg);
        viewHolder.mTextViewOK.setBackground(btnBg);

        // Status 2 gives the technician title, 1 the rider pick-up title, and any other value the
        // rider return title.
        viewHolder.text_title.setText(schedule_status == 2 ? "技师服务单" : (schedule_status == 1 ? "骑手接车单" : "骑手还车单"));
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * It is an inner class, not static, so onClick can reach the adapter's list and listener.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_car_remark;
        TextView text_success_time;
        TextView mTextViewOK;
        RelativeLayout mRelativeLayout;
        TextView text_name;
        TextView text_title;
        TextView text_time;
        TextView text_key_num;
        TextView text_car_addr;
        TextView text_car_info;
        ImageView mImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Rescales the inflated layout's design sizes to the screen before the child views are
            // looked up.
            AutoUtils.autoSize(itemView);
            text_car_remark= itemView.findViewById(R.id.text_car_remark);
            text_success_time = itemView.findViewById(R.id.text_success_time);
            mTextViewOK = itemView.findViewById(R.id.master_ok);
            mRelativeLayout = itemView.findViewById(R.id.rl);
            text_name = itemView.findViewById(R.id.text_name);
            text_title = itemView.findViewById(R.id.text_title);
            text_time = itemView.findViewById(R.id.text_time);
            text_car_addr = itemView.findViewById(R.id.text_car_addr);
            text_key_num = itemView.findViewById(R.id.text_key_num);
            text_car_info = itemView.findViewById(R.id.text_car_info);
            mImageView = itemView.findViewById(R.id.image_car_logo);
            mTextViewOK.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag is the boxed Integer stored by onBindViewHolder, so the cast unboxes it
                // to the position from the last bind.
                int tag = (int) view.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(tag), tag);
            }
        }
    }
}
