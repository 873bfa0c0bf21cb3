/*
 * Shows a help-and-feedback screen that lists common questions and lets the user send free text as
 * a new issue. initView hooks the EditText to this activity's TextWatcher and the adapter's clicks
 * to onClickText, then calls getData. getData fills mHelpCallBackModels, which the adapter shows,
 * and addQ sends the typed text. Both network callbacks handle code 250 by removing the stored
 * login entries and opening LoginActivity. Both treat codes 200 and 251 as success.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.HelpCallBackAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.HelpCallBackModel;
import com.belsatec.master.model.NetProblemListModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.ui.dialogs.ShowRightCloseDialog;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HelpCallBackActivity extends BaseActivity implements TextWatcher, AdapterClickListener <HelpCallBackModel> {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.ed_input)
    EditText mEditText;

    @BindView(R.id.text_total)
    TextView mTextViewTotal;

    private HelpCallBackAdapter mHelpCallBackAdapter;

    /**
     * getData clears and refills this same list, then notifies the adapter that was built with it,
     * so the field should keep pointing at one list object.
     */
    private List<HelpCallBackModel> mHelpCallBackModels = new ArrayList<>();

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("帮助反馈");
        // Lets afterTextChanged keep the character counter in step with the input.
        mEditText.addTextChangedListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setNestedScrollingEnabled(false);
        mHelpCallBackAdapter = new HelpCallBackAdapter(mHelpCallBackModels, mContext);
        mRecyclerView.setAdapter(mHelpCallBackAdapter);
        // Item taps come back to onClickText with the tapped model and its position.
        mHelpCallBackAdapter.setMainOrderListModelAdapterClickListener(this);
        // The request is queued asynchronously, so the list stays empty until onResponse fills it.
        getData();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_system_call_back;
    }

    /**
     * The View parameter is not used; the check and the upload happen in addQ.
     */
    public void onSubmit(View view){
        addQ();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    /**
     * Shows the text length over 200; for example, 37 characters shows 37/200 and an empty field
     * shows 0/200. The 200 is only displayed here; this method does not cut the text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s == null){

        }else {
            String text = s.toString();
            if (text == null || text.length() == 0){
                mTextViewTotal.setText("0/200");
            }else {
                mTextViewTotal.setText(text.length()+"/200");
            }
        }
    }

    /**
     * The dialog is created on the first tap and reused after that. Adding the values to an empty
     * string turns a null title or reply into the text null instead of passing null.
     */
    @Override
    public void onClickText(HelpCallBackModel model, int position) {
        if (mShowRightCloseDialog == null){
            mShowRightCloseDialog = new ShowRightCloseDialog(mContext);
        }
        mShowRightCloseDialog.showDialog(""+model.getTitle(),""+model.getReply());
    }

    /**
     * Stays null until onClickText creates it on the first item tap.
     */
    private ShowRightCloseDialog mShowRightCloseDialog;

    /**
     * Requests the common-question list and turns each entry into a HelpCallBackModel for the
     * adapter.
     */
    private void getData() {
        // Shows the loading indicator; both callbacks below dismiss it before doing anything else.
        setLoaddingMsg(true, "获取常见问题数据...");
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).question()
                .enqueue(new Callback<BaseResponse<List<NetProblemListModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<NetProblemListModel>>> call, Response<BaseResponse<List<NetProblemListModel>>> response) {
                        setLoaddingDimiss();
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                        } else {
                            // Code 250 shows the server message, removes the stored userInfo and
                            // u_token entries, calls remoteAll and starts LoginActivity.
                            if (response.body().getCode() == 250) {
                                showMsg("" + response.body().getMessage());
                                SpUtils.getmSpUtils(mContext).remove("userInfo");
                                SpUtils.getmSpUtils(mContext).remove("u_token");
                                ActivityControllUtils.getActivityControllUtils().remoteAll();
                                startAct(new Intent(mContext, LoginActivity.class));
                            } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                                // For codes 200 and 251, a null data field only shows the message.
                                // Otherwise the old items are cleared before the new ones are
                                // added, so a repeated call does not duplicate entries.
                                if (response.body().getData() == null) {
                                    showMsg("" + response.body().getMessage());
                                } else {
                                    mHelpCallBackModels.clear();
                                    List<NetProblemListModel> problemList = response.body().getData();
                                    if (problemList.size() > 0) {
                                        for (NetProblemListModel netProblemListModel : problemList) {
                                            // Only the title gets the empty-string prefix, so a
                                            // null title shows as null; the content is passed as
                                            // it is.
                                            mHelpCallBackModels.add(new HelpCallBackModel(""+netProblemListModel.getTitle(),netProblemListModel.getContent()));
                                        }
                                    }
                                    // This runs even for an empty list, so the cleared list is
                                    // shown rather than the old items.
                                    mHelpCallBackAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // Any other code only shows the server message and leaves the list
                                // as it was.
                                showMsg("" + response.body().getMessage());
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<NetProblemListModel>>> call, Throwable t) {
                        setLoaddingDimiss();
                        // Shows a generic network message when there is no throwable, otherwise
                        // its localized message.
                        showMsg((t == null) ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Empty input only shows a prompt and sends nothing. Otherwise the text is put under the key
     * content in the map from BaseNetManager.getHashMap and sent with issue.
     */
    private void addQ(){
        String msg = mEditText.getText().toString();
        if (TextUtils.isEmpty(msg)){
            showMsg("请输入您遇到的问题");
        }else {
            HashMap<String, String> map = BaseNetManager.getmBaseNetManager().getHashMap();
            map.put("content", msg);

            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).issue(map)
                    .enqueue(new Callback<BaseResponse>() {
                        @Override
                        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                            setLoaddingDimiss();
                            if (response ==null || response.body() ==null){
                                showMsg("请检查网络配置!");
                            }else {
                                if (response.body().getCode() == 250){
                                    showMsg(""+response.body().getMessage());

                                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                                    SpUtils.getmSpUtils(mContext).remove("u_token");
                                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                                    startAct(new Intent(mContext, LoginActivity.class));
                                }else {
                                    showMsg(""+response.body().getMessage());
                                    // The server message is shown for every code other than 250.
                                    // Only 200 or 251 closes the screen through finishAct, so on
                                    // other codes the typed text stays for another try.
                                    if (response.body().getCode() == 200 || response.body().getCode() == 251){
                                        finishAct();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseResponse> call, Throwable t) {
                            setLoaddingDimiss();
                            showMsg((t == null)?"请检查网络配置!":""+t.getLocalizedMessage());
                        }
                    });
        }
    }
}
