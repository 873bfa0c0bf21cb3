/*
 * Lists help replies by title and sends a tapped row's model and position to a click listener. The
 * position travels through the root layout's tag: binding stores it, and the click handler reads
 * it back to fetch the model from the list. Taps do nothing while no listener is set.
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
import com.belsatec.master.model.HelpCallBackModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class HelpCallBackAdapter extends RecyclerView.Adapter<HelpCallBackAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Package-private and held by reference; a null list gives zero rows.
     */
    List<HelpCallBackModel> mMainOrderListModels;
    /**
     * Null until set; clicks are then ignored.
     */
    private AdapterClickListener<HelpCallBackModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<HelpCallBackModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public HelpCallBackAdapter(List<HelpCallBackModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_help_callback_adapter_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The tag is rewritten on every bind, so a recycled row always carries the position it was
        // last bound to, which can lag behind the data after inserts or removals that are not
        // followed by a rebind.
        viewHolder.mLinearLayout.setTag(i);
        // Prefixing with "" turns a null title into the text "null".
        viewHolder.text_name.setText("" + mMainOrderListModels.get(i).getTitle());

    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name;
        LinearLayout mLinearLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_name = itemView.findViewById(R.id.text_replay);
            mLinearLayout = itemView.findViewById(R.id.ll_root);
            // Set once per holder; the handler reads the position from the tag at tap time instead
            // of holding one.
            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMainOrderListModelAdapterClickListener != null) {
                        // Unboxes the Integer tag set during binding.
                        int p = (int) v.getTag();
                        mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(p), p);
                    }
                }
            });
        }
    }
}
