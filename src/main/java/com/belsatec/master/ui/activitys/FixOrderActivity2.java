/*
 * Screen for editing a list of extra service items, each row holding a name, unit price and
 * quantity, with a separate fee field and a live total. Rows live as children of
 * mLinearLayoutRoot, and every method treats the last child as a non-row element: rows are
 * inserted before it and all loops stop at count - 1. Items passed in through the "fix_list" extra
 * are shown as read-only rows, new rows can be added, and rows are removed by swiping. On submit
 * the rows are checked, turned into FixModels, and returned to the caller as JSON along with the
 * fee. uploadInfo and getFixOrder hold the server calls, and both treat code 250 as a forced
 * logout.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
 * 增项
 * 滑动删除
 */
public class FixOrderActivity2 extends BaseActivity implements View.OnClickListener, SwipeLayout.SwipeListener, TextWatcher {

    /**
     * Intent extra key for the order id read in initView and sent as "orders_id" by both server
     * calls.
     */
    public static final String ORDER_ID = "order_id";
    public static final String CAR_NUM = "car_num";
    /**
     * Holds the item rows followed by one trailing non-row child; index arithmetic throughout
     * depends on that trailing child staying last.
     */
    @BindView(R.id.linear_root)
    LinearLayout mLinearLayoutRoot;
    /**
     * Fee input; its value is added to the total and is required on submit.
     */
    @BindView(R.id.edit_free)
    EditText mEditTextFree;
    @BindView(R.id.text_money_pre)
    TextView mTextViewMoney;
    @BindView(R.id.ll_add_project)
    LinearLayout mLinearLayoutAdd;
    /**
     * Filled from the "fix_list" extra at start, then cleared and rebuilt from the rows on each
     * submit, so it reflects only the last validated submit.
     */
    private List<FixModels> mFixModels = new ArrayList<>();
    private String orderId;
    private String carNum;
    /**
     * Fee passed in by the caller; shown in the fee field when prefilled rows exist and used as
     * the minimum fee in uploadInfo.
     */
    private String fixFee;

    private boolean isCanSubmit = true;

