/*
 * Shows the key-cabinet code for one order and lets the user confirm storing or taking the key.
 * initView reads the ISSAVE flag and orderId from the launching Intent, labels the screen for that
 * direction, then calls getKeyData, which posts type and order_id to keyCode and fills the views
 * through setData. onSuccess sends the same pair to accessState and closes the screen when the
 * reply code is 200 or 251. In both callbacks, code 250 removes the stored user info and token,
 * calls remoteAll and opens LoginActivity.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.NetGetKeyModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KeyCodeActivity extends BaseActivity {

  /**
   * Intent extra key for the boolean that picks storing (true) or taking (false); when the extra
   * is absent, taking is assumed.
   */
  public static final String ISSAVE = "ISSAVE";

  @BindView(R.id.image_cat_logo)
  ImageView mImageView;
  @BindView(R.id.text_flag)
  TextView mTextViewFlag;
  @BindView(R.id.text_save)
  TextView mTextViewSave;
  @BindView(R.id.text_car_num)
  TextView text_car_num;
  @BindView(R.id.text_addr)
  TextView text_addr;
  @BindView(R.id.text_key_id)
  TextView text_key_id;
  @BindView(R.id.text_code)
  TextView text_code;

  /**
   * Set once in initView and read by both requests for the type value and the loading text.
   */
  private boolean isSave = false;
  /**
   * Can be null if the Intent carries no orderId; it is put into both requests' params as-is.
   */
  private String orderId;

  @Override
  public int getContentLayout() {
    return R.layout.activity_send_order_detail;
  }

  @Override
  public int getActivityBG() {
    return R.color.text_split;
  }

  @Override
  public void initView() {
    // The extras must be read before getKeyData, because its parameters and loading text depend on
    // them.
    isSave = getIntent().getBooleanExtra(ISSAVE, false);
    orderId = getIntent().getStringExtra("orderId");
    setBaseTitleBg(false, R.color.base_color);
    setImageViewBack(true);
    if (isSave) {
      setTextViewContent("存钥匙");
      mTextViewFlag.setText("存钥匙");
      mTextViewSave.setText("确认存钥");
    } else {
      setTextViewContent("取钥匙");
      mTextViewFlag.setText("取钥匙");
      mTextViewSave.setText("确认取钥");
    }
    getKeyData();
  }

  private void getKeyData() {
    setLoaddingMsg(true, "正在查询" + ((isSave) ? "存钥匙码" : "取钥匙码") + "中...");
    // The base map comes from BaseNetManager; this request only adds type and order_id to it.
    HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
    params.put("type", isSave ? "3" : "2");
    params.put("order_id", orderId); // 3 存钥 2取钥
    Call<BaseResponse<NetGetKeyModel>> call =
        BaseNetManager.getmBaseNetManager()
            .getRetrofit()
            .create(InterApi.class)
            .keyCode(params);
    call.enqueue(new Callback<BaseResponse<NetGetKeyModel>>() {
      @Override
      public void onResponse(Call<BaseResponse<NetGetKeyModel>> call,
          Response<BaseResponse<NetGetKeyModel>> response) {
        setLoaddingDimiss();
        // A null body, which Retrofit gives for a non-2xx HTTP status, is reported as a network
        // problem.
        if (response != null && response.body() != null) {
          // Code 250 clears the stored userInfo and u_token and calls remoteAll before
          // LoginActivity starts, so the user lands on login.
          if (response.body().getCode() == 250) {
            showMsg(response.body().getMessage() + "");
            SpUtils.getmSpUtils(mContext).remove("userInfo");
            SpUtils.getmSpUtils(mContext).remove("u_token");
            ActivityControllUtils.getActivityControllUtils().remoteAll();
            startAct(new Intent(mContext, LoginActivity.class));
          } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
            if(response.body().getData()!=null){
              setData(response.body().getData());
            } else {
              showMsg(response.body().getMessage() + "");
            }
          } else {
            showMsg(response.body().getMessage() + "");
          }
        } else {
          showMsg("请检查网络配置!");
        }
      }

      @Override
      public void onFailure(Call<BaseResponse<NetGetKeyModel>> call, Throwable t) {
        setLoaddingDimiss();
        // onFailure may pass a null throwable, so the fixed network message is shown in that case.
        showMsg((t == null) ? "请检查网络配置!" : (t.getLocalizedMessage() + ""));
      }
    });
  }

  private void setData(NetGetKeyModel model) {
    // A reply after destroy finds the views unbound and Glide refusing to load, so it shows nothing.
    if (isDestroyed()) {
      return;
    }
    text_car_num.setText(model.getPlate_number() + "");
    // Area and address are joined with no separator, e.g. area "B1" and address "12" show as
    // "B112".
    text_addr.setText(model.getKey_area() + model.getKey_addr());
    text_key_id.setText("钥匙柜：" + model.getImei());
    text_code.setText(model.getMaster_pickcode() + "");
    // The placeholder stays visible until the logo URL loads.
    GlideApp.with(mContext).load(model.getLogo()).placeholder(R.drawable.pic_app_logo).into(mImageView);
  }

  /**
   * Public and taking a View so it can serve as a click handler; it only starts the confirm
   * request.
   */
  public void onSuccess(View view) {
    onKeyConfirm();
  }

  /**
   * Unlike getKeyData, this reads no data back: it sends the same type and order_id values and
   * acts only on the result code.
   */
  private void onKeyConfirm() {
    setLoaddingMsg(true, "请稍后...");
    HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
    params.put("type", isSave ? "3" : "2");
    params.put("order_id", orderId);
    Call<BaseResponse> call = BaseNetManager.getmBaseNetManager()
        .getRetrofit()
        .create(InterApi.class)
        .accessState(params);
    call.enqueue(new Callback<BaseResponse>() {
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
          } else {
            showMsg(response.body().getMessage() + "");
            // The message is shown for every code other than 250, but only 200 and 251 close the
            // screen, so on other codes the user stays and can retry.
            if (response.body().getCode() == 200 || response.body().getCode() == 251) {
              finishAct();
            }
          }
        } else {
          showMsg("请检查网络配置!");
        }
      }

      @Override
      public void onFailure(Call<BaseResponse> call, Throwable t) {
        setLoaddingDimiss();
        showMsg((t == null) ? "请检查网络配置!" : (t.getLocalizedMessage() + ""));
      }
    });
  }
}
