/*
 * Builds a tutorial page that lays a second copy of the count cards over the included exercise
 * screen and fills both copies with the same values. Each card reuses one card layout, so its
 * number and label are looked up inside that card rather than from the root. The included screen
 * is hidden from accessibility services and also made non-focusable. The class sets nothing after
 * onCreateView returns.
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

public class TutorialFragment10 extends Fragment {
    View mainExerciseFragment, currentCountCard, endCountCard;
    TextView currentCountNum, endCountText, endCountNum;

    View currentCountCardOverlay, endCountCardOverlay;
    TextView currentCountNumOverlay, endCountTextOverlay, endCountNumOverlay ;

    public TutorialFragment10() {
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
        View view = inflater.inflate(R.layout.fragment_tutorial10, container, false);
        // The background copy's cards are found inside the include, while the overlay cards have
        // their own _overlay ids and are found from the root.
        mainExerciseFragment = view.findViewById(R.id.include);
        currentCountCard = mainExerciseFragment.findViewById(R.id.current_count_display);
        endCountCard = mainExerciseFragment.findViewById(R.id.end_count_display);
        currentCountNum = currentCountCard.findViewById(R.id.currentCountNum);
        // The end card uses the same layout as the current card, so its label is found under the
        // currentCountText id.
        endCountText = endCountCard.findViewById(R.id.currentCountText);
        endCountNum = endCountCard.findViewById(R.id.currentCountNum);

        currentCountCardOverlay = view.findViewById(R.id.current_count_display_overlay);
        endCountCardOverlay = view.findViewById(R.id.end_count_display_overlay);
        currentCountNumOverlay = currentCountCardOverlay.findViewById(R.id.currentCountNum);
        endCountTextOverlay = endCountCardOverlay.findViewById(R.id.currentCountText);
        endCountNumOverlay = endCountCardOverlay.findViewById(R.id.currentCountNum);

        // Set the background focus to not focusable
        mainExerciseFragment.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        // Turning off focus as well keeps the background view itself from taking focus.
        mainExerciseFragment.setFocusable(false);

        // Tint the clock icons
        ImageView currentClockIcon = currentCountCard.findViewById(R.id.clock_icon);
        currentClockIcon.setColorFilter(getResources().getColor(R.color.SkyGreen));

        ImageView currentClockIconOverlay = currentCountCardOverlay.findViewById(R.id.clock_icon);
        currentClockIconOverlay.setColorFilter(getResources().getColor(R.color.SkyGreen));

        //set all strings
        currentCountNum.setText(getString(R.string.four));
        endCountText.setText(getString(R.string.end_count));
        endCountNum.setText(getString(R.string.eight));

        // The overlay receives the same strings as the background copy, so changing a value means
        // changing it in both places to keep them matching.
        currentCountNumOverlay.setText(getString(R.string.four));
        endCountTextOverlay.setText(getString(R.string.end_count));
        endCountNumOverlay.setText(getString(R.string.eight));

        return view;
    }
}
