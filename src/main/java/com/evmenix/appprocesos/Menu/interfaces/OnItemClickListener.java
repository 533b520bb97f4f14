/*
 * Callback interface whose single method receives the tapped View, with no position.
 */
package com.evmenix.appprocesos.Menu.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void onClick(View view);
}
