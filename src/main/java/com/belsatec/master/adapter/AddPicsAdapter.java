package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belsatec.master.R;
import com.belsatec.master.net.AdapterClickListener;
import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import java.io.File;
import java.util.List;

/**
 * Photo grid: String items are picture files, an Integer item is a drawable (the add-photo tile
 * R.drawable.pic_repord_add). Only the tile is clickable; it hands the listener the item and its
 * position.
 */
public class AddPicsAdapter extends RecyclerView.Adapter<AddPicsAdapter.ViewHolder> {
    private Context mContext;
    List<Object> mMainOrderListModels;
    private AdapterClickListener<Object> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<Object> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public AddPicsAdapter(List<Object> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_pics, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        Object o = mMainOrderListModels.get(i);
        if (o instanceof Integer) {
            Glide.with(mContext).clear(viewHolder.image_pic);
            viewHolder.image_pic.setImageResource((Integer) o);
        } else {
            Glide.with(mContext).load(new File(String.valueOf(o))).into(viewHolder.image_pic);
        }
    }

    @Override
    public int getItemCount() {
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_pic;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            image_pic = itemView.findViewById(R.id.image_pic);
            image_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Glide keeps its request in the view's tag, so the position comes from the holder.
                    int p = getAdapterPosition();
                    // Picked photos are not clickable: the listener opens the picker for more.
                    if (mMainOrderListModelAdapterClickListener != null && mMainOrderListModels.get(p) instanceof Integer) {
                        mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(p), p);
                    }
                }
            });
        }
    }
}
