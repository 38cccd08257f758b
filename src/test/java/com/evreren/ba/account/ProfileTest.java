/*
 * Tests ProfileActivity's profile update for member 1, with a content provider serving a real PNG
 * file as the picked picture. pick taps the picture view, takes the picker start the click
 * recorded, and answers it with RESULT_OK and a MEDIA_FILES list holding one MediaFile. The update
 * test then checks the users row in the test store, the next screen and the locally saved profile;
 * the size test checks only the refusal toast. Pictures.picture is static, so it must be set
 * before the provider is registered and queried.
 */
package com.evreren.ba.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Spinner;

import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.ProfileActivity;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.stub.Store;
import com.google.gson.JsonObject;
import com.jaiselrahman.filepicker.model.MediaFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** A8: update the profile (name, phone, city, picture) from ProfileActivity. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AccountScreens {

    /** Gives the picked pictures as a gallery's provider does: name, size and content. */
    public static class Pictures extends ContentProvider {
        /**
         * Shared by every instance of the provider; query and openFile both read it, so a test
         * assigns it before registering the provider.
         */
        static File picture;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // One row with the two OpenableColumns a reader of a picked content URI asks for: the
            // file's name and its length in bytes.
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            cursor.addRow(new Object[] {picture.getName(), picture.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The URI and mode are ignored, so any path under the authority opens the same file,
            // read-only.
            return ParcelFileDescriptor.open(picture, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * insert, delete and update change nothing and report null or zero rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private ProfileActivity openProfileOfAli() {
        // Signing in comes before the activity is built, so the member is in place when
        // ProfileActivity starts.
        TestSupport.signIn(1);
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Taps the picture and lets the picker return one file. */
    private void pick(Activity activity, Uri uri, long size) {
        click(activity.findViewById(R.id.container2), R.id.member_image);
        // The click already settled, so the picker's start-for-result is recorded; its intent is
        // the one the result must be delivered against.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Removes the same start from the plain list of starts too, so a later nextScreen finds
        // the main page rather than the picker.
        shadowOf(activity).getNextStartedActivity();
        ArrayList<MediaFile> files = new ArrayList<>();
        // The size given here is what reaches the activity with the file, which is how the 4 MB
        // test is refused with no provider registered at all.
        files.add(new MediaFile(uri, size, "me.png"));
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("MEDIA_FILES", files));
        settle();
    }

    @Test
    public void profileUpdateSendsNamePhoneCityAndPicture() throws Exception {
        Pictures.picture = File.createTempFile("picture", ".png");
        // An 8 by 8 RGB image written as PNG, so the file served is a real, decodable picture.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", Pictures.picture);
        // Registered under the authority of the content URI that pick hands over.
        Robolectric.setupContentProvider(Pictures.class, "com.evreren.ba.test.pictures");
        ProfileActivity activity = openProfileOfAli();
        View root = activity.findViewById(R.id.container2);

        type(root, R.id.full_name, "Ali Raza Khan");
        type(root, R.id.phone, "+923007654321");
        ((Spinner) root.findViewById(R.id.sp_city)).setSelection(2);
        // Passes the file's true length, far under the limit, so the picture is accepted.
        pick(activity, Uri.parse("content://com.evreren.ba.test.pictures/me.png"), Pictures.picture.length());
        click(root, R.id.update_profile);

        assertEquals(MainPage_Activity.class.getName(), nextScreen(activity));
        JsonObject row = TestSupport.store().first("users", "MemberID", 1);
        assertEquals("Ali Raza Khan", Store.str(row, "FullName"));
        assertEquals("+923007654321", Store.str(row, "PhoneNumber"));
        // Spinner position 2 ends up as CityId 2 in the stored row.
        assertEquals(2, Store.num(row, "CityId"));
        // Only the upload folder is checked, not the full stored file name.
        assertTrue(Store.str(row, "ProfileImage").contains("/uploads/profile/"));
        assertEquals("Ali Raza Khan", new PrefRepository(RuntimeEnvironment.getApplication()).getUser().getProfile().getFullName());
    }

    @Test
    public void aPictureOf4MbIsRefused() {
        ProfileActivity activity = openProfileOfAli();
        // Exactly 4 * 1024 * 1024 = 4194304 bytes is refused, so a file of 4 MB itself falls
        // outside the allowed range.
        pick(activity, Uri.parse("content://com.evreren.ba.test.pictures/big.png"), 4L * 1024 * 1024);

        assertEquals("File size must be less than 4 MB", toast());
    }
}
