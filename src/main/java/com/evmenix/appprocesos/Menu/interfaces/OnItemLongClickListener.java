/*
 * Callback interface whose single method receives the long-pressed View, with no position.
 */
package com.evmenix.appprocesos.Menu.interfaces;

import android.view.View;

public interface OnItemLongClickListener {
    void onLongClick(View view);
}
