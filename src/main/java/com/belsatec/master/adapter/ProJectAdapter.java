/*
 * Shows service entries as name chips, giving each one of two backgrounds according to its
 * isSelect flag. Tapping a name passes that entry and its position to the AdapterClickListener, if
 * one is set. The position comes from a tag written at bind time. Nothing in this class changes
 * isSelect.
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

public class ProJectAdapter extends RecyclerView.Adapter<ProJectAdapter.ViewHolder> {
    List<NetProjectModel.ProjectBean.ServicesBean> mMainOrderListModels;
    private Context mContext;

    private AdapterClickListener<NetProjectModel.ProjectBean.ServicesBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetProjectModel.ProjectBean.ServicesBean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public ProJectAdapter(List<NetProjectModel.ProjectBean.ServicesBean> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_open_order_select_project_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        // The tag is rewritten on every bind so a recycled chip reports the position it now shows.
        viewHolder.item_name.setTag(i);
        viewHolder.item_name.setText("" + mMainOrderListModels.get(i).getProject_name());
        // The background is set in both branches; otherwise a recycled chip would keep the
        // previous row's look.
        if (mMainOrderListModels.get(i).isSelect()) {
            viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_login_text_bg));
        } else {
            viewHolder.item_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_text_circle_split_bg));
        }


    }


    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView
                item_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            item_name = itemView.findViewById(R.id.text_name);
            item_name.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is read only when a listener exists, so clicks made before one is set are
            // ignored.
            if (mMainOrderListModelAdapterClickListener != null) {
                int tag = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(tag), tag);
            }

        }
    }
}
