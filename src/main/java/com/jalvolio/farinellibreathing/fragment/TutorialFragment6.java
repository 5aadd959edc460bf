/*
 * Supplies the eleventh page of the tutorial pager, and its view is the fragment_tutorial6 layout
 * inflated unchanged.
 */
package com.jalvolio.farinellibreathing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvolio.farinellibreathing.R;

/**
 * Tutorial step for phase 3, Exhale. Its texts come from the layout.
 */
public class TutorialFragment6 extends Fragment {

    /**
     * The framework re-creates fragments through a public constructor with no arguments, so it
     * must stay public and take none.
     */
    public TutorialFragment6() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Passing false leaves attaching the view to the fragment manager, and container only supplies
     * layout parameters.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tutorial6, container, false);
    }
}
