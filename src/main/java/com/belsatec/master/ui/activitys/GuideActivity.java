/*
 * Start-up screen that prepares state and then chooses the next page. initView records the last
 * known location in BaseApp and sets the push preferences "u_push_yy" and "u_push_zd" to "1" when
 * they are empty. It restores HAS_NO_KEY from storage and deletes the cached network files. If a
 * stored user exists, it restores the token into AppConfigs.HEADER and calls getInfo to refresh
 * that user. getInfo either logs the user out or saves fresh user data. It reports a logout
 * through mLoggedOut to the delayed routing step.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.location.Location;
import android.text.TextUtils;

import com.belsatec.master.AppConfigs;
import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseApp;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.DownMediaUtils;
import com.belsatec.master.utils.GpsUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    /**
     * Set only by getInfo on code 250. The delayed runnable reads it so it does not open the main
     * page after the logout has already opened login.
     */
    private boolean mLoggedOut;


    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        // Any Throwable from the location lookup is swallowed. The same happens for a null
        // location, and in both cases BaseApp.lat and lng keep their previous values.
        try{
            Location location=new  GpsUtils(mContext).getLoation();
            if(location!=null){
                BaseApp.lat=location.getLatitude();
                BaseApp.lng=location.getLongitude();
            }
        }catch (Throwable e){

        }

        if(TextUtils.isEmpty(SpUtils.getmSpUtils(mContext).getValuesByKey("u_push_yy"))){
            SpUtils.getmSpUtils(mContext).put("u_push_yy","1");
        }
        if(TextUtils.isEmpty(SpUtils.getmSpUtils(mContext).getValuesByKey("u_push_zd"))){
            SpUtils.getmSpUtils(mContext).put("u_push_zd","1");
        }
        // Only the exact text "true" changes the flag. Other stored values leave
        // AppConfigs.HAS_NO_KEY as it already is, rather than setting it false.
        String str=SpUtils.getmSpUtils(mContext).getValuesByKey("has_no_key");
        if(!TextUtils.isEmpty(str)){
            if("true".equals(str)) {
                AppConfigs.HAS_NO_KEY=true;
            }
        }
        List<String> list=new ArrayList<>();
        list.add(mContext.getExternalCacheDir() + "/ccxNetFile/");
        DownMediaUtils.getmDownMediaUtils(mContext).deteleAllFile(list);
        // userInfo is final so the delayed runnable can capture the value read at start-up.
        final MasterInfoModel.MasterBean userInfo= (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if(userInfo!=null){
            // The stored token is copied into AppConfigs.HEADER before getInfo queues its request.
            AppConfigs.HEADER=SpUtils.getmSpUtils(mContext).getValuesByKey("u_token");
            getInfo();
        }
        // After 3 s, a guide_version equal to the app version leads to login or main. Otherwise
        // the agreement page opens with iss_guide set. The splash always finishes. This branch
        // uses userInfo as read at start, but main is not opened once getInfo returned code 250.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                String guideVersion=SpUtils.getmSpUtils(mContext).getValuesByKey("guide_version");
                if(!TextUtils.isEmpty(guideVersion)&&guideVersion.equals(SystemUtils.getVersion(mContext,mContext.getPackageName()))){
                    if (userInfo == null) {
                        startAct(new Intent(mContext, LoginActivity.class));
                    } else if (!mLoggedOut) {
                        startAct(new Intent(mContext, MainActivity.class));
                    }
                }else {
                    Intent intent=new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("title", "平台用户协议和隐私政策");
                    intent.putExtra("url","http://static.app.example/Agreement/platformServices.html");
                    intent.putExtra("iss_guide","1");
                    startAct(intent);
                }
                finishAct();
            }
        }, 3000);

    }
    private  void getInfo(){
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).masterInfo().enqueue(new Callback<BaseResponse<MasterInfoModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<MasterInfoModel>> call, Response<BaseResponse<MasterInfoModel>> response) {
                if(response!=null&&response.body()!=null){
                    // On code 250 the stored user and token are removed and every activity tracked
                    // by ActivityControllUtils is removed. Then login is opened.
                    if(response.body().getCode()==250){
                        mLoggedOut=true;
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    }else  if(response.body().getCode()==200||response.body().getCode()==251){
                        if(response.body().getData()!=null&&response.body().getData().getMaster()!=null){
                            MasterInfoModel.MasterBean.ShopName shopName=response.body().getData().getMaster().getShop();
                            if(shopName!=null) {
                                AppConfigs.HAS_NO_KEY=(!TextUtils.isEmpty(shopName.getNot_key())&&"1".equals(shopName.getNot_key()));
                                SpUtils.getmSpUtils(mContext).put("has_no_key","" + AppConfigs.HAS_NO_KEY);
                                // The shop's name is copied onto the master object before saving,
                                // so the stored user carries it directly.
                                response.body().getData().getMaster().setShop_name(shopName.getShop_name());
                            }
                            SpUtils.getmSpUtils(mContext).putObjectByInput("userInfo", response.body().getData().getMaster());

                        }
                    }
                }
            }

            // Failures are ignored. The delayed runnable still routes using the userInfo read at
            // start-up.
            @Override
            public void onFailure(Call<BaseResponse<MasterInfoModel>> call, Throwable t) {

            }
        });
    }

}
