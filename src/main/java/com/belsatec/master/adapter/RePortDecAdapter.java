/*
 * Shows one checkbox per ReportListModel, labelled with its desc. Checked state lives in the
 * adapter, keyed by row position in a SparseBooleanArray, not in the models. On bind the box is
 * restored from that array while the holder's binding flag mutes its listener, so restoring is not
 * recorded or reported as a user change. A user toggle stores the new state under the holder's
 * layout position and then forwards it to the optional OnCheckListener.
 */
package com.belsatec.master.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.belsatec.master.R;
import com.belsatec.master.model.ReportListModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class RePortDecAdapter extends RecyclerView.Adapter<RePortDecAdapter.ViewHolder> {

    private Context context;
    private List<ReportListModel> rePortModels;
    /**
     * A missing key reads as false, so every row starts unchecked. Keys are positions, not model
     * ids, so refreshData keeps old ticks on whatever rows now sit at those positions.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public RePortDecAdapter(Context context, List<ReportListModel> rePortModels) {
        this.context = context;
        this.rePortModels = rePortModels;
    }

    public void refreshData(List<ReportListModel> rePortModels) {
        this.rePortModels = rePortModels;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report_dec_layout,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        ReportListModel rePortModel = rePortModels.get(i);
        // setChecked fires onCheckedChanged when the value changes. For example, a holder left
        // checked by one row and rebound to an unchecked row would flip to false. Raising binding
        // first makes the listener return early, so that flip is not stored or sent to the
        // listener.
        viewHolder.binding = true;
        viewHolder.cbReportDec.setChecked(checkedStates.get(i));
        viewHolder.binding = false;
        // The label is set only for a non-null model, so a null entry keeps the text the holder
        // already showed.
        if (rePortModel != null){
            viewHolder.cbReportDec.setText(rePortModel.getDesc());
        }
    }

    @Override
    public int getItemCount() {
        return rePortModels != null ? rePortModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private CheckBox cbReportDec;
        private boolean binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            cbReportDec = itemView.findViewById(R.id.cb_report_dec);
            cbReportDec.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (binding){
                        return;
                    }
                    // The state is saved before the listener runs, so a listener that reads back
                    // through the adapter sees the new value.
                    checkedStates.put(getLayoutPosition(), isChecked);
                    if (mOnCheckListener != null){
                        mOnCheckListener.onCheck(isChecked,getLayoutPosition());
                    }
                }
            });
        }
    }

    private OnCheckListener mOnCheckListener;
    public void setOnCheckListener(OnCheckListener onCheckListener){
        this.mOnCheckListener = onCheckListener;
    }

    public interface OnCheckListener{
        /**
         * @param isChecked 该cb选中状态
         * @param position 当前选中position
         */
        public void onCheck(boolean isChecked,int position);
    }
}
