/*
 * Shows service-order search results, one row per SearchServiceModel with eight fields, each
 * written as "label:value". setSpannable01 colours the label part black. setSpannable02 also gives
 * the value a second colour and is used for the three money fields: order amount, received amount
 * and balance. setNewData swaps the list and rebinds every row. A divider line under each row is
 * hidden only on the last row.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.model.SearchServiceModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class SearchServiceAdapter extends RecyclerView.Adapter<SearchServiceAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Read on every bind; a null list shows zero rows.
     */
    private List<SearchServiceModel> mSearchServiceModels;
    public SearchServiceAdapter(Context mContext, List<SearchServiceModel> mSearchServiceModels) {
        this.mContext = mContext;
        this.mSearchServiceModels = mSearchServiceModels;
    }

    public void setNewData(List<SearchServiceModel> mSearchServiceModels){
        this.mSearchServiceModels =  mSearchServiceModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_search_serivce_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        SearchServiceModel serviceModel = mSearchServiceModels.get(i);
        // Every field is rewritten in both branches, so recycled rows do not keep old text. A null
        // model clears all eight fields.
        if (serviceModel != null){
            // Appending "" makes a null value appear as the text "null".
            setSpannable01(viewHolder.mTvCarNo,"车牌号",serviceModel.getPlate_number()+"");

            setSpannable01(viewHolder.mTvWashType,"服务项目",serviceModel.getProject_name()+"");

            setSpannable02(viewHolder.mTvOrderPrice,"订单金额",serviceModel.getOrder_price()+"");

            setSpannable01(viewHolder.mTvDate,"时间",serviceModel.getCreated_at()+"");

            setSpannable02(viewHolder.mTvRealPrice,"实收金额",serviceModel.getReal_price()+"");

            // The shop and user objects are optional. When one is missing, its fields are written
            // with an empty value, so only the label remains.
            if (serviceModel.getShop() != null){
                setSpannable01(viewHolder.mTvStore,"店铺",serviceModel.getShop().getShop_name()+"");
            }else {
                setSpannable01(viewHolder.mTvStore,"店铺","");
            }

            if (serviceModel.getUser() != null){
                setSpannable01(viewHolder.mTvMobile,"手机号",serviceModel.getUser().getMobile()+"");
                setSpannable02(viewHolder.mTvBalance,"余额",serviceModel.getUser().getWallet()+"");
            }else {
                setSpannable01(viewHolder.mTvMobile,"手机号","");
                setSpannable02(viewHolder.mTvBalance,"余额","");
            }
        }else {
            setSpannable01(viewHolder.mTvCarNo,"车牌号","");

            setSpannable01(viewHolder.mTvWashType,"服务项目","");

            setSpannable02(viewHolder.mTvOrderPrice,"订单金额","");

            setSpannable01(viewHolder.mTvDate,"时间","");

            setSpannable02(viewHolder.mTvRealPrice,"实收金额","");

            setSpannable01(viewHolder.mTvStore,"店铺","");
            setSpannable01(viewHolder.mTvMobile,"手机号","");
            setSpannable02(viewHolder.mTvBalance,"余额","");
        }

        // The divider is hidden when this row is last. With 5 items, the row at layout position 4
        // hides it and rows 0–3 show it. setNewData rebinds every row, so a row that stops being
        // last regains its line.
        viewHolder.vLine.setVisibility( viewHolder.getLayoutPosition() == mSearchServiceModels.size()-1?View.GONE:View.VISIBLE);

    }

    @Override
    public int getItemCount() {
        return mSearchServiceModels == null ? 0: mSearchServiceModels.size();
    }

    /**
     * The black span runs from 0 to the string length minus the content length, which covers the
     * label and colon. For "时间" with "12:00", the text "时间:12:00" has length 8 and content 5, so
     * the span is [0,3). With empty content, the whole string is coloured.
     */
    private void setSpannable01(TextView textView,String type,String content){

        String typeContent = type +":"+content;
        SpannableString spannableString = new SpannableString(typeContent);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(colorSpan,0,(typeContent.length()-content.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

    /**
     * Colours the label exactly as setSpannable01 does, then colours the value from its start to
     * the end. For "余额" with "50.0", the text "余额:50.0" gets the label span [0,3) and the value
     * span [3,7). With empty content, the value span has zero length.
     */
    private void setSpannable02(TextView textView,String type,String content){

        String typeContent = type +":"+content;
        SpannableString spannableString = new SpannableString(typeContent);
        ForegroundColorSpan colorSpan01 = new ForegroundColorSpan(Color.parseColor("#000000"));
        spannableString.setSpan(colorSpan01,0,(typeContent.length()-content.length()), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan02 = new ForegroundColorSpan(Color.parseColor("#FFFD5501"));
        spannableString.setSpan(colorSpan02,(spannableString.length()-content.length()),spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);

    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvCarNo,mTvStore,mTvWashType,mTvOrderPrice,mTvDate,mTvRealPrice,mTvMobile,mTvBalance;
        private View vLine;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mTvCarNo = itemView.findViewById(R.id.tv_car_no);
            mTvStore = itemView.findViewById(R.id.tv_store);
            mTvWashType = itemView.findViewById(R.id.tv_wash_type);
            mTvOrderPrice = itemView.findViewById(R.id.tv_order_price);
            mTvDate = itemView.findViewById(R.id.tv_date);
            mTvRealPrice = itemView.findViewById(R.id.tv_real_price);
            mTvMobile = itemView.findViewById(R.id.tv_mobile);
            mTvBalance = itemView.findViewById(R.id.tv_balance);
            vLine = itemView.findViewById(R.id.view_line);
        }
    }
}
