/*
 * Shows one row per balance list entry with five text columns: order date, order total, actual
 * paid total, order count and balance. Binding stores the row position in the item view's tag, and
 * a tap reads it back to hand the listener the view, the model and the position. The list is used
 * by reference.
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
import com.belsatec.master.model.InviteList1Bean;
import com.belsatec.master.net.AdapterClickViewListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InviteList1Adapter extends RecyclerView.Adapter<InviteList1Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until set; a tap still reads the tag but then does nothing.
     */
    private AdapterClickViewListener<InviteList1Bean.BalanceBean.ListBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickViewListener<InviteList1Bean.BalanceBean.ListBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    /**
     * Package-private and held by reference; a null list gives zero rows.
     */
    List<InviteList1Bean.BalanceBean.ListBean> mMainOrderListModels;


    public InviteList1Adapter(List<InviteList1Bean.BalanceBean.ListBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list1_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Stores the position for onClick, which reads it back from the tag instead of asking the
        // holder.
        viewHolder.itemView.setTag(i);
        InviteList1Bean.BalanceBean.ListBean listBean = mMainOrderListModels.get(i);
        // Values go straight into the views with no null check, column 0 holding the date and 3
        // and 4 holding order count and balance.
        viewHolder.tv_invite_top0.setText(listBean.getOrder_date()
        );
        viewHolder.tv_invite_top1.setText(listBean.getOrder_price_count()//订单总额
        );

        viewHolder.tv_invite_top2.setText(listBean.getReal_price_count()//实际支付总额
        );
        viewHolder.tv_invite_top3.setText(
                listBean.getOrder_num()
        );
        viewHolder.tv_invite_top4.setText(
                listBean.getBalance()
        );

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


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_invite_top0 = itemView.findViewById(R.id.tv_invite_top0);
            tv_invite_top1 = itemView.findViewById(R.id.tv_invite_top1);
            tv_invite_top2 = itemView.findViewById(R.id.tv_invite_top2);
            tv_invite_top3 = itemView.findViewById(R.id.tv_invite_top3);
            tv_invite_top4 = itemView.findViewById(R.id.tv_invite_top4);

            // The whole row is clickable and this holder handles it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag cast runs before the listener check, and it relies on binding having set the
            // tag.
            int p = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // itemView is the view that was clicked, since the handler is attached to it.
                mMainOrderListModelAdapterClickListener.onClickViewText(itemView, mMainOrderListModels.get(p), p);
            }

        }
    }
}
