/*
 * Lets the user enter extra repair items for an order (name, unit price and quantity per row) plus
 * a labour fee, shows a running total, and submits them. initView reads the order id and car
 * number from the intent and wires the row already in the layout, then getFixOrder loads items
 * submitted earlier. addViewData swaps the template row for locked, pre-filled rows and records
 * the fee floor in fixFree. Rows are the children of mLinearLayoutRoot except its last child,
 * which every loop and insert skips. Each text change recalculates the total through setTextMoney,
 * and onSubmit validates the rows into mFixModels before uploadInfo checks the fee floor and
 * posts.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.FixModels;
import com.belsatec.master.model.NetOrderModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.CalculateUtils;
import com.belsatec.master.utils.SpUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own click, swipe and text listener, so every row's delete button, SwipeLayout and
 * price/quantity fields share one set of callbacks.
 */
public class FixOrderActivity extends BaseActivity implements View.OnClickListener, SwipeLayout.SwipeListener, TextWatcher {
    @BindView(R.id.linear_root)
    LinearLayout mLinearLayoutRoot;
    @BindView(R.id.ll_add_project)
    LinearLayout mLinearLayoutAdd;
    @BindView(R.id.text_money_pre)
    TextView mTextViewMoney;
    @BindView(R.id.edit_free)
    EditText mEditTextFree;
    /**
     * Sent as "orders_id" by both the load request and the submit request.
     */
    private String orderId;
    private String carNum;
    public static final String ORDER_ID = "order_id";
    public static final String CAR_NUM = "car_num";
    /**
     * Cleared and rebuilt from the rows on every submit attempt, so it never keeps items from a
     * failed validation.
     */
    private List<FixModels> mFixModels = new ArrayList();
    private boolean isCanSubmit = true;
    /**
     * Lowest labour fee the user may submit. It starts as "0" and is replaced by the price of a
     * loaded fee item. For example, if the server fee is "80" and the user types "50", uploadInfo
     * resets the field to 80 and refuses to send.
     */
    private String fixFree = "0";

