/*
 * Runs a timed multiple-choice test: it copies the shared question list, shows one question at a
 * time on four choice labels, and stores the tapped answer for each question. The user can submit,
 * step past the last question, or let the countdown run out; the code then totals the marks,
 * builds comma-separated lists of question IDs and chosen answers, and sends them to a remote save
 * endpoint. A successful reply is parsed into StaticData and opens the result card screen. It also
 * sets isResultShown, which switches the screen into review mode: choices are locked and painted
 * green for correct and red for a wrong pick. The click handler, the countdown callbacks and the
 * HTTP callbacks all share the fields qsNumber (the current question), selectedChoice (one answer
 * slot per question) and completed.
 */
package com.evreren.ba.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.ResultCardActivity;
import com.evreren.ba.dataStructures.AnswersDS;
import com.evreren.ba.dataStructures.QuestionsDS;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.SubjectsDS;
import com.evreren.ba.dataStructures.WebDataTest;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own click listener, so every choice label and navigation arrow goes through the
 * single onClick switch below.
 */
public class TestFragment extends Fragment implements View.OnClickListener {




    TextView timer,title,question,choice1,choice2,choice3,choice4,mcqNumber;
    ImageView previous,next,sumbit,questionImg;
    /**
     * Holds a private list, but addAll copies references, so each QuestionsDS here is the same
     * object as in StaticData.QuestionsList. Padding answers onto a question therefore changes the
     * shared entry too.
     */
    ArrayList<QuestionsDS> retrievedQuestions;
    ArrayList<SubjectsDS> retrievedSubjects;
    /**
     * Parallel to retrievedQuestions by index: slot i holds the AnswersDS picked for question i. A
     * slot whose sort order is empty counts as unanswered.
     */
    ArrayList<AnswersDS> selectedChoice;
     int totalQuestions;
    /**
     * Recomputed at the end of every click: true only when no slot in selectedChoice has an empty
     * sort order.
     */
    boolean completed;
    double gainedMarks;
    ProgressDialog progressDialog;
    /**
     * Becomes true only inside a save request's success callback. From then on choice taps are
     * ignored, submit shows the already-submitted dialog, and questions are drawn in review
     * colours.
     */
    boolean isResultShown;
    int selectedSubject;
   /**
    * Zero-based index into retrievedQuestions and selectedChoice. It stays between 0 and
    * totalQuestions - 1 because the previous and next handlers check both bounds.
    */
   int qsNumber;
    Thread mythread;
    Button vtn;
    /**
     * Comma-separated chosen sort orders, one per question, with -1 for unanswered. It is rebuilt
     * by saveResultData just before each save request.
     */
    String attemptedList = "";
    /**
     * Comma-separated question IDs in the same order as attemptedList, so the two lists can be
     * paired position by position on the server side.
     */
    String questionsList = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_test, container, false);
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mAdView.loadAd(adRequest1);

        mythread = new Thread();
        progressDialog= new ProgressDialog(getActivity());
        retrievedQuestions = new ArrayList<>();
        // Copies the questions loaded elsewhere into StaticData; totalQuestions below is fixed
        // from this size for the life of the view.
        retrievedQuestions.addAll(StaticData.QuestionsList);

        retrievedSubjects = StaticData.SubjectsDetails;
        totalQuestions =  retrievedQuestions.size();
        selectedChoice = new ArrayList<>();
        isResultShown = false;
        // Fills one placeholder per question so that later set(qsNumber, ...) calls have a slot to
        // replace. The rest of the fragment reads an empty sort order as not answered yet.
        for(int i=0;i<totalQuestions;i++){
            selectedChoice.add(new AnswersDS("","","","","",false));
        }

        timer =(TextView)v.findViewById(R.id.tvSecondsTimer);
        title =(TextView)v.findViewById(R.id.tvTestTitle);
        mcqNumber =(TextView)v.findViewById(R.id.tvMcqNumber);
        question =(TextView)v.findViewById(R.id.tvQuestion);
        choice1 =(TextView)v.findViewById(R.id.tvChoice1);
        choice2 =(TextView)v.findViewById(R.id.tvChoice2);
        choice3 =(TextView)v.findViewById(R.id.tvChoice3);
        choice4 =(TextView)v.findViewById(R.id.tvChoice4);
        previous =(ImageView)v.findViewById(R.id.ivPrevious);
        sumbit =(ImageView)v.findViewById(R.id.ivSubmit);
        next =(ImageView)v.findViewById(R.id.ivNext);
        questionImg =(ImageView)v.findViewById(R.id.ivQuestion);
        vtn=(Button)v.findViewById(R.id.timeend);



        // All seven clickable views share the fragment listener; the ImageViews and Button bound
        // above but not listed here get no click handling from this fragment.
        choice1.setOnClickListener(this);
        choice2.setOnClickListener(this);
        choice3.setOnClickListener(this);
        choice4.setOnClickListener(this);
        previous.setOnClickListener(this);
        sumbit.setOnClickListener(this);
        next.setOnClickListener(this);
        qsNumber=0;
        // Draws question 0 and needs the views above to be bound first. It also assumes the list
        // has at least one question, since it calls get(qsNumber) without checking.
        setQuestionDetails();
        // StaticData.testtiming is read as minutes; startTimer turns it into milliseconds.
        startTimer(StaticData.testtiming);


        return v;
    }

    @Override
    public void onClick(View v) {

        // A choice tap stores the AnswersDS at that position of the current question's answer
        // list, replacing any earlier pick for the same question. Navigation taps move qsNumber
        // and redraw.
        switch(v.getId()){
            case R.id.tvChoice1:
                if(!isResultShown){
                    selectedChoice.set(qsNumber,retrievedQuestions.get(qsNumber).getListofAnswers().get(0));// setting first choice of question to selected choice
                   setChoice();
                }
                break;
            case R.id.tvChoice2:
                if(!isResultShown){
                    selectedChoice.set(qsNumber,retrievedQuestions.get(qsNumber).getListofAnswers().get(1));// setting second choice of question to selected choice
                   setChoice();
                }
                break;
            case R.id.tvChoice3:
                if(!isResultShown){
                    selectedChoice.set(qsNumber,retrievedQuestions.get(qsNumber).getListofAnswers().get(2));// setting third choice of question to selected choice
                   setChoice();
                }

                break;
            case R.id.tvChoice4:
                if(!isResultShown){
                    selectedChoice.set(qsNumber,retrievedQuestions.get(qsNumber).getListofAnswers().get(3));// setting fourth choice of question to selected choice
                   setChoice();
                }
                break;
            case  R.id.ivPrevious:
                // Does nothing on the first question, so qsNumber never goes below zero.
                if(qsNumber>0){
                    qsNumber--;
                    setQuestionDetails();
                }
                break;
            case  R.id.ivSubmit:
                toresultpage();
                break;
            case  R.id.ivNext:
                 // Advances while there is a later question. On the last question (for example
                 // qsNumber 9 of 10) the next arrow opens the submit dialog instead.
                 if(qsNumber<totalQuestions-1){
                     qsNumber++;
                     setChoice();
                     setQuestionDetails();
                 }
                else{
                     toresultpage();
                 }
                break;

        }
        // toresultpage runs inside the switch, before this recomputation, so it sees the value
        // left by the previous click. That value is current because picking an answer always takes
        // its own click.
        completed = true;

        for(AnswersDS selectedchoice:selectedChoice) {

            if (selectedchoice.getSortOrder().equals("")) {

                completed = false;
            }
        }

    }

    /**
     * Chooses one of three dialogs: an unanswered-list warning, an all-answered confirmation, or,
     * once a result exists, a notice offering to reopen the result card. Only the Yes buttons
     * start saveResultData.
     */
    private void toresultpage() {
        if(!isResultShown){
            if(!completed){
                // Collects one-based numbers of empty slots; with questions 2 and 5 unanswered the
                // message reads "2, 5, " before the question text.
                String incompleteQuestions="";
                for(int i=0;i<selectedChoice.size();i++){
                    if(selectedChoice.get(i).getSortOrder().equals(""))
                        incompleteQuestions=incompleteQuestions+(i+1)+", ";
                }
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Incomplete!")
                        .setMessage("You have NOT answered These Questions: "+incompleteQuestions+" Do you want to proceed to Result Page?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // Only hides the countdown label; the CountDownTimer keeps
                                // running, and its onFinish checks isResultShown before showing
                                // the time-up dialog.
                                timer.setVisibility(View.GONE);
                                saveResultData();
                            }

                        })
                        .setNegativeButton("No", null)
                        .show();
            }
            else{
                new AlertDialog.Builder(getActivity())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Confirm")
                        .setMessage("All Questions Answered! Do you want to proceed to Result Page?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                timer.setVisibility(View.GONE);
                                saveResultData();


                            }

                        })
                        .setNegativeButton("No", null)
                        .show();
            }
        }else{
            new AlertDialog.Builder(getActivity())
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Sorry!")
                    .setMessage("Result Already Submitted, You can check recent previous score from Recent Scores.")
                    .setPositiveButton("Ok", null)
                    .setNegativeButton("View Result", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Reopens the result card with the image address from the last save
                            // reply held in StaticData.FrontPageData.
                            Intent intent = new Intent(getActivity(), ResultCardActivity.class);
                            intent.putExtra("Image", StaticData.FrontPageData.ResultCard);
                            startActivity(intent);
                        }

                    })
                    .show();
        }
    }

    /**
     * Redraws the whole screen for qsNumber: counter, question text (parsed as HTML), optional
     * image, four choice labels, then selection or review colours.
     */
    public  void setQuestionDetails(){
        // The counter is one-based: qsNumber 2 with 10 questions shows "3 of 10".
        mcqNumber.setText((qsNumber+1)+" of "+ totalQuestions);
        question.setText( Html.fromHtml(retrievedQuestions.get(qsNumber).getDescription()));
        // An empty image string clears the ImageView, so a previous question's picture does not
        // stay on screen.
        if(! retrievedQuestions.get(qsNumber).getImage().equals("")){

            String Url = replaceSpace(retrievedQuestions.get(qsNumber).getImage());
            Glide.with(getActivity()).load(Url)

                   .into(questionImg);
        }
        else  {
            questionImg.setImageDrawable(null);

        }
        // Questions with fewer than four answers are padded with filler choices
        if(retrievedQuestions.get(qsNumber).getListofAnswers().size()<4) {
            if(retrievedQuestions.get(qsNumber).getListofAnswers().size()<3) {
                retrievedQuestions.get(qsNumber).getListofAnswers().add(new AnswersDS("" + qsNumber, "1", "All Of above", "", "3", false));
                retrievedQuestions.get(qsNumber).getListofAnswers().add(new AnswersDS("" + qsNumber, "2", "None Of these", "", "4", false));
                choice1.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(0).getDescription()));
                choice2.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(1).getDescription()));
                choice3.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(2).getDescription()));
                choice4.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(3).getDescription()));
            }else {
                retrievedQuestions.get(qsNumber).getListofAnswers().add(new AnswersDS("" + qsNumber, "1", "None Of These", "", "4", false));
                choice1.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(0).getDescription()));
                choice2.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(1).getDescription()));
                choice3.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(2).getDescription()));
                // In this branch the fourth label shows the filler's description as plain text
                // rather than parsed HTML.
                choice4.setText(retrievedQuestions.get(qsNumber).getListofAnswers().get(3).getDescription());
            }
        } else{
            choice1.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(0).getDescription()));
            choice2.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(1).getDescription()));
            choice3.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(2).getDescription()));
            choice4.setText(Html.fromHtml(retrievedQuestions.get(qsNumber).getListofAnswers().get(3).getDescription()));
        }



        // Before a result exists the labels show the user's pick in green; afterwards
        // setResultChoices shows the correct answer and any wrong pick.
        if (!isResultShown) {
            setChoice();
        } else {
           setResultChoices();
        }
    }

    /**
     * Percent-encodes only spaces before the address goes to Glide, so "img/q 1.png" becomes
     * "img/q%201.png"; no other character is changed.
     */
    public String replaceSpace(String str) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < str.length() ; i++) {

            if (str.charAt(i) == ' ') {
                out.append("%20");

            } else {    out.append(str.charAt(i));}
        }
        return out.toString();

    }

    /**
     * Paints the correct answer light green and the other three gray, then paints the user's pick
     * red if it was wrong. Each of the four blocks resets all labels, so when more than one answer
     * is marked correct only the last such position stays green.
     */
    void setResultChoices() {
        if(retrievedQuestions.get(qsNumber).getListofAnswers().get(0).getCorrect()) {

            choice1.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice1.setTextColor(getResources().getColor(R.color.white));

            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));

            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));

            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));

        }
        if(retrievedQuestions.get(qsNumber).getListofAnswers().get(1).getCorrect()) {

            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));

            choice2.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice2.setTextColor(getResources().getColor(R.color.white));

            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));

            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));

        }
        if(retrievedQuestions.get(qsNumber).getListofAnswers().get(2).getCorrect()) {

            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));

            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));

            choice3.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice3.setTextColor(getResources().getColor(R.color.white));

            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));

        }
        if(retrievedQuestions.get(qsNumber).getListofAnswers().get(3).getCorrect()) {

            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));

            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));

            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));

            choice4.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice4.setTextColor(getResources().getColor(R.color.white));

        }
        // Sort orders "1" to "4" are mapped to list positions 0 to 3. For example, if position 2
        // is correct and the pick was "4", choice3 is green and choice4 red. An empty sort order
        // matches no case, so an unanswered question shows only the green answer.
        switch(selectedChoice.get(qsNumber).getSortOrder()){
            case "1":
                if(!retrievedQuestions.get(qsNumber).getListofAnswers().get(0).getCorrect()) {
                    choice1.setBackgroundColor(getResources().getColor(R.color.red));
                    choice1.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case "2":
                if(!retrievedQuestions.get(qsNumber).getListofAnswers().get(1).getCorrect()) {
                    choice2.setBackgroundColor(getResources().getColor(R.color.red));
                    choice2.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case "3":
                if(!retrievedQuestions.get(qsNumber).getListofAnswers().get(2).getCorrect()) {
                    choice3.setBackgroundColor(getResources().getColor(R.color.red));
                    choice3.setTextColor(getResources().getColor(R.color.white));
                }
                break;
            case "4":
                if(!retrievedQuestions.get(qsNumber).getListofAnswers().get(3).getCorrect()) {
                    choice4.setBackgroundColor(getResources().getColor(R.color.red));
                    choice4.setTextColor(getResources().getColor(R.color.white));
                }
                break;



        }

    }


    /**
     * Highlights the pick by its sort order value, not by list index: "1" to "4" light up choice1
     * to choice4, and an empty order resets all four to gray. A sort order outside these five
     * values changes no colours, so the labels keep the previous question's colours.
     */
    void setChoice(){
        if(selectedChoice.get(qsNumber).getSortOrder().equals("")){
            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));
            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));
            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));
            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));
        }
        if(selectedChoice.get(qsNumber).getSortOrder().equals("1")){
            choice1.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice1.setTextColor(getResources().getColor(R.color.white));
            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));
            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));
            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));
        }
        if(selectedChoice.get(qsNumber).getSortOrder().equals("2")){
            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));
            choice2.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice2.setTextColor(getResources().getColor(R.color.white));
            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));
            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));
        }
        if(selectedChoice.get(qsNumber).getSortOrder().equals("3")){
            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));
            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));
            choice3.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice3.setTextColor(getResources().getColor(R.color.white));
            choice4.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice4.setTextColor(getResources().getColor(R.color.black));
        }
        if(selectedChoice.get(qsNumber).getSortOrder().equals("4")){
            choice1.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice1.setTextColor(getResources().getColor(R.color.black));
            choice2.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice2.setTextColor(getResources().getColor(R.color.black));
            choice3.setBackgroundColor(getResources().getColor(R.color.lightgray));
            choice3.setTextColor(getResources().getColor(R.color.black));
            choice4.setBackgroundColor(getResources().getColor(R.color.lightgreen));
            choice4.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Counts down testTime minutes, for example 1.5 minutes gives 90000 ms. The 60 ms tick keeps
     * the seconds display close to real time.
     */
    private void startTimer(final float testTime) {

        new CountDownTimer((long)(testTime*(float)60*(float)1000), 60) {

            public void onTick(long millisUntilFinished) {

                // For 125000 ms left this gives 125 s, then 2 min and 5 s, shown as "2:5"; seconds
                // are not zero-padded.
                Long serverUptimeSeconds =
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
                Long serverUptimeMin = TimeUnit.SECONDS.toMinutes(serverUptimeSeconds);
                Long serverUptimeRemainingSeconds = serverUptimeSeconds % 60;

                Log.d("counter_label", "Counter text should be changed");

                timer.setText(serverUptimeMin + ":" + serverUptimeRemainingSeconds );
            }

            public void onFinish() {

                timer.setText("Done!!");
                // The thread returns at once if the fragment is no longer attached. Otherwise it
                // posts the dialog to the UI thread, because AlertDialog must be built and shown
                // there.
                mythread = new Thread() {
                    @Override
                    public void run() {
                        if(getActivity() == null){
                            return;
                        }
                        // Skips the time-up dialog when a save has already succeeded, so a
                        // finished test is not offered a second save.
                        if ((!isResultShown)) {
                            getActivity().runOnUiThread(new Runnable() {
                                public void run() {

                                    new AlertDialog.Builder(getActivity())
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .setTitle("Time's Up")
                                            .setMessage("Continue to Result Page")
                                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    timer.setVisibility(View.GONE);
                                                    saveResultData();


                                                }

                                            })
                                            .show();



                                }
                            });
                        }
                    }
                };
                mythread.start();
            }
        }.start();
    }

    void saveResultData(){
        // Adds the question's marks only where the stored answer reports correct; placeholders for
        // unanswered questions add nothing. Marks go through String.valueOf and parseDouble, so
        // getMarks must print as a number. Marks 2, 2 and 1 with the first and third answered
        // correctly give gained 3 out of 5.
        gainedMarks=0;
        for(int i=0;i<selectedChoice.size();i++){
            if(selectedChoice.get(i).getCorrect()) {
                gainedMarks=gainedMarks+Double.parseDouble(String.valueOf(retrievedQuestions.get(i).getMarks()));
            }
        }
        double totalmarks=0;
        for(QuestionsDS q1:retrievedQuestions) {
           totalmarks+=Double.parseDouble(String.valueOf(q1.getMarks()));
        }

        // Publishes both totals in StaticData so they remain readable after this fragment is gone.
        StaticData.setGainedMarks=gainedMarks;
        StaticData.setTotalMarks=totalmarks;

        // Unanswered questions are sent as -1; both lists are rebuilt on every save
        attemptedList = "";
        questionsList = "";
        for(AnswersDS Listanswers:selectedChoice){

            // Three questions answered "2", unanswered and "4" produce "2,-1,4" once the trailing
            // comma is cut below.
            if(Listanswers.getSortOrder()!="")
                attemptedList+= Listanswers.getSortOrder()+",";
                else
                attemptedList+= "-1,";
        }
        // Drops the trailing comma; this requires at least one question, since an empty string
        // would make substring fail.
        attemptedList = attemptedList.substring(0,attemptedList.length()-1);

        for(QuestionsDS Listquestions:retrievedQuestions){
            // IDs follow retrievedQuestions order, so ID i pairs with answer i, for example
            // "17,18,19" with "2,-1,4".
            questionsList+=Listquestions.getID()+",";
        }
        questionsList = questionsList.substring(0,questionsList.length()-1);
        Callwebservicesave();


    }

    /**
     * Sends the same marks, question and answer lists as Callwebservicesave, but identifies the
     * test by CustomTestID and CustomTestUrl instead of class, subject and chapters. Its reply
     * handling is the same.
     */
    private void Callwebservicesavequiz() {

        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        // A non-cancelable dialog keeps the user from tapping again until the request's callback
        // dismisses it.
        progressDialog.show();

        RequestParams params = new RequestParams();
        // The member ID comes from TinyDB local storage under Constants.idUser; TotalMarks and
        // TestDuration are sent as the configured test values, not as the computed totals.
        params.put("MemberID",TinyDB.getInstance(getActivity()).getString(Constants.idUser));
        params.put("TestTitle",StaticData.testtitle);
        params.put("TotalMarks",Double.valueOf(StaticData.testmarks));
        params.put("QuestionsIDs",questionsList);
        params.put("AnswersAttempted",attemptedList);

        params.put("TestDuration",Double.valueOf(StaticData.testDuration));
        params.put("CustomTestID", StaticData.customtestidd);
        params.put("CustomTestUrl",StaticData.testurl);

        AsyncHttpClient client = new AsyncHttpClient();
        // This is a GET, so RequestParams are sent as query parameters, including the full
        // question and answer lists.
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/SaveCustomTest", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statuscode, Header[] header, String response) {
                // The user may have left the screen (window and dialog gone) before the answer came
                if (getActivity() == null) {
                    return;
                }
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                Gson g = new Gson();
                // The reply body is parsed as JSON into WebDataTest and stored globally; its
                // ResultCard field is the image address passed to the result screen.
                StaticData.FrontPageData = g.fromJson(response, WebDataTest.class);

                String url = StaticData.FrontPageData.ResultCard;

                Intent intent = new Intent(getActivity(), ResultCardActivity.class);
                intent.putExtra("Image", url);
                // Setting the flag before startActivity means the fragment is already in review
                // mode when the user comes back from the result card.
                isResultShown = true;


                startActivity(intent);
            }

            @Override
            public void onFailure(int statuscode, Header[] header, String response, Throwable throwable) {
                // The user may have left the screen (window and dialog gone) before the answer came
                if (getActivity() == null) {
                    return;
                }
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                // Maps 404 and 500 to specific toasts; any other failure, including no connection,
                // gets the generic message. The test stays unsubmitted, so the user can try again.
                if(statuscode == 404){
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }else if(statuscode == 500){
                    Toast.makeText(getActivity(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends the marks, question and answer lists to the standard save endpoint; the reply opens
     * the result card the same way as the custom-test save.
     */
    private void Callwebservicesave() {

        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("MemberID",TinyDB.getInstance(getActivity()).getString(Constants.idUser));
        params.put("TestTitle",StaticData.testtitle);
        params.put("TotalMarks",Double.valueOf(StaticData.testmarks));
        params.put("QuestionsIDs",questionsList);
        params.put("AnswersAttempted",attemptedList);

        params.put("TestDuration",Double.valueOf(StaticData.testDuration));
        params.put("ClassID", StaticData.classidd);
        params.put("SubjectID",StaticData.subjectidd);

        // Chapter IDs are sent only when StaticData.TestsClick is set; otherwise "-1" goes in
        // their place.
        if (StaticData.TestsClick){
            params.put("ChapterList",StaticData.chapterids);
        }else{
            params.put("ChapterList", "-1");
        }
        params.put("TestUrl",StaticData.testurl);

        AsyncHttpClient client = new AsyncHttpClient();
        // Both callbacks first check getActivity(), because the user may leave while the request
        // is in flight and the views could no longer be shown.
        client.get("http://m.quizportal.example/api/ots/otsfunctions.asmx/SaveTest", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statuscode, Header[] header, String response) {
                // The user may have left the screen (window and dialog gone) before the answer came
                if (getActivity() == null) {
                    return;
                }
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                Gson g = new Gson();
                // Overwrites StaticData.FrontPageData, which the already-submitted dialog later
                // reads to reopen the same result card.
                StaticData.FrontPageData = g.fromJson(response, WebDataTest.class);

                String url = StaticData.FrontPageData.ResultCard;

                Intent intent = new Intent(getActivity(), ResultCardActivity.class);
                intent.putExtra("Image", url);
                isResultShown = true;


                startActivity(intent);
            }

            @Override
            public void onFailure(int statuscode, Header[] header, String response, Throwable throwable) {
                // The user may have left the screen (window and dialog gone) before the answer came
                if (getActivity() == null) {
                    return;
                }
                if(progressDialog != null){
                    progressDialog.dismiss();
                }
                if(statuscode == 404){
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                }else if(statuscode == 500){
                    Toast.makeText(getActivity(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

   /**
    * Coming back from the result card, it repaints the current question in review colours, hides
    * the countdown, and clears the flag so this runs only once per return.
    */
   @Override
        public void onResume() {
            super.onResume();

            if(StaticData.isComeFromResultCard){
               setResultChoices();
                StaticData.isComeFromResultCard = false;
                timer.setVisibility(View.GONE);
            }
        }


}
