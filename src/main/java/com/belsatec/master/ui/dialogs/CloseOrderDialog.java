/*
 * Lets the user assign up to three technicians to an order and confirm the picks. Slots already
 * filled by unfinished orders are shown read-only. Tapping an open slot fetches candidate staff
 * for that step over Retrofit and, on a 200 reply, opens a drop-down under the row. A pick updates
 * the row's label and records one ShopConfirmOrderModel per slot. OK and cancel only notify
 * ISelectListener; closing the dialog and any open drop-down is left to the caller through disMsg.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.adapter.DropDownAdapter;
import com.belsatec.master.base.BaseNetManager;
import com.belsatec.master.model.BaseResponse;
import com.belsatec.master.model.ShopConfirmOrderModel;
import com.belsatec.master.model.ShopPersonInfoModel;
import com.belsatec.master.model.UnfinishedOrderModel;
import com.belsatec.master.net.InterApi;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CloseOrderDialog extends Dialog implements View.OnClickListener {
    private ISelectListener mISelectListener;
    private TextView mTextViewCancel;
    private TextView mTextViewOk;

    private Context mContext;
    private View contentView;

    private ImageView ivDropDown01;
    private ImageView ivDropDown02;
    private ImageView ivDropDown03;

    private PopupWindow pop;

    private LinearLayout llTechnician01;
    private LinearLayout llTechnician02;
    private LinearLayout llTechnician03;

    private TextView tvTechnician01;
    private TextView tvTechnician02;
    private TextView tvTechnician03;

    /**
     * The list handed to the listener on OK. It is kept in step with slotPicks, so it never holds
     * two picks for the same slot.
     */
    private List<ShopConfirmOrderModel> shopConfirmOrderModels = new ArrayList<>();
    /**
     * Latest pick per slot, indexed 0 to 2 for slots 1 to 3. It is used to find and remove the
     * entry being replaced.
     */
    private final ShopConfirmOrderModel[] slotPicks = new ShopConfirmOrderModel[3];

    /**
     * Removes the model stored earlier for this slot before adding the new one. On the first pick
     * the slot is null, nothing matches and only the add happens. Example: picking twice in slot 1
     * leaves one entry for slot 1, the second pick.
     */
    private void putSlotPick(int slot, ShopConfirmOrderModel model) {
        shopConfirmOrderModels.remove(slotPicks[slot]);
        slotPicks[slot] = model;
        shopConfirmOrderModels.add(model);
    }

    public CloseOrderDialog(Context context, List<UnfinishedOrderModel> unfinishedOrderModels) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.item_close_dialog_layout, null, false);
        llTechnician01 = contentView.findViewById(R.id.ll_technician_name_01);
        llTechnician02 = contentView.findViewById(R.id.ll_technician_name_02);
        llTechnician03 = contentView.findViewById(R.id.ll_technician_name_03);

        tvTechnician01 = contentView.findViewById(R.id.tv_technician_name_01);
        tvTechnician02 = contentView.findViewById(R.id.tv_technician_name_02);
        tvTechnician03 = contentView.findViewById(R.id.tv_technician_name_03);

        ivDropDown01 = contentView.findViewById(R.id.iv_drop_down_01);
        ivDropDown02 = contentView.findViewById(R.id.iv_drop_down_02);
        ivDropDown03 = contentView.findViewById(R.id.iv_drop_down_03);

        mTextViewOk = contentView.findViewById(R.id.text_ok);
        mTextViewCancel = contentView.findViewById(R.id.text_cancel);

        setData(unfinishedOrderModels);

        mTextViewOk.setOnClickListener(this);
        mTextViewCancel.setOnClickListener(this);


        AutoUtils.autoSize(contentView);
        setContentView(contentView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }

    /**
     * receive_type 1, 2 or 3 selects the slot. Orders without master info or with another type
     * leave their slot open. Filled rows are disabled, so they deliver no clicks even though
     * listeners are set below for all three rows.
     */
    public void setData(List<UnfinishedOrderModel> unfinishedOrderModels) {
        for (UnfinishedOrderModel unfinishedOrderModel : unfinishedOrderModels) {
            UnfinishedOrderModel.MasterInfoBean masterInfoBean = unfinishedOrderModel.getMaster_info();
            if (masterInfoBean != null) {
                switch (unfinishedOrderModel.getReceive_type()) {
                    case 1:
                        tvTechnician01.setText(reorganizationUnfinishedOrderData(masterInfoBean));
                        ivDropDown01.setVisibility(View.GONE);
                        llTechnician01.setEnabled(false);
                        break;
                    case 2:
                        tvTechnician02.setText(reorganizationUnfinishedOrderData(masterInfoBean));
                        ivDropDown02.setVisibility(View.GONE);
                        llTechnician02.setEnabled(false);
                        break;
                    case 3:
                        tvTechnician03.setText(reorganizationUnfinishedOrderData(masterInfoBean));
                        ivDropDown03.setVisibility(View.GONE);
                        llTechnician03.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }

        }
        // Listeners are attached after the loop. The rows can then only open the drop-down for
        // slots that setData left enabled.
        llTechnician01.setOnClickListener(this);
        llTechnician02.setOnClickListener(this);
        llTechnician03.setOnClickListener(this);
    }

    /**
     * Builds "name\n(手机号:mobile)" and enlarges the first length−18 characters by 1.1×. The suffix
     * after the name is 7 characters plus the mobile, so with an 11-character mobile the span
     * covers exactly the name.
     */
    private SpannableString reorganizationUnfinishedOrderData(UnfinishedOrderModel.MasterInfoBean masterInfoBean) {
        String str = masterInfoBean.getReal_name() + "\n(手机号:" + masterInfoBean.getMobile() + ")";
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(1.1f);
        spannableString.setSpan(sizeSpan01, 0, str.length() - 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString reorganizationShopPersonInfoData(ShopPersonInfoModel spim) {
        String str = spim.getReal_name() + "\n(手机号:" + spim.getMobile() + ")";
        SpannableString spannableString = new SpannableString(str);
        RelativeSizeSpan sizeSpan01 = new RelativeSizeSpan(1.1f);
        spannableString.setSpan(sizeSpan01, 0, str.length() - 18, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * The arrow rotation is 0 while the list is open and set to 180 on dismiss. The new popup
     * replaces pop, which is why disMsg and the item handler always act on the most recent
     * drop-down.
     */
    private void popWin(final List<ShopPersonInfoModel> shopPersonInfoModels,final LinearLayout llTechnicianName ,final ImageView ivDropDown) {
        ivDropDown.setRotation(0);
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_drop_down_layout, null);
        RecyclerView rv = mView.findViewById(R.id.recycler_view);
        DropDownAdapter mDropDownAdapter = new DropDownAdapter(mContext, shopPersonInfoModels);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(mDropDownAdapter);
        mDropDownAdapter.setOnItemClickListener(new DropDownAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each item tap closes the drop-down before recording the pick.
                pop.dismiss();
                ShopPersonInfoModel spim = shopPersonInfoModels.get(position);
                // The row's id, not the list index, decides which slot and which receive type (1,
                // 2 or 3) the pick is stored under.
                switch (llTechnicianName.getId()) {
                    case R.id.ll_technician_name_01:
                        tvTechnician01.setText(reorganizationShopPersonInfoData(spim));
                        // Each pick replaces the earlier entry for the same slot.
                        putSlotPick(0, new ShopConfirmOrderModel(1, spim.getId()));
                        break;
                    case R.id.ll_technician_name_02:
                        tvTechnician02.setText(reorganizationShopPersonInfoData(spim));
                        putSlotPick(1, new ShopConfirmOrderModel(2, spim.getId()));
                        break;
                    case R.id.ll_technician_name_03:
                        tvTechnician03.setText(reorganizationShopPersonInfoData(spim));
                        putSlotPick(2, new ShopConfirmOrderModel(3, spim.getId()));
                        break;
                    default:
                        break;
                }
            }
        });

        // Width matches the tapped row. Being focusable with a background set lets a touch outside
        // dismiss it, which also runs the arrow reset below.
        pop = new PopupWindow(mView, llTechnicianName.getWidth(), WindowManager.LayoutParams.MATCH_PARENT, true);
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);//可响应外部事件
        pop.setTouchable(true);//控件响应焦点
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAsDropDown(llTechnicianName, 1, 0);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivDropDown.setRotation(180.0f);
            }
        });
    }

    public void setISelectPicListener(ISelectListener listener) {
        mISelectListener = listener;
    }

    /**
     * Row taps pass their step number as a string to the staff lookup. OK hands over the live pick
     * list, which may be empty if nothing was chosen. Cancel passes false and null. Neither closes
     * the dialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_technician_name_01:
                getShopPersonInfo("1", llTechnician01, ivDropDown01);
                break;
            case R.id.ll_technician_name_02:
                getShopPersonInfo("2", llTechnician02, ivDropDown02);
                break;
            case R.id.ll_technician_name_03:
                getShopPersonInfo("3", llTechnician03, ivDropDown03);
                break;
            case R.id.text_cancel:
                if (mISelectListener != null) mISelectListener.onClickTextBySelect(false, null);
                break;
            case R.id.text_ok:
                if (mISelectListener != null) mISelectListener.onClickTextBySelect(true, shopConfirmOrderModels);
                break;
        }
    }

    /**
     * Closes an open drop-down first, so it does not outlive the dialog.
     */
    public void disMsg() {
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        }
        dismiss();
    }

    public interface ISelectListener {
        void onClickTextBySelect(boolean isOk, List<ShopConfirmOrderModel> shopConfirmOrderModels);
    }

    /**
     * Sends the shared request parameters plus the step. A missing body shows a network hint. A
     * reply whose code is not 200, or whose data is null, is dropped silently with no popup.
     */
    private void getShopPersonInfo(String step,final LinearLayout llTechnicianName ,final ImageView ivDropDown) {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        hashMap.put("step", step);
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class)
                .getShopPersonInfo(hashMap)
                .enqueue(new Callback<BaseResponse<List<ShopPersonInfoModel>>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<List<ShopPersonInfoModel>>> call, Response<BaseResponse<List<ShopPersonInfoModel>>> response) {
                        if (response == null || response.body() == null) {
                            showMsg("请检查网络配置!");
                            return;
                        }
                        if (response.body().getCode() == 200 && response.body().getData() != null) {
                            final List<ShopPersonInfoModel> shopPersonInfoModels = response.body().getData();
                            popWin(shopPersonInfoModels ,llTechnicianName ,ivDropDown);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<List<ShopPersonInfoModel>>> call, Throwable t) {
                        // A null throwable message becomes the text "null" through the
                        // concatenation, and showMsg suppresses it.
                        showMsg(t == null ? "请检查网络配置!" : t.getLocalizedMessage() + "");
                    }
                });
    }

    /**
     * Skips empty text and the literal "null". Messages starting with Unable or Failed become the
     * network-config hint, and those starting with timeout become the timeout hint. Anything else
     * is shown as is through the shared toast.
     */
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg) && !"null".equalsIgnoreCase(msg)) {
            if (msg.startsWith("Unable") || msg.startsWith("Failed")) {
                msg = "请检查网络配置!";
            } else if (msg.startsWith("timeout")) {
                msg = "访问超时，请检查网络！";
            }
            CCXToast.getCCXToast(mContext).showToast(msg + "");
        }
    }
}
