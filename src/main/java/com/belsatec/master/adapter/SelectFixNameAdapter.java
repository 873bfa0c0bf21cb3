/*
 * Shows each FixNameModel as one numbered text row and forwards row taps, with the tapped item and
 * its position, to an optional listener. The position travels from onBindViewHolder to onClick
 * through itemView's tag.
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
import com.belsatec.master.model.FixNameModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectFixNameAdapter extends RecyclerView.Adapter<SelectFixNameAdapter.ViewHolder> {
    private AdapterClickListener<FixNameModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<FixNameModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<FixNameModel> mMainOrderListModels;
    private Context mContext;

    public SelectFixNameAdapter(List<FixNameModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fix_name_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // onClick reads this tag back, and the click listener is attached to the same itemView, so
        // the two must stay on one view.
        viewHolder.itemView.setTag(i);
        // Numbering is one-based: position 0 with name N, model M and code C renders as "1.N M C".
        viewHolder.mTextView.setText((i + 1) + "." + mMainOrderListModels.get(i).getName() + " " + mMainOrderListModels.get(i).getModel() + " " + mMainOrderListModels.get(i).getCode());
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter shows no rows until a list is supplied.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mTextView = itemView.findViewById(R.id.text_name);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag is cast back to the bound position. With no listener set, the tap does
                // nothing.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
