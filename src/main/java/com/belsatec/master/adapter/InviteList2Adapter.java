/*
 * Shows one row per withdrawal request: request time, update time, amount, bank, card number,
 * account name and a status label made from a numeric code. Binding stores the row position in the
 * item view's tag, and a tap reads it back to give the listener the view, the model and the
 * position. The list is used by reference.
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
import com.belsatec.master.model.InviteList2Bean;
import com.belsatec.master.net.AdapterClickViewListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class InviteList2Adapter extends RecyclerView.Adapter<InviteList2Adapter.ViewHolder> {
    private Context mContext;
    /**
     * Null until set; a tap still reads the tag but then does nothing.
     */
    private AdapterClickViewListener<InviteList2Bean.ListBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickViewListener<InviteList2Bean.ListBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    /**
     * Package-private and held by reference; a null list gives zero rows.
     */
    List<InviteList2Bean.ListBean> mMainOrderListModels;


    public InviteList2Adapter(List<InviteList2Bean.ListBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_invite_list2_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Position kept in the tag for onClick; it is reset on each bind, so a recycled row
        // reports its latest position.
        viewHolder.itemView.setTag(i);
        // A null entry throws NullPointerException on the first getter.
        InviteList2Bean.ListBean listBean = mMainOrderListModels.get(i);
        viewHolder.tv_invite_top0.setText(listBean.getCreated_at()//申请时间
        );
        // Only the update time gets a null check; a null shows as empty text.
        viewHolder.tv_invite_top6.setText(listBean.getUpdated_at() == null ? "" : listBean.getUpdated_at()
        );

        viewHolder.tv_invite_top1.setText(listBean.getWithdraw_amount()//提现金额
        );
        viewHolder.tv_invite_top2.setText(listBean.getBank()//开户行
        );
        viewHolder.tv_invite_top3.setText(
                listBean.getBank_num()//银行卡号
        );
        viewHolder.tv_invite_top4.setText(
                listBean.getReal_name()//开户姓名
        );
        // Status codes map as 0 申请中, 1 已同意, 2 驳回, 3 已打款. Any other code clears the status text
        // in this bind.
        switch (listBean.getStatus()) {
            case 0:
                viewHolder.tv_invite_top5.setText("申请中");
                break;
            case 1:
                viewHolder.tv_invite_top5.setText("已同意");
                break;
            case 2:
                viewHolder.tv_invite_top5.setText("驳回");
                break;
            case 3:
                viewHolder.tv_invite_top5.setText("已打款");
                break;
            default:
                viewHolder.tv_invite_top5.setText("");
                break;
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
        TextView tv_invite_top5;//状态
        /**
         * Holds the update time.
         */
        TextView tv_invite_top6;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_invite_top0 = itemView.findViewById(R.id.tv_invite_top0);
            tv_invite_top1 = itemView.findViewById(R.id.tv_invite_top1);
            tv_invite_top2 = itemView.findViewById(R.id.tv_invite_top2);
            tv_invite_top3 = itemView.findViewById(R.id.tv_invite_top3);
            tv_invite_top4 = itemView.findViewById(R.id.tv_invite_top4);
            tv_invite_top5 = itemView.findViewById(R.id.tv_invite_top5);
            tv_invite_top6 = itemView.findViewById(R.id.tv_invite_top6);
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
