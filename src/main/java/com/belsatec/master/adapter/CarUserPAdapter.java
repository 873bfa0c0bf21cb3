/*
 * Binds CarUserPModel owner comments into RecyclerView rows, keeping the caller's list as given.
 * Each bind writes the row's position into the reply button's tag, and the button's click handler
 * reads it back to hand the listener that comment. Replies are flattened into one text view, one
 * line per reply, and that view is hidden when a comment has none. Because holders are recycled,
 * every bind sets both the text and the visibility of the reply block.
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
import com.belsatec.master.model.CarUserPModel;
import com.belsatec.master.net.AdapterClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Owner comments: name, time, score, content and the replies written so far. The reply button
 * hands the listener the comment and its position.
 */
public class CarUserPAdapter extends RecyclerView.Adapter<CarUserPAdapter.ViewHolder> {
    private Context mContext;
    List<CarUserPModel> mMainOrderListModels;
    private AdapterClickListener<CarUserPModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<CarUserPModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public CarUserPAdapter(List<CarUserPModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_user_p, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CarUserPModel model = mMainOrderListModels.get(i);
        // The tag is read by the reply button's click handler to find this row's comment.
        viewHolder.text_replay.setTag(i);
        viewHolder.text_name.setText("" + model.getName());
        viewHolder.text_time.setText("" + model.getTime());
        // Score is shown as text as given; a null field prints as "null".
        viewHolder.text_score.setText("" + model.getScore());
        viewHolder.text_content.setText("" + model.getContent());
        List<CarUserPModel.MyReplyEntry> replies = model.getMyReplyEntries();
        // Both null and an empty list hide the block. Setting GONE explicitly stops a recycled row
        // from showing replies of an earlier comment.
        if (replies == null || replies.size() == 0) {
            viewHolder.text_replies.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (CarUserPModel.MyReplyEntry reply : replies) {
                // A newline is added only between entries, never before the first. Example:
                // replies "好" and "谢谢" give "我的回复：好\n我的回复：谢谢".
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                builder.append("我的回复：").append(reply.getContent());
            }
            viewHolder.text_replies.setText(builder.toString());
            // Needed because a recycled holder may have been set to GONE by a comment without
            // replies.
            viewHolder.text_replies.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name, text_time, text_score, text_content, text_replies, text_replay;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_name = itemView.findViewById(R.id.text_name);
            text_time = itemView.findViewById(R.id.text_time);
            text_score = itemView.findViewById(R.id.text_score);
            text_content = itemView.findViewById(R.id.text_content);
            text_replies = itemView.findViewById(R.id.text_replies);
            text_replay = itemView.findViewById(R.id.text_replay);
            text_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMainOrderListModelAdapterClickListener != null) {
                        // The position stored by onBindViewHolder.
                        int p = (int) v.getTag();
                        mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(p), p);
                    }
                }
            });
        }
    }
}
