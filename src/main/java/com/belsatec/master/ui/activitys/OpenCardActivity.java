/*
 * Runs the package-purchase screen: it loads package groups from the server, shows up to two of
 * them as tabs, and lists the options of the selected tab in a horizontal list. The user enters a
 * phone number and can ask for an invoice, which is for a person or a company. The order is then
 * sent and the payment QR screen is opened. initView wires the listeners and starts getVip. getVip
 * fills mNetVipsAndCardModels, and then setData and selectCard(0) build the first tab's list. The
 * id field always holds the option that onSumit sends, set either by selectCard or by a tap in the
 * list.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.belsatec.master.R;
import com.belsatec.master.adapter.OpenCardRechargeAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.BillOrderBean;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.model.NetOpenVipModel;
import com.belsatec.master.model.NetVipsAndCardModel;
import com.belsatec.master.model.OpenCardRechargeModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.views.SelectPayView;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.belsatec.master.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenCardActivity extends BaseActivity implements View.OnClickListener, AdapterClickListener<OpenCardRechargeModel>, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_card_1)
    TextView mTextViewOne;
    @BindView(R.id.text_card_2)
    TextView mTextViewTwo;
    @BindView(R.id.input_phone)
    EditText mEditText;
    @BindView(R.id.select_pay_view)
    SelectPayView mSelectPayView;

    @BindView(R.id.check_open)
    CheckBox mCheckBox;

    @BindView(R.id.ll_info)
    LinearLayout mLinearLayoutInfo;

    //开票类型
    @BindView(R.id.edit_person)
    RadioButton mCheckBoxPerson;
    @BindView(R.id.edit_company)
    RadioButton mCheckBoxCompany;

    //开票信息
    @BindView(R.id.edit_email)
    EditText mEditTextEmail;
    @BindView(R.id.edit_bank_num)
    EditText mEditTextBankNum;
    @BindView(R.id.edit_bank_name)
    EditText mEditTextBankName;
    @BindView(R.id.edit_call)
    EditText mEditTextCall;
    @BindView(R.id.edit_addr)
    EditText mEditTextAddr;
    @BindView(R.id.edit_code)
    EditText mEditTextCode;
    @BindView(R.id.edit_name)
    EditText mEditTextName;
    @BindView(R.id.text_shop_name)
    TextView mTextViewShopName;

    /**
     * Set by the tab clicks in onClick; no other code shown reads it.
     */
    private boolean isOne = true;

    /**
     * Option id sent as vip_id. selectCard resets it to the first option of the chosen tab, and
     * onClickText overwrites it when an option is tapped; it stays null until one of these runs.
     */
    private String id;//套餐id
    private OpenCardRechargeAdapter mOpenCardRechargeAdapter;
    /**
     * The list handed to the adapter. selectCard clears and refills it in place, then notifies the
     * adapter, so it must not be replaced with a new list.
     */
    private List<OpenCardRechargeModel> mOpenCardRechargeModels = new ArrayList<>();
    /**
     * Package groups from getVip, in server order. Index 0 backs the first tab and index 1 the
     * second; any later entries are never shown.
     */
    private List<NetVipsAndCardModel> mNetVipsAndCardModels=new ArrayList<>();
    /**
     * Serializes the invoice bean into the JSON string sent as order_bill.
     */
    private Gson mGson=new Gson();

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("套餐");
        setImageViewSub("充值记录", this);

        mTextViewOne.setSelected(true);
        mTextViewOne.setOnClickListener(this);
        mTextViewTwo.setOnClickListener(this);

        // Horizontal list, so the options of one group scroll sideways.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mOpenCardRechargeAdapter = new OpenCardRechargeAdapter(mOpenCardRechargeModels, mContext);
        mOpenCardRechargeAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mOpenCardRechargeAdapter);

        mCheckBox.setOnCheckedChangeListener(this);
        mCheckBoxPerson.setOnCheckedChangeListener(this);
        mCheckBoxCompany.setOnCheckedChangeListener(this);
        // Checked after the listener is attached, so onCheckedChanged runs and setShow(true) shows
        // the company-only rows from the start.
        mCheckBoxCompany.setChecked(true);//企业单位

        // Runs before getVip because the shop name comes from local storage, not from the request.
        setShopNameData();

        // Last step, because its callback calls selectCard, which needs the adapter created above.
        getVip();
    }

    private void setShopNameData() {
        // Reads the user object saved under "userInfo". If it is absent, the shop name view keeps
        // its layout text.
        MasterInfoModel.MasterBean userInfo= (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext).getObjectByInput("userInfo");
        if(userInfo!=null){
            // An empty shop name is replaced by a prompt to contact the back office to bind a
            // store.
            mTextViewShopName.setText(TextUtils.isEmpty(userInfo.getShop_name())?"请联系后台绑定门店":userInfo.getShop_name());
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_open_card;
    }

    @Override
    public void onClick(View v) {
        // Both tabs rebuild the list through selectCard with their own index, so tab 2 maps to
        // group 1 and tab 1 to group 0.
        if (v.getId() == R.id.text_card_2) {
            isOne = false;
            mTextViewTwo.setSelected(true);
            mTextViewOne.setSelected(false);
            selectCard(1);
        } else if (v.getId() == R.id.text_card_1) {
            isOne = true;
            mTextViewTwo.setSelected(false);
            mTextViewOne.setSelected(true);
            selectCard(0);
        } else if (R.id.base_sub == v.getId()) {
            startAct(new Intent(mContext, RechargeRActivity.class));
        }
    }

    @Override
    public void onClickText(OpenCardRechargeModel model, int index) {
        id = model.getId();
    }

    /**
     * Takes a View so it can act as a click handler, and just forwards to onSumit.
     */
    public void reCharge(View view) {
        onSumit();
    }

    /**
     * 获取套餐
     */
    private void getVip() {
        setLoaddingMsg(true, "获取更多的套餐...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).getVip()
                .enqueue(new Callback<BaseResponse<List<NetVipsAndCardModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<NetVipsAndCardModel>>> call, Response<BaseResponse<List<NetVipsAndCardModel>>> response) {
                        setLoaddingDimiss();
                        if (response != null && response.body() != null) {
                            // Code 250 clears the stored user and token, closes every activity and
                            // opens LoginActivity, so the user has to sign in again.
                            if(response.body().getCode()==250){
                                showMsg(""+response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext,LoginActivity.class));
                            }else if((response.body().getCode()==200||response.body().getCode()==251)&&response.body().getData()!=null){
                                mNetVipsAndCardModels.addAll(response.body().getData());
                                setData();
                                selectCard(0);
                            }else{
                                showMsg(""+response.body().getMessage());
                            }
                        } else {
                            // No body: a 404 shows a "server being configured" message, and any
                            // other status shows a network-check message.
                            if(response.code()==404){
                                showMsg("服务器配置中...,请稍后重试");
                            }else{
                                showMsg("请检查网络配置!");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<NetVipsAndCardModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        // A null throwable falls back to the generic network message.
                        showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
                    }
                });

    }

    /**
     * Maps the group count to the tabs. With 0 groups both tabs are hidden. With 1 group only the
     * first tab is shown and named. With 2 or more the first two are named, e.g. groups [A, B, C]
     * give tabs "A" and "B".
     */
    private void setData(){
        if(mNetVipsAndCardModels.size()==0){
            mTextViewOne.setVisibility(View.GONE);
            mTextViewTwo.setVisibility(View.GONE);
        }else if(mNetVipsAndCardModels.size()>0){
            mTextViewOne.setVisibility(View.VISIBLE);
            mTextViewOne.setText(""+mNetVipsAndCardModels.get(0).getName());
            if(mNetVipsAndCardModels.size()>1){
                mTextViewTwo.setVisibility(View.VISIBLE);
                mTextViewTwo.setText(""+mNetVipsAndCardModels.get(1).getName());
            }
        }
    }

    /**
     * 充值
     */
    private void onSumit() {
        // Checks run in this order, and the first failure shows a message and stops: empty phone,
        // bad phone format, then the invoice fields if the invoice box is checked.
        String str = mEditText.getText().toString();
        if (TextUtils.isEmpty(str)) {
            showMsg("请输入手机号");
        } else if (!SystemUtils.isPhone(str)) {
            showMsg("请输入正确的手机号");
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("mobile", str);
            map.put("vip_id", id);
            if (mCheckBox.isChecked()) {
                //需要开票
                BillOrderBean billOrderBean = new BillOrderBean();
                // Person gives type "0", otherwise "1". The title (name) is required for both
                // types.
                billOrderBean.setType(mCheckBoxPerson.isChecked() ? "0" : "1");
                String email = mEditTextEmail.getText().toString();
                String name = mEditTextName.getText().toString();
                if(TextUtils.isEmpty(name)){
                    showMsg("请输入抬头");
                    return;
                }
                billOrderBean.setTitle(name);
                // Company invoices also need a tax number. Address, phone, bank name and bank
                // account are optional and sent as "" when left blank.
                if (mCheckBoxCompany.isChecked()) {
                    String code = mEditTextCode.getText().toString();
                    if(TextUtils.isEmpty(code)){
                        showMsg("请输入纳税人识别号");
                        return;
                    }
                    billOrderBean.setNumber(code);//纳税人识别号

                    String addr = mEditTextAddr.getText().toString();
                    if (TextUtils.isEmpty(addr)) {
                        addr = "";
                    }
                    billOrderBean.setAddress(addr);
                    String call = mEditTextCall.getText().toString();
                    if (TextUtils.isEmpty(call)) {
                        call = "";
                    }
                    billOrderBean.setPhone(call);
                    String bankname = mEditTextBankName.getText().toString();
                    if (TextUtils.isEmpty(bankname)) {
                        bankname = "";
                    }
                    billOrderBean.setBank_address(bankname);
                    String banknum = mEditTextBankNum.getText().toString();
                    if (TextUtils.isEmpty(banknum)) {
                        banknum = "";
                    }
                    billOrderBean.setBank_code(banknum);
                }
                // The email is checked after the company fields and is required, in a valid
                // format, for both invoice types.
                if (TextUtils.isEmpty(email)) {
                    showMsg("请输入邮箱地址");
                    return;
                }
                if(!SystemUtils.isEmail(email)){
                    showMsg("请输入格式正确的邮箱！");
                    return;
                }
                billOrderBean.setEmail(email);
                // The invoice goes out as one JSON string field. When the box is unchecked, no
                // order_bill key is sent.
                map.put("order_bill", mGson.toJson(billOrderBean));
            }
            setLoaddingMsg(true,"正在为您定制套餐中...");
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).openpremium(map)
                    .enqueue(new Callback<BaseResponse<NetOpenVipModel>>() {
                        @Override
                        public void onResponse(Call<BaseResponse<NetOpenVipModel>> call, Response<BaseResponse<NetOpenVipModel>> response) {
                            setLoaddingDimiss();
                            if (response != null && response.body() != null) {
                                // Same 250 handling as in getVip: clear the session and go back to
                                // login.
                                if(response.body().getCode()==250){
                                    showMsg(""+response.body().getMessage());
                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                                    startAct(new Intent(mContext,LoginActivity.class));
                                }else if((response.body().getCode()==200||response.body().getCode()==251)&&response.body().getData()!=null&&response.body().getData()!=null){
                                    // On success the QR screen gets the pay type chosen in
                                    // SelectPayView, the server's order id and pay amount, and a
                                    // fixed title. This screen then finishes, so Back does not
                                    // return to the filled form.
                                    Intent intent = new Intent(mContext, ShowQrcodeActivity.class);
                                    intent.putExtra("pays_type",mSelectPayView.getPaysType());
                                    intent.putExtra("id",""+response.body().getData().getOrders_id());
                                    intent.putExtra("price",response.body().getData().getPay_amount());
                                    intent.putExtra("title","开通套餐");
                                    startAct(intent);
                                    finishAct();
                                }else{
                                    showMsg(""+response.body().getMessage());
                                }
                            } else {
                                // Unlike getVip, every missing body shows the same network
                                // message.
                                showMsg("请检查网络配置!");
                            }
                        }
                        @Override
                        public void onFailure(Call<BaseResponse<NetOpenVipModel>> call, Throwable t) {
                            setLoaddingDimiss();
                            showMsg(t==null?"请检查网络配置!":""+t.getLocalizedMessage());
                        }
                    });

        }
    }

    /**
     * Rebuilds the visible list from the children of group index. Each child's id, value, title
     * and info go into a row, and only the first row is marked selected, with its id copied into
     * id. For example, children [7, 9] give rows "7" (selected) and "9", and id = "7". An
     * out-of-range index or null children only clears the list.
     */
    private void selectCard(int index) {
        mOpenCardRechargeModels.clear();
        if (mNetVipsAndCardModels.size() > index&&mNetVipsAndCardModels.get(index)!=null&&mNetVipsAndCardModels.get(index).getChildren()!=null) {
            for (int i = 0,size=mNetVipsAndCardModels.get(index).getChildren().size(); i < size; i++) {
                NetVipsAndCardModel.ChildrenBean bean = mNetVipsAndCardModels.get(index).getChildren().get(i);

                OpenCardRechargeModel model = new OpenCardRechargeModel();
                model.setId(""+bean.getId());
                if(i==0){
                    id=""+bean.getId();
                }
                model.setMoney(""+bean.getValue());
                model.setTitle(""+bean.getTitle());
                model.setSelect(i==0);
                model.setService(bean.getInfo());
                mOpenCardRechargeModels.add(model);
            }
            mOpenCardRechargeAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The invoice checkbox only shows or hides the invoice section. Its inputs are read only
        // when onSumit sees it checked.
        if (buttonView == mCheckBox) {
            mLinearLayoutInfo.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            // Only the newly checked button is acted on. The nested callback from unchecking the
            // other button arrives with isChecked false, matches neither branch, and so does not
            // loop.
            if (buttonView == mCheckBoxPerson && isChecked) {
                mCheckBoxPerson.setChecked(true);
                mCheckBoxCompany.setChecked(false);
                setShow(false);
            } else if (buttonView == mCheckBoxCompany && isChecked) {
                mCheckBoxPerson.setChecked(false);
                mCheckBoxCompany.setChecked(true);
                setShow(true);
            }
        }
    }

    /**
     * Hides each company-only input together with its parent row, so labels disappear along with
     * the fields. The person type shows only the title and email.
     */
    private void setShow(boolean isShow) {
        ((View) mEditTextBankNum.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
        ((View) mEditTextBankName.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
        ((View) mEditTextCode.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
        ((View) mEditTextAddr.getParent()).setVisibility(isShow ? View.VISIBLE : View.GONE);
        ((View) mEditTextCall.getParent()).setVisibility(!isShow ? View.GONE : View.VISIBLE);
    }
}
