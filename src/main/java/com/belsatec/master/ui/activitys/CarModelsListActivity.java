/*
 * Lists the car models of one brand and returns the tapped model as the result.
 * CarBrandsListActivity starts it with "title" and "id" extras. The title goes into the screen
 * heading and the id is sent as "brand_id" to the carModels endpoint. A selection comes back as an
 * intent carrying "models_id" and "models_name" with RESULT_CANCELED, so callers detect a choice
 * by non-null data, not by the result code.
 */
package com.belsatec.master.ui.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.SelectBrandModelAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetCarModelsModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CarModelsListActivity extends BaseActivity implements AdapterClickListener<NetCarModelsModel.ModelListBean> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private SelectBrandModelAdapter mSelectBrandModelAdapter;
    /**
     * The adapter is built over this exact list, so a successful response appends to it and calls
     * notifyDataSetChanged rather than creating a new adapter.
     */
    private List<NetCarModelsModel.ModelListBean> mModelListBeans = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_car_models_list;
    }

    private String title;

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        final String id = intent.getStringExtra("id");
        setTextViewContent("请选择"+title+"车型");
        setImageViewBack(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mSelectBrandModelAdapter = new SelectBrandModelAdapter(mModelListBeans, mContext);
        mSelectBrandModelAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mSelectBrandModelAdapter);
        getModels(id);
    }

    /**
     * 获取车型
     */
    private void getModels(String id) {
        // The loading message is shown before the request, and both the response and failure
        // callbacks dismiss it.
        setLoaddingMsg(true, "请稍后...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("brand_id", id);
        BaseNetManager.getmBaseNetManager().
                getRetrofit().
                create(InterApi.class).
                carModels(hashMap).
                enqueue(new retrofit2.Callback<BaseResponse<NetCarModelsModel>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<NetCarModelsModel>> call, Response<BaseResponse<NetCarModelsModel>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Code 250 removes the stored "userInfo" and "u_token", closes
                            // activities and opens LoginActivity. Codes 200 and 251 count as
                            // success, and any other code shows the server message.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if ((response.body().getCode() == 200) || response.body().getCode() == 251) {
                                if (response.body().getData() == null) {
                                    showMsg("" + response.body().getMessage());
                                } else {
                                    List<NetCarModelsModel.ModelListBean> modelList = response.body().getData().getModel_list();
                                    // Unlike the brand screen, an empty or missing model list
                                    // shows a message instead of leaving the list blank.
                                    if (modelList != null && modelList.size() != 0) {
                                        mModelListBeans.addAll(modelList);
                                        mSelectBrandModelAdapter.notifyDataSetChanged();
                                    } else {
                                        showMsg("没有发现改品牌下的车型");
                                    }
                                }
                            } else {
                                showMsg("" + response.body().getMessage());
                            }
                        } else {
                            showMsg("请检查网络配置!");
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<NetCarModelsModel>> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t == null ? "请检查网络配置!" : ("" + t.getLocalizedMessage()));
                    }
                });
    }

    @Override
    public void onClickText(NetCarModelsModel.ModelListBean modelListBean, int position) {
        Intent it = new Intent();
        // The numeric id is turned into a string by concatenation. The caller forwards this intent
        // unchanged, so these key names are what the final receiver reads.
        it.putExtra("models_id", "" + modelListBean.getId());
        it.putExtra("models_name", modelListBean.getModel());
        // RESULT_CANCELED is used even for a real selection, and CarBrandsListActivity relies on
        // the data being non-null rather than on this code.
        setResult(Activity.RESULT_CANCELED, it);
        finishAct();
    }
}
