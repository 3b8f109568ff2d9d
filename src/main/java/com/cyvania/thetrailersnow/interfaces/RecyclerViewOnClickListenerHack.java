/*
 * Callbacks for a list row's click, long press and like events, each given the tapped view and the
 * row position.
 */
package com.cyvania.thetrailersnow.interfaces;

import android.view.View;

public interface RecyclerViewOnClickListenerHack {

    public void onClickListener(View view, int position);

    public void onLongPressClickListener(View view, int position);

    public void onLikeClickListener(View view, int position);

}
