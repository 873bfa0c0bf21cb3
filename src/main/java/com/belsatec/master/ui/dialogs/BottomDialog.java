/*
 * Shows a full-width bottom sheet listing string menu items with the current choice highlighted,
 * and reports a different choice to a listener. The constructor inflates and binds the layout and
 * pins the window to the bottom edge. build must run first: it creates the adapter and wires the
 * click handlers, after which setData can swap the items and selection in place. The adapter reads
 * the dialog's menu list and context directly, so updating mBottomMenus plus a notify is enough to
 * redraw it. Every tap on an item or on cancel closes the dialog.
 */
package com.belsatec.master.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.master.R;
import com.belsatec.master.ui.views.MyViewHolder;
import com.belsatec.master.utils.DensityUtil;

import java.io.Serializable;
import java.util.List;

public class BottomDialog extends Dialog {

    @BindView(R.id.txt_cancel)
    TextView mTxtCancel;
    @BindView(R.id.list_view)
    ListView mListView;

    private Context mContext;

    private List<String> mBottomMenus;
    private BottomAdapter mBottomAdapter;
    /**
     * Position the dialog treats as already chosen; tapping it closes the dialog without calling
     * the listener.
     */
    private int mSelectedPosition;
    private OnChooseListener mOnChooseListener;

    public BottomDialog(Context context) {
        this(context, 0);
        mContext = context;
    }

    public BottomDialog(Context context, int themeResId) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bottom, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Multiplying by 1.0 keeps the full screen width, so the sheet spans edge to edge.
        p.width = (int) (d.widthPixels * 1.0);
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Must be called before setData, which relies on the adapter created here. It dims the window
     * behind to 0.5 and makes it focusable.
     */
    public BottomDialog build(List<String> menus, int position) {
        mBottomMenus = menus;
        mSelectedPosition = position;
        mBottomAdapter = new BottomAdapter();
        // Called before setAdapter, so the highlight index is already set when the list first asks
        // for rows.
        mBottomAdapter.changeSelected(position);
        setListViewHeight(mListView, mBottomMenus);
        mListView.setAdapter(mBottomAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a new position is reported; in both cases the dialog closes.
                if (mOnChooseListener != null && position != mSelectedPosition) {
                    mOnChooseListener.onChooseResult(position, mBottomMenus.get(position));
                }
                dismiss();
            }
        });
        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Undoes the not-focusable flag that setData adds, so a dialog reused after setData takes
        // focus again.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setDimAmount(0.5f);//设置昏暗度
        return this;
    }

    /**
     * Reuses the existing adapter, so build must have run, otherwise mBottomAdapter is null.
     * Unlike build, it makes the window not focusable and turns dimming off.
     */
    public BottomDialog setData(List<String> menus, int position) {
        mBottomMenus = menus;
        mSelectedPosition = position;
        mBottomAdapter.changeSelected(position);
        setListViewHeight(mListView, mBottomMenus);
        mBottomAdapter.notifyDataSetChanged();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        getWindow().setDimAmount(0.0f);//设置昏暗度为0;
        return this;
    }

    public BottomDialog setOnChooseListener(OnChooseListener onchooselistener) {
        mOnChooseListener = onchooselistener;
        return this;
    }

    public interface OnChooseListener {
        void onChooseResult(int position, String menu);
    }

    /**
     * Sizes the list to 45dp per row, capped at five rows. With 3 menus the height is 3 ×
     * dp2px(45); with 8 it stays at 5 × dp2px(45) and the rest scroll. An empty list gives height
     * 0.
     */
    private void setListViewHeight(ListView listView, List<String> menus) {
        if (menus.size() >= 5) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(45) * 5;
            listView.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            layoutParams.height = DensityUtil.dp2px(45) * menus.size();
            listView.setLayoutParams(layoutParams);
        }
    }

    public class BottomAdapter extends BaseAdapter {

        /**
         * Starts at -1, so no row is highlighted until changeSelected runs.
         */
        private int mSelectPosition = -1;

        @Override
        public int getCount() {
            return mBottomMenus.size();
        }

        @Override
        public Object getItem(int position) {
            return mBottomMenus == null ? 0 : (Serializable) mBottomMenus.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder holder = MyViewHolder.create(convertView, parent, R.layout.layout_pop_item);
            holder.getTv(R.id.tv_title).setText(mBottomMenus.get(position));
            // The selected row is drawn in the green color and every other row in the title color.
            // Because a recycled view's color is always reset here, colors never leak between
            // rows.
            if (mSelectPosition == position) {
                holder.getTv(R.id.tv_title).setTextColor(ContextCompat.getColor(mContext, R.color.color_green));
            } else {
                holder.getTv(R.id.tv_title).setTextColor(ContextCompat.getColor(mContext, R.color.color_title));
            }
            return holder.convertView;
        }

        /**
         * Redraws only when the index actually changes; repeating the same position is a no-op.
         */
        public void changeSelected(int position) {
            if (mSelectPosition != position) {
                mSelectPosition = position;
                notifyDataSetChanged();
            }
        }
    }
}
