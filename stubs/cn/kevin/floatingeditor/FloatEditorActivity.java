// Stand-in for cn.kevin.floatingeditor.FloatEditorActivity (floatingeditor), which no registry serves.
// openDefaultEditor shows the floating editor as a Dialog at the bottom of the calling Activity (no manifest
// entry needed): an edit box (id android:id/edit) with 取消 and 确定. 确定 checks the InputCheckRule (length between its min and max
// when given; a message otherwise) and then closes it and calls onSubmit(text); 取消 or back calls onCancel().
// onAttached(rootView) is called once it is shown.
package cn.kevin.floatingeditor;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class FloatEditorActivity {

    public static void openDefaultEditor(final Context context, final EditorCallback editorCallback,
                                         final InputCheckRule checkRule) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 12);
        root.setPadding(pad, pad, pad, pad);

        final EditText editText = new EditText(context);
        editText.setId(android.R.id.edit);
        editText.setHint("请输入内容");
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        editText.setTextColor(Color.parseColor("#333333"));
        if (checkRule != null) {
            if (checkRule.maxLength > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(checkRule.maxLength)});
            }
            if (checkRule.isNumber) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            if (checkRule.content != null) {
                editText.setText(checkRule.content);
                editText.setSelection(editText.getText().length());
            }
        }
        root.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.END);
        TextView cancel = button(context, "取消");
        TextView submit = button(context, "确定");
        bar.addView(cancel);
        bar.addView(submit);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (checkRule != null && checkRule.minLength > 0 && content.length() < checkRule.minLength) {
                    Toast.makeText(context, "至少输入" + checkRule.minLength + "个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (checkRule != null && checkRule.maxLength > 0 && content.length() > checkRule.maxLength) {
                    Toast.makeText(context, "最多输入" + checkRule.maxLength + "个字", Toast.LENGTH_SHORT).show();
                    return;
                }
                dialog.dismiss();
                if (editorCallback != null) {
                    editorCallback.onSubmit(content);
                }
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                if (editorCallback != null) {
                    editorCallback.onCancel();
                }
            }
        });
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                if (editorCallback != null) {
                    editorCallback.onAttached(root);
                }
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.parseColor("#333333"));
        int pad = dp(context, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
