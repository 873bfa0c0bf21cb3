package com.belsatec.master.ui.views;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row holder: create() inflates the row once and keeps the holder in the row's tag (for ListView
 * adapters, as BottomDialog uses it); getTv(id) finds a TextView in the row and remembers it.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {

    public View convertView;
    private SparseArray<View> mViews = new SparseArray<>();

    private MyViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
        convertView.setTag(this);
    }

    /**
     * The holder of a recycled row, or a new row inflated from layoutRes.
     */
    public static MyViewHolder create(View convertView, ViewGroup parent, int layoutRes) {
        if (convertView == null || !(convertView.getTag() instanceof MyViewHolder)) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new MyViewHolder(view);
        }
        return (MyViewHolder) convertView.getTag();
    }

    public TextView getTv(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            mViews.put(id, view);
        }
        return (TextView) view;
    }
}
