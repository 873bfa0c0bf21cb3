// Stand-in for com.daimajia.swipe.adapters.BaseSwipeAdapter (AndroidSwipeLayout), which no registry serves.
// A ListAdapter whose rows hold a SwipeLayout (id from getSwipeLayoutResourceId): rows are made by
// generateView and bound by fillValues; closeAllItems closes every open row. A row reused for another
// position is closed first.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final List<SwipeLayout> mShownLayouts = new ArrayList<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        View found = v.findViewById(getSwipeLayoutResourceId(position));
        if (found instanceof SwipeLayout) {
            SwipeLayout swipeLayout = (SwipeLayout) found;
            Object shownFor = swipeLayout.getTag(getSwipeLayoutResourceId(position));
            if (shownFor != null && !shownFor.equals(position)) {
                swipeLayout.close();
            }
            swipeLayout.setTag(getSwipeLayoutResourceId(position), position);
            if (!mShownLayouts.contains(swipeLayout)) {
                mShownLayouts.add(swipeLayout);
            }
        }
        fillValues(position, v);
        return v;
    }

    public void closeAllItems() {
        for (SwipeLayout swipeLayout : mShownLayouts) {
            swipeLayout.close();
        }
    }
}
