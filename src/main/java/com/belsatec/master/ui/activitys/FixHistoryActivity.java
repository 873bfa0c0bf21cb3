/*
 * Looks up repair history by plate number. The plate comes from the "car_num" extra or from the
 * edit field, and onSimmit checks it and posts it as plate_number to orderFixHistory. Results
 * replace the contents of mFixHistoryModels, the same list the adapter was built on, and the
 * adapter is notified. mTextViewTip is shown when the query returns nothing, returns an unexpected
 * code, or fails. A reply with code 250 removes the cached user and token, calls remoteAll() and
 * opens LoginActivity.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.FixHistoryListAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.FixHistoryModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @维修历史
 */

public class FixHistoryActivity extends BaseActivity {
    @BindView(R.id.edit_car_num)
    EditText mEditTextCar;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.text_tip)
    TextView mTextViewTip;

    private String carNum;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * and never reassigned.
     */
    private List<FixHistoryModel> mFixHistoryModels = new ArrayList<>();

    private FixHistoryListAdapter mFixHistoryListAdapter;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {

        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("维修历史");

        // When the extra is present the search starts at once. Retrofit delivers the reply on the
        // main thread after initView returns, so the adapter created below already exists when the
        // callback uses it.
        carNum = getIntent().getStringExtra("car_num");

        if (!TextUtils.isEmpty(carNum)) {
            mEditTextCar.setText(carNum);
            onSimmit(null);
        }

        mFixHistoryListAdapter = new FixHistoryListAdapter(mFixHistoryModels, mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mFixHistoryListAdapter);

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_fix_history;
    }

    /**
     * v is never read, which is why initView can pass null.
     */
    public void onSimmit(View v) {
        String s = mEditTextCar.getText().toString();
        if (TextUtils.isEmpty(s)) {
            showMsg("请输入车牌号");
            return;
        } else if (s.length() < 7) {
            showMsg("车牌号至少7位");
            return;
        }
        HashMap<String, String> mHashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        mHashMap.put("plate_number", s);
        // The loading dialog is shown only after validation passes, so rejected input never shows
        // it.
        setLoaddingMsg(true, "正在检索历史订单...");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit()
                .create(InterApi.class)
                .orderFixHistory(mHashMap)
                .enqueue(new Callback<BaseResponse<List<FixHistoryModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<FixHistoryModel>>> call, Response<BaseResponse<List<FixHistoryModel>>> response) {

                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                Intent intentGo = new Intent(mContext, LoginActivity.class);
                                startAct(intentGo);
                            } else {
                                // Only codes 200 and 251 carry usable data. Any other code keeps
                                // the previous rows, shows the tip and shows the server message.
                                if ((response.body().getCode() == 200 || response.body().getCode() == 251)) {
                                    if (response.body().getData() != null) {
                                        List<FixHistoryModel> mModels = response.body().getData();
                                        // An empty result clears the list and shows the tip.
                                        if (mModels.size() > 0) {
                                            // A non-empty result hides the tip and replaces the
                                            // old rows with the new ones.
                                            mTextViewTip.setVisibility(View.GONE);
                                            mFixHistoryModels.clear();
                                            mFixHistoryModels.addAll(response.body().getData());
                                            mFixHistoryListAdapter.notifyDataSetChanged();
                                        } else {
                                            mFixHistoryModels.clear();
                                            mFixHistoryListAdapter.notifyDataSetChanged();
                                            mTextViewTip.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        // A success code with no data keeps the old rows but shows
                                        // the tip and the server message.
                                        mTextViewTip.setVisibility(View.VISIBLE);
                                        showMsg("" + response.body().getMessage());
                                    }
                                } else {
                                    mTextViewTip.setVisibility(View.VISIBLE);
                                    showMsg("" + response.body().getMessage());
                                }
                            }
                        } else {
                            // With no body, as Retrofit returns for a non-2xx status, only the tip
                            // is shown, with no message.
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<FixHistoryModel>>> call, Throwable t) {
                        // A transport failure dismisses the dialog, shows the tip, and shows
                        // either the exception's message or the network fallback text.
                        setLoaddingDimiss();
                        mTextViewTip.setVisibility(View.VISIBLE);
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                    }
                });
    }
}
