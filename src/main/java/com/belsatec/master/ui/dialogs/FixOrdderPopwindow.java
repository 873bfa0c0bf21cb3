/*
 * A fixed-size white popup that lists repair names in a RecyclerView and offers an add button. The
 * add button starts AddFixGoodsActivity for a result with request code 100 and closes the popup.
 * setDataAndShow refills the same list object the adapter was built with, resizes the popup to the
 * item count and shows it under the anchor's parent. Item clicks reach the caller through the
 * listener passed to setFixNameModelAdapterClickListener.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.belsatec.master.R;
import com.belsatec.master.adapter.SelectFixNameAdapter;
import com.belsatec.master.model.FixNameModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.ui.activitys.AddFixGoodsActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class FixOrdderPopwindow extends PopupWindow {
    private Context mContext;
    private SelectFixNameAdapter mSelectFixNameAdapter;
    private List<FixNameModel> mFixNameModels = new ArrayList<>();
    private RecyclerView mRecyclerView;

    public FixOrdderPopwindow(Context context) {
        super(context);
        this.mContext = context;
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_fix_order_pop_window, null, false);
        setContentView(contentView);
        mRecyclerView = contentView.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        contentView.findViewById(R.id.text_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity to start for result, so the popup must be built
                // with an Activity.
                Intent intent = new Intent(mContext, AddFixGoodsActivity.class);
                ((Activity) mContext).startActivityForResult(intent, 100);
                dismiss();
            }
        });
        mSelectFixNameAdapter = new SelectFixNameAdapter(mFixNameModels, mContext);
        mRecyclerView.setAdapter(mSelectFixNameAdapter);
        setWidth(AutoUtils.getPercentWidthSize(690));
        setHeight(AutoUtils.getPercentHeightSize(485));
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFFFFF")));
    }

    public void setFixNameModelAdapterClickListener(AdapterClickListener<FixNameModel> fixNameModelAdapterClickListener) {
        if (mSelectFixNameAdapter != null) {
            mSelectFixNameAdapter.setMainOrderListModelAdapterClickListener(fixNameModelAdapterClickListener);
        }
    }

    /**
     * A null or empty list leaves no items. From five items up, the list is fixed at 400 height
     * units inside a 485-unit popup and scrolls. Below five, the popup is items × 80 + 85 units: 3
     * items give 325, and 0 gives 85 for the add row alone.
     */
    public void setDataAndShow(List<FixNameModel> models, View view) {
        mFixNameModels.clear();
        if (models != null && models.size() != 0) {
            mFixNameModels.addAll(models);
        }
        if (mFixNameModels.size() >= 5) {
            mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AutoUtils.getPercentHeightSize(400)));
            setHeight(AutoUtils.getPercentHeightSize(485));
        } else {
            mRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setHeight(AutoUtils.getPercentHeightSize(mFixNameModels.size() * 80 + 85));
        }
        mSelectFixNameAdapter.notifyDataSetChanged();
        // The gravity overload of showAsDropDown exists from KitKat, so older devices fall back to
        // the plain left-aligned drop-down.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            showAsDropDown((View) view.getParent(), 0, 0, Gravity.CENTER_HORIZONTAL);
        } else {
            showAsDropDown((View) view.getParent(), 0, 0);
        }
    }

}
