/*
 * Lists one record per row in a RecyclerView and passes a tapped row's record to an optional
 * listener. The caller supplies the list and a Context, and the adapter keeps that list reference
 * as given, so the row count and contents follow whatever the list holds when RecyclerView asks.
 * onCreateViewHolder inflates item_invite_list3_adapter. onBindViewHolder fills seven text columns
 * and stores the row's position as the row view's tag. The holder's click handler reads that tag
 * back to find the record.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.InviteList3Bean;
import com.belsatec.master.net.AdapterClickViewListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 邀请列表的适配器
 */
public class InviteList3Adapter extends RecyclerView.Adapter<InviteList3Adapter.ViewHolder> {
    /**
     * Backing rows. A null list gives zero rows instead of failing, so the adapter can be attached
     * before data arrives.
     */
    List<InviteList3Bean.DataBean> mMainOrderListModels;
    private Context mContext;
    /**
     * Optional. While it is null, taps on rows do nothing.
     */
    private AdapterClickViewListener<InviteList3Bean.DataBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickViewListener<InviteList3Bean.DataBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public InviteList3Adapter(List<InviteList3Bean.DataBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list3_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The position is stored on the row view because ViewHolder.onClick has no other link to
        // the data. It is rewritten on every bind because a recycled row can show a different
        // position.
        viewHolder.itemView.setTag(i);

        InviteList3Bean.DataBean dataBean = mMainOrderListModels.get(i);

        viewHolder.tv_invite_top0.setText(dataBean.getCreated_at());
        viewHolder.tv_invite_top1.setText(dataBean.getOrders_sn());
        viewHolder.tv_invite_top2.setText(dataBean.getProject_name());
        viewHolder.tv_invite_top3.setText(dataBean.getOrder_price());
        // Turns the pay_way code into a display label: "wallet", "alipay" and "wechat" each get
        // their own text. Any other code sets empty text, so a recycled row does not keep the
        // previous row's label.
        switch (dataBean.getPay_way()) {
            case "wallet":
                viewHolder.tv_invite_top4.setText("余额");
                break;
            case "alipay":
                viewHolder.tv_invite_top4.setText("支付宝");
                break;
            case "wechat":
                viewHolder.tv_invite_top4.setText("微信");
                break;
            default:
                viewHolder.tv_invite_top4.setText("");
                break;
        }

        viewHolder.tv_invite_top5.setText(dataBean.getReal_price());

        // The last column shows a dash when is_balance is 0. For any other value it shows the
        // amount string; for example, is_balance 1 with amount "12.50" shows 12.50.
        if (dataBean.getIs_balance() == 0) {
            viewHolder.tv_invite_top6.setText("-");
        } else {
            viewHolder.tv_invite_top6.setText(dataBean.getAmount());
        }

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_invite_top0;
        TextView tv_invite_top1;
        TextView tv_invite_top2;
        TextView tv_invite_top3;
        TextView tv_invite_top4;
        TextView tv_invite_top5;
        TextView tv_invite_top6;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Applies AutoLayout's screen scaling to the inflated row before its text views are
            // looked up.
            AutoUtils.autoSize(itemView);

            tv_invite_top0 = itemView.findViewById(R.id.tv_invite_top0);
            tv_invite_top1 = itemView.findViewById(R.id.tv_invite_top1);
            tv_invite_top2 = itemView.findViewById(R.id.tv_invite_top2);
            tv_invite_top3 = itemView.findViewById(R.id.tv_invite_top3);
            tv_invite_top4 = itemView.findViewById(R.id.tv_invite_top4);
            tv_invite_top5 = itemView.findViewById(R.id.tv_invite_top5);
            tv_invite_top6 = itemView.findViewById(R.id.tv_invite_top6);

            // The whole row is the click target, with this holder as its handler.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position that onBindViewHolder stored as the tag, not the holder's own
            // adapter position.
            int position = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // Hands the row view, the record at that position and the position itself to the
                // listener.
                mMainOrderListModelAdapterClickListener.onClickViewText(itemView, mMainOrderListModels.get(position), position);
            }
        }
    }
}
