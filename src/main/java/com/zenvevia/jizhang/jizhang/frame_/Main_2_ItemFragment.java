/*
 * Inflates fragment_main_2__item as the fragment's view and adds no behavior of its own.
 */
package com.zenvevia.jizhang.jizhang.frame_;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zenvevia.jizhang.jizhang.R;

public class Main_2_ItemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_main_2__item, container, false);
    }
}
