/*
 * Shows one of three message lists in a RecyclerView, chosen by the integer "type" intent extra.
 * Type 0 builds order messages from a list stored under "jp_order_message" in SpUtils. Type 1
 * loads paged system notices through InterApi.noticeList, and type 2 loads reviews through
 * InterApi.comment. All three fill the shared mDatas list that backs MainMsgsAdapter and then
 * notify the adapter. Tapping a system notice fetches its content and swaps the refresh layout for
 * a scroll view, and the back key swaps them back before leaving. Every network reply with code
 * 250 clears the stored login and restarts at LoginActivity.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belsatec.master.R;
import com.belsatec.master.adapter.MainMsgsAdapter;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.JPOrderMessage;
import com.belsatec.master.model.MainMsgsModel;
import com.belsatec.master.model.NetElavaModel;
import com.belsatec.master.model.NetSystemMsgModel;
import com.belsatec.master.net.AdapterClickListener;
import com.belsatec.master.net.InterApi;
import com.belsatec.master.utils.ActivityControllUtils;
import com.belsatec.master.utils.SpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own refresh, load-more and adapter-click listener, so each of those callbacks reads
 * the type and page fields below.
 */
public class MainFragmentMsgActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, AdapterClickListener<MainMsgsModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_tip)
    TextView mTextViewTip;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Holds the detail text of a system notice. Only one of it and the refresh layout is visible
     * at a time, and onBackPressed relies on that.
     */
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.text_detail)
    TextView mTextViewDtail;

    /**
     * A single list instance is handed to the adapter in initView. It is cleared and refilled in
     * place, never replaced, so notifyDataSetChanged sees the new rows.
     */
    private List<MainMsgsModel> mDatas = new ArrayList<>();
    private MainMsgsAdapter mMainMsgsAdapter;
    /**
     * 0 means order messages, 1 system notices and 2 reviews. It is set once from the intent and
     * read by the refresh, load-more and click handlers.
     */
    private int type;
    private String title;
    /**
     * Page number sent to noticeList. onRefresh resets it to 1 and onLoadMore increments it, and
     * disReflush uses it to tell which gesture to finish.
     */
    private int page =1;


    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, the order-message list.
        type = getIntent().getIntExtra("type",0);
        mDatas.clear();
        if (type==0){
            title = "订单消息";
            // Order messages are read locally with no request. The unchecked cast expects the
            // stored object to be a List of JPOrderMessage.
            List<JPOrderMessage> jpOrderMessagesList = (List<JPOrderMessage>) SpUtils.getmSpUtils(mContext).getObjectByInput("jp_order_message");
            if (jpOrderMessagesList != null && jpOrderMessagesList.size() != 0) {
                mTextViewTip.setVisibility(View.GONE);
                for (JPOrderMessage j:jpOrderMessagesList) {
                    mDatas.add(new MainMsgsModel(0,"",j.getTime(),j.getProject_name(),j.getContent(),j.getKeyInfo(),j.getCarNum()));
                }
                // Reverses the mapped rows so the last stored message shows first; for example,
                // stored A, B, C display as C, B, A.
                Collections.reverse(mDatas);
            } else {
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        }else if (type==1){//系统消息
            mTextViewTip.setVisibility(View.GONE);
            title = "系统消息";
            // The request is only enqueued here. Its callback runs later on the main thread after
            // initView returns, by which time mMainMsgsAdapter below exists.
            getSystemMessage();
        }else if (type==2){//评论
            mTextViewTip.setVisibility(View.GONE);
            title = "用户评价";
            getComment();
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("" + title);
        // The adapter receives the same mDatas instance, plus type so it can lay out rows per list
        // kind.
        mMainMsgsAdapter = new MainMsgsAdapter(mDatas,mContext);
        mMainMsgsAdapter.setType(type);
        mMainMsgsAdapter.setMainOrderListModelAdapterClickListener(this);
        mRecyclerView.setAdapter(mMainMsgsAdapter);
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }


    @Override
    public int getContentLayout() {
        return R.layout.activity_main_fragment_msg;
    }

    @Override
    public void onBackPressed() {
        // When a notice detail is open, back closes it and shows the list again instead of
        // finishing the activity.
        if (mScrollView.getVisibility()==View.VISIBLE){
            mScrollView.setVisibility(View.GONE);
            mSmartRefreshLayout.setVisibility(View.VISIBLE);
        }else {
            super.onBackPressed();
        }
    }

    /**
     * 系统消息
     */
    private void getSystemMessage(){
        // Starts from BaseNetManager's shared parameter map and adds the current page as a string.
        HashMap<String,String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("page",""+page);
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).noticeList(hashMap).enqueue(new Callback<BaseResponse<List<NetSystemMsgModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<NetSystemMsgModel>>> call, Response<BaseResponse<List<NetSystemMsgModel>>> response) {
                setLoaddingDimiss();
                // Ends the refresh or load-more gesture before the body is examined, so the
                // spinner stops for every kind of reply.
                disReflush();

                if (response != null && response.body() != null){
                    // Code 250 clears userInfo and u_token from SpUtils, closes all tracked
                    // activities and opens LoginActivity.
                    if (response.body().getCode() == 250){
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext,LoginActivity.class));
                    }else if ((response.body().getCode()==200 || response.body().getCode() == 251 ) && response.body().getData() != null){
                        //成功
                        mDatas.clear();
                        // mDatas was cleared just above, so the list shows only this page's
                        // notices. An empty or null page leaves it empty and shows the tip.
                        List<NetSystemMsgModel> msgModels = response.body().getData();
                        if (msgModels != null && msgModels.size() > 0){
                            mTextViewTip.setVisibility(View.GONE);
                            for (NetSystemMsgModel n:msgModels) {
                                // Notice rows carry the server id, which onClickText later uses to
                                // fetch the detail. A null title or abstract becomes the text
                                // "null" through string concatenation.
                                mDatas.add(new MainMsgsModel(n.getId(),""+n.getTitle(),n.getCreated_at(),""+n.getAbstractX(),1));
                            }
                            mMainMsgsAdapter.notifyDataSetChanged();
                        }else {
                            mMainMsgsAdapter.notifyDataSetChanged();
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }

                    }else {
                        showMsg(""+response.body().getMessage());
                        mTextViewTip.setVisibility(View.VISIBLE);
                    }

                }else {
                    mTextViewTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<NetSystemMsgModel>>> call, Throwable t) {
                setLoaddingDimiss();
                // A null throwable shows a generic network hint; otherwise its localized message
                // is shown.
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                disReflush();
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Only system notices are paged; the other lists end the refresh gesture at once.
        if (type == 1){
            page = 1;
            getSystemMessage();
        }else {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (type == 1){
            page++;
            getSystemMessage();
        }else {
            // Order and review lists have no further pages, so load-more is closed with the
            // no-more-data state.
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * Chooses which gesture to end from page: page 1 ends a refresh, and any later page ends
     * load-more and marks the layout as having no more data.
     */
    private void disReflush(){
        if (page == 1){
            mSmartRefreshLayout.finishRefresh();
        }else {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }


    @Override
    public void onClickText(MainMsgsModel mainMsgsModel, int position) {
        // Only system notice rows open a detail view; clicks on order or review rows are ignored.
        if (type == 1) {
            getSystemDetail(mainMsgsModel.getId());
        }
    }


    private void getSystemDetail(int id){
        HashMap<String,String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("id",""+id);
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).noticeContent(hashMap).enqueue(new Callback<BaseResponse<JsonElement>>() {
            @Override
            public void onResponse(Call<BaseResponse<JsonElement>> call, Response<BaseResponse<JsonElement>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null){
                   if (response.body().getCode() == 250){
                        showMsg(""+response.body().getMessage());
                       SpUtils.getmSpUtils(mContext).remove("userInfo");
                       SpUtils.getmSpUtils(mContext).remove("u_token");
                       ActivityControllUtils.getActivityControllUtils().remoteAll();
                       startAct(new Intent(mContext,LoginActivity.class));
                    }else  if ((response.body().getCode()==200 || response.body().getCode() == 251 ) && response.body().getData() != null){
                        //成功
                       JsonElement data = response.body().getData();
                       // Expects data to be a JSON object with a string "content" field. Gson's
                       // getAsJsonObject throws if data is another JSON type.
                       JsonObject jsonObject = data.getAsJsonObject();
                       if (jsonObject.has("content")){
                           String content = jsonObject.get("content").getAsString();
                           // Hides the list and shows the scroll view with the content;
                           // onBackPressed reverses this.
                           mSmartRefreshLayout.setVisibility(View.GONE);
                           mScrollView.setVisibility(View.VISIBLE);
                           mTextViewDtail.setText(""+content);
                       }else {
                           showMsg("解析异常");
                       }

                    }else {
                        showMsg(""+response.body().getMessage());
                    }

                }else {
                    // A null response or body here is reported as a network problem, and the tip
                    // text stays unchanged.
                    showMsg("请检查网络配置!");
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<JsonElement>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
            }
        });
    }


    private void getComment(){
        // Shows a loading message, which every callback path dismisses.
        setLoaddingMsg(true, "获取评论内容...");
        // The review request takes no parameters and is not paged, so refresh and load-more never
        // call it again.
        BaseNetManager.getmBaseNetManager().getRetrofit().
                create(InterApi.class).comment().enqueue(new Callback<BaseResponse<NetElavaModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<NetElavaModel>> call, Response<BaseResponse<NetElavaModel>> response) {
                setLoaddingDimiss();

                if (response != null && response.body() != null){
                    if (response.body().getCode() == 250){
                        showMsg(""+response.body().getMessage());
                        SpUtils.getmSpUtils(mContext).remove("userInfo");
                        SpUtils.getmSpUtils(mContext).remove("u_token");
                        ActivityControllUtils.getActivityControllUtils().remoteAll();
                        startAct(new Intent(mContext,LoginActivity.class));
                    }else if ((response.body().getCode()==200 || response.body().getCode() == 251 ) && response.body().getData() != null){
                        //成功
                        List<NetElavaModel.CommentBean> commentBeans = response.body().getData().getComment();
                        // Rows are rebuilt only when reviews exist. An empty list keeps the
                        // existing rows and shows the tip.
                        if (commentBeans != null && commentBeans.size() > 0){
                            mTextViewTip.setVisibility(View.GONE);
                            mDatas.clear();
                            for (NetElavaModel.CommentBean c:commentBeans) {
                                // Review rows use kind 2 with an empty title and time, plus the
                                // score and the content.
                                mDatas.add(new MainMsgsModel(2,"","",c.getScore(),""+c.getContent()));
                            }
                            mMainMsgsAdapter.notifyDataSetChanged();
                        }else {
                            mTextViewTip.setVisibility(View.VISIBLE);
                        }

                    }else {
                        showMsg(""+response.body().getMessage());
                        mTextViewTip.setVisibility(View.VISIBLE);
                    }

                }else {
                    mTextViewTip.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NetElavaModel>> call, Throwable t) {
                setLoaddingDimiss();
                showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                mTextViewTip.setVisibility(View.VISIBLE);
            }
        });
    }
}
