/*
 * Lists unfinished orders, showing each one's address, time, car number with service name, and
 * amount. Each bind tags the row's confirm text with its position. A click on that text reads the
 * tag and passes the matching model and position to the listener. The adapter changes no data or
 * selection itself, and a click is ignored while no listener is set.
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
import com.belsatec.master.model.OrderNoSuccessModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrdersNoSuccessAdapter extends RecyclerView.Adapter<OrdersNoSuccessAdapter.ViewHolder> {

    private AdapterClickListener<OrderNoSuccessModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OrderNoSuccessModel> mainOrderListModelAdapterClickListener) {
        this.mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<OrderNoSuccessModel> mMainOrderListModels;
    private Context mContext;

    public OrdersNoSuccessAdapter(final List<OrderNoSuccessModel> mMainOrderListModels, Context mContext) {
        this.mMainOrderListModels = mMainOrderListModels;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_no_success_list_adapter, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        final OrderNoSuccessModel orderNoSuccessModel = mMainOrderListModels.get(i);
        // The position is stored on the confirm view so the holder's click handler can find the
        // model. It is refreshed on each bind because holders are reused.
        viewHolder.mTextViewok.setTag(i);
        viewHolder.item_title.setText(""+orderNoSuccessModel.getAddr());
        viewHolder.item_time.setText(""+orderNoSuccessModel.getTime());
        // The car number and service name are joined with two spaces. A null part prints as
        // "null".
        viewHolder.item_car.setText(orderNoSuccessModel.getCarNuM()+"  "+orderNoSuccessModel.getServiceName());
        // The amount is shown after a yuan sign exactly as the model gives it, with no formatting.
        viewHolder.item_money.setText("¥"+orderNoSuccessModel.getMoney());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the list stays empty instead of binding.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView mTextViewok;
        TextView item_title,item_time,item_car,item_money;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mTextViewok = itemView.findViewById(R.id.item_ok);
            item_title = itemView.findViewById(R.id.item_title);
            item_time = itemView.findViewById(R.id.item_time);
            item_car = itemView.findViewById(R.id.item_car);
            item_money = itemView.findViewById(R.id.item_money);
            // Only the confirm text reacts to taps, and the rest of the row has no listener.
            mTextViewok.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag holds the position from this row's last bind.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(pos), pos);
            }
        }
    }


}
