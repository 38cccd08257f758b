/*
 * Full-screen, non-cancelable countdown dialog shown before a test: it clears the shared question
 * and answer lists, shows the test's header from its arguments and its counts from StaticData, and
 * starts the question request and a 10-second timer at the same moment. The request goes to the
 * subject or the chapter endpoint depending on StaticData.TestsClick, and its success handler
 * appends the parsed questions to StaticData.QuestionsList and sets isDataLoaded. When the timer
 * ends, loaded questions open TestActivity and finish the host activity, and a loaded empty list
 * closes the dialog. Data that has not loaded brings an alert offering one more 10-second wait.
 */
package com.evreren.ba.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.WebDataTest;
import com.evreren.ba.onlinePrepration.test.prep.TestActivity;

import cz.msebera.android.httpclient.Header;

public class TimerFragment extends DialogFragment {
    /**
     * False from onCreateView until either success handler sets it; no failure handler sets it, so
     * a failed request reaches the timer's end still false. Only the timers' onFinish read it.
     */
    private Boolean isDataLoaded;

    TextView tvHeader, tvSeconds, tvQuestions, tvMarks, tvDuration;
    ImageView ivHeader;
    ProgressDialog progressDialog;
    // The running wait, cancelled when the view goes so it cannot fire on a detached fragment
    CountDownTimer timer;