    @Override
    public int getContentLayout() {
        return R.layout.activity_fix_order2;
    }


    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("附加项目");
        // Gson returns null when the extra is absent, so the null check below falls back to an
        // empty list.
        mFixModels = new Gson().fromJson(getIntent().getStringExtra("fix_list"), new TypeToken<List<FixModels>>() {
        }.getType());
        if (mFixModels == null) {
            mFixModels = new ArrayList<>();
        }
        orderId = getIntent().getStringExtra(ORDER_ID);
        carNum = getIntent().getStringExtra(CAR_NUM);
        fixFee = getIntent().getStringExtra("fix_fee");
        // Child 0 is the blank row declared in the layout; it needs the same delete, swipe and
        // text listeners that add() attaches to inflated rows.
        mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe_delete).setOnClickListener(this);
        ((SwipeLayout) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe)).setClickToClose(true);
        ((SwipeLayout) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.swipe)).addSwipeListener(this);
        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_price)).addTextChangedListener(this);
        ((EditText) mLinearLayoutRoot.getChildAt(0).findViewById(R.id.edit_num)).addTextChangedListener(this);
        mEditTextFree.addTextChangedListener(this);
        mLinearLayoutAdd.setOnClickListener(this);
        // When prefilled items exist, this removes the blank row and replaces it with one row per
        // item.
        addViewData(mFixModels);

    }


    /**
     * Asks the server for the extra orders already submitted for orderId and parses any
     * "SubExtraOrder" array in the response data; a parse error is swallowed.
     */
    private void getFixOrder() {
        setLoaddingMsg(true, "查询提交记录...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        params.put("orders_id", "" + orderId);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).extraExtraOrder(params).enqueue(new Callback<BaseResponse<JsonElement>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonElement>> call, Response<BaseResponse<JsonElement>> response) {
                setLoaddingDimiss();
                if (null != response && null != response.body()) {
                    // Code 250 clears the stored user info and token, closes all activities
                    // through ActivityControllUtils and opens the login screen.
                    if (response.body().getCode() == 250) {
                        showMsg("" + response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        JsonElement jsonElement = response.body().getData();
                        if (null != jsonElement) {
                            if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("SubExtraOrder")
                                    && !jsonElement.getAsJsonObject().get("SubExtraOrder").isJsonNull()) {
                                if (jsonElement.getAsJsonObject().get("SubExtraOrder").isJsonArray()) {
                                    try {
                                        if (jsonElement.getAsJsonObject().has("SubExtraOrder")) {
                                            List<NetOrderModel.SubOrder.SubExtraOrderBean> list = new Gson()
                                                    .fromJson(jsonElement.getAsJsonObject().get("SubExtraOrder"),
                                                            new TypeToken<List<NetOrderModel.SubOrder.SubExtraOrderBean>>() {
                                                            }.getType());
                                        }
                                    } catch (Throwable throwable) {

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
     * Removing child 0 drops the blank layout row, so the screen shows only the passed-in items;
     * for a list of two, children go from [blank, trailing] to [item1, item2, trailing]. Null
     * entries are skipped, and an empty or null list leaves the blank row in place.
     */
    private void addViewData(List<FixModels> models) {
        if (models != null && models.size() > 0) {
            mLinearLayoutRoot.removeViewAt(0);
            for (int i = 0; i < models.size(); i++) {
                FixModels fixModel = models.get(i);
                if (fixModel != null) {
                    if (!TextUtils.isEmpty(fixFee)) {
                        mEditTextFree.setText(fixFee);
                    }
                    // Each row is wired the same way as in add(), so delete, swipe and totals
                    // behave alike for prefilled and new rows.
                    View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_fix_service_layout, null, false);
                    AutoUtils.autoSize(view);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = AutoUtils.getPercentHeightSize(15);
                    view.setLayoutParams(layoutParams);
                    view.findViewById(R.id.swipe_delete).setOnClickListener(this);
                    ((EditText) view.findViewById(R.id.edit_price)).addTextChangedListener(this);
                    ((EditText) view.findViewById(R.id.edit_num)).addTextChangedListener(this);
                    ((SwipeLayout) view.findViewById(R.id.swipe)).setClickToClose(true);
                    ((SwipeLayout) view.findViewById(R.id.swipe)).addSwipeListener(this);
                    // Inserting at getChildCount() - 1 keeps the trailing child last.
                    mLinearLayoutRoot.addView(view, mLinearLayoutRoot.getChildCount() - 1);
                    // The text listeners are already attached, so each setText here recalculates
                    // the total. Only non-empty fields are locked; a missing value leaves that
                    // field editable.
                    if (!TextUtils.isEmpty(fixModel.getPrice())) {
                        ((EditText) view.findViewById(R.id.edit_price)).setText("" + fixModel.getPrice());
                        ((EditText) view.findViewById(R.id.edit_price)).setEnabled(false);
                    }

                    if (!TextUtils.isEmpty(fixModel.getNum())) {
                        ((EditText) view.findViewById(R.id.edit_num)).setText("" + fixModel.getNum());
                        ((EditText) view.findViewById(R.id.edit_num)).setEnabled(false);
                    }
                    if (!TextUtils.isEmpty(fixModel.getName())) {
                        ((EditText) view.findViewById(R.id.edit_name)).setText("" + fixModel.getName());
                        ((EditText) view.findViewById(R.id.edit_name)).setEnabled(false);
                    }
                }
            }

        }

    }

    /**
     * Appends one empty, editable row just before the trailing child, with the same listeners as
     * the other rows.
     */
    private void add() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_fix_service_layout, null, false);
        AutoUtils.autoSize(view);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = AutoUtils.getPercentHeightSize(15);
        view.setLayoutParams(layoutParams);
        view.findViewById(R.id.swipe_delete).setOnClickListener(this);
        ((EditText) view.findViewById(R.id.edit_price)).addTextChangedListener(this);
        ((EditText) view.findViewById(R.id.edit_num)).addTextChangedListener(this);
        ((SwipeLayout) view.findViewById(R.id.swipe)).setClickToClose(true);
        ((SwipeLayout) view.findViewById(R.id.swipe)).addSwipeListener(this);
        mLinearLayoutRoot.addView(view, mLinearLayoutRoot.getChildCount() - 1);
    }

    @Override
    public void onClick(View v) {
        // A count above 2 means at least two rows plus the trailing child, so one row always
        // remains. The row is found by comparing each child's delete button with the clicked view.
        if (v.getId() == R.id.swipe_delete) {

            int count = mLinearLayoutRoot.getChildCount();
            if (count > 2) {
                for (int i = 0; i < count; i++) {
                    View view = mLinearLayoutRoot.getChildAt(i);
                    if (view.findViewById(R.id.swipe_delete) == v) {
                        mLinearLayoutRoot.removeView(view);
                        setTextMoney();
                        break;
                    }
                }
            } else {
                // Refuses to delete the last row and closes its swipe; the SwipeLayout is taken to
                // be the delete button's grandparent.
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

    @Override
    public void onOpen(SwipeLayout layout) {
        // Closes every other open row so that only the one just opened stays open.
        if (null != layout) {
            int count = mLinearLayoutRoot.getChildCount();
            for (int i = 0; i < count - 1; i++) {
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
     * Rows are checked in order and the method stops at the first empty name, price or quantity,
     * reporting its 1-based position. Because the list is cleared first, an early return leaves it
     * only partly rebuilt.
     */
    public void onSubmit(View view) {
        int count = mLinearLayoutRoot.getChildCount();
        mFixModels.clear();
        for (int i = 0; i < count - 1; i++) {
            View row = mLinearLayoutRoot.getChildAt(i);
            EditText fixName = row.findViewById(R.id.edit_name);
            EditText price = row.findViewById(R.id.edit_price);
            EditText num = row.findViewById(R.id.edit_num);
            if (TextUtils.isEmpty(fixName.getText().toString())) {
                showMsg("请输入第" + (i + 1) + "个项目名称");
                return;
            }
            if (TextUtils.isEmpty(price.getText().toString())) {
                showMsg("请输入第" + (i + 1) + "个项目单价");
                return;
            }
            if (TextUtils.isEmpty(num.getText().toString())) {
                showMsg("请输入第" + (i + 1) + "个项目数量");
                return;
            }

            FixModels fixModels = new FixModels();
            fixModels.setNum(num.getText().toString());
            fixModels.setPrice(price.getText().toString());
            fixModels.setName(fixName.getText().toString());
            mFixModels.add(fixModels);
        }

        if (mFixModels.size() == 0) {
            showMsg("请录入项目");
        } else {
            // On success, returns result code 0 with the items as JSON under "fix_data" and the
            // fee under "fix_fee"; an empty fee shows the field's hint and keeps the screen open.
            Intent mIntent = new Intent();
            mIntent.putExtra("fix_data", new Gson().toJson(mFixModels));
            if (TextUtils.isEmpty(mEditTextFree.getText().toString())) {
                showMsg(mEditTextFree.getHint().toString());
            } else {
                mIntent.putExtra("fix_fee", mEditTextFree.getText().toString());
                setResult(0, mIntent);
                finishAct();
            }
        }

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for every row's price and quantity field and for the fee field, so any edit
     * recalculates the total.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setTextMoney();
    }

    /**
     * Adds price times quantity for each row with both fields filled, then adds the fee, using
     * CalculateUtils. For example, price "12.5" and quantity "2" with fee "30" give 25 + 30, shown
     * as "55.0" if those helpers return plain sums and products. Text that is not a number, such
     * as ".", throws in Double.valueOf; the exception is swallowed and the previous total stays on
     * screen.
     */
    private void setTextMoney() {
        try {
            int count = mLinearLayoutRoot.getChildCount();
            double sum = 0;
            for (int i = 0; i < count - 1; i++) {
                View row = mLinearLayoutRoot.getChildAt(i);
                EditText price = row.findViewById(R.id.edit_price);
                EditText num = row.findViewById(R.id.edit_num);
                if (!TextUtils.isEmpty(price.getText().toString()) && !TextUtils.isEmpty(num.getText().toString())) {
                    sum = CalculateUtils.add(sum, CalculateUtils.mul(Double.valueOf(price.getText().toString()), Double.valueOf(num.getText().toString())));
                }
            }

            if (!TextUtils.isEmpty(mEditTextFree.getText().toString())) {
                Double freePrice = Double.valueOf(mEditTextFree.getText().toString());
                sum = CalculateUtils.add(sum, freePrice);
            }
            mTextViewMoney.setText("" + sum);
        } catch (Throwable throwable) {

        }
    }

    /**
     * Sends orders_id, the current mFixModels and the fee to extraOrderCreate. Both the fee field
     * and fixFee must parse as floats before the minimum check runs.
     */
    private void uploadInfo() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("orders_id", orderId);
        hashMap.put("orders", mFixModels);

        String freePrice = mEditTextFree.getText().toString();
        float free = Float.parseFloat(freePrice);
        float preFree = Float.parseFloat(fixFee);
        // A fee below the passed-in minimum is reset to it and nothing is sent; for example, with
        // fixFee "50" an entry of "40" is put back to "50".
        if (free < preFree) {
            mEditTextFree.setText(fixFee);
            showMsg("工时费不能低于：" + fixFee);
        } else {
            if (!TextUtils.isEmpty(freePrice)) {
                hashMap.put("fee", freePrice);
            }
            setLoaddingMsg(true, "上传其他项目中...");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).extraOrderCreate(hashMap).enqueue(new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    setLoaddingDimiss();
                    if (null != response && null != response.body()) {
                        if (response.body().getCode() == 250) {
                            showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            startAct(new Intent(mContext, LoginActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            // A successful upload finishes with result code 100, unlike onSubmit's
                            // 0, so the caller can tell the two outcomes apart.
                            setResult(100);
                            finishAct();
                        } else {
                            showMsg("" + response.body().getMessage());
                        }
                    } else {
                        // A response with no body is reported as a network problem.
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    setLoaddingDimiss();
                    showMsg(null == t ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                }
            });
        }
    }
}
