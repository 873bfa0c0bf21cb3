/*
 * Shows each shop person as two lines, the real name on the first and the mobile number in
 * brackets on the second, with only the name drawn at 1.1 times the normal text size. A tap
 * anywhere on a row sends the row's layout position to the item-click listener; taps do nothing
 * while no listener is set.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.ShopPersonInfoModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.ViewHolder> {
    /**
     * Held by reference; getItemCount treats null as an empty list.
     */
    private List<ShopPersonInfoModel> shopPersonInfoModels;
    private Context mContext;


    public DropDownAdapter(Context context, List<ShopPersonInfoModel> shopPersonInfoModels) {
        this.mContext = context;
        this.shopPersonInfoModels = shopPersonInfoModels;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_drop_down_text_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // No null check on the entry, so a null element throws NullPointerException when its
        // fields are read.
        ShopPersonInfoModel spim = shopPersonInfoModels.get(i);
        // String concatenation writes a null name as "null" and a null mobile as "null".
        String st = spim.getReal_name() + "\n(手机号:" + spim.getMobile() + ")";
        SpannableString spannableString = new SpannableString(st);
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(1.1f);
        // enlarge only the name part
        spannableString.setSpan(sizeSpan01, 0, String.valueOf(spim.getReal_name()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.mTextView.setText(spannableString);
    }

    @Override
    public int getItemCount() {
        return shopPersonInfoModels == null ? 0 : shopPersonInfoModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // The whole row is the click target, handled by this holder.
            itemView.setOnClickListener(this);

            mTextView = itemView.findViewById(R.id.text);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener!=null){
                // getLayoutPosition is the position as last laid out, which can differ from the
                // adapter's data position until pending changes are drawn.
                onItemClickListener.onItemClick(v,getLayoutPosition());
            }
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
