/*
 * Callback contract for a tapped list item, passing the tapped view, item and position.
 */
package com.belsatec.master.net;

import android.view.View;

public interface AdapterClickViewListener<T>{
    void onClickViewText(View view, T t, int position);
}
