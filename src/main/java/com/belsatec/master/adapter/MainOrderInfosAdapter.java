/*
 * Shows a summary list of message categories. Each row has a title, a time, the first message
 * text, an unread-count badge and an icon picked by the category type. onBindViewHolder fills the
 * row and stores the row's position as the tag of its rl_root layout. The holder's click handler
 * reads that tag back and passes the matching model and position to an optional listener. The
 * adapter keeps the caller's list reference, so the list's current contents decide what is shown.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsatec.master.R;
import com.belsatec.master.model.MainOrderListModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainOrderInfosAdapter extends RecyclerView.Adapter<MainOrderInfosAdapter.ViewHolder> {
    /**
     * Backing rows. A null list gives zero rows.
     */
    List<MainOrderListModel> mMainOrderListModels;
    private Context mContext;
    /**
     * Optional. Taps on rows are ignored while it is null.
     */
    private AdapterClickListener<MainOrderListModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<MainOrderListModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public MainOrderInfosAdapter(List<MainOrderListModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tag goes on rl_root because that layout, not itemView, carries the click listener,
        // and onClick reads the tag from the view it receives.
        viewHolder.mRelativeLayout.setTag(i);
        MainOrderListModel orderModel = mMainOrderListModels.get(i);
        viewHolder.mTextViewMsg.setText(orderModel.getMsgFirst() + "");
        viewHolder.mTextViewTime.setText(orderModel.getTime() + "");

        // The badge shows only for a count that is neither null, empty nor "0". For example, "3"
        // shows the badge with 3, while "0" hides it. Visibility is set in both branches so a
        // recycled row does not keep the previous row's badge state.
        if (!TextUtils.isEmpty(orderModel.getMsgTotal()) && !"0".equals(orderModel.getMsgTotal())) {
            viewHolder.mTextViewTotal.setVisibility(View.VISIBLE);
            viewHolder.mTextViewTotal.setText(orderModel.getMsgTotal() + "");
        } else {
            viewHolder.mTextViewTotal.setVisibility(View.GONE);
        }

        viewHolder.mTextViewTitle.setText(orderModel.getTitle() + "");

        // Types 0, 1 and 2 each load their own drawable through Glide. Any other type loads
        // nothing, so the image view keeps whatever it showed before.
        if (orderModel.getType() == 0) {
            //订单消息
            Glide.with(mContext).load(R.drawable.pic_order_message_o).into(viewHolder.image_logo);
        } else if (orderModel.getType() == 1) {
            //系统消息
            Glide.with(mContext).load(R.drawable.pic_order_message_s).into(viewHolder.image_logo);
        } else if (orderModel.getType() == 2) {
            //评价消息
            Glide.with(mContext).load(R.drawable.pic_order_message_e).into(viewHolder.image_logo);
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextViewTitle;
        TextView mTextViewTime;
        TextView mTextViewTotal;
        TextView mTextViewMsg;
        ImageView image_logo;
        RelativeLayout mRelativeLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Applies AutoLayout scaling to the inflated row before its views are looked up.
            AutoUtils.autoSize(itemView);
            mTextViewTitle = itemView.findViewById(R.id.item_title);
            mTextViewTime = itemView.findViewById(R.id.item_time);
            mTextViewTotal = itemView.findViewById(R.id.item_msg_total);
            mTextViewMsg = itemView.findViewById(R.id.item_msg);
            image_logo = itemView.findViewById(R.id.image_logo);
            mRelativeLayout = itemView.findViewById(R.id.rl_root);
            // Only rl_root takes the click, with this holder as the handler.
            mRelativeLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag here is the position that onBindViewHolder put on rl_root.
            int position = (int) view.getTag();
            if (mMainOrderListModelAdapterClickListener != null) {
                // Sends the model at the tapped position, together with that position, to the
                // listener.
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
            }
        }
    }
}
