package com.evreren.ba.customPagers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evreren.ba.fragments.FragmentDateSheet;
import com.evreren.ba.fragments.LecturesFragment;
import com.evreren.ba.fragments.SubjectListFrag;

/**
 * Pages of the main screen, in tab order: INFO (date sheet of the chosen university), STUDY
 * (subjects of the chosen part) and PAST PAPERS (past-paper subjects).
 */
public class CustomPagerMainPage extends FragmentPagerAdapter {

    public CustomPagerMainPage(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new FragmentDateSheet();
            case 1:
                return new LecturesFragment();
            default:
                return new SubjectListFrag();
        }
    }

    @Override
    public int getCount() {
        return 3;
    }
}
