// Stand-in for cn.kevin.floatingeditor.EditorCallback (floatingeditor), which no registry serves.
// What the floating editor reports: cancelled, submitted text, and its root view once shown.
package cn.kevin.floatingeditor;

import android.view.ViewGroup;

public interface EditorCallback {
    void onCancel();

    void onSubmit(String content);

    void onAttached(ViewGroup rootView);
}
