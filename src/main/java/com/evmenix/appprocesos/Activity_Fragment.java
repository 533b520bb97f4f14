/*
 * Supplies a fragment whose view comes from the activity_fragment layout, inflated with
 * attachToRoot false so the fragment manager, not the inflater, adds it to the container.
 */
package com.evmenix.appprocesos;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Activity_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_fragment, container, false);
    }
}
