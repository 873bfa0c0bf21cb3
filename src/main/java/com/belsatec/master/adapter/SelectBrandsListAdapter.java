/*
 * Binds a list of car brand beans into rows that show a logo, a brand name and, at the start of
 * each run of equal initials, a letter header. onBindViewHolder compares each bean's initial with
 * the previous row's, tags itemView with one of the three sticky constants and sets its content
 * description to the initial, so group boundaries can be read back from the views. Taps on a row's
 * inner layout are mapped back to a list position through that layout's tag and passed, with the
 * bean, to the listener registered through the setter.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.NetBrandsModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SelectBrandsListAdapter extends RecyclerView.Adapter<SelectBrandsListAdapter.ViewHolder> {
    /**
     * These constants are tag values for itemView: 1 marks the first row, 2 a row that opens a new
     * initial, and 3 a row that continues the group above it.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = FIRST_STICKY_VIEW + 1;
    public static final int NONE_STICKY_VIEW = HAS_STICKY_VIEW + 1;
    private AdapterClickListener<NetBrandsModel.CarTypelistBean.Bean> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<NetBrandsModel.CarTypelistBean.Bean> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<NetBrandsModel.CarTypelistBean.Bean> mMainOrderListModels;
    private Context mContext;

    public SelectBrandsListAdapter(List<NetBrandsModel.CarTypelistBean.Bean> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_brands_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The position goes on the inner layout, not on itemView, because itemView's tag holds a
        // sticky constant. onClick reads this tag, so the click listener must stay on this layout.
        viewHolder.mLinearLayout.setTag(i);
        NetBrandsModel.CarTypelistBean.Bean bean = mMainOrderListModels.get(i);
        GlideApp.with(mContext).load(bean.getLogo()).
                placeholder(R.drawable.pic_image_place_bg).into(viewHolder.mImageView);
        viewHolder.mTextViewName.setText(bean.getBrand() + "");
        if (i == 0) {
            viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
            viewHolder.mTextViewIndex.setText(bean.getInitial() + "");
            viewHolder.itemView.setTag(FIRST_STICKY_VIEW);
        } else {
            // A header appears whenever the initial differs from the row above, so the list must
            // already be grouped by initial; for initials A, A, B the tags come out 1, 3, 2.
            if (!TextUtils.equals(bean.getInitial(), mMainOrderListModels.get(i - 1).getInitial())) {
                viewHolder.mTextViewIndex.setVisibility(View.VISIBLE);
                viewHolder.mTextViewIndex.setText(bean.getInitial() + "");
                viewHolder.itemView.setTag(HAS_STICKY_VIEW);
            } else {
                // Both branches set the index visibility, so a recycled holder that showed a
                // header does not keep it.
                viewHolder.mTextViewIndex.setVisibility(View.GONE);
                viewHolder.itemView.setTag(NONE_STICKY_VIEW);
            }
        }
        viewHolder.itemView.setContentDescription(bean.getInitial());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView mImageView;
        TextView mTextViewIndex, mTextViewName;
        LinearLayout mLinearLayout;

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
            if (mMainOrderListModelAdapterClickListener != null) {
                // This unboxes the Integer stored in onBindViewHolder; while no listener is set,
                // the tap is ignored entirely.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
