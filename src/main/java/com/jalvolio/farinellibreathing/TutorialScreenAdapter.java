package com.jalvolio.farinellibreathing;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Serves pre-built fragment instances by position, so the order of the list is the page order.
 */
public class TutorialScreenAdapter extends FragmentStateAdapter {
    final ArrayList<Fragment> fragmentArrayList;

    /**
     * Constructor method to set both activity and fragmentArrayList
     * @param fragmentActivity FragmentActivity
     * @param fragmentArrayList ArrayList\<Fragment\>
     */
    public TutorialScreenAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragmentArrayList) {
        super(fragmentActivity);
        // The caller's list is kept by reference, not copied.
        this.fragmentArrayList = fragmentArrayList;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // position must be between 0 and size - 1, otherwise get() throws.
        return fragmentArrayList.get(position);
    }

    /**
     * Gets the number of elements stored in fragmentArrayList
     * @return int
     */
    @Override
    public int getItemCount() {
        return fragmentArrayList.size();
    }
}
