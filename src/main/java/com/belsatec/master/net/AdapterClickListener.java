/*
 * Callback contract for reacting to a tapped list item and its position.
 */
package com.belsatec.master.net;

public interface AdapterClickListener<T> {
    void onClickText(T t,int position);
}
