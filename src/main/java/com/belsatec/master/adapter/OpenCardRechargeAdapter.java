/*
 * Shows recharge options as cards in a list where at most one card is highlighted as selected.
 * Each bind stores the row's position as a tag on its card and picks the card background from the
 * model's select flag. A card click reads that tag back and sets the select flag on every model,
 * true only for the clicked one. It then redraws all rows and passes the chosen model and its
 * position to the listener. The selection lives on the shared model list. If no listener is set,
 * clicks change nothing, not even the selection.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.OpenCardRechargeModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OpenCardRechargeAdapter extends RecyclerView.Adapter<OpenCardRechargeAdapter.ViewHolder> {

    private AdapterClickListener<OpenCardRechargeModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OpenCardRechargeModel> mainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    /**
     * The caller's list is kept by reference, so the caller must notify the adapter after changing
     * it.
     */
    List<OpenCardRechargeModel> mMainOrderListModels;
    private Context mContext;

    public OpenCardRechargeAdapter(final List<OpenCardRechargeModel> mMainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mMainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_open_card_recharge_layout, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Holders are recycled, so the tag is reset on every bind. The click handler trusts it as
        // the current row index.
        viewHolder.mRelativeLayoutSe.setTag(i);
        if(mMainOrderListModels.get(i).isSelect()){
            viewHolder.mRelativeLayoutSe.setBackground(ContextCompat.getDrawable(mContext, R.drawable.pic_open_card_select_m));
        }else {
            viewHolder.mRelativeLayoutSe.setBackground(ContextCompat.getDrawable(mContext,  R.drawable.shape_no_select_card));
        }

        // Badge background alternates by position parity: rows 0, 2, 4 get the first picture and
        // rows 1, 3 get the second.
        viewHolder.text_one.setBackground(ContextCompat.getDrawable(mContext ,i%2==0?R.drawable.pic_open_card_one:R.drawable.pic_open_card_two));

        // The empty-string prefix turns each value into text, so a null field shows as "null".
        viewHolder.text_one.setText(""+mMainOrderListModels.get(i).getTitle());
        viewHolder.text_money.setText(""+mMainOrderListModels.get(i).getMoney());
        viewHolder.text_detail.setText(""+mMainOrderListModels.get(i).getService());
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout mRelativeLayoutSe;
        TextView text_one;
        TextView text_money;
        TextView text_detail;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mRelativeLayoutSe = itemView.findViewById(R.id.select_rl);
            text_one = itemView.findViewById(R.id.text_one);
            text_money = itemView.findViewById(R.id.text_money);
            text_detail = itemView.findViewById(R.id.text_detail);

            mRelativeLayoutSe.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // This is the position recorded when this card was last bound.
                int pos = (int) v.getTag();
                // Each model's flag is rewritten, so any earlier selection is cleared. For
                // example, clicking position 2 in four items leaves only index 2 true.
                for(int i = 0 ; i < getItemCount(); i++){
                    mMainOrderListModels.get(i).setSelect(i == pos?true:false);
                }

                 // A full refresh is used because the previously selected card may be on any row,
                 // and its background must change too.
                 notifyDataSetChanged();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }


}
