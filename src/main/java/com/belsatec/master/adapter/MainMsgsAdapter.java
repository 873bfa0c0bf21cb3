/*
 * Shows message rows of three kinds: order messages, system messages and rating messages, each
 * with its own layout and holder class. The kind of holder to create comes from the adapter-wide
 * type set through setType. The way a row is bound comes from each message's own getType().
 * onBindViewHolder casts the holder to the class for the message's type, so setType and the type
 * of every message in the list must agree. Only the system-message holder reacts to taps: its
 * text_ok view reports the message and its position to an optional listener.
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
import com.belsatec.master.model.MainMsgsModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.ui.views.PLGradesView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class MainMsgsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<MainMsgsModel> mMainOrderListModels;
    private Context mContext;
    /**
     * Optional. Used only by the system-message holder's text_ok tap, which is ignored while this
     * is null.
     */
    private AdapterClickListener<MainMsgsModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<MainMsgsModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    /**
     * Selects which holder class onCreateViewHolder builds: 0 for order, 1 for system, 2 for
     * rating. It must be set to one of these before the list is laid out; any other value makes
     * onCreateViewHolder return null.
     */
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public MainMsgsAdapter(List<MainMsgsModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType is not overridden, so i is the same for every row and the choice rests
        // only on the type field.
        if (type == 0) {
            viewHolder = new ViewHoldOrderMsg(LayoutInflater.from(mContext).inflate(R.layout.item_main_msg_order_layout, viewGroup, false));
        } else if (type == 1) {
            viewHolder = new ViewHolderSystemMsg(LayoutInflater.from(mContext).inflate(R.layout.item_main_msg_system_layout, viewGroup, false));
        } else if (type == 2) {
            viewHolder = new ViewHoldPriseMsg(LayoutInflater.from(mContext).inflate(R.layout.item_main_msg_prise_layout, viewGroup, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {


        MainMsgsModel msgModel = mMainOrderListModels.get(i);
        // A null entry binds nothing, so its holder keeps the text from whatever row it showed
        // before.
        if (msgModel != null) {
            if (msgModel.getType() == 1) {
                // The cast requires that setType was 1 when this holder was created.
                ViewHolderSystemMsg holder = (ViewHolderSystemMsg) viewHolder;
                holder.mTextViewContent.setText(msgModel.getMsgContent() + "");
                holder.mTextViewTitle.setText(msgModel.getTitle() + "");

                // The position is stored on text_ok itself, because that view's click listener has
                // only the clicked view to go on.
                holder.text_ok.setTag(i);
                holder.item_time.setText(msgModel.getTime());

            } else if (msgModel.getType() == 0) {


                // Type 0 rows need a ViewHoldOrderMsg, which means setType must have been 0.
                ViewHoldOrderMsg holder = (ViewHoldOrderMsg) viewHolder;

                // Each field gets a fixed label before its value, for example "服务类型：" followed by
                // the service name.
                holder.mTextViewTime.setText("下单时间：" + mMainOrderListModels.get(i).getOrderTime());

                holder.text_title.setText(mMainOrderListModels.get(i).getKeyNum() + "");
                holder.text_name.setText("服务类型：" + mMainOrderListModels.get(i).getServiceName());
                holder.text_key_id.setText("钥匙柜：" + mMainOrderListModels.get(i).getKeyId());
                holder.text_car_num.setText("车牌号: " + mMainOrderListModels.get(i).getCarNum());
            } else {

                // Any type other than 0 or 1 is bound as a rating message, so setType must have
                // been 2 for these rows.
                ViewHoldPriseMsg holder = (ViewHoldPriseMsg) viewHolder;

                holder.text_content.setText(mMainOrderListModels.get(i).getContent() + "");
                // Passes getUserGive() to the grades view through setNumGrades.
                holder.pl_grade.setNumGrades(mMainOrderListModels.get(i).getUserGive());


            }
        }

    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so no bind runs until data is supplied.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }


    class ViewHolderSystemMsg extends RecyclerView.ViewHolder {

        TextView mTextViewTitle;
        TextView mTextViewContent;
        TextView text_ok;
        TextView item_time;

        public ViewHolderSystemMsg(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            text_ok = itemView.findViewById(R.id.text_ok);
            item_time = itemView.findViewById(R.id.item_time);
            mTextViewTitle = itemView.findViewById(R.id.item_title);
            mTextViewContent = itemView.findViewById(R.id.item_content);


            // Only the text_ok view is clickable, not the whole row. The position comes from the
            // tag set in onBindViewHolder.
            text_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();
                    if (mMainOrderListModelAdapterClickListener != null) {
                        mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(position), position);
                    }
                }
            });


        }
    }

    class ViewHoldOrderMsg extends RecyclerView.ViewHolder {

        TextView mTextViewTime;
        TextView text_title;
        TextView text_name;
        TextView text_key_id;
        TextView text_car_num;

        public ViewHoldOrderMsg(@NonNull View itemView) {
            super(itemView);
            // Scales the row's dimensions with AutoLayout before the child views are found.
            AutoUtils.autoSize(itemView);
            mTextViewTime = itemView.findViewById(R.id.text_time);

            text_title = itemView.findViewById(R.id.text_title);
            text_name = itemView.findViewById(R.id.text_name);
            text_car_num = itemView.findViewById(R.id.text_car_num);
            text_key_id = itemView.findViewById(R.id.text_key_id);

        }
    }

    class ViewHoldPriseMsg extends RecyclerView.ViewHolder {

        TextView text_content;
        PLGradesView pl_grade;

        public ViewHoldPriseMsg(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_content = itemView.findViewById(R.id.text_content);

            pl_grade = itemView.findViewById(R.id.pl_grade);
        }
    }


}
