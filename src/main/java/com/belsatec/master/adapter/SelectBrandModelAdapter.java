/*
 * Lists car models, one row per ModelListBean, each with a logo loaded through Glide and the model
 * name; the index TextView is hidden on every row. Each bind tags the row's root layout with its
 * position. The holder's click handler reads that tag and passes the bean and position to the
 * optional listener.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.NetCarModelsModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectBrandModelAdapter extends RecyclerView.Adapter<SelectBrandModelAdapter.ViewHolder> {


    /**
     * The list given to the constructor, read by bind and click; a null list shows zero rows.
     */
    List<NetCarModelsModel.ModelListBean> mMainOrderListModels;
    private Context mContext;


    private AdapterClickListener<NetCarModelsModel.ModelListBean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetCarModelsModel.ModelListBean> listener) {
        this.mMainOrderListModelAdapterClickListener = listener;
    }

    public SelectBrandModelAdapter(List<NetCarModelsModel.ModelListBean> orderTabList, Context context) {
        this.mMainOrderListModels = orderTabList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public SelectBrandModelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        return new SelectBrandModelAdapter.ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.item_car_brands_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SelectBrandModelAdapter.ViewHolder viewHolder, int position) {

        // The click handler reads its position from this tag, so it is reset on each bind.
        // Otherwise a recycled row would report a stale position.
        viewHolder.mLinearLayout.setTag(position);
        NetCarModelsModel.ModelListBean bean = mMainOrderListModels.get(position);

        String logo = bean.getLogo();
        // Prefixing "" turns a null logo into the string "null" before loading. The placeholder
        // drawable shows until an image is loaded into the view.
        GlideApp.with(mContext).load("" + logo).placeholder(R.drawable.pic_image_place_bg).into(viewHolder.mImageView);
        // Hidden on every bind, so a row only ever shows the logo and the model name.
        viewHolder.mTextViewIndex.setVisibility(View.GONE);
        viewHolder.mTextViewName.setText("" + bean.getModel());


    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout mLinearLayout;
        ImageView mImageView;
        TextView mTextViewIndex, mTextViewName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            mLinearLayout = itemView.findViewById(R.id.itme_root);
            mImageView = itemView.findViewById(R.id.image_logo);
            mTextViewIndex = itemView.findViewById(R.id.text_index);
            mTextViewName = itemView.findViewById(R.id.text_name);

            mLinearLayout.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {
            // Without a listener, taps do nothing. The position comes from the tag set in the last
            // bind, and the bean is looked up from the current list at that position.
            if (mMainOrderListModelAdapterClickListener != null) {
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }


}
