package com.evreren.ba.mainpage;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The state the main page starts from in these tests: a signed-in user and the chosen university and part. */
final class MainPageFixture {

    private MainPageFixture() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static void signIn(int university, int part) {
        TestSupport.signIn(1);
        TinyDB db = TinyDB.getInstance(app());
        db.putInt("University_key", university);
        db.putInt("Classkey", part);
        // as right after the settings were saved: the study tab loads its subjects again
        db.putBoolean(Constants.flag, false);
    }

    static MainPage_Activity mainPage() {
        return Robolectric.buildActivity(MainPage_Activity.class).setup().get();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Lays a list out at phone size, so its rows exist as child views. */
    static void layout(android.view.View v) {
        v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }
}
