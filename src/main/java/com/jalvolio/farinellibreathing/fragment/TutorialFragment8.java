/*
 * Builds a static tutorial page with a current-count card and an end-count card, filled from the
 * string resources four and eight. The current card's clock icon is tinted SkyGreen. The included
 * exercise view is hidden from accessibility services. The class sets nothing after onCreateView
 * returns.
 */
package com.jalvolio.farinellibreathing.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalvolio.farinellibreathing.R;

public class TutorialFragment8 extends Fragment {
    View currentCountCard, endCountCard;
    TextView currentCountNum, endCountText, endCountNum;

    public TutorialFragment8() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tutorial8, container, false);
        currentCountCard = view.findViewById(R.id.current_count_display);
        endCountCard = view.findViewById(R.id.end_count_display);
        // Both cards reuse one inner layout, so every id is searched within its own card. The end
        // card's currentCountText holds the end label.
        currentCountNum = currentCountCard.findViewById(R.id.currentCountNum);
        endCountNum = endCountCard.findViewById(R.id.currentCountNum);
        endCountText = endCountCard.findViewById(R.id.currentCountText);

        View mainExerciseFragment = view.findViewById(R.id.include);
        // Hide the background from accessibility services
        mainExerciseFragment.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);


        // Tint the clock icon
        ImageView clockIcon = currentCountCard.findViewById(R.id.clock_icon);
        clockIcon.setColorFilter(getResources().getColor(R.color.SkyGreen));

        //set all strings
        endCountText.setText(getResources().getString(R.string.end_count));
        // Only the end card gets a label here; the current card's label stays as the layout
        // defines it.
        currentCountNum.setText(getString(R.string.four));
        endCountNum.setText(getString(R.string.eight));


        return view;
    }
}
