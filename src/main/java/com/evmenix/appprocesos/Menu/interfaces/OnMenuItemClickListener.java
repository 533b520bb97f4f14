/*
 * Callback for a clicked menu item that receives its View and its int position.
 */
package com.evmenix.appprocesos.Menu.interfaces;

import android.view.View;

public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
