/*
 * Lets the user edit a short career description kept in local preferences under "u_mine_info".
 * initView fills the editor from that key, onSend saves non-empty text and closes the screen, and
 * onSee opens an agreement page in WebViewActivity.
 */
package com.belsatec.master.ui.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belsatec.master.R;
import com.belsatec.master.base.BaseActivity;
import com.belsatec.master.utils.SpUtils;

/**
 * Description: 职业介绍
 */

public class CareerDescriptionActivity extends BaseActivity {

    @BindView(R.id.edit_info)
    EditText mEditText;

    @Override
    public int getActivityBG() {
        return R.color.text_split;
    }

    @Override
    public void initView() {
        setBaseTitleBg(false, R.color.base_color);
        setImageViewBack(true);
        setTextViewContent("职业介绍");

        // Stored text is loaded only when present, and the cursor goes to its end so typing
        // appends.
        String mineInfo = SpUtils.getmSpUtils(mContext).getValuesByKey("u_mine_info");
        if (!TextUtils.isEmpty(mineInfo)) {
            mEditText.setText("" + mineInfo);
            mEditText.setSelection(mineInfo.length());
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_career_description;
    }

    /**
     * Passes a title and a url as extras that WebViewActivity reads.
     */
    public void onSee(View view) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("title", "平台用户协议和隐私政策");
        intent.putExtra("url", "http://static.company.example/Agreement/platformServices.html");
        startAct(intent);
    }

    /**
     * Empty input is rejected with a prompt and nothing is saved; otherwise the text replaces the
     * stored value before the screen closes.
     */
    public void onSend(View view) {
        String content = mEditText.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showMsg("请输入点技能吧");
        } else {
            showMsg("发布成功");
            SpUtils.getmSpUtils(mContext).put("u_mine_info", content);
            finishAct();
        }

    }
}
