/*
 * Renders recharge records, one row per RechargeListModel. Each row shows the member name, price,
 * phone, time, trade number, the master's name and mobile, a bonus-and-credited line, payment
 * status and payment method. Binding only reads the model. Every text field is rewritten on each
 * bind, so recycled rows carry nothing over.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.RechargeListModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.utils.CalculateUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RechargeListAdapter extends RecyclerView.Adapter<RechargeListAdapter.ViewHolder> {

    List<RechargeListModel> mMainOrderListModels;
    private Context mContext;
    private boolean isWallet;

    public void setWallet(boolean wallet) {
        isWallet = wallet;
    }

    private AdapterClickListener<RechargeListModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<RechargeListModel> listener) {
        this.mMainOrderListModelAdapterClickListener = listener;
    }

    public RechargeListAdapter(List<RechargeListModel> orderTabList, Context context) {
        this.mMainOrderListModels = orderTabList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RechargeListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RechargeListAdapter.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_recharge_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeListAdapter.ViewHolder viewHolder, int i) {


        RechargeListModel rechargeListModel = mMainOrderListModels.get(i);
        // Prefixing "" turns each value into a string, so a null getter result shows as the text
        // "null" rather than an empty field.
        viewHolder.mTextViewName.setText("" + rechargeListModel.getVip_name());
        viewHolder.mTextViewPrice.setText("" + rechargeListModel.getOrder_price());
        viewHolder.text_phone.setText("" + rechargeListModel.getMobile());
        viewHolder.mTextViewTime.setText("" + rechargeListModel.getCreated_at());
        // The credited total is sale_amount plus order_price, both turned into doubles and summed
        // by CalculateUtils.add. For example, 10 and 100 give 110 in whatever form add returns. If
        // either value fails to convert or the add throws, total stays empty and the row shows the
        // credited label with no amount.
        String total = "";
        try {
            total = "" + CalculateUtils.add(Double.valueOf(rechargeListModel.getSale_amount()), Double.valueOf(rechargeListModel.getOrder_price()));
        } catch (Throwable throwable) {
        }
        // Shows the trade number only when an order exists and its number is non-empty. Otherwise
        // the field is cleared.
        if (rechargeListModel.getOrder() != null && !TextUtils.isEmpty(rechargeListModel.getOrder().getTrande_no())) {
            viewHolder.text_order.setText(rechargeListModel.getOrder().getTrande_no());
        } else {
            viewHolder.text_order.setText("");
        }
        // Written as "real_name(mobile)" only when a master with a non-empty mobile exists. The
        // name itself is not checked before it is concatenated.
        if (rechargeListModel.getMaster() != null && !TextUtils.isEmpty(rechargeListModel.getMaster().getMobile())) {
            viewHolder.text_master.setText(rechargeListModel.getMaster().getReal_name() + "(" + rechargeListModel.getMaster().getMobile() + ")");
        } else {
            viewHolder.text_master.setText("");
        }
        // Combines the bonus amount with the computed total. The bonus is printed as returned,
        // even when the total could not be computed.
        viewHolder.text_total.setText("送" + rechargeListModel.getSale_amount() + "  到账" + total);

        // Only the exact string "1" counts as paid. Any other value, null included, shows the
        // abnormal/pending label.
        viewHolder.text_status.setText("1".equals(rechargeListModel.getIs_pay())?"已到账":"异常(待付款/待到账)");

        // An empty or null pay_way shows nothing. wechat, alipay and wallet map to their labels,
        // and any other value falls through to the awaiting-payment label.
        viewHolder.text_pay_type.setText(TextUtils.isEmpty(rechargeListModel.getPay_way()) ? "" : ("wechat".equals(rechargeListModel.getPay_way()) ? "微信" :
                ("alipay".equals(rechargeListModel.getPay_way()) ? "支付宝" :("wallet".equals(rechargeListModel.getPay_way()) ? "余额" : "等待支付"))));

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextViewName;
        private TextView mTextViewPrice, mTextViewTime, text_total, text_status, text_pay_type, text_phone, text_order, text_master;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mTextViewName = itemView.findViewById(R.id.text_name);
            text_phone = itemView.findViewById(R.id.text_phone);
            mTextViewTime = itemView.findViewById(R.id.text_time);
            text_total = itemView.findViewById(R.id.text_total);
            mTextViewPrice = itemView.findViewById(R.id.text_price);
            text_pay_type = itemView.findViewById(R.id.text_pay_type);
            text_status = itemView.findViewById(R.id.text_status);
            text_order = itemView.findViewById(R.id.text_order);
            text_master = itemView.findViewById(R.id.text_master);


        }
    }


}
