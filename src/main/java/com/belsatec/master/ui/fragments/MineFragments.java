/*
 * Shows the technician's profile page, refilled from the cached MasterInfoModel.MasterBean under
 * "userInfo" every time the fragment resumes. The header shows avatar, nickname, shop, a type
 * label, a fixed grade of 4 and an invite code. Two entries appear only when the manager string
 * ends in "1". Clicks on the listed text views each open one activity, and the title's side icon
 * opens EditUseInfoActivity. A description text is read from "u_mine_info", with a default saved
 * on first use.
 */
package com.belsatec.master.ui.fragments;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseFragments;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.MasterInfoModel;
import com.belsatec.master.ui.activitys.CarUserPActivity;
import com.belsatec.master.ui.activitys.CareerDescriptionActivity;
import com.belsatec.master.ui.activitys.EditUseInfoActivity;
import com.belsatec.master.ui.activitys.HelpCallBackActivity;
import com.belsatec.master.ui.activitys.InviteListActivity;
import com.belsatec.master.ui.activitys.MyCountActivity;
import com.belsatec.master.ui.activitys.SettingsActivity;
import com.belsatec.master.ui.activitys.ShopOrderActivity;
import com.belsatec.master.ui.views.GradesView;
import com.belsatec.master.utils.SpUtils;

public class MineFragments extends BaseFragments {

    @BindView(R.id.image_head)
    ImageView mImageView;
    @BindView(R.id.mine_name)
    TextView mTextViewName;
    @BindView(R.id.text_addr)
    TextView mTextViewAddr;
    @BindView(R.id.text_op)
    TextView mTextViewOp;
    @BindView(R.id.grade_view)
    GradesView mGradesView;
    @BindView(R.id.text_shop_tong)
    TextView mTextShopTong;
    @BindView(R.id.text_with_draw)
    TextView mTextWithDraw;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    private MasterInfoModel.MasterBean mMasterBean;

    @Override
    public boolean isUseTitle() {
        return true;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false,R.color.base_color);
        setTextViewContent("我的");
        setImageViewBack(false);
        setImageViewSub(R.drawable.pic_main_mine_ed_bg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAct(new Intent(mContext, EditUseInfoActivity.class));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on every resume picks up edits made in other activities once the user returns.
        setData();
    }

    private void setData() {
        editInfo();
        // When nothing is stored the cast yields null and every view keeps its layout default.
        mMasterBean = (MasterInfoModel.MasterBean) SpUtils.getmSpUtils(mContext)
                .getObjectByInput("userInfo");
        if (mMasterBean != null) {
            // Appending "" hands Glide a String even when head_img is null; the placeholder shows
            // while the image loads.
            GlideApp.with(mContext).load(mMasterBean.getHead_img() + "")
                    .placeholder(R.drawable.pic_use_image_logo).into(mImageView);
            mTextViewName.setText(TextUtils.isEmpty(mMasterBean.getNickname()) ? "未设置" : mMasterBean.getNickname());
            mTextViewAddr.setText("所属门店：" + (TextUtils.isEmpty(mMasterBean.getShop_name()) ? "未绑定" : mMasterBean.getShop_name()));
            mGradesView.setNumGrades(4);
            // Type 1 gets one label, type 4 another, and every other value falls back to the third
            // label.
            String typeName = mMasterBean.getMaster_type() == 1 ? "美容技师" : mMasterBean.getMaster_type() == 4 ? "全能技师" : "接车技师";
            mTextViewOp.setText(typeName + " 示例企业");
            // The parentheses make this a numeric sum before concatenation, e.g. id 25 shows as
            // 10025 rather than 2510000.
            tvInviteCode.setText("邀请码:" + (mMasterBean.getId() + 10000));
            // getManager() must not return null here. For example, "01" shows both entries and
            // "10" hides them.
            if (mMasterBean.getManager().endsWith("1")) {
                mTextShopTong.setVisibility(View.VISIBLE);
                mTextWithDraw.setVisibility(View.VISIBLE);
            } else {
                mTextShopTong.setVisibility(View.GONE);
                mTextWithDraw.setVisibility(View.GONE);
            }
        }
    }


    @OnClick({R.id.text_u_info, R.id.text_my_count,
            R.id.mine_setting, R.id.text_with_draw,
            R.id.text_recall, R.id.text_shop_tong,
            R.id.text_pingjia})
    public void onTextClick(View view) {
        // All seven ids in the annotation have a case, so intent stays null only for an id outside
        // that list.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.text_u_info:
                intent = new Intent(mContext, CareerDescriptionActivity.class);
                break;
            case R.id.text_pingjia:
                intent = new Intent(mContext, CarUserPActivity.class);
                break;
            case R.id.text_my_count:
                intent = new Intent(mContext, MyCountActivity.class);
                break;
            case R.id.text_recall:
                intent = new Intent(mContext, HelpCallBackActivity.class);
                break;
            case R.id.mine_setting:
                intent = new Intent(mContext, SettingsActivity.class);
                break;
            case R.id.text_shop_tong:
                intent = new Intent(mContext, ShopOrderActivity.class);
                break;
            case R.id.text_with_draw:
                intent = new Intent(mContext, InviteListActivity.class);
                break;
        }
        if (intent != null)
            startAct(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_mine;
    }

    /**
     * This is the same view as the text_u_info click target, so it both shows the description and
     * opens CareerDescriptionActivity.
     */
    @BindView(R.id.text_u_info)
    TextView mTextView;

    private void editInfo() {
        // An empty value is replaced by the default and saved back, so later reads find a stored
        // value.
        String s = SpUtils.getmSpUtils(mContext).getValuesByKey("u_mine_info");
        if (TextUtils.isEmpty(s)) {
            s = "汽车美容初级技师。漆面的基本养护，补色蜡、去污蜡、水晶蜡、极限蜡、白金蜡漆面保养运用技巧。";
            SpUtils.getmSpUtils(mContext).put("u_mine_info", s);
        }
        // The leading spaces indent the first line of the description.
        mTextView.setText("     " + s);
    }
}
