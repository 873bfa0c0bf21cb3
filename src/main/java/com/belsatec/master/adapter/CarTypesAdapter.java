/*
 * Shows NetProjectModel car types as text chips in a RecyclerView, keeping the caller's list as
 * given. Each bind writes the position into the chip's tag and picks its background from the
 * item's isSelect flag. The click handler reads that tag back to report the item. The adapter
 * never changes isSelect itself, so whoever handles the click has to update the flags and notify
 * the adapter before the chosen chip's background changes.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.NetProjectModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Car types to choose from (names from the project list). A selected type is drawn with a
 * different background; a click hands the listener the type and its position.
 */
public class CarTypesAdapter extends RecyclerView.Adapter<CarTypesAdapter.ViewHolder> {
    List<NetProjectModel.ProjectBean.CarTypeListBean> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<NetProjectModel.ProjectBean.CarTypeListBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetProjectModel.ProjectBean.CarTypeListBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public CarTypesAdapter(List<NetProjectModel.ProjectBean.CarTypeListBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_types, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tag is refreshed on every bind, so a recycled chip reports the position it now
        // shows.
        viewHolder.item_name.setTag(i);
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        viewHolder.item_name.setText("" + mMainOrderListModels.get(i).getCar_name());
        // Selected items get shape_login_text_bg and others get shape_text_circle_split_bg. Both
        // branches set a background so a recycled chip never keeps the previous item's look.
        if (mMainOrderListModels.get(i).isSelect()) {
            viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_login_text_bg));
        } else {
            viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_text_circle_split_bg));
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            item_name = itemView.findViewById(R.id.text_name);
            item_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The int stored by onBindViewHolder; the lookup fails if the list shrank without
                // a rebind.
                int tag = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(tag), tag);
            }
        }
    }
}
