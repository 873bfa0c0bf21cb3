/*
 * Renders shop order rows: header fields, an expandable detail section, and a chain of handler
 * rows whose visibility and text depend on the order's use status. onBindViewHolder writes each
 * position into the tag of the four clickable views. ViewHolder.onClick reads the tag back and
 * hands the clicked view, the order and the position to the registered AdapterClickViewListener,
 * so one listener tells the buttons apart by the view it receives. Most detail rows are
 * LinearLayouts whose child 1 holds the value text. AppConfigs.HAS_NO_KEY switches the key rows
 * off and changes the user-row labels for every order.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.ShopOrderModel;
import com.belsatec.master.net.AdapterClickViewListener;
import com.belsatec.master.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopOrdersAdapter extends RecyclerView.Adapter<ShopOrdersAdapter.ViewHolder> {
    private AdapterClickViewListener<ShopOrderModel> mMainOrderListModelAdapterClickListener;

    /**
     * This value is set from outside through setIndex and read only while binding, so a change
     * shows up only after rows are rebound.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMainOrderListModelAdapterClickListener(AdapterClickViewListener<ShopOrderModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    List<ShopOrderModel> mMainOrderListModels;
    private Context mContext;

    public ShopOrdersAdapter(List<ShopOrderModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_order_adapter_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // The same position tag goes on all four clickable views, because onClick serves all of
        // them and looks the order up by this tag.
        viewHolder.mTextView.setTag(i);
        viewHolder.text_order_close.setTag(i);
        viewHolder.text_success_status.setTag(i);
        viewHolder.text_order_edit.setTag(i);
        // isDetail decides whether the detail section is open, and the image turns 180 degrees in
        // step with it. Both are set on every bind, so a reused holder keeps no earlier expansion.
        viewHolder.mLinearLayout.setVisibility(mMainOrderListModels.get(i).isDetail() ? View.VISIBLE : View.GONE);
        viewHolder.mImageView.setRotation(mMainOrderListModels.get(i).isDetail() ? 180 : 0);
        viewHolder.text_success_status.setVisibility(index == 1 ? View.GONE : (index == 0 ? View.GONE : View.GONE));
        viewHolder.text_order_close.setVisibility(index == 1 ? View.GONE : (index == 0 ? View.GONE : View.GONE));
        // The edit button appears only for orders with use status 3.
        viewHolder.text_order_edit.setVisibility(mMainOrderListModels.get(i).getUseStatus()==3 ? View.VISIBLE : View.GONE);
        viewHolder.text_order_sn.setText("订单号：" + mMainOrderListModels.get(i).getOrder_sn());
        viewHolder.text_info.setText(mMainOrderListModels.get(i).getInfo() + "");
        // Shows the order price, followed by the paid amount in parentheses.
        viewHolder.text_price.setText(mMainOrderListModels.get(i).getOrder_price() + "(实付：" + mMainOrderListModels.get(i).getPay_amount() + ")");
        GlideApp.with(mContext).load(mMainOrderListModels.get(i).getCarLogo() + "")
                .placeholder(R.drawable.pic_app_logo).into(viewHolder.image_car_logo);
        ((TextView) viewHolder.ll_use_xia.getChildAt(1)).setText(mMainOrderListModels.get(i).getUser_order_time());
        ((TextView) viewHolder.ll_use_pay.getChildAt(1)).setText(mMainOrderListModels.get(i).getPayType() + "");
        ((TextView) viewHolder.ll_use_remark.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getRemark()) ? "" : mMainOrderListModels.get(i).getRemark());
        // TextUtils.isEmpty is true for null as well, so the add-service row hides for a missing
        // or empty price. When shown, its title goes to child 1 and its price to child 2.
        if (TextUtils.isEmpty(mMainOrderListModels.get(i).getAddServicesPrice())) {
              viewHolder.ll_use_add_service.setVisibility(View. GONE);
        } else {
            viewHolder.ll_use_add_service.setVisibility(View. VISIBLE);
            ((TextView) viewHolder.ll_use_add_service.getChildAt(1)).setText(mMainOrderListModels.get(i).getAddServicesTitle() + "");
            ((TextView) viewHolder.ll_use_add_service.getChildAt(2)).setText(mMainOrderListModels.get(i).getAddServicesPrice() + "");
        }
        // All five key and code rows are hidden when HAS_NO_KEY is set or isNoShowKey() is true.
        // Both branches set every row's visibility so a reused holder keeps no stale state.
        if (AppConfigs.HAS_NO_KEY || mMainOrderListModels.get(i).isNoShowKey()) {
            viewHolder.ll_use_key.setVisibility(View.GONE);
            viewHolder.ll_use_s.setVisibility(View.GONE);
            viewHolder.ll_master_p.setVisibility(View.GONE);
            viewHolder.ll_master_s.setVisibility(View.GONE);
            viewHolder.ll_use_p.setVisibility(View.GONE);
        } else {
            viewHolder.ll_use_key.setVisibility(View.VISIBLE);
            viewHolder.ll_use_s.setVisibility(View.VISIBLE);
            viewHolder.ll_master_p.setVisibility(View.VISIBLE);
            viewHolder.ll_master_s.setVisibility(View.VISIBLE);
            viewHolder.ll_use_p.setVisibility(View.VISIBLE);
            ((TextView) viewHolder.ll_use_key.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getDoor()) ? ("待分配") : (mMainOrderListModels.get(i).getDoor() + "号"));
            ((TextView) viewHolder.ll_use_s.getChildAt(1)).setText(mMainOrderListModels.get(i).getUser_savecode());
            ((TextView) viewHolder.ll_master_p.getChildAt(1)).setText(mMainOrderListModels.get(i).getMaster_pickcode());
            ((TextView) viewHolder.ll_master_s.getChildAt(1)).setText(mMainOrderListModels.get(i).getMaster_savecode());
            ((TextView) viewHolder.ll_use_p.getChildAt(1)).setText(mMainOrderListModels.get(i).getUser_pickcode());
        }
        // ll_get is filled in every status, and each branch sets the visibility of ll_service,
        // ll_back and ll_user, so a recycled row never keeps rows from another status. Status 0
        // shows only the red pending label in ll_get.
        if (mMainOrderListModels.get(i).getUseStatus() == 0) {
            ((TextView) viewHolder.ll_get.getChildAt(1)).setText(SystemUtils.getTextHtml("", "#ff0000", ("待接单")));
            viewHolder.ll_service.setVisibility(View.GONE);
            viewHolder.ll_back.setVisibility(View.GONE);
            viewHolder.ll_user.setVisibility(View.GONE);
        } else if (mMainOrderListModels.get(i).getUseStatus() == 1) {
            ((TextView) viewHolder.ll_get.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getGetNames()) ? "待接单" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getGetNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getGetNamesPhone() + "", ")", ""));
            // Status 1: the later rows stay hidden. ll_get, set just above, shows the name with
            // its phone, or the plain pending label when no name is given.
            viewHolder.ll_service.setVisibility(View.GONE);
            viewHolder.ll_back.setVisibility(View.GONE);
            viewHolder.ll_user.setVisibility(View.GONE);
        } else if (mMainOrderListModels.get(i).getUseStatus() == 2) {
            viewHolder.ll_service.setVisibility(View.VISIBLE);
            ((TextView) viewHolder.ll_get.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getGetNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getGetNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getGetNamesPhone() + "", ")", ""));
            // With no service name, the service row carries the red pending label and the back row
            // stays hidden. Once a service name exists, it is shown with its phone, and the back
            // row appears holding the red pending label.
            if (TextUtils.isEmpty(mMainOrderListModels.get(i).getServiceNames())) {
                ((TextView) viewHolder.ll_service.getChildAt(1)).setText((SystemUtils.getTextHtml("", "#ff0000", "待接单")));
                viewHolder.ll_back.setVisibility(View.GONE);
            } else {
                ((TextView) viewHolder.ll_service.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getServiceNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getServiceNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getServiceNamesPhone() + "", ")", ""));
                viewHolder.ll_back.setVisibility(View.VISIBLE);
                ((TextView) viewHolder.ll_back.getChildAt(1)).setText((SystemUtils.getTextHtml("", "#ff0000", "待接单")));
            }
            viewHolder.ll_user.setVisibility(View.GONE);
        } else if (mMainOrderListModels.get(i).getUseStatus() == 3) {
            // From status 3 on, the get, service and back rows each show their name and phone when
            // the name is non-empty, and an empty text otherwise.
            viewHolder.ll_service.setVisibility(View.VISIBLE);
            viewHolder.ll_back.setVisibility(View.VISIBLE);
            // The user row's label depends on HAS_NO_KEY: one wording for setups without keys and
            // another for the key pickup, both passed with "#ff0000".
            viewHolder.ll_user.setVisibility(View.VISIBLE);
            ((TextView) viewHolder.ll_get.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getGetNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getGetNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getGetNamesPhone() + "", ")", ""));
            ((TextView) viewHolder.ll_service.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getServiceNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getServiceNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getServiceNamesPhone() + "", ")", ""));
            ((TextView) viewHolder.ll_back.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getReciceNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getReciceNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getReciceNamesPhone() + "", ")", ""));
            ((TextView) viewHolder.ll_user.getChildAt(1)).setText(SystemUtils.getTextHtml("", "#ff0000", AppConfigs.HAS_NO_KEY?"待还车":"未取钥匙"));
        } else {
            // Any other status, including values above 3 or below 0, fills every row as status 3
            // does. The one difference is the user row, which passes "#0A5AF9" and the completed
            // labels.
            viewHolder.ll_service.setVisibility(View.VISIBLE);
            viewHolder.ll_back.setVisibility(View.VISIBLE);
            viewHolder.ll_user.setVisibility(View.VISIBLE);
            ((TextView) viewHolder.ll_get.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getGetNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getGetNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getGetNamesPhone() + "", ")", ""));
            ((TextView) viewHolder.ll_service.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getServiceNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getServiceNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getServiceNamesPhone() + "", ")", ""));
            ((TextView) viewHolder.ll_back.getChildAt(1)).setText(TextUtils.isEmpty(mMainOrderListModels.get(i).getReciceNames()) ? "" : SystemUtils.getTextHtml(mMainOrderListModels.get(i).getReciceNames() + "(", "#0A5AF9", "手机号：" + mMainOrderListModels.get(i).getReciceNamesPhone() + "", ")", ""));
            ((TextView) viewHolder.ll_user.getChildAt(1)).setText(SystemUtils.getTextHtml("", "#0A5AF9",AppConfigs.HAS_NO_KEY?"已还车":"已取钥匙"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mTextView, text_success_status, text_order_close, text_order_edit, text_order_sn,text_info, text_price;
        ImageView mImageView, image_car_logo;
        LinearLayout mLinearLayout, ll_get, ll_service, ll_back, ll_user, ll_use_xia, ll_use_pay, ll_use_remark, ll_use_add_service, ll_use_key, ll_use_s, ll_master_p, ll_master_s, ll_use_p;

        /**
         * Every row view is looked up once per holder. text_detail, text_success_status,
         * text_order_close and text_order_edit all share this holder as their click listener.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            mTextView = itemView.findViewById(R.id.text_detail);
            ll_use_add_service = itemView.findViewById(R.id.ll_use_add_service);
            ll_use_remark = itemView.findViewById(R.id.ll_use_remark);
            ll_use_pay = itemView.findViewById(R.id.ll_use_pay);
            text_order_close = itemView.findViewById(R.id.text_order_close);
            text_order_edit = itemView.findViewById(R.id.text_order_edit);
            text_price = itemView.findViewById(R.id.text_price);
            text_info = itemView.findViewById(R.id.text_info);
            text_order_sn = itemView.findViewById(R.id.text_order_sn);
            text_success_status = itemView.findViewById(R.id.text_success_status);
            mImageView = itemView.findViewById(R.id.image_detail);
            image_car_logo = itemView.findViewById(R.id.image_car_logo);
            mLinearLayout = itemView.findViewById(R.id.ll_lin);
            ll_get = itemView.findViewById(R.id.ll_get);
            ll_service = itemView.findViewById(R.id.ll_service);
            ll_back = itemView.findViewById(R.id.ll_back);
            ll_user = itemView.findViewById(R.id.ll_user);
            ll_use_xia = itemView.findViewById(R.id.ll_use_xia);
            ll_use_key = itemView.findViewById(R.id.ll_use_key);
            ll_use_s = itemView.findViewById(R.id.ll_use_s);
            ll_master_p = itemView.findViewById(R.id.ll_master_p);
            ll_master_s = itemView.findViewById(R.id.ll_master_s);
            ll_use_p = itemView.findViewById(R.id.ll_use_p);
            mTextView.setOnClickListener(this);
            text_success_status.setOnClickListener(this);
            text_order_close.setOnClickListener(this);
            text_order_edit.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // The tag holds the position written in onBindViewHolder. v itself is passed on,
                // because the four buttons share this one handler.
                int pos = (int) v.getTag();
                mMainOrderListModelAdapterClickListener.onClickViewText(v, mMainOrderListModels.get(pos), pos);
            }
        }
    }
}
