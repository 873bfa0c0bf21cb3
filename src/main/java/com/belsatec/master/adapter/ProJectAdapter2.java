/*
 * Shows a list of ChildrenBean entries as tappable project names. Each bind tags the name TextView
 * with its row position, and the holder's click handler reads that tag to pass the bean and its
 * position to the optional listener. Selection is drawn from each bean's isSelect flag. The
 * adapter only reads that flag and never changes it, so after a click the caller must update the
 * beans and refresh the adapter to move the highlight.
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
import com.belsatec.master.model.ShopGoodBean;
import com.belsatec.master.net.AdapterClickListener;

import java.util.List;

public class ProJectAdapter2 extends RecyclerView.Adapter<ProJectAdapter2.ViewHolder> {


    /**
     * The list passed to the constructor, read on every bind and click; a null list shows zero
     * rows.
     */
    List<ShopGoodBean.GoodBean.ChildrenBean> mMainOrderListModels;
    private Context mContext;


    private AdapterClickListener<ShopGoodBean.GoodBean.ChildrenBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<ShopGoodBean.GoodBean.ChildrenBean> listener) {
        this.mMainOrderListModelAdapterClickListener = listener;
    }

    public ProJectAdapter2(List<ShopGoodBean.GoodBean.ChildrenBean> orderTabList, Context context) {
        this.mMainOrderListModels = orderTabList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_open_order_select_project_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The click handler takes its position from this tag, so it must be set again on every
        // bind. Otherwise a recycled holder would report the position of the row it was first
        // bound to.
        viewHolder.item_name.setTag(position);
        ShopGoodBean.GoodBean.ChildrenBean dataBean = mMainOrderListModels.get(position);
        viewHolder.item_name.setText(dataBean.getProject_name());
        // Both branches set the text colour and the background, so a recycled row never keeps the
        // previous row's selected look: green text on the base circle when selected, black text on
        // the split circle when not.
        if (mMainOrderListModels.get(position).isSelect()) {
            viewHolder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_green));
            viewHolder.item_name.setBackgroundResource(R.drawable.shape_text_base_circle_bg);
        } else {
            viewHolder.item_name.setTextColor(mContext.getResources().getColor(R.color.color_black));
            viewHolder.item_name.setBackgroundResource(R.drawable.shape_text_circle_split_bg);
        }


    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels == null ? 0 : mMainOrderListModels.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView item_name;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name = itemView.findViewById(R.id.text_name);
            item_name.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing. The position comes from the tag written by
            // the most recent bind.
            if (mMainOrderListModelAdapterClickListener != null) {
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }


}
