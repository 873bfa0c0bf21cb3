/*
 * Shows the user's bound bank cards, lets them unbind a card or open the add-card screen, and in
 * selection mode lets them pick a card to return to the caller. The list is reloaded from the
 * server on every resume, so a card added in AddBankActivity shows up on return. mBankListModels
 * is the list handed to the adapter; both the loader and the unbind callback change it in place
 * and then call notifyDataSetChanged. The adapter reports row clicks through onClickText, which
 * sends an unbind request for that row.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.BankListAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BankListModel;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetBankListModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.views.ScrollMaxListView;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BankListActivity extends BaseActivity implements AdapterClickListener<BankListModel>{

    /**
     * Boolean Intent extra that switches the screen into picker mode; it defaults to false when
     * absent.
     */
    public static final String IS_WITH="is_with";

    @BindView(R.id.recycler_view)
    ScrollMaxListView mScrollMaxListView;

    private List<BankListModel> mBankListModels = new ArrayList<>();
    private BankListAdapter mBankListAdapter;

    /**
     * Read once in initView and passed to the adapter; an item click listener is installed only
     * when it is true.
     */
    private boolean isSelect = false;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    protected void onResume() {
        // Runs on each resume, including the first one after initView and every return from
        // another screen, so the list is refreshed from the server each time.
        getBanklist();
        super.onResume();
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("银行卡");
        isSelect = getIntent().getBooleanExtra(IS_WITH,false);
        mBankListAdapter = new BankListAdapter(mBankListModels,mContext,isSelect);
        mScrollMaxListView.setAdapter(mBankListAdapter);
        mBankListAdapter.setBankListModelAdapterClickListener(this);


        if(isSelect){
            // A picked row returns its id, bank name and real card number as strings with result
            // code 0, then closes the screen.
            mScrollMaxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    intent.putExtra("id",""+mBankListModels.get(position).getId());
                    intent.putExtra("bank_name",""+mBankListModels.get(position).getBankName());
                    intent.putExtra("bank_num",""+mBankListModels.get(position).getRealBankNum());
                    setResult(0,intent);
                    finishAct();
                }
            });
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_bank_list;
    }

    /**
     * 添加银行卡
     */
    public void addBank(View view) {
        startAct(new Intent(mContext,AddBankActivity.class));
    }


    /**
     * 获得银行卡列表
     */
    private void getBanklist(){
        // The loading indicator is shown before the request and dismissed first in both callbacks.
        setLoaddingMsg(true,"正在获取银行卡列表...");
        BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class)
                .bankCardList().enqueue(new Callback<BaseResponse<NetBankListModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetBankListModel>> call, Response<BaseResponse<NetBankListModel>> response) {
                setLoaddingDimiss();
                if(response==null||response.body()==null){
                    showMsg("请检查网络配置!");
                }else{
                    if(response.body().getCode()==250){
                        //需要重新登陆
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        //清空数据并跳转到登陆界面
                        startAct(new Intent(mContext,LoginActivity.class));
                    }else{
                        // On success the list is cleared before rebuilding, so an empty or missing
                        // server list leaves no stale rows. Any other code only shows the message
                        // and keeps the current rows.
                        if((response.body().getCode()==200||response.body().getCode()==251)&&response.body().getData()!=null){
                            List<NetBankListModel.ListBean> listBeans = response.body().getData().getList();
                            mBankListModels.clear();
                            if(listBeans==null||listBeans.size()==0){
                                mBankListAdapter.notifyDataSetChanged();
                                return;
                            }
                            BankListModel bankListModel;
                            for(NetBankListModel.ListBean listBean:listBeans){
                                // Each server entry becomes a BankListModel, with its numeric id
                                // turned into a string and the same colour string for every row.
                                bankListModel = new BankListModel(listBean.getBank_img(),listBean.getBank_cardnumber(),listBean.getCard_type_name(),listBean.getBank_name(),""+listBean.getId(),"#0A5AF9");
                                mBankListModels.add(bankListModel);
                            }
                            mBankListAdapter.notifyDataSetChanged();
                        }else{
                            showMsg(""+response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetBankListModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
            }
        });
    }

    /**
     * position is captured when the unbind is requested; after a successful response it is used to
     * remove that row locally instead of reloading the list.
     */
    private void delBankList(String id,final int position){
        setLoaddingMsg(true,"正在为您解绑该卡...");
        HashMap<String,String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("bank_card_id",id);
        BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class)
                .delbankCard(map)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        setLoaddingDimiss();
                        if(response==null||response.body()==null){
                            showMsg("请检查网络配置!");
                        }else{
                            if(response.body().getCode()==250){
                                //需要重新登陆
                                showMsg(""+response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                //清空数据并跳转到登陆界面
                                startAct(new Intent(mContext,LoginActivity.class));
                            }else{
                                showMsg(""+response.body().getMessage());
                                if(response.body().getCode()==200||response.body().getCode()==251){
                                   // All adapter items are closed before the row at position is
                                   // removed and the list is redrawn.
                                   mBankListAdapter.closeAllItems();
                                   mBankListModels.remove(position);
                                   mBankListAdapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        setLoaddingDimiss();
                        showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
                    }
                });

    }

    @Override
    public void onClickText(BankListModel bankListModel, int position) {
           //解绑银行卡
        delBankList(bankListModel.getId(),position);
    }
}
