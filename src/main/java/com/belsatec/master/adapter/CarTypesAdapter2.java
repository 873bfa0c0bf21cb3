/*
 * Shows NetCarTypeModel car types as text chips, keeping the caller's list as given. Each item
 * supplies its own background drawable id. Its isSelect flag drives both the view's selected state
 * and the text color. Clicks report the item at the position stored in the chip's tag. As with the
 * other car-type list, the adapter leaves the flags alone, so the caller must change isSelect and
 * notify the adapter for a new choice to show.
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
import com.belsatec.master.model.NetCarTypeModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Car types with their own selector backgrounds; the selected one shows its selected state. A
 * click hands the listener the type and its position.
 */
public class CarTypesAdapter2 extends RecyclerView.Adapter<CarTypesAdapter2.ViewHolder> {
    List<NetCarTypeModel> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<NetCarTypeModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetCarTypeModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public CarTypesAdapter2(List<NetCarTypeModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_types2, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        NetCarTypeModel model = mMainOrderListModels.get(i);
        viewHolder.item_name.setTag(i);
        viewHolder.item_name.setText("" + model.getName());
        // getImage() is used as a drawable resource id, so each type can carry its own picture.
        viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, model.getImage()));
        // setSelected lets a state-list drawable switch to its selected look. Without it every
        // item would show its normal state whatever its flag.
        viewHolder.item_name.setSelected(model.isSelect());
        // The text color follows the same flag: base_color when selected, color_black otherwise.
        // Setting it on every bind stops recycled chips from keeping the old color.
        viewHolder.item_name.setTextColor(ContextCompat.getColor(mContext, model.isSelect() ? R.color.base_color : R.color.color_black));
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
                // The position written into the tag by onBindViewHolder.
                int tag = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(tag), tag);
            }
        }
    }
}
