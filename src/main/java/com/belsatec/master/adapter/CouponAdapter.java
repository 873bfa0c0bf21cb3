/*
 * Binds coupon models into rows that all use one layout, showing name, description, expiry and a
 * count on a background chosen by whether the coupon is usable. Each row's root layout reports
 * taps to the use-click listener with the adapter position. The list is kept by reference:
 * refreshData swaps it and redraws every row, while loadMoreData appends into the current list and
 * announces only the new range, so that list must be non-null and accept additions.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.CouponsModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * description 优惠券的适配器
 */

public class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Held by reference, not copied, so loadMoreData adds into whatever list was last passed in;
     * getItemCount treats null as zero rows.
     */
    private List<CouponsModel> dataBeans;
    private OnUseClickListener mOnUseClickListener;
    private OnFootClickListener mFootClickListener;
    private int status;

    public CouponAdapter(Context context, List<CouponsModel> dataBeans,int status) {
        this.mContext = context;
        this.dataBeans = dataBeans;
        this.status=status;
    }

    /**
     * Reads straight from the list, so a position outside 0..size-1 throws
     * IndexOutOfBoundsException.
     */
    public CouponsModel getItemData(int position) {
        return dataBeans.get(position);
    }

    public void setOnUseClickListener(OnUseClickListener onUseClickListener) {
        mOnUseClickListener = onUseClickListener;
    }

    public void setOnFootClickListener(OnFootClickListener onFootClickListener) {
        mFootClickListener = onFootClickListener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type argument i is ignored because every row inflates the same layout;
        // attachToRoot false leaves attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {

        // Positions at or past the list size, and null entries, skip binding, so a recycled row
        // keeps the text and background it last showed.
        if (position < dataBeans.size()) {//是列表数据
            CouponsModel dataBean = dataBeans.get(position);
            if (dataBean != null) {
                ((ViewHolder) viewHolder).mTvCoupName.setText(String.format("%s", dataBean.getCoupon_name()));
                ((ViewHolder) viewHolder).mTvCoupDesc.setText(String.format("%s", dataBean.getDesc()));
                // A null end time means the coupon has no expiry, so a fixed permanent label
                // replaces the date.
                if (dataBean.getEnd_time()==null){
                    ((ViewHolder) viewHolder).mTvCoupTime.setText("有效期至：永久有效");
                }else {
                ((ViewHolder) viewHolder).mTvCoupTime.setText(String.format("%s%s", "有效期至：", dataBean.getEnd_time()));
                }

                // Usable coupons get the normal background and the valid-count label, others the
                // expired background; for example num 3 on a usable coupon shows "有效卡券：3张".
                if (dataBean.isUsable()){
                    ((ViewHolder) viewHolder).mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg);
                    ((ViewHolder) viewHolder).mTvCoupDone.setText("有效卡券："+dataBean.getNum()+"张");
                }else {
                    ((ViewHolder) viewHolder).mLlRootView.setBackgroundResource(R.drawable.pic_coupon_bg_expired);
                    ((ViewHolder) viewHolder).mTvCoupDone.setText("已过期："+dataBean.getNum()+"张");
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataBeans == null ? 0 : dataBeans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout mLlRootView;
        private TextView mTvCoupName;
        private TextView mTvCoupDesc;
        private TextView mTvCoupTime;
        private TextView mTvCoupDone;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mLlRootView = itemView.findViewById(R.id.ll_root_view);
            mTvCoupName = itemView.findViewById(R.id.tv_coup_name);
            mTvCoupDesc = itemView.findViewById(R.id.tv_coup_desc);
            mTvCoupTime = itemView.findViewById(R.id.tv_coup_time);
            mTvCoupDone = itemView.findViewById(R.id.tv_coup_done);


            // Only the root layout takes clicks, and the holder itself is the handler.
            mLlRootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnUseClickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while changes are
                // pending, and that value reaches the listener unchanged.
                mOnUseClickListener.onUseClick(v, getAdapterPosition());
            }
        }

    }

    /**
     * 刷新列表数据
     *
     * @param dataBeans
     */
    public void refreshData(List<CouponsModel> dataBeans) {
        // Replaces the reference rather than copying, so later loadMoreData calls append into this
        // new list.
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * 加载更多列表数据
     *
     * @param dataBeans
     */
    public void loadMoreData(List<CouponsModel> dataBeans) {
        // Adding first is required because the start index below is derived from the grown size; a
        // null current list throws NullPointerException here.
        this.dataBeans.addAll(dataBeans);
        // Start is new size minus added count: 10 rows plus 5 new gives size 15, so rows 10 to 14
        // are announced as inserted.
        notifyItemRangeInserted(this.dataBeans.size() - dataBeans.size(), dataBeans.size());
    }

    public interface OnUseClickListener {
        void onUseClick(View view, int position);
    }

    public interface OnFootClickListener {
        void onFootClick(View view);
    }
}
