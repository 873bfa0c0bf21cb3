/*
 * Lists commission records, each with the order number, status, unit price and amount paid, date,
 * plate and mobile number, then a line of commission parts and their total. For each row,
 * onBindViewHolder resets six adapter fields and fills them from the order's master_commission
 * entries by receive type. setSpannable02 and getOrderCommission then read those fields, so they
 * hold valid values only during one bind. refreshData replaces the list and redraws it, while
 * loadMoreData appends to the current list.
 */
package com.belsatec.master.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.MyCountModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MyCountAdapter extends RecyclerView.Adapter<MyCountAdapter.ViewHolder> {
    private Context mContext;
    private List<MyCountModel.OrderBean> orderBeans;
    /**
     * Per-row working state, written in onBindViewHolder and read by setSpannable02 and
     * getOrderCommission during the same bind.
     */
    private String serviceContent;
    private String receiveCarContent;
    private String returnCarContent;
    /**
     * Kept as strings and summed by getOrderCommission; each one stays "0" when no entry of its
     * type exists.
     */
    private String receiveCarAmount;//接车金额
    private String serviceAmount;//服务金额
    private String returnCarAmount;//还车金额

    public MyCountAdapter(Context context, List<MyCountModel.OrderBean> orderBeans) {
        mContext = context;
        this.orderBeans = orderBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_count_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        MyCountModel.OrderBean orderBean = orderBeans.get(i);
        // A null entry skips binding, so the holder is left as it is.
        if (orderBean != null) {
            viewHolder.tvOrderNo.setText("订单号:" + orderBean.getOrders_sn());
            MyCountModel.OrderBean.OrdersBean ordersBean = orderBean.getOrders();
            // Without an orders object, status and unit price are cleared so a recycled row does
            // not show old values.
            if (ordersBean != null) {
                viewHolder.tvOrderStatus.setText(ordersBean.getService_state());
                setSpannable01(viewHolder.tvUnitPrice, "客单价：", orderBean.getProject_price() + "(实付  " + ordersBean.getPay_amount() + ")");
            } else {
                viewHolder.tvOrderStatus.setText("");
                viewHolder.tvUnitPrice.setText("");
            }
            setSpannable01(viewHolder.tvOrderDate, "订单时间：", orderBean.getCreated_at());
            setSpannable01(viewHolder.tvCarNo, "车牌号：", orderBean.getPlate_number());
            setSpannable01(viewHolder.tvMobile, "手机号：", orderBean.getMobile());

            List<MyCountModel.OrderBean.MasterCommissionBean> masterCommissionBeans = orderBean.getMaster_commission();
            // These must be reset before the loop because the fields are shared across rows;
            // otherwise one order's parts and amounts would carry into the next.
            serviceContent = "";
            receiveCarContent = "";
            returnCarContent = "";
            serviceAmount = "0";
            receiveCarAmount = "0";
            returnCarAmount = "0";
            if (masterCommissionBeans != null && masterCommissionBeans.size() > 0) {
                // When two entries have the same receive type, the later one overwrites the
                // earlier.
                for (MyCountModel.OrderBean.MasterCommissionBean masterCommissionBean : masterCommissionBeans) {
                    if (masterCommissionBean != null) {
                        MyCountModel.OrderBean.MasterCommissionBean.ReceiveBean receiveBean = masterCommissionBean.getReceive();
                        //receive_type:1:接车、2：服务项目、3：还车
                        if (receiveBean != null) {
                            // Types other than 1, 2 or 3 are ignored, and their amounts are left
                            // out of the total.
                            switch (masterCommissionBean.getReceive().getReceive_type()) {
                                case 1:
                                    // The leading full-width space separates this part from the
                                    // text placed before it in the content line.
                                    receiveCarContent = "　接车(" + masterCommissionBean.getAmount() + ")";
                                    receiveCarAmount = masterCommissionBean.getAmount();
                                    break;
                                case 2:
                                    serviceContent = orderBean.getProject_name() + "(" + masterCommissionBean.getAmount() + ")";
                                    serviceAmount = masterCommissionBean.getAmount();
                                    break;
                                case 3:
                                    returnCarContent = "　还车(" + masterCommissionBean.getAmount() + ")";
                                    returnCarAmount = masterCommissionBean.getAmount();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
            // Without a commission entry, only the label is shown.
            setSpannable02(viewHolder.tvContent, "接单内容：");
            // For example, amounts "30", "5.5" and "0" give "35.50". A non-numeric amount makes
            // parseDouble throw, and that exception propagates out of this bind.
            setSpannable03(viewHolder.tvCommission, "佣金：", getOrderCommission());
        }
    }

    @Override
    public int getItemCount() {
        return orderBeans == null ? 0 : orderBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvOrderNo;
        private TextView tvOrderStatus;
        private TextView tvOrderDate;
        private TextView tvCarNo;
        private TextView tvMobile;
        private TextView tvContent;
        private TextView tvUnitPrice;
        private TextView tvCommission;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tvOrderNo = itemView.findViewById(R.id.tv_order_no);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            tvOrderDate = itemView.findViewById(R.id.tv_order_date);
            tvCarNo = itemView.findViewById(R.id.tv_car_no);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
            tvCommission = itemView.findViewById(R.id.tv_commission);
        }
    }

    /**
     * Colours the text grey from one character before content to the end. For example, "车牌号：" plus
     * "A123" is 8 characters, so the span starts at 8 − 4 − 1 = 3 and covers "：A123".
     */
    private void setSpannable01(TextView textView, String type, String content) {
        String typeContent = type + content;
        SpannableString spannableString = new SpannableString(typeContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#555555"));
        spannableString.setSpan(colorSpan, typeContent.length() - content.length() - 1, typeContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Concatenates service, pick-up and return parts in that order and colours the whole content
     * grey. It then adds blue spans whose offsets are computed from the lengths of the label, each
     * part and serviceAmount. Those offsets depend on the exact formats built in onBindViewHolder,
     * including the leading space and brackets, so changing a format means recomputing them.
     */
    private void setSpannable02(TextView textView, String type) {
        String content = serviceContent + receiveCarContent + returnCarContent;
        String typeContent = type + content;
        SpannableString spannableString = new SpannableString(typeContent);
        ForegroundColorSpan colorSpan0 = new ForegroundColorSpan(Color.parseColor("#555555"));
        spannableString.setSpan(colorSpan0, spannableString.length() - content.length() - 1, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (!TextUtils.isEmpty(serviceContent)) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#3881F0"));
            spannableString.setSpan(colorSpan1,
                    typeContent.length() - returnCarContent.length() - receiveCarContent.length() - serviceAmount.length() - 2,
                    spannableString.length() - receiveCarContent.length() - returnCarContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(receiveCarContent)) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#3881F0"));
            spannableString.setSpan(colorSpan1,
                    type.length() + serviceContent.length() + 3,
                    spannableString.length() - returnCarContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        if (!TextUtils.isEmpty(returnCarContent)) {
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#3881F0"));
            spannableString.setSpan(colorSpan1,
                    typeContent.length() - returnCarContent.length() + 3,
                    spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    /**
     * Colours exactly the content part blue and leaves the label in its default colour.
     */
    private void setSpannable03(TextView textView, String type, String content) {
        String typeContent = type + content;
        SpannableString spannableString = new SpannableString(typeContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3881F0"));
        spannableString.setSpan(colorSpan, typeContent.length() - content.length(), typeContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @SuppressLint("DefaultLocale")
    private String getOrderCommission() {
        // Sums the three amount strings left by the current bind.
        double orderSumPrice = Double.parseDouble(serviceAmount) + Double.parseDouble(receiveCarAmount) + Double.parseDouble(returnCarAmount);
        // %.2f rounds to two decimals using the default locale, so some locales print a comma as
        // the decimal separator; the annotation only silences that lint warning.
        return String.format("%.2f", orderSumPrice);
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void refreshData(List<MyCountModel.OrderBean> orderBeans) {
        this.orderBeans = orderBeans;
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list, which must be non-null and accept addAll. The inserted range
     * starts at the old size; for example, 20 existing plus 10 new gives size 30, so it notifies
     * from 20 for 10 items.
     */
    public void loadMoreData(List<MyCountModel.OrderBean> orderBeans) {
        this.orderBeans.addAll(orderBeans);
        notifyItemRangeInserted(this.orderBeans.size() - orderBeans.size(), orderBeans.size());
    }
}