    String title, image, chapters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timer, container, false);
        // Both lists are static and the success handlers append with addAll, so they are cleared
        // first; otherwise questions from an earlier test would be mixed into this one.
        StaticData.QuestionsList.clear();
        StaticData.AnswersList.clear();
        progressDialog = new ProgressDialog(getActivity());
        ivHeader = (ImageView) view.findViewById(R.id.ivTimerHeader);
        tvHeader = (TextView) view.findViewById(R.id.tvTimerHeader);
        tvSeconds = (TextView) view.findViewById(R.id.tvSecondsTimer);
        tvQuestions = (TextView) view.findViewById(R.id.tvQuestionsTimer);
        tvMarks = (TextView) view.findViewById(R.id.tvMarksTimer);
        tvDuration = (TextView) view.findViewById(R.id.tvDurationTimer);

        // Arguments are required; "Chapters" holds the ids sent to either endpoint, as ChapterIDs
        // for chapter tests and as SubjectID for subject tests.
        title = getArguments().getString("Title");
        image = getArguments().getString("Image");
        chapters = getArguments().getString("Chapters");

        if (image != null) {
            // Spaces in the image address are encoded as %20 before Glide loads it, so "a b.png"
            // becomes "a%20b.png"; with no image the app logo is shown.
            String encodedImage = image.replaceAll(" ", "%20");
            Glide.with(getActivity()).load(encodedImage).into(ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.ba_app_logo);
        }
        tvHeader.setText(title);
        // The question count shown here is read before the request starts; the chapter request
        // then increments StaticData.testQuestions, so the shown number is the value before that
        // increment.
        tvQuestions.setText(String.valueOf(StaticData.testQuestions));
        tvMarks.setText(String.valueOf(StaticData.testmarks));
        tvDuration.setText(String.valueOf(StaticData.testDuration));

        // The running test time starts at the full test duration.
        StaticData.testtiming = StaticData.testDuration;
        isDataLoaded = false;

        // The request and the timer start together and the timer does not wait for the response,
        // which is why onFinish checks isDataLoaded.
        countDown();

        // Back does not close the countdown: the dialog is not cancelable, and back key events
        // that reach this view are consumed.
        setCancelable(false);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }

                return false;
            }
        });

        return view;
    }

    private void countDown() {


        // TestsClick false selects the subject endpoint, true the chapter endpoint.
        if (StaticData.TestsClick == false) {
            Callwebservicesubj();
        } else {
            Callwebservicechap();
        }


        // Ten seconds with a tick each second; onTick turns the remaining milliseconds into whole
        // seconds by integer division, so 4800 ms left shows "4 Seconds", 1999 ms shows "1 Second"
        // and 900 ms shows "0 Second".
        timer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long l) {
                long seconds = l / 1000;
                if (seconds > 1) {
                    tvSeconds.setText(seconds + " Seconds");
                } else {
                    tvSeconds.setText(seconds + " Second");
                }
            }

            @Override
            public void onFinish() {
                // Three outcomes: loaded with questions starts the test, loaded with none closes
                // this dialog, and not loaded (still pending or failed) asks whether to wait
                // again.
                if (isDataLoaded) {
                    if (StaticData.QuestionsList.isEmpty()) {

                        dismiss();

                    } else {

                        Intent intent = new Intent(getActivity(), TestActivity.class);
                        startActivity(intent);

                        // The host activity is finished once TestActivity is started, so it is not
                        // left beneath the test.
                        getActivity().finish();


                    }
                } else {
                    new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Question Not Loaded!")
                            .setMessage("Data is not Loaded yet! Please try again")
                            // The countdown cannot be closed by back, so one of the two answers is needed
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The second wait also lasts 10 seconds. Then, as after the
                                    // first, questions open the test and finish the host; no
                                    // questions close this dialog.
                                    timer = new CountDownTimer(10000, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            long seconds = l / 1000;
                                            if (seconds > 1) {
                                                tvSeconds.setText(seconds + " Seconds");
                                            } else {
                                                tvSeconds.setText(seconds + " Second");
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            if (isDataLoaded && !StaticData.QuestionsList.isEmpty()) {
                                                Intent intent = new Intent(getActivity(), TestActivity.class);
                                                startActivity(intent);
                                                getActivity().finish();
                                            } else {
                                                // Any result other than loaded questions closes the
                                                // dialog here, including a request that is still
                                                // pending.
                                                dismiss();
                                            }
                                        }
                                    }.start();
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dismiss();
                                }
                            })
                            .show();
                }

            }
        }.start();
    }

    /**
     * Chapter-test request: shows a non-cancelable loading dialog and sends ChapterIDs and Top.
     * Top is pre-incremented, which changes the shared StaticData.testQuestions: with 20 questions
     * the request asks for 21, and the field stays 21 afterwards.
     */
    private void Callwebservicechap() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("ChapterIDs", chapters);
        params.put("Top", ++StaticData.testQuestions);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://quiz-service.example/api/ots/otsfunctions.asmx/GetAllQuestionsByChapterIDs", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Gson gson = new Gson();
                // The whole body is parsed into WebDataTest and kept in StaticData.FrontPageData,
                // and its Questions are appended to the list cleared in onCreateView.
                StaticData.FrontPageData = gson.fromJson(responseString, WebDataTest.class);
                StaticData.QuestionsList.addAll(StaticData.FrontPageData.Questions);



                // An empty question list closes this dialog and shows a toast; isDataLoaded is
                // still set, and dismissing removes the view, whose onDestroyView cancels the
                // timer.
                if (StaticData.QuestionsList.isEmpty()) {
                    dismiss();

                    Toast.makeText(getActivity(), "This Test is not Available yet", Toast.LENGTH_LONG).show();

                }
                isDataLoaded = true;
            }

            // Unlike the subject request, this failure only dismisses the loading dialog and shows
            // a toast; the countdown keeps running and ends with isDataLoaded false, which leads
            // to the retry alert.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // 404 and 500 get their own messages, and every other status code gets the generic
                // connection message.
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    /**
     * Subject-test request: the same shape as the chapter request, but it sends SubjectID and the
     * unchanged question count as Top.
     */
    private void Callwebservicesubj() {
        progressDialog.setMessage("Loading Data");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params = new RequestParams();
        params.put("SubjectID", chapters);
        params.put("Top", StaticData.testQuestions);

        AsyncHttpClient client = new AsyncHttpClient();
        client.get("http://quiz-service.example/api/ots/otsfunctions.asmx/GetQuestionsForEcatNatetc", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                Gson gson = new Gson();
                StaticData.FrontPageData = gson.fromJson(responseString, WebDataTest.class);
                StaticData.QuestionsList.addAll(StaticData.FrontPageData.Questions);

                // An empty result asks the user to try another test, and its Ok button closes this
                // dialog; isDataLoaded is set below either way, so a timer ending first with no
                // questions also closes it.
                if (StaticData.QuestionsList.isEmpty()) {


                    new AlertDialog.Builder(getActivity())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Not Available yet")
                            .setMessage("This test will be available soon. Try some other tests.")
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dismiss();
                                }
                            })
                            .show();


                }
                isDataLoaded = true;
            }

            // This failure closes the countdown dialog itself before the toast; dismissal removes
            // the view, and onDestroyView then cancels the timer, so no retry alert follows.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
                if (statusCode == 404) {
                    Toast.makeText(getActivity(), "Requested resource not found", Toast.LENGTH_LONG).show();
                } else if (statusCode == 500) {
                    Toast.makeText(getActivity(), "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        // Cancels whichever wait is running, because the Yes handler replaces the timer field with
        // the second countdown.
        super.onDestroyView();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title feature is turned off on the dialog's window before its content is set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog; when it is present,
        // its window fills the screen and its background is made transparent so only the layout
        // shows.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
