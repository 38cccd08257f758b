/*
 * Lets the user pick an examination board from a spinner and one of two study years from two check
 * boxes that behave like radio buttons, then sends the choice to a remote endpoint. Only when the
 * request succeeds is the choice stored in TinyDB, the cached StaticData lists are cleared and
 * MainPage_Activity is opened. The boards live in StaticData.resultsBoardsList, which
 * setBoardsResults fills once while it is empty; that one list supplies the spinner labels and
 * maps the chosen label back to a board id. Stored boardId and pastpaperId values preselect the
 * spinner entry and the year box when the screen opens.
 */
package com.evreren.ba.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ResultsDS;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

public class Selection_Activity extends AppCompatActivity {
    Spinner boardSp;
    CheckBox part1,part2;
    SharedPreferences preferences;
    Button saveSettingBt;
    /**
     * Spinner position of the stored board; 0 is the "Select your board" prompt, kept when no
     * stored id matches.
     */
    int citySelected = 0;
    ProgressDialog progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selection_activity);
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        part1=(CheckBox)findViewById(R.id.part1);
        part2=(CheckBox)findViewById(R.id.part2);
        saveSettingBt=(Button)findViewById(R.id.saveSettingBt);
        boardSp = (Spinner) findViewById(R.id.spinnerBoard);
        // Filled only while empty, so coming back to this screen does not add the boards a second
        // time.
        if(StaticData.resultsBoardsList.isEmpty()) {
            setBoardsResults();
        }
        String studyyear= TinyDB.getInstance(this).getString(Constants.pastpaperId);

        // SaveData stores "10" for part2 and "2" for part1; any other stored value, including
        // none, checks part1.
        if (studyyear.equals("10")){

            part2.setChecked(true);
        }else {
            part1.setChecked(true);
        }

        // The prompt takes index 0, so the board at list index k shows at spinner position k+1,
        // matching the counter i that starts at 1.
        final ArrayList Boardlist = new ArrayList();
        Boardlist.add("Select your board");
        int i=1;
        for ( ResultsDS temp : StaticData.resultsBoardsList) {
            Boardlist.add(temp.getBoardName());
            // Compares the stored id with the board id as text, e.g. stored "13" matches Multan,
            // the 15th board, so citySelected becomes 15; with duplicate ids the last match would
            // win.
            if(TinyDB.getInstance(this).getString(Constants.boardId).equals((""+temp.getId()))){
                citySelected=i;
            }
            i++;
        }

        ArrayAdapter board = new ArrayAdapter(getApplicationContext(), R.layout.spinner_item, Boardlist);
        board.setDropDownViewResource(R.layout.spinner_item1);
        boardSp.setAdapter(board);
        boardSp.setSelection( citySelected);
        // Clicking one box clears the other, but clicking a checked box unchecks it, so both can
        // end up empty; the save button then shows the study-year toast.
        part1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                part2.setChecked(false);
            }
        });
        part2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                part1.setChecked(false);
            }
        });
        saveSettingBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is recognised by its text, so this string must stay equal to the one
                // added at index 0.
                if (!boardSp.getSelectedItem().toString().equals("Select your board")) {
                    int boardId=0;
                    // Maps the label back to its id by name; the first board with that name wins,
                    // and boardId would stay 0 only if no name matched.
                    for (ResultsDS temp : StaticData.resultsBoardsList) {
                        if (boardSp.getSelectedItem().toString().equals(temp.getBoardName())) {
                            boardId=temp.getId();
                            break;
                        }
                    }
                    if (part1.isChecked() || part2.isChecked()) {
                        // The defaults are the part2 pair; checking part1 switches both ids to the
                        // part1 pair.
                        String PastPaperClassID = "10";
                        String StudyClassID = "46";
                        if(part1.isChecked()) {
                            PastPaperClassID = "2";
                            StudyClassID = "44";
                        }
                        SaveData(""+boardId,PastPaperClassID,StudyClassID,"");
                    } else {
                        Toast.makeText(Selection_Activity.this, "Please select your study year!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Selection_Activity.this, "Please select your board!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Appends the fixed boards as id, name and results-page URL; the order here is the order of
     * the spinner entries after the prompt.
     */
    public void setBoardsResults()
    {

        StaticData.resultsBoardsList.add(new ResultsDS(30,"Abbottabad", "https://www.resultsportal.example/"));
        StaticData.resultsBoardsList.add(new ResultsDS(35,"AJK", "http://www.resultsportal.example/results/bise-ajk-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(31,"Banu", "https://www.resultsportal.example/results/bise-bannu-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(16,"Bahawalpur","https://www.resultsportal.example/results/bise-bahawalpur-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(33,"Dera Ismail Kahn", "https://www.resultsportal.example/results/bise-di-khan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(14,"DG Khan", "https://www.resultsportal.example/"));
        StaticData.resultsBoardsList.add(new ResultsDS(10,"Fedreal", "https://www.resultsportal.example/"));
        StaticData.resultsBoardsList.add(new ResultsDS(8,"Faisalabad", "http://www.resultsportal.example/results/bise-faisalabad-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(6,"Gujranwala", "http://www.resultsportal.example/results/bise-gujranwala-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(23,"Hyderabad", "https://www.resultsportal.example/results/bise-hyderabad-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(12,"Karachi", "https://www.resultsportal.example/results/biek-karachi-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(28,"Kohat", "https://www.resultsportal.example/results/bise-kohat-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(1,"Lahore", "https://www.resultsportal.example/results/bise-lahore-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(20,"Larkana", "https://www.resultsportal.example/results/bise-larkana-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(13,"Multan", "https://www.resultsportal.example/results/bise-multan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(29,"Malakand", "http://www.resultsportal.example/results/bise-malakand-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(52,"Mirpurkhas", "https://www.resultsportal.example/results/bise-mirpurkhas-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(32,"Mardan", "https://www.resultsportal.example/results/bise-mardan-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(26,"Peshawar", "https://www.resultsportal.example/results/bise-peshawar-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(18,"Quetta", "https://www.resultsportal.example/results/bise-quetta-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(7,"Rawalpindi", "https://www.resultsportal.example/results/bise-rawalpindi-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(9,"Sargodha", "https://www.resultsportal.example/results/bise-sargodha-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(45,"Sahiwal", "https://www.resultsportal.example/results/bise-sahiwal-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(27,"Swat", "https://www.resultsportal.example/results/bise-swat-fa-fsc-part-1-2-result.aspx"));
        StaticData.resultsBoardsList.add(new ResultsDS(21,"Sukkar", "https://www.resultsportal.example/results/bise-sukkur-fa-fsc-part-1-2-result.aspx"));
    }
    /**
     * Shows a blocking dialog, sends the selection as GET query parameters and leaves every
     * follow-up to the response callbacks, so nothing is stored locally if the request fails.
     */
    void SaveData(final String boardId, final String PastPaperClassID, final String StudyClassID, String studyType)
    {
        progressBar = new ProgressDialog(this);
        progressBar.setMessage("Please wait...");
        progressBar.setCancelable(false);
        progressBar.show();
        RequestParams params = new RequestParams();
        params.add("AppID","73");
        params.add("BoardID", ""+boardId);
        // The signed-in member's id comes from TinyDB; the board and class ids are sent as the
        // strings passed in.
        params.add("MemberID", TinyDB.getInstance(this).getString(Constants.idUser));
        params.add("PastPaperClassID", ""+PastPaperClassID);
        params.add("StudyClassID", ""+StudyClassID);
        params.add("StudyType", "1");

        Log.d("absdata",boardId+"clasid"+StudyClassID+"pasp"+PastPaperClassID);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://m.resultsportal.example/api/login/loginUser.asmx/SaveUserAppData", params ,new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // The response text is not inspected; any call that reaches onSuccess commits the
                // selection.
                if (progressBar!=null)
                    progressBar.dismiss();

                // These keys are what onCreate reads on the next visit to preselect the spinner
                // and the year box.
                TinyDB.getInstance(Selection_Activity.this).putString(Constants.StudyClass, ""+StudyClassID);
                TinyDB.getInstance(Selection_Activity.this).putString(Constants.pastpaperId, ""+PastPaperClassID);
                TinyDB.getInstance(Selection_Activity.this).putString(Constants.boardId, ""+boardId);
                // Cached lists are emptied and the first-time flags set again, so nothing cached
                // stays tied to the previous board or year.
                StaticData.subjectsList.clear();
                StaticData.Classestype.clear();
                StaticData.introList.clear();
                StaticData.firstTimeAdmmisonWebserviceCall = true;
                StaticData.firstTimeCallCouchingCenter = true;
                StaticData.myMainDataList.clear();
                StaticData.myMainDataListCopyForOnResume.clear();
                StaticData.admissionDataList.clear();
                Intent intent = new Intent(Selection_Activity.this, MainPage_Activity.class);
                startActivity(intent);
                finish();
                // When this screen was opened from settings, the older MainPage_Activity held in
                // its static fa field is finished too, since a new instance was just started, and
                // the flags record that the settings changed.
                if(StaticData.comeFromSetting)
                {
                    MainPage_Activity.fa.finish();
                    StaticData.comeFromSetting=false;
                    StaticData.isSettingChange=true;
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                if (progressBar!=null) {
                    progressBar.dismiss();
                }
                // 404 and 500 get their own messages, with the server body added for 500; any
                // other status, including the ones where no HTTP response was received, gets the
                // generic connection hint.
                if (statusCode == 404) {
                    Toast.makeText(getApplicationContext(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getApplicationContext(), "Something went wrong at server end    " + responseBody, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });

    }
}
