/*
 * Lets the user add an extra fee with a note to an order and posts both to the server. initView
 * reads the order id, an info text and any earlier fee and description from the intent, then
 * prefills the inputs. onSubmit validates the inputs and sends order_id, extra_fee and extra_desc
 * through setExtarFee. The response code then decides whether to log the user out, close the
 * screen or show the server message.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 车单增加额外费用
 */
public class EditOrderMoneyActivity extends BaseActivity {
    @BindView(R.id.edit_input_desc)
    EditText mEditTextDesc;
    @BindView(R.id.edit_input_fee)
    EditText mEditTextFee;
    @BindView(R.id.text_info)
    TextView mTextViewInfo;
    //支付信息
    private String orderId;
    private String packingfee;
    private String extra_desc;
    /**
     * True only when the "name" extra is non-empty; it hides the info row and blocks submission.
     */
    private boolean isHasInfo;

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("费用补额");

        String info = getIntent().getStringExtra("name");
        orderId = getIntent().getStringExtra("order_id");
        packingfee = getIntent().getStringExtra("packingfee");
        extra_desc = getIntent().getStringExtra("extra_desc");
        //获取数据
        isHasInfo = !TextUtils.isEmpty(info);
        if (isHasInfo){
            mTextViewInfo.setText(info);
        }
        ((View)mTextViewInfo.getParent()).setVisibility(isHasInfo?View.VISIBLE:View.GONE);
        //输入框
        if(!TextUtils.isEmpty(packingfee)&&
                SystemUtils.isNumeric(packingfee.replace(".",""))
                &&Double.valueOf(packingfee)>0){
            mEditTextFee.setText(packingfee);
            // Moves the cursor to the end of the prefilled fee.
            mEditTextFee.setSelection(packingfee.length());
            if(!TextUtils.isEmpty(extra_desc)){
                if(extra_desc.contains("--")){
                    // With a limit of 2 only the first "--" splits, so "tyre change--note"
                    // prefills just "tyre change".
                    String[] sourcesStrArray = extra_desc.split("--",2);
                    mEditTextDesc.setText(""+sourcesStrArray[0]);
                }else{
                    mEditTextDesc.setText(extra_desc);
                }
            }
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_edit_order_money;
    }

    public void onSubmit(View view) {
        // Without info the screen only shows a notice and sends nothing.
        if(!isHasInfo){
            showMsg("即将上线，敬请期待");
            return;
        }
        final String desc = mEditTextDesc.getText().toString();
        final String fee = mEditTextFee.getText().toString();
        // The fee is checked before the note, so with both empty only the fee message appears.
        if(TextUtils.isEmpty(fee)){
            showMsg("请输入额外的费用");
            return;
        }

        if(TextUtils.isEmpty(desc)){
            showMsg("请输入备注");
            return;
        }

        setLoaddingMsg(true,"修改额外费用中...");
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("order_id",orderId);
        hashMap.put("extra_fee",fee);
        hashMap.put("extra_desc",desc);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .setExtarFee(hashMap).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                setLoaddingDimiss();
                if(response!=null&&response.body()!=null){
                    // Code 250 ends the session: the stored userInfo and u_token are removed,
                    // remoteAll is called on ActivityControllUtils and the login screen is
                    // started.
                    if(response.body().getCode()==250){
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext, LoginActivity.class));
                    }else if(response.body().getCode()==200||response.body().getCode()==251){
                        finishAct();
                    }else{
                        showMsg(""+response.body().getMessage());
                    }
                }else{
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                    // Loading is dismissed first in both callbacks; a null throwable falls back to
                    // the network hint.
                    setLoaddingDimiss();
                    showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
            }
        });
    }
}
