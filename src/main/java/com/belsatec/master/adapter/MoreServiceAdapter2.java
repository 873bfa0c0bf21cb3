/*
 * Lists child service items with their name, description and price prefixed with "¥", and gives
 * selected items a highlighted background. onBindViewHolder stores each row's position as the tag
 * of the root view. A tap on that root view sends the view id and that position to the
 * OnItemClickListener. The adapter only reads isSelect and never changes it, so the caller must
 * update selection in the beans and notify the adapter to redraw.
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
import com.belsatec.master.model.ShopGoodBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MoreServiceAdapter2 extends RecyclerView.Adapter<MoreServiceAdapter2.ViewHolder> {

    private Context mContext;
    List<ShopGoodBean.GoodBean.ChildrenBean> mMainOrderListModels;
    private OnItemClickListener mOnItemClickListener;

    public MoreServiceAdapter2(List<ShopGoodBean.GoodBean.ChildrenBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_more_service_item2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Set again on every bind so a recycled root view reports the position it now shows.
        viewHolder.ll_root_view.setTag(i);
        ShopGoodBean.GoodBean.ChildrenBean dataBean = mMainOrderListModels.get(i);
        viewHolder.tv_more_name.setText(dataBean.getProject_name());
        viewHolder.tv_more_subs.setText(dataBean.getDesc());
        viewHolder.tv_more_coin.setText("¥" + dataBean.getShop_price());
        // Both branches set a background so a recycled row does not keep a previous row's
        // highlight.
        if (dataBean.isSelect()) {//如果用户已选择，就直接加亮
            viewHolder.ll_root_view.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
        } else {
            viewHolder.ll_root_view.setBackgroundResource(R.drawable.shape_white_back);
        }


    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout ll_root_view;
        TextView tv_more_name, tv_more_subs, tv_more_coin;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ll_root_view = itemView.findViewById(R.id.ll_root_view);
            tv_more_name = itemView.findViewById(R.id.tv_more_name);
            tv_more_subs = itemView.findViewById(R.id.tv_more_subs);
            tv_more_coin = itemView.findViewById(R.id.tv_more_coin);
            ll_root_view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The tag is read before the listener check, so a row with no bound position would
            // fail here even without a listener.
            int tag = (int) view.getTag();
            if (mOnItemClickListener != null) {
                // Only ll_root_view has this click handler, so viewId is always R.id.ll_root_view.
                mOnItemClickListener.onItemClick(view.getId(), tag);
            }
        }
    }

    /**
     * Callback for row taps, receiving the tapped view's id and the row's adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(int viewId, int position);
    }
}
