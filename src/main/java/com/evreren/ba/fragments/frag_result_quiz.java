/*
 * Shows a full-screen, untitled dialog that reports how one quiz question was answered.
 * onCreateView reads the question, the chosen answer and the answer statistics from the fragment
 * arguments. It then uses the shared StaticData.FrontPageData1 status and quiz to pick the
 * feedback text and image, and animates two circular bars from the percentage strings.
 * onCreateDialog and onStart adjust the dialog window around that view, and the close icon
 * dismisses it. Arguments must be set before the fragment is shown, because every key is read when
 * the view is created.
 */
package com.evreren.ba.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;

public class frag_result_quiz extends DialogFragment implements View.OnClickListener {

    ImageView funny_image, close;
    CircularProgressBar correctBar, wrongBar;
    TextView question, correctans, wrong_ans, total_attempted, totoal_correct, total_wrong, text_decider;
    /**
     * Raw argument strings; the two percentages are expected as a number with an optional percent
     * sign, such as "70%".
     */
    String wrongper, rightper, selectedAnswer, Question, correct_answer, total_attempts;

    public frag_result_quiz() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_result_quiz, container, false);

        wrongBar = rootView.findViewById(R.id.false_bar);
        correctBar = rootView.findViewById(R.id.correct_bar);

        question = rootView.findViewById(R.id.heading);
        text_decider = rootView.findViewById(R.id.correct_view);
        correctans = rootView.findViewById(R.id.correct_ans);
        wrong_ans = rootView.findViewById(R.id.false_ans);
        total_attempted = rootView.findViewById(R.id.sub);
        totoal_correct = rootView.findViewById(R.id.correct_per);
        total_wrong = rootView.findViewById(R.id.false_per);
        funny_image = rootView.findViewById(R.id.wrong_view);
        close = rootView.findViewById(R.id.close);


        // getArguments() must be non-null and hold each of these keys; a missing "Wrong" or
        // "Correct" leaves a null that the replace calls below throw on.
        wrongper = getArguments().getString("Wrong");
        rightper = getArguments().getString("Correct");
        selectedAnswer = getArguments().getString("AnswerSelected");
        Question = getArguments().getString("Question");
        correct_answer = getArguments().getString("Answer");
        total_attempts = getArguments().getString("Attempts");



        // An empty status means the answer was just judged, so the shared quiz's correct answer is
        // compared with the selected one. The already-submitted status only restates the
        // selection, and any other status skips both branches and leaves these views as inflated.
        if (StaticData.FrontPageData1.Status.equals("")){
            // equals is exact and case-sensitive, so an answer that differs only by case or a
            // trailing space counts as wrong.
            if(StaticData.FrontPageData1.UserDefineQuiz.getCorrectAnswer().equals(selectedAnswer)) {

                text_decider.setText("Great!! \nYou chose the correct answer.");
                text_decider.setTextColor(getResources().getColor(R.color.Green));
                funny_image.setImageResource(R.drawable.correct);
                correctans.setText(selectedAnswer);
                // No wrong choice exists when the answer matched, so that line is hidden.
                wrong_ans.setVisibility(View.GONE);
            }else{
                //Incorrect
                text_decider.setText("Oops!! \nYou chose the wrong answer.");
                text_decider.setTextColor(getResources().getColor(R.color.red));
                funny_image.setImageResource(R.drawable.wrong);
                wrong_ans.setText(selectedAnswer);
                wrong_ans.setVisibility(View.VISIBLE);
                // The correct answer goes in correctans so both the right answer and the chosen
                // wrong one are shown.
                correctans.setText(StaticData.FrontPageData1.UserDefineQuiz.getCorrectAnswer());
            }
        }else if (StaticData.FrontPageData1.Status.equals("Already submitted your answer")){
            text_decider.setText("You have already attempted this Question.");
            funny_image.setImageResource(R.drawable.correct);
            correctans.setText(selectedAnswer);
            wrong_ans.setVisibility(View.GONE);
        }



        question.setText(Question);
        total_wrong.setText(wrongper);
        totoal_correct.setText(rightper);
        total_attempted.setText("Total " + total_attempts + " has answered this question.");

        // Removes the percent sign so parseFloat gets a plain number: "70%" becomes "70", while
        // any other non-numeric text makes parseFloat throw NumberFormatException.
        String Wper = wrongper.replace("%", "");
        String Rper = rightper.replace("%", "");

        // The coloured background shows through the part not covered by the grey progress
        wrongBar.setProgressBarColor(ContextCompat.getColor(getActivity(), R.color.lightgray));
        wrongBar.setBackgroundProgressBarColor(ContextCompat.getColor(getActivity(), R.color.red));
        wrongBar.setProgressBarWidth(getResources().getDimension(R.dimen.progressBarWidth));
        wrongBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen.backgroundProgressBarWidth));
        long wrongAnimation = 2500;
        // Progress is the right percentage, so grey covers that share and the red background shows
        // the rest: with rightper "70%", grey covers 70 and red shows 30, which matches the wrong
        // share when the two add to 100.
        wrongBar.setProgressWithAnimation(Float.parseFloat(Rper), wrongAnimation);

        correctBar.setProgressBarColor(ContextCompat.getColor(getActivity(), R.color.lightgray));
        correctBar.setBackgroundProgressBarColor(ContextCompat.getColor(getActivity(), R.color.Green));
        correctBar.setProgressBarWidth(getResources().getDimension(R.dimen.progressBarWidth));
        correctBar.setBackgroundProgressBarWidth(getResources().getDimension(R.dimen.backgroundProgressBarWidth));
        long correctAnimation = 2500;
        // Same scheme as the wrong bar: progress is the wrong percentage, so with wrongper "30%"
        // grey covers 30 and the green background shows the remaining 70.
        correctBar.setProgressWithAnimation(Float.parseFloat(Wper), correctAnimation);

        close.setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onClick(View view) {
        // The id check means only the close view dismisses the dialog through this listener.
        if (view.getId() == R.id.close){
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The title feature must be requested before the dialog's content is set, which happens
        // after this method returns, so the title bar is removed here.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, and the window
        // calls are then skipped.
        Dialog dialog = getDialog();
        // safety check
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Done in onStart because the dialog's window exists by then; MATCH_PARENT in both
            // directions fills the screen, and the transparent drawable removes the window's
            // default background so only the inflated layout is drawn.
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void dismiss() {
        // Reached from onClick; adds nothing to DialogFragment's own dismissal.
        super.dismiss();
    }

}
