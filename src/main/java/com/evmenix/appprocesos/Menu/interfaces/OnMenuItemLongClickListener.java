/*
 * Callback for a long-pressed menu item that receives its View and its int position.
 */
package com.evmenix.appprocesos.Menu.interfaces;

import android.view.View;

public interface OnMenuItemLongClickListener {
    void onMenuItemLongClick(View clickedView, int position);
}