    @Override
    public void initView() {
        setImageViewBack(true);
        setTextViewContent("其他项目");
        setBaseTitleBg(false, R.color.base_color);
        setImageViewSub("维修历史", this);
        orderId = getIntent().getStringExtra(ORDER_ID);
        carNum = getIntent().getStringExtra(CAR_NUM);
        // The layout holds one editable row as child 0. It gets the same wiring that add() gives
        // to new rows, so delete, swipe and total recalculation work for it too.
        mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe_delete).setOnClickListener(this);
        ((SwipeLayout) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe)).setClickToClose(true);
        ((SwipeLayout) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe)).addSwipeListener(this);
        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_price)).addTextChangedListener(this);
        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_num)).addTextChangedListener(this);
        mEditTextFree.addTextChangedListener(this);
        mLinearLayoutAdd.setOnClickListener(this);
        // Runs after the listeners are attached, so the setText calls in addViewData also trigger
        // setTextMoney and show the loaded total.
        getFixOrder();
    }

    private void getFixOrder() {
        setLoaddingMsg(true, "查询提交记录...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("orders_id", orderId + "");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).extraExtraOrder(params).enqueue(new Callback<BaseResponse<JsonElement>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonElement>> call, Response<BaseResponse<JsonElement>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Code 250 clears the stored userInfo and u_token, closes all tracked
                    // activities and opens LoginActivity. The same branch appears in uploadInfo.
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        if (response.body().getData() != null) {
                            //解析
                            JsonElement data = response.body().getData();
                            // Only a JSON array under SubExtraOrder is parsed. A missing key, a
                            // JSON null or a parse failure leaves the blank template row in place
                            // with no message.
                            if (data.isJsonObject() && data.getAsJsonObject().has("SubExtraOrder")) {
                                if (data.getAsJsonObject().get("SubExtraOrder").isJsonNull()) {
                                    return;
                                }
                                if (data.getAsJsonObject().get("SubExtraOrder").isJsonArray()) {
                                    try {
                                        List<NetOrderModel.SubOrder.SubExtraOrderBean> subExtraOrderBeans = new Gson().fromJson(data.getAsJsonObject().get("SubExtraOrder"), new TypeToken<List<NetOrderModel.SubOrder.SubExtraOrderBean>>() {
                                        }.getType());
                                        addViewData(subExtraOrderBeans);
                                    } catch (Throwable e) {
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                setLoaddingDimiss();
            }
        });
    }

    /**
     * Rebuilds the rows only when the list has at least one item. Removing child 0 drops the
     * template row first, so loaded rows never sit beside an empty one. Null entries are skipped.
     */
    private void addViewData(List<NetOrderModel.SubOrder.SubExtraOrderBean> subExtraOrderBeans) {
        if (subExtraOrderBeans != null && subExtraOrderBeans.size() > 0) {
            mLinearLayoutRoot.removeViewAt(0);
            for (int i = 0; i < subExtraOrderBeans.size(); i++) {
                NetOrderModel.SubOrder.SubExtraOrderBean model = subExtraOrderBeans.get(i);
                if (model != null) {
                    // An item with is_fee "1" is the labour fee. It fills the fee field and sets
                    // the minimum instead of becoming a row. If every item is a fee item, no rows
                    // remain, and onSubmit will report that no items were entered.
                    if ("1".equals(model.getIs_fee())) {
                        if (!TextUtils.isEmpty(model.getPrice())) {
                            fixFree = model.getPrice();
                            mEditTextFree.setText(model.getPrice());
                        }
                    } else {
                        // Builds the row the same way add() does, so loaded rows can also be
                        // deleted, swiped and counted in the total.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_fix_service_layout, null, false);
                        AutoUtils.autoSize(view);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = AutoUtils.getPercentHeightSize(15);
                        view.setLayoutParams(params);
                        view.findViewById(R.id.swipe_delete).setOnClickListener(this);
                        ((EditText) view.findViewById(R.id.edit_price)).addTextChangedListener(this);
                        ((EditText) view.findViewById(R.id.edit_num)).addTextChangedListener(this);
                        ((SwipeLayout) view.findViewById(R.id.swipe)).setClickToClose(true);
                        ((SwipeLayout) view.findViewById(R.id.swipe)).addSwipeListener(this);
                        // Inserting at childCount - 1 keeps the non-row last child at the end.
                        mLinearLayoutRoot.addView(view, mLinearLayoutRoot.getChildCount() - 1);

                        //设置数据
                        if (!TextUtils.isEmpty(model.getPrice())) {
                            ((EditText) view.findViewById(R.id.edit_price)).setText(model.getPrice() + "");
                            ((EditText) view.findViewById(R.id.edit_price)).setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(model.getNum())) {
                            ((EditText) view.findViewById(R.id.edit_num)).setText(model.getNum() + "");
                            ((EditText) view.findViewById(R.id.edit_num)).setEnabled(false);
                        }
                        if (!TextUtils.isEmpty(model.getTitle())) {
                            ((EditText) view.findViewById(R.id.edit_name)).setText(model.getTitle() + "");
                            ((EditText) view.findViewById(R.id.edit_name)).setEnabled(false);
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fix_order;
    }

    /**
     * Appends a blank, fully wired row just before the last child. Its layout params and 15-unit
     * top margin match the loaded rows.
     */
    private void add() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_fix_service_layout, null, false);
        AutoUtils.autoSize(view);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = AutoUtils.getPercentHeightSize(15);
        view.setLayoutParams(params);
        view.findViewById(R.id.swipe_delete).setOnClickListener(this);
        ((EditText) view.findViewById(R.id.edit_price)).addTextChangedListener(this);
        ((EditText) view.findViewById(R.id.edit_num)).addTextChangedListener(this);
        ((SwipeLayout) view.findViewById(R.id.swipe)).setClickToClose(true);
        ((SwipeLayout) view.findViewById(R.id.swipe)).addSwipeListener(this);
        // Same position rule as in addViewData: rows always go before the trailing child.
        mLinearLayoutRoot.addView(view, mLinearLayoutRoot.getChildCount() - 1);
    }

    @Override
    public void onClick(View v) {
        // The title's secondary button opens the repair history for this car number.
        if (v.getId() == R.id.base_sub) {//维修记录
            Intent intent = new Intent(mContext, FixHistoryActivity.class);
            intent.putExtra("car_num", carNum);
            startAct(intent);
        } else if (v.getId() == R.id.swipe_delete) {

            // More than 2 children means at least two rows plus the trailing child. For example,
            // with 3 children one of the 2 rows is removed, and with 2 children the last row is
            // kept.
            final int childCount = mLinearLayoutRoot.getChildCount();
            if (childCount > 2) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = mLinearLayoutRoot.getChildAt(i);
                    // Finds the row whose delete button was clicked by comparing view identity,
                    // then removes it and recalculates the total.
                    if (childAt.findViewById(R.id.swipe_delete) == v) {
                        mLinearLayoutRoot.removeView(childAt);
                        setTextMoney();
                        return;
                    }
                }
            } else {
                // The delete button is reached by swiping, so this closes the row's SwipeLayout,
                // two parents up from the button, to hide it again.
                showMsg("至少添加一个其他项目");
                ((SwipeLayout) v.getParent().getParent()).close();
            }
        } else if (v.getId() == R.id.ll_add_project) {
            add();
        }
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
    }

    /**
     * Keeps at most one row swiped open: every other open row's SwipeLayout is closed. The loop
     * stops before the last child, which is not a row.
     */
    @Override
    public void onOpen(SwipeLayout layout) {
        if (layout != null) {
            int childCount = mLinearLayoutRoot.getChildCount();
            for (int i = 0; i < childCount -1; i++) {
                if (layout != mLinearLayoutRoot.getChildAt(i).findViewById(R.id.swipe) && ((SwipeLayout) mLinearLayoutRoot.getChildAt(i).findViewById(R.id.swipe)).getOpenStatus() == SwipeLayout.Status.Open) {
                    ((SwipeLayout) mLinearLayoutRoot.getChildAt(i).findViewById(R.id.swipe)).close();
                }
            }
        }
    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {

    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    /**
     * 提交
     */
    public void onSubmit(View view) {
        // Checks rows top to bottom and stops at the first empty name, price or quantity, giving
        // its 1-based position in the message. For example, an empty price in the second row
        // reports item 2.
        final int childCount = mLinearLayoutRoot.getChildCount();
        mFixModels.clear();
        for (int i = 0; i < childCount - 1; i++) {
            View childAt = mLinearLayoutRoot.getChildAt(i);
            EditText edit_name = childAt.findViewById(R.id.edit_name);
            EditText edit_price = childAt.findViewById(R.id.edit_price);
            EditText edit_num = childAt.findViewById(R.id.edit_num);
            if (TextUtils.isEmpty(edit_name.getText().toString())) {
                showMsg("请输入第" + (i + 1) + "个项目名称");
                return;
            }
            if (TextUtils.isEmpty(edit_price.getText().toString())) {
                showMsg("请输入第" + (i + 1) + "个项目单价");
                return;
            }
            if (TextUtils.isEmpty(edit_num.getText().toString())) {
                showMsg("请输入第" + (i + 1) + "个项目数量");
                return;
            }
            FixModels models = new FixModels();
            models.setNum(edit_num.getText().toString());
            models.setPrice(edit_price.getText().toString());
            models.setName(edit_name.getText().toString());
            mFixModels.add(models);
        }
        // Reached only when no rows exist, which can happen after addViewData loaded nothing but a
        // fee item.
        if (mFixModels.size() == 0) {
            showMsg("请录入项目");
            return;
        }
        // An empty fee field is reported with the field's own hint text.
        if (TextUtils.isEmpty(mEditTextFree.getText().toString())) {
            showMsg(mEditTextFree.getHint().toString());
            return;
        }
        // Only the fee-floor check in uploadInfo is left before sending.
        uploadInfo();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Price, quantity and fee fields all use this callback, so any edit refreshes the total.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setTextMoney();
    }

    /**
     * Adds price × quantity for each row where both are filled, then adds the fee if present. For
     * example, rows 12.5 × 2 and 30 × 1 with fee 20 give 25 + 30 + 20, shown as "75.0". Input that
     * isn't a number throws, the exception is swallowed, and the previous total stays on screen.
     */
    private void setTextMoney() {
        try {
            int childCount = mLinearLayoutRoot.getChildCount();
            double all = 0;
            for (int i = 0; i < childCount - 1; i++) {
                View childAt = mLinearLayoutRoot.getChildAt(i);
                EditText edit_price = childAt.findViewById(R.id.edit_price);
                EditText edit_num = childAt.findViewById(R.id.edit_num);
                if (!TextUtils.isEmpty(edit_price.getText().toString()) && !TextUtils.isEmpty(edit_num.getText().toString())) {
                    double price = CalculateUtils.mul(Double.valueOf(edit_price.getText().toString()), Double.valueOf(edit_num.getText().toString()));
                    all = CalculateUtils.add(all, price);
                }
            }
            if (!TextUtils.isEmpty(mEditTextFree.getText().toString())) {
                Double fee = Double.valueOf(mEditTextFree.getText().toString());
                all = CalculateUtils.add(all, fee);
            }
            mTextViewMoney.setText(all + "");
        } catch (Throwable e) {
        }
    }

    /**
     * Posts the order id, the validated rows and the fee. The fee is compared to fixFree as
     * floats, and a fee that won't parse shows the field hint and stops.
     */
    private void uploadInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("orders_id", orderId);
        params.put("orders", mFixModels);
        String textFree = mEditTextFree.getText().toString();
        try {
            if (Float.parseFloat(textFree) < Float.parseFloat(fixFree)) {
                mEditTextFree.setText(fixFree);
                showMsg("工时费不能低于：" + fixFree);
                return;
            }
        } catch (NumberFormatException e) {
            showMsg(mEditTextFree.getHint().toString());
            return;
        }
        // onSubmit has already rejected an empty fee, so on the path through onSubmit the fee is
        // always included.
        if (!TextUtils.isEmpty(textFree)) {
            params.put("fee", textFree);
        }
        // The loading dialog stays up until one of the two callbacks dismisses it.
        setLoaddingMsg(true, "上传其他项目中...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).extraOrderCreate(params).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    if (response.body().getCode() == 250) {
                        showMsg(response.body().getMessage() + "");
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        // Result code 100 tells the caller the extra items were saved before this
                        // screen closes.
                        setResult(100);
                        finishAct();
                    } else {
                        // Any other code shows the server's message and keeps the entered data so
                        // the user can retry.
                        showMsg(response.body().getMessage() + "");
                    }
                } else {
                    // A response with no body is reported as a network problem.
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                setLoaddingDimiss();
                // A transport failure shows the throwable's localized message, or the network hint
                // when it is null.
                showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
            }
        });
    }
}
