/*
 * Lists past repair orders, each row showing total paid, plate, order number, phone and address,
 * plus two aligned columns built from the order's sub-orders. Titles go in one column and
 * price-times-count lines in the other, one line per sub-order in both. The list is used by
 * reference and no click handling is set up.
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
import com.belsatec.master.model.FixHistoryModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 历史维修
 */

public class FixHistoryListAdapter extends RecyclerView.Adapter<FixHistoryListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Package-private and held by reference; a null list gives zero rows.
     */
    List<FixHistoryModel> mMainOrderListModels;


    public FixHistoryListAdapter(List<FixHistoryModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_fix_history_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Binding reads the list directly, so a null entry throws NullPointerException on the
        // first getter.
        FixHistoryModel fixHistoryModel = mMainOrderListModels.get(i);
        // The amount is joined to the prefix as text, so a null amount shows as "总：null".
        viewHolder.text_price.setText("总：" + fixHistoryModel.getPay_amount());
        // Prefixing with "" makes a String from any value; a null plate, order number, phone or
        // address shows as "null".
        viewHolder.text_car_num.setText("" + fixHistoryModel.getPlate_number());
        viewHolder.text_order_sn.setText("" + fixHistoryModel.getOrder_sn());
        viewHolder.text_phone.setText("" + fixHistoryModel.getPhone());
        viewHolder.text_addr.setText("" + fixHistoryModel.getAddr());
        List<FixHistoryModel.SubExtraOrderBean> subExtraOrder = fixHistoryModel.getSub_extra_order();
        // Each sub-order adds one line to both columns, so titles and price lines stay aligned row
        // by row. Example: price 30 and num 2 give "30x2". With a null or empty list, both
        // columns are cleared in this bind.
        if (subExtraOrder != null && subExtraOrder.size() > 0) {
            StringBuilder infoName = new StringBuilder();
            StringBuilder info = new StringBuilder();
            for (FixHistoryModel.SubExtraOrderBean s : subExtraOrder) {
                // Every line, the last one included, ends in a newline, so two sub-orders give
                // "A\nB\n" with a blank trailing line in each column.
                infoName.append(s.getTitle());
                infoName.append("\n");
                info.append(s.getPrice());
                info.append("x");
                info.append(s.getNum());
                info.append("\n");
            }
            viewHolder.text_pay_type.setText(infoName);
            viewHolder.text_pay_name.setText(info);
        } else {
            viewHolder.text_pay_type.setText("");
            viewHolder.text_pay_name.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * Looks up every field once per holder so binding only sets text.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_price;
        TextView text_car_num;
        TextView text_order_sn;
        TextView text_pay_type;
        TextView text_pay_name;
        TextView text_phone;
        TextView text_addr;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_price = itemView.findViewById(R.id.text_price);
            text_car_num = itemView.findViewById(R.id.text_car_num);
            text_order_sn = itemView.findViewById(R.id.text_order_sn);
            text_pay_type = itemView.findViewById(R.id.text_pay_type);
            text_pay_name = itemView.findViewById(R.id.text_pay_name);
            text_phone = itemView.findViewById(R.id.text_phone);
            text_addr = itemView.findViewById(R.id.text_addr);
        }
    }

}
