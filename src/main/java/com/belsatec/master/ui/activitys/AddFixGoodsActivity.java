/*
 * Collects one goods item from eight text fields, posts it to the server, and hands the created
 * item back to the screen that started this one. onSubmit checks every field for emptiness in a
 * fixed order, builds the request map and enqueues it. The response either sends the user to
 * login, returns a FixNameModel as the result and closes, or shows the server message.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.FixNameModel;
import com.belsatec.master.model.NetFixCallBackModel;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFixGoodsActivity extends BaseActivity {
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindView(R.id.edit_type)
    EditText edit_type;
    @BindView(R.id.edit_num)
    EditText edit_num;
    @BindView(R.id.edit_t)
    EditText edit_t;
    @BindView(R.id.edit_price)
    EditText edit_price;
    @BindView(R.id.edit_shop)
    EditText edit_shop;
    @BindView(R.id.edit_code)
    EditText edit_code;
    @BindView(R.id.edit_shop_addr)
    EditText edit_shop_addr;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("填写货品");
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_add_fix_goods;
    }

    /**
     * Fields are checked in the order name, code, model, quantity, unit, price, supplier, origin,
     * which is not the field declaration order; the first empty one stops the submit with its own
     * message. Only emptiness is checked, so quantity and price go to the server exactly as typed.
     */
    public void onSubmit(View view) {

        String name = edit_name.getText().toString();
        String xinghao = edit_type.getText().toString();
        String num = edit_num.getText().toString();
        String unit = edit_t.getText().toString();
        String price = edit_price.getText().toString();
        String shopName = edit_shop.getText().toString();
        String code = edit_code.getText().toString();
        String addr = edit_shop_addr.getText().toString();
        if(TextUtils.isEmpty(name)){
            showMsg("请输入名称");
            return;
        }

        if(TextUtils.isEmpty(code)){
            showMsg("请输入编码");
            return;
        }


        if(TextUtils.isEmpty(xinghao)){
            showMsg("请输入型号");
            return;
        }


        if(TextUtils.isEmpty(num)){
            showMsg("请输入数量");
            return;
        }

        if(TextUtils.isEmpty(unit)){
            showMsg("请输入单位");
            return;
        }

        if(TextUtils.isEmpty(price)){
            showMsg("请输入单价");
            return;
        }

        if(TextUtils.isEmpty(shopName)){
            showMsg("请输入供应商");
            return;
        }

        if(TextUtils.isEmpty(addr)){
            showMsg("请输入产地");
            return;
        }

        setLoaddingMsg(true,"正在提交...");

        // Field-to-key mapping: edit_type goes as model, edit_num as stock, edit_t as unit,
        // edit_shop as supplier and edit_shop_addr as origin.
        HashMap<String,String> map = BaseNetManager.getmBaseNetManager().getHashMap();
        map.put("name",name);
        map.put("model",xinghao);
        map.put("code",code);
        map.put("stock",num);
        map.put("unit",unit);
        map.put("price",price);
        map.put("supplier",shopName);
        map.put("origin",addr);

        BaseNetManager.getmBaseNetManager()
                .getRetrofit().create(InterApi.class)
                .addFixOrder(map).enqueue(new Callback<BaseResponse<NetFixCallBackModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetFixCallBackModel>> call, Response<BaseResponse<NetFixCallBackModel>> response) {
                setLoaddingDimiss();
                if(response==null||response.body()==null){
                    showMsg("请检查网络配置!");
                }else{
                    // Code 250 clears the stored userInfo and u_token entries, calls remoteAll and
                    // opens LoginActivity.
                    if(response.body().getCode()==250){
                        //需要重新登陆
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        //清空数据并跳转到登陆界面
                        startAct(new Intent(mContext,LoginActivity.class));
                    }else{
                        // Success needs both a 200 or 251 code and a non-null data object, because
                        // the new item's id comes from it. A success code with no data falls
                        // through to showing the server message, and the form stays open.
                        if((response.body().getCode()==200||response.body().getCode()==251)&&response.body().getData()!=null){
                            Intent intent = new Intent();
                            // The label joins name, model and code with single spaces, e.g. name
                            // "A", model "B", code "C" gives "A B C"; the price is passed on as
                            // the typed string.
                            FixNameModel fixNameModel = new FixNameModel(response.body().getData().getId(),name+" "+xinghao+" "+code,price);
                            intent.putExtra("data",fixNameModel);
                            // The caller receives result code 0, with the FixNameModel under the
                            // "data" extra.
                            setResult(0,intent);
                            finishAct();
                        }else{
                            showMsg(""+response.body().getMessage());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetFixCallBackModel>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable shows the network hint; otherwise its localized message is
                // shown.
                showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
            }
        });

    }
}
