/*
 * Acts as the launch screen: it fills shared static data in StaticData, logs the app's
 * signing-certificate digests, and after a two-second pause sends the user to the account,
 * preference or main screen. The launch intent's "option" extra and its companions are copied into
 * StaticData before any routing, so later screens can read them. A background thread does the
 * waiting. The choice of screen is made back on the UI thread from the stored user and two TinyDB
 * keys.
 */
package com.evreren.ba.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.evreren.ba.AccountActivity;
import com.evreren.ba.R;
import com.evreren.ba.api.PrefRepository;
import com.evreren.ba.dataStructures.AccademicRecord;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.newActivities.PrefSettingAcitivity;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MainActivity extends AppCompatActivity {
    PrefRepository prefRepository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built here so the UI-thread routing block can ask it for the stored user.
        prefRepository = new PrefRepository(getApplication());
        TinyDB.getInstance(this).putBoolean(Constants.flag, true);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);


        // Each onCreate appends these ten id/name pairs to the shared static list, whatever it
        // already holds.
        StaticData.accademicRecords.add(new AccademicRecord(2,"Punjab University"));
        StaticData.accademicRecords.add(new AccademicRecord(11, "Punjab University"));
        StaticData.accademicRecords.add(new AccademicRecord(15, "Sargodha University"));
        StaticData.accademicRecords.add(new AccademicRecord(59, "Balochistan University"));
        StaticData.accademicRecords.add(new AccademicRecord(37, "Peshawar University"));
        StaticData.accademicRecords.add(new AccademicRecord(17, "Islamia University"));
        StaticData.accademicRecords.add(new AccademicRecord(60, "Shah Abdul Latif University"));
        StaticData.accademicRecords.add(new AccademicRecord(22, "Bahauddin Zakariya University"));
        StaticData.accademicRecords.add(new AccademicRecord(53, "Allama Iqbal Open University"));
        StaticData.accademicRecords.add(new AccademicRecord(56, "Virtual University"));

        //getting option from launch intent
        StaticData.notificationOption=getIntent().getStringExtra("option");
        //hash key
        try {
            // Each signing certificate's bytes are hashed with a SHA digest and Base64-encoded
            // with flags 0, which is Base64.DEFAULT. Any failure is only logged, so startup and
            // routing go on.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.i("JANE DOE", "printHashKey() Hash Key: " +
                        new String(Base64.encode(md.digest(), 0)));
            }
        } catch (NoSuchAlgorithmException e) {
            Log.e("dd", "printHashKey()", e);
        } catch (Exception e) {
            Log.e("gg", "printHashKey()", e);
        }


        // A missing option is stored as "" so StaticData.notificationOption is never left null
        // after launch. Only "discussion1" copies extra1 and extra2, and "discussion2" also copies
        // extra3. Any other non-empty value leaves the earlier StaticData fields as they were.
        if(StaticData.notificationOption!=null){
            if (!StaticData.notificationOption.equals("")){
                if(StaticData.notificationOption.equals("discussion1")){
                    StaticData.extraUrl=getIntent().getStringExtra("extra1");
                    StaticData.titleDiscussion=getIntent().getStringExtra("extra2");}
                if(StaticData.notificationOption.equals("discussion2")){
                    StaticData.extraUrl=getIntent().getStringExtra("extra1");
                    StaticData.titleDiscussion=getIntent().getStringExtra("extra2");
                    StaticData.childCommentId=getIntent().getStringExtra("extra3");
                }

            }
        }else {
            StaticData.notificationOption="";
        }

        // The sleep runs off the UI thread so the splash layout stays responsive. The finally
        // block makes routing happen even if the sleep is interrupted.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch(Exception e) {
                    e.printStackTrace();
                } finally {

                    MainActivity.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // An instance destroyed meanwhile (rotated) leaves routing to its successor.
                            if (isDestroyed()) return;
                            // With no stored user, the account screen opens. Each branch calls
                            // finish(), so pressing back never returns to this splash.
                            if (prefRepository.getUser() == null) {
                                Intent intent=new Intent(MainActivity.this, AccountActivity.class);
                                startActivity(intent);
                                finish();
                            } else  {

                                int university_key= TinyDB.getInstance(MainActivity.this).getInt("University_key");
                                int classKey= TinyDB.getInstance(MainActivity.this).getInt("Classkey");
                                // A zero in either the university key or the class key counts as
                                // "not chosen" and opens preference setup. For example,
                                // University_key=15 with Classkey=0 still goes to
                                // PrefSettingAcitivity.
                                if (university_key==0 || classKey==0){
                                    Intent intent=new Intent(MainActivity.this, PrefSettingAcitivity.class);
                                    startActivity(intent);
                                    finish();
                                }else {
                                Intent intent=new Intent(MainActivity.this, MainPage_Activity.class);
                                startActivity(intent);
                                finish();}

                            }
                        }
                    });
                }
            }
        };

        splashThread.start();

    }
}
