/*
 * Robolectric tests of SelectionSignupActivity and of the frag_SignUp form hosted in it. setUp
 * builds the activity. showForm must run before fill, because fill reads the view of the fragment
 * that showForm adds. Each form test fills some fields, clicks submit and compares the latest
 * toast with the expected validation message.
 */
package com.evreren.ba.second;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.fragments.frag_SignUp;
import com.evreren.ba.newActivities.SelectionSignupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** I5 the sign-up selection screen and I6 the old sign-up form (frag_SignUp) with its field checks. */
@RunWith(RobolectricTestRunner.class)
public class SignUpScreensTest extends AppTest {
    private SelectionSignupActivity host;
    private frag_SignUp form;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(SelectionSignupActivity.class).setup().get();
    }

    private void showForm() {
        form = new frag_SignUp();
        // commitNow attaches the fragment at once, so form.getView() is available to fill straight
        // away. A plain commit would run later and leave it null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
    }

    private void fill(int id, String text) {
        ((TextView) form.getView().findViewById(id)).setText(text);
    }

    @Test
    public void selectionSignupShowsItsScreen() {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the search text, ignoring case.
        // The test expects exactly one such view in the whole window.
        host.getWindow().getDecorView().findViewsWithText(found, "Sign up", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void aFilledFormStillNeedsACity() {
        showForm();
        // Name, password, email and number are filled, so the toast expected is the city message.
        fill(R.id.etNameSignup, "Ali Raza");
        fill(R.id.etPassSignup, "secret1");
        fill(R.id.etEmailSignup, "ali@mail.example");
        fill(R.id.etNumberSignup, "3001234567");
        form.getView().findViewById(R.id.bSubmitSignup).performClick();
        assertEquals("Please select City !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefused() {
        showForm();
        // The password is left empty, so the refusal comes from the empty-field check. The
        // expected text ends with a space.
        fill(R.id.etNameSignup, "Ali Raza");
        fill(R.id.etEmailSignup, "ali@mail.example");
        fill(R.id.etNumberSignup, "3001234567");
        form.getView().findViewById(R.id.bSubmitSignup).performClick();
        assertEquals("Please Fill Out Fields ", ShadowToast.getTextOfLatestToast());
    }
}
