/*
 * Binds a list of wallet transaction records to RecyclerView rows showing a logo, a signed amount,
 * a service name and a time, and reports row taps to an optional listener. Each bound row stores
 * its adapter position as a tag on its root view. The ViewHolder's click handler reads that tag
 * back, looks up the record and passes it with its position to the listener. The list is kept by
 * reference, so changes to it show only after the caller notifies the adapter.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belsatec.master.R;
import com.belsatec.master.model.WalletDetailListModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class WalletDetailListAdapter extends RecyclerView.Adapter<WalletDetailListAdapter.ViewHolder> {
    List<WalletDetailListModel> mMainOrderListModels;

    private Context mContext;

    private boolean isWallet;


    public void setWallet(boolean wallet) {
        isWallet = wallet;
    }

    private AdapterClickListener<WalletDetailListModel> mMainOrderListModelAdapterClickListener;


    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<WalletDetailListModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public WalletDetailListAdapter(List<WalletDetailListModel> balanceModels, Context context) {
        mMainOrderListModels = balanceModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_wallet_detail_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Setting the tag on every bind, not once in the holder constructor, keeps it correct when
        // a recycled holder is rebound to another row.
        viewHolder.mRelativeLayout.setTag(i);
        Glide.with(mContext).load(mMainOrderListModels.get(i).getLogo()).into(viewHolder.mImageView);
        // Type 1 is shown as a debit with a leading minus and any other type gets a plus; for
        // example, type 1 with price 20 gives "-20".
        viewHolder.mTextViewPrice.setText((mMainOrderListModels.get(i).getType() == 1 ? "-" : "+") + mMainOrderListModels.get(i).getPrice());
        // Appending "" turns a null name or time into the text "null" instead of passing null to
        // setText.
        viewHolder.mTextViewName.setText(mMainOrderListModels.get(i).getServiceName() + "");
        viewHolder.mTextViewTime.setText(mMainOrderListModels.get(i).getTime() + "");
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout mRelativeLayout;
        private ImageView mImageView;
        private TextView mTextViewName;
        private TextView mTextViewTime, mTextViewPrice;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mTextViewName = itemView.findViewById(R.id.text_name);
            mImageView = itemView.findViewById(R.id.image_logo);
            mTextViewTime = itemView.findViewById(R.id.text_time);
            mRelativeLayout = itemView.findViewById(R.id.item_root);
            mTextViewPrice = itemView.findViewById(R.id.text_price);
            mRelativeLayout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener has been set.
            if (mMainOrderListModelAdapterClickListener != null) {
                int position = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
            }
        }
    }


}
