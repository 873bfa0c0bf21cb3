/*
 * Lists one record per row in a RecyclerView and passes a tapped row's record to an optional
 * listener. Each row shows five text columns: order date, order price total, real price total,
 * order count and balance. onBindViewHolder stores the row's position as the row view's tag, and
 * the holder's click handler reads that tag back to look up the record. The adapter keeps the
 * caller's list reference, so the list's current contents decide what is shown.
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
import com.belsatec.master.model.InviteListBean;
import com.belsatec.master.net.AdapterClickViewListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 邀请列表的适配器
 */
public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.ViewHolder> {
    /**
     * Backing rows. A null list yields zero rows.
     */
    List<InviteListBean.BalanceBean.ListBean> mMainOrderListModels;
    private Context mContext;
    /**
     * Optional. Row taps are ignored while it is null.
     */
    private AdapterClickViewListener<InviteListBean.BalanceBean.ListBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickViewListener<InviteListBean.BalanceBean.ListBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public InviteListAdapter(List<InviteListBean.BalanceBean.ListBean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The position tag is the only link from a clicked row back to its record. It is set on
        // every bind because recycled rows change position.
        viewHolder.itemView.setTag(i);

        // Each getter's text goes straight into its column with no formatting, so the values must
        // already be display strings.
        InviteListBean.BalanceBean.ListBean listBean = mMainOrderListModels.get(i);
        viewHolder.tv_invite_top0.setText(listBean.getOrder_date());
        viewHolder.tv_invite_top1.setText(listBean.getOrder_price_count());
        viewHolder.tv_invite_top2.setText(listBean.getReal_price_count());
        viewHolder.tv_invite_top3.setText(listBean.getOrder_num());
        viewHolder.tv_invite_top4.setText(listBean.getBalance());

    }

    @Override
    public int getItemCount() {
        // Returns zero for a null list, so no bind is attempted before data is set.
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
            // Scales the row's inflated dimensions with AutoLayout before the child views are
            // looked up.
            AutoUtils.autoSize(itemView);

            tv_invite_top0 = itemView.findViewById(R.id.tv_invite_top0);
            tv_invite_top1 = itemView.findViewById(R.id.tv_invite_top1);
            tv_invite_top2 = itemView.findViewById(R.id.tv_invite_top2);
            tv_invite_top3 = itemView.findViewById(R.id.tv_invite_top3);
            tv_invite_top4 = itemView.findViewById(R.id.tv_invite_top4);

            // Makes the whole row clickable, with this holder as the handler.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Reads back the position that onBindViewHolder stored on this row view.
            int position = (int) v.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // Passes the row view, the record at that position and the position to the
                // listener.
                mMainOrderListModelAdapterClickListener.onClickViewText(itemView, mMainOrderListModels.get(position), position);
            }
        }
    }
}
