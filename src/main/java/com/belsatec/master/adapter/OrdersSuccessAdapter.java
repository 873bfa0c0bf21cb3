/*
 * Binds each accepted order in a list of OrderListSuccessModel into a card layout. It fills the
 * address, plate, key, time, customer and sub-order rows, then picks button labels, visibility and
 * enabled state from the order's integer status and its night flag. Each clickable view gets its
 * list position as a tag in onBindViewHolder, and the ViewHolder's single onClick reads that tag
 * back to find the model. The two action buttons report to the AdapterClickListener, while the
 * shop address and the nati icon report to INativation. A click is dropped when its listener is
 * unset.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.belsatec.master.model.NetOrderModel;
import com.belsatec.master.model.OrderListSuccessModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.utils.BasisTimesUtils;
import com.belsatec.master.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class OrdersSuccessAdapter extends RecyclerView.Adapter<OrdersSuccessAdapter.ViewHolder> {
    /**
     * Backing list, stored as passed in rather than copied; positions, tags and getItemCount all
     * index into it, so its order must match the adapter positions.
     */
    List<OrderListSuccessModel> mMainOrderListModels;
    private Context mContext;
    private INativation mINativation;
    private int useType=1;
    public void setINativation(INativation INativation) {
        mINativation = INativation;
    }

    public void setUseType(int useType) {
        this.useType = useType;
    }

    public int getUseType() {
        return useType;
    }

    /**
     * Callback for the shop address and nati clicks; viewId is R.id.item_shop_addr or R.id.nati,
     * so one implementation can tell the two apart.
     */
    public interface INativation {
        void itemClick(int viewId, OrderListSuccessModel data);
    }


    private AdapterClickListener<OrderListSuccessModel> mMainOrderListModelAdapterClickListener;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<OrderListSuccessModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    public OrdersSuccessAdapter(List<OrderListSuccessModel> mainOrderListModels, Context context) {
        mMainOrderListModels = mainOrderListModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView attaches the row itself; child lookup and click
        // wiring then happen once per holder in the ViewHolder constructor.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_success_list_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {

        OrderListSuccessModel orderListSuccessModel = mMainOrderListModels.get(i);
        // Tags hold the position being bound and are rewritten on every bind, because a recycled
        // holder still carries the tag of the row it showed before.
        viewHolder.mTextViewOk.setTag(i);
        viewHolder.mTextViewNext.setTag(i);
        viewHolder.item_shop_addr.setTag(i);
        viewHolder.nati.setTag(i);
        viewHolder.item_addr.setText("停车位：" + orderListSuccessModel.getCarAddr());
        // Concatenating with "" turns a null getter result into the text "null" instead of passing
        // null to setText.
        viewHolder.item_car_num.setText("" + orderListSuccessModel.getCarNum());

        // The key number hides when HAS_NO_KEY is set or is_key equals "1"; putting the literal
        // first means a null field simply counts as not equal.
        if (AppConfigs.HAS_NO_KEY || "1".equals(orderListSuccessModel.getIs_key())){
            viewHolder.item_key.setVisibility(View.GONE);
        }else {
            viewHolder.item_key.setVisibility(View.VISIBLE);
            viewHolder.item_key.setText("" + orderListSuccessModel.getKeyID());
        }
        // Night orders (night equal to "1") show the window night_start ~ night_end; all other
        // orders show getTime() as is.
        if ("1".equals(orderListSuccessModel.getNight()))
            viewHolder.item_time.setText("预约取钥时间：" + orderListSuccessModel.getNight_start() + " ~ " + orderListSuccessModel.getNight_end());
        else
            viewHolder.item_time.setText("" + orderListSuccessModel.getTime());
        viewHolder.item_title.setText("" + orderListSuccessModel.getSeviceName());

        viewHolder.item_order_sn.setText("订单号：" + orderListSuccessModel.getOrder_sn());
        viewHolder.item_shop_addr.setText("店铺地址：" + orderListSuccessModel.getShopName());
        // A null or empty remark still keeps the label, with nothing after it.
        viewHolder.item_user_remark.setText("车主备注：" + (TextUtils.isEmpty(orderListSuccessModel.getRemark()) ? "" : orderListSuccessModel.getRemark()));

        String c_name = mMainOrderListModels.get(i).getC_name();

        // With no customer name the whole user line hides; otherwise the line is built by
        // SystemUtils.getTextHtml from the name prefix, a color string, the phone and a closing
        // bracket.
        if (TextUtils.isEmpty(c_name)) {
            viewHolder.item_user_info.setVisibility(View.GONE);
        } else {
            viewHolder.item_user_info.setVisibility(View.VISIBLE);
            viewHolder.item_user_info.setText(SystemUtils.getTextHtml("用户名：" + c_name + "(手机号:"
                    , "#0A5AF9"
                    , mMainOrderListModels.get(i).getPhone()
                    , ")"
                    , ""));
        }


        // The sub-order area shows only when both the SubOrder and its inner sub_order exist; in
        // every other case both containers are hidden.
        NetOrderModel.SubOrder subOrder = mMainOrderListModels.get(i).getSubOrder();
        if (subOrder != null && subOrder.getSub_order() != null) {
            viewHolder.fix_service_root.setVisibility(View.VISIBLE);
            viewHolder.ll_total.setVisibility(View.VISIBLE);

            NetOrderModel.SubOrder.SubOrderBean sub_order = subOrder.getSub_order();
            String totalText = "附加项目";
            if (sub_order != null) {

                // ll_total is read by child index. Child 1 gets the paid or unpaid label, chosen
                // by is_pay equal to "1". Child 0 gets the heading, for example desc "A" and
                // pay_amount 30 give "附加项目(A)   ¥30". The layout must keep these two children in
                // this order.
                viewHolder.ll_total.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) viewHolder.ll_total.getChildAt(1)).setText("1".equals(sub_order.getIs_pay()) ? "已收款" : "待收款");
                totalText += "(" + subOrder.getDesc() + ")   ¥" + sub_order.getPay_amount();

                List<NetOrderModel.SubOrder.SubExtraOrderBean> sub_extra_order = subOrder.getSub_extra_order();
                // Clears rows added by an earlier bind of this recycled holder; without this,
                // extra items would pile up each time the holder is reused.
                viewHolder.fix_service_root.removeAllViews();
                if (sub_extra_order != null && sub_extra_order.size() != 0) {
                    for (int j = 0; j < sub_extra_order.size(); j++) {
                        // Each extra item row is inflated without a parent and scaled with
                        // AutoUtils.autoSize, the same way the main row is, before being added.
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_fix_serivice_sub_order_layout,null);
                        AutoUtils.autoSize(inflate);
                        TextView textView = inflate.findViewById(R.id.item_sub_order_title);
                        TextView textViewd = inflate.findViewById(R.id.item_sub_order_total);
                        textView.setText(sub_extra_order.get(j).getTitle() + "");
                        // When is_fee is "1" only the price shows; otherwise price and quantity
                        // do, for example price 20 and num 3 give "20 x 3".
                        if ("1".equals(sub_extra_order.get(j).getIs_fee())){
                            textViewd.setText(sub_extra_order.get(j).getPrice() + "");
                        }else {
                            textViewd.setText(sub_extra_order.get(j).getPrice() + " x " + sub_extra_order.get(j).getNum());
                        }
                        viewHolder.fix_service_root.addView(inflate);
                    }
                }

            } else {
                viewHolder.ll_total.getChildAt(1).setVisibility(View.GONE);
            }
            ((TextView) viewHolder.ll_total.getChildAt(0)).setText(totalText);
        } else {
            viewHolder.fix_service_root.setVisibility(View.GONE);
            viewHolder.ll_total.setVisibility(View.GONE);
        }


        int status = mMainOrderListModels.get(i).getStatus();

        // A new drawable per bind keeps each row's button color separate; the corner radius is
        // AutoUtils' width-scaled size for 200.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(AutoUtils.getPercentWidthSize(200));

        // Button color and enabled state depend only on the night flag, not on status. A night
        // order is disabled when timeCompare(device time, night_start) returns 1, and enabled with
        // a different color otherwise. A day order is always enabled. A disabled view does not
        // deliver clicks to onClick.
        if ("1".equals(mMainOrderListModels.get(i).getNight())) {
            int i1 = BasisTimesUtils.timeCompare(BasisTimesUtils.getDeviceTime(), orderListSuccessModel.getNight_start());
            if (i1 == 1) {
                viewHolder.mTextViewOk.setEnabled(false);
                gradientDrawable.setColor(Color.parseColor("#777777"));
            } else {
                viewHolder.mTextViewOk.setEnabled(true);
                gradientDrawable.setColor(Color.parseColor("#6A55CC"));
            }
        } else {
            viewHolder.mTextViewOk.setEnabled(true);
            gradientDrawable.setColor(Color.parseColor("#F26163"));
        }

        viewHolder.mTextViewOk.setBackground(gradientDrawable);

        // Each status branch below sets item_key_code, nati, both buttons' text or visibility and
        // order_status, so nothing shown for another status survives recycling. Statuses 0 to 4
        // are matched explicitly; every other value, including 6, falls into the last branch.
        if (status == 0) {
            if ("1".equals(mMainOrderListModels.get(i).getNight())) {
                // Runs the same timeCompare check as the color block: a result of 1 puts
                // night_start in the button text, and any other result gives the plain inspect
                // label.
                int i1 = BasisTimesUtils.timeCompare(BasisTimesUtils.getDeviceTime(), orderListSuccessModel.getNight_start());
                if (i1 == 1) {
                    viewHolder.mTextViewOk.setText(orderListSuccessModel.getNight_start() + "取钥后验车");
                } else {
                    viewHolder.mTextViewOk.setText("立即验车");
                }
            } else {
                viewHolder.mTextViewOk.setText( "立即验车");
            }
            // The key code's visibility is set, then overwritten twice. HAS_NO_KEY hides it;
            // otherwise it shows getKeyCode. An is_key of "1" then shows the key_space address
            // instead, even when HAS_NO_KEY is set.
            viewHolder.item_key_code.setVisibility(View.VISIBLE);
            if (AppConfigs.HAS_NO_KEY){
                viewHolder.item_key_code.setVisibility(View.GONE);
            }else{
                viewHolder.item_key_code.setVisibility(View.VISIBLE);
                viewHolder.item_key_code.setText("取钥码：" + orderListSuccessModel.getKeyCode());

            }
            if ("1".equals(orderListSuccessModel.getIs_key())){
                viewHolder.item_key_code.setVisibility(View.VISIBLE);
                viewHolder.item_key_code.setText("上门取钥地址："+orderListSuccessModel.getKey_space());
                // The nati icon shows only when key_space is non-empty.
                viewHolder.nati.setVisibility(TextUtils.isEmpty(orderListSuccessModel.getKey_space())?View.GONE:View.VISIBLE);
            }else{
                viewHolder.nati.setVisibility(View.GONE);
            }

            viewHolder.order_status.setText("订单状态：技师接车中");
            viewHolder.mTextViewNext.setText("");
            viewHolder.mTextViewNext.setVisibility(View.GONE);
        } else if (status == 1) {
            // Statuses 1 to 3 never show the key code or nati icon.
            viewHolder.item_key_code.setVisibility(View.GONE);
            viewHolder.nati.setVisibility(View.GONE);
            viewHolder.mTextViewOk.setText("确认完成");
            viewHolder.order_status.setText("订单状态：技师接车中");
            viewHolder.mTextViewNext.setText("确认完成并接服务单");
            viewHolder.mTextViewNext.setVisibility(View.GONE);
        } else if (status == 2) {
            viewHolder.item_key_code.setVisibility(View.GONE);
            viewHolder.nati.setVisibility(View.GONE);
            viewHolder.mTextViewOk.setText("确认完成");
            viewHolder.order_status.setText("订单状态：技师服务中");
            // subOrder can be null here, because status 2 does not require a sub order.
            List<NetOrderModel.SubOrder.SubExtraOrderBean> sub_extra_order = subOrder != null ? subOrder.getSub_extra_order() : null;
            // extra items can only be added while none exist yet
            if (sub_extra_order != null && sub_extra_order.size() != 0){
                viewHolder.mTextViewNext.setText("添加附加项目");
                viewHolder.mTextViewNext.setVisibility(View.GONE);
            }else{
                viewHolder.mTextViewNext.setText("添加附加项目");
                viewHolder.mTextViewNext.setVisibility(View.VISIBLE);
            }

        } else if (status == 3) {
            viewHolder.item_key_code.setVisibility(View.GONE);
            viewHolder.nati.setVisibility(View.GONE);
            viewHolder.mTextViewOk.setText("确认完成");
            viewHolder.order_status.setText("订单状态：技师服务中");
            viewHolder.mTextViewNext.setText("添加附加项目");
            viewHolder.mTextViewNext.setVisibility(View.GONE);
        } else if (status == 4) {
            viewHolder.item_key_code.setVisibility(View.GONE);
            viewHolder.nati.setVisibility(View.GONE);

            viewHolder.mTextViewOk.setText("提交验车报告");
            viewHolder.order_status.setText("订单状态：技师还车中");
            viewHolder.mTextViewNext.setText("");
            viewHolder.mTextViewNext.setVisibility(View.GONE);
            // At status 4 an is_key order shows key_space under the return label, with the same
            // nati rule as status 0.
            if ("1".equals(orderListSuccessModel.getIs_key())){
                viewHolder.item_key_code.setVisibility(View.VISIBLE);
                viewHolder.item_key_code.setText("上门还钥地址："+orderListSuccessModel.getKey_space());
                viewHolder.nati.setVisibility(TextUtils.isEmpty(orderListSuccessModel.getKey_space())?View.GONE:View.VISIBLE);
            }else{
                viewHolder.nati.setVisibility(View.GONE);
            }
        } else {
            // Same override order as status 0: HAS_NO_KEY, then the key code, then the is_key
            // address taking precedence, but with the storage and return labels.
            viewHolder.item_key_code.setVisibility(View.VISIBLE);
            if (AppConfigs.HAS_NO_KEY){
                viewHolder.item_key_code.setVisibility(View.GONE);
            }else{
                viewHolder.item_key_code.setVisibility(View.VISIBLE);
                viewHolder.item_key_code.setText("存钥码：" + orderListSuccessModel.getKeyCode());

            }
            if ("1".equals(orderListSuccessModel.getIs_key())){
                viewHolder.item_key_code.setVisibility(View.VISIBLE);
                viewHolder.item_key_code.setText("上门还钥地址："+orderListSuccessModel.getKey_space());
                viewHolder.nati.setVisibility(TextUtils.isEmpty(orderListSuccessModel.getKey_space())?View.GONE:View.VISIBLE);
            }else{
                viewHolder.nati.setVisibility(View.GONE);
            }

            // Status 6 reads the amount through subOrder.getSub_order(), so an order with this
            // status needs both objects to be non-null. Any other unmatched status gets the return
            // label.
            if (status == 6) {
                viewHolder.order_status.setText("订单状态：订单待收款");
                viewHolder.mTextViewOk.setText("去收款" + subOrder.getSub_order().getPay_amount() + "元");
            } else {
                viewHolder.order_status.setText("订单状态：技师还车中");
                viewHolder.mTextViewOk.setText("确认完成");
            }
            viewHolder.mTextViewNext.setText("");
            viewHolder.mTextViewNext.setVisibility(View.GONE);

        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data is set.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * Holds the row's views and acts as the single click handler for its four clickable views.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView
                item_user_info,
                mTextViewOk,
                mTextViewNext,
                item_time,
                item_shop_addr,
                item_order_sn,
                order_status,
                item_title,
                item_addr,
                item_key_code,
                item_car_num,
                item_key,
                item_user_remark;
     ImageView nati;

        LinearLayout ll_total,fix_service_root;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Scales the inflated row once per holder, before its child views are looked up.
            AutoUtils.autoSize(itemView);
            mTextViewOk = itemView.findViewById(R.id.item_ok);
            mTextViewNext = itemView.findViewById(R.id.item_next);
            nati  = itemView.findViewById(R.id.nati);
            item_user_remark  = itemView.findViewById(R.id.item_user_remark);

            ll_total  = itemView.findViewById(R.id.ll_total);
            fix_service_root  = itemView.findViewById(R.id.fix_service_root);
            item_shop_addr = itemView.findViewById(R.id.item_shop_addr);
            item_order_sn = itemView.findViewById(R.id.item_order_sn);
            order_status = itemView.findViewById(R.id.order_status);

            item_time = itemView.findViewById(R.id.item_time);
            item_user_info = itemView.findViewById(R.id.item_user_info);
            item_title = itemView.findViewById(R.id.item_title);
            item_addr = itemView.findViewById(R.id.item_addr);
            item_key_code = itemView.findViewById(R.id.item_key_code);
            item_car_num = itemView.findViewById(R.id.item_car_num);
            item_key = itemView.findViewById(R.id.item_key);
            mTextViewOk.setOnClickListener(this);
            mTextViewNext.setOnClickListener(this);
            item_shop_addr.setOnClickListener(this);
            nati.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The tag is the position from the most recent bind. Each of the four views given this
            // listener is also tagged in onBindViewHolder, so the cast always finds an Integer.
            int tag = (int) v.getTag();
            // The item_ok click passes the row index as the second argument, while the item_next
            // click passes R.id.item_next in that place. That argument is what separates the two
            // button clicks for the listener.
            if (v.getId() == R.id.item_ok) {
                if (mMainOrderListModelAdapterClickListener != null)
                    mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(tag), tag);

            } else if (v.getId() == R.id.item_next) {
                if (mMainOrderListModelAdapterClickListener != null)
                    mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get(tag), R.id.item_next);

            } else if (v.getId() == R.id.item_shop_addr) {
                if (mINativation!=null){
                    mINativation.itemClick(R.id.item_shop_addr,mMainOrderListModels.get(tag));
                }

            }else if (v.getId() == R.id.nati) {

                if (mINativation!=null)
                    mINativation.itemClick(R.id.nati,mMainOrderListModels.get(tag));
            }

        }
    }
}
