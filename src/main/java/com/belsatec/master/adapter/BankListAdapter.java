/*
 * Fills a swipe list from BankListModel items, keeping the caller's list as given. generateView
 * builds each row once and attaches its two click handlers. fillValues runs on every bind and
 * stores the row's position in the root view's tag under R.id.text_delete. Both handlers read that
 * tag, so a recycled row reports the card it shows now and not the one it was first built for. The
 * isSelect flag is fixed at construction and only switches the text_select label on or off.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belsatec.master.R;
import com.belsatec.master.base.GlideApp;
import com.belsatec.master.model.BankListModel;
import com.belsatec.master.net.AdapterClickListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * Bank cards as swipe rows: the card (bank, card type, masked number) on the surface, 解绑 behind
 * it. 解绑 hands the listener the card and its position. A tap on the card is passed on as the
 * list's item click (used when choosing a card); in that mode each row says so.
 */
public class BankListAdapter extends BaseSwipeAdapter {
    private Context mContext;
    List<BankListModel> mBankListModels;
    private boolean isSelect;
    /**
     * May stay null; 解绑 taps then do nothing, while taps on the card still reach the list's item
     * click.
     */
    private AdapterClickListener<BankListModel> mBankListModelAdapterClickListener;

    public void setBankListModelAdapterClickListener(AdapterClickListener<BankListModel> bankListModelAdapterClickListener) {
        mBankListModelAdapterClickListener = bankListModelAdapterClickListener;
    }

    public BankListAdapter(List<BankListModel> bankListModels, Context context, boolean isSelect) {
        mBankListModels = bankListModels;
        mContext = context;
        this.isSelect = isSelect;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, final ViewGroup parent) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_bank_list, parent, false);
        AutoUtils.autoSize(view);
        view.findViewById(R.id.text_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBankListModelAdapterClickListener != null) {
                    // The position is read from the tag that fillValues writes, not captured from
                    // generateView's parameter, which belongs to the row's first use only.
                    int p = (int) view.getTag(R.id.text_delete);
                    mBankListModelAdapterClickListener.onClickText(mBankListModels.get(p), p);
                }
            }
        });
        view.findViewById(R.id.ll_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SwipeLayout swipeLayout = view.findViewById(R.id.swipe);
                // While the row is swiped open, the first tap on the card only closes it, so
                // closing a row never also picks that card.
                if (swipeLayout.getOpenStatus() != SwipeLayout.Status.Close) {
                    swipeLayout.close();
                    return;
                }
                // The card is forwarded only when the parent is an AdapterView such as a ListView;
                // performItemClick calls that view's OnItemClickListener with the bound position
                // and an id equal to that position.
                if (parent instanceof AdapterView) {
                    int p = (int) view.getTag(R.id.text_delete);
                    ((AdapterView<?>) parent).performItemClick(view, p, getItemId(p));
                }
            }
        });
        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {
        BankListModel model = mBankListModels.get(position);
        convertView.setTag(R.id.text_delete, position);
        // The color string must be one Color.parseColor accepts, such as "#RRGGBB", or the bind
        // throws.
        convertView.findViewById(R.id.ll_bank).setBackgroundColor(Color.parseColor(model.getColor()));
        GlideApp.with(mContext).load(model.getBankImg()).placeholder(R.drawable.pic_image_place_bg)
                .into((ImageView) convertView.findViewById(R.id.image_bank_logo));
        ((TextView) convertView.findViewById(R.id.text_bank_name)).setText("" + model.getBankName());
        ((TextView) convertView.findViewById(R.id.text_card_type)).setText("" + model.getCardTypeName());
        ((TextView) convertView.findViewById(R.id.text_bank_num)).setText(maskNum(model.getRealBankNum()));
        convertView.findViewById(R.id.text_select).setVisibility(isSelect ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the last four digits are shown.
     */
    private String maskNum(String num) {
        // Example: "6222021234567890" becomes "**** **** **** 7890". A number of four characters
        // or fewer, such as "1234", is returned unchanged, and null shows as an empty string.
        if (num == null) {
            return "";
        }
        if (num.length() <= 4) {
            return num;
        }
        return "**** **** **** " + num.substring(num.length() - 4);
    }

    @Override
    public int getCount() {
        return mBankListModels != null ? mBankListModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mBankListModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they match the id passed to performItemClick in the card's
        // click handler.
        return position;
    }
}
