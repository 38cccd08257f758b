/*
 * Shows a full-screen, untitled dialog with the answer split of a four-option survey question.
 * onCreateView reads the question, the four option texts, their percentage strings and the attempt
 * count from the fragment arguments. It fills the matching text views and sets four coloured bars
 * from the percentages. The shared StaticData.FrontPageData1 status decides whether the status
 * line appears. onCreateDialog and onStart size the untitled window, and the close icon dismisses
 * it.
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

import androidx.fragment.app.DialogFragment;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.StaticData;

public class frag_result_survey extends DialogFragment implements View.OnClickListener {

    ImageView close;
    RoundCornerProgressBar optionBar1,optionBar2, optionBar3,optionBar4;
    TextView question, ques_status,total_attempted,totalOption1,totalOption2,totalOption3,totalOption4,textOption1,textOption2,textOption3,textOption4;
    /**
     * Every string comes from the arguments; the four percentages must parse as numbers once a
     * percent sign is removed.
     */
    String Question, total_attempts, first_per,second_per, third_per, fourth_per,answer1,answer2,answer3,answer4;



    public frag_result_survey() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frag_result_survey, container, false);

        optionBar1 = rootView.findViewById(R.id.option_bar1);
        optionBar2 = rootView.findViewById(R.id.option_bar2);
        optionBar3 = rootView.findViewById(R.id.option_bar3);
        optionBar4 = rootView.findViewById(R.id.option_bar4);

        question = rootView.findViewById(R.id.heading);

        textOption1 = rootView.findViewById(R.id.text_option1);
        textOption2 = rootView.findViewById(R.id.text_option2);
        textOption3 = rootView.findViewById(R.id.text_option3);
        textOption4 = rootView.findViewById(R.id.text_option4);

        total_attempted = rootView.findViewById(R.id.sub);
        totalOption1 = rootView.findViewById(R.id.option_per1);
        totalOption2 = rootView.findViewById(R.id.option_per2);
        totalOption3 = rootView.findViewById(R.id.option_per3);
        totalOption4 = rootView.findViewById(R.id.option_per4);
        ques_status = rootView.findViewById(R.id.status);
        close = rootView.findViewById(R.id.close);


        // Keys must match the caller exactly, including "SeconPer" for the second percentage; a
        // missing percentage key leaves a null that the replace calls below throw on.
        Question = getArguments().getString("Question");
        first_per = getArguments().getString("FirstPer");
        second_per = getArguments().getString("SeconPer");
        third_per = getArguments().getString("ThirdPer");
        fourth_per = getArguments().getString("FourthPer");
        total_attempts = getArguments().getString("Attempts");
        answer1 = getArguments().getString("Answer1");
        answer2 = getArguments().getString("Answer2");
        answer3 = getArguments().getString("Answer3");
        answer4 = getArguments().getString("Answer4");



        question.setText(Question);
        // Uses the attempts string unchanged, for example "Total 12 has answered this question.";
        // a missing key prints "null".
        total_attempted.setText("Total " + total_attempts + " has answered this question.");
        totalOption1.setText(first_per);
        totalOption2.setText(second_per);
        totalOption3.setText(third_per);
        totalOption4.setText(fourth_per);
        textOption1.setText(answer1);
        textOption2.setText(answer2);
        textOption3.setText(answer3);
        textOption4.setText(answer4);



        // An empty status hides the status line, the already-submitted status shows it, and any
        // other status leaves it as inflated.
        if (StaticData.FrontPageData1.Status.equals("")){

            ques_status.setVisibility(View.GONE);

        }else if (StaticData.FrontPageData1.Status.equals("Already submitted your answer")){
            ques_status.setVisibility(View.VISIBLE);
        }

        // Strips the percent sign so each value parses: "25%" becomes "25" and then 25.0f.
        String f_per = first_per.replace("%", "");
        String s_per = second_per.replace("%", "");
        String t_per = third_per.replace("%", "");
        String fo_per = fourth_per.replace("%", "");

        optionBar1.setProgressColor(getResources().getColor(R.color.red));
        optionBar1.setProgressBackgroundColor(getResources().getColor(R.color.White));
        // Set without animation; each bar fills to its option's percentage in that option's colour
        // over a white background.
        optionBar1.setProgress(Float.parseFloat(f_per));

        optionBar2.setProgressColor(getResources().getColor(R.color.skyblue));
        optionBar2.setProgressBackgroundColor(getResources().getColor(R.color.White));
        optionBar2.setProgress(Float.parseFloat(s_per));

        optionBar3.setProgressColor(getResources().getColor(R.color.Yellow));
        optionBar3.setProgressBackgroundColor(getResources().getColor(R.color.White));
        optionBar3.setProgress(Float.parseFloat(t_per));

        optionBar4.setProgressColor(getResources().getColor(R.color.Green));
        optionBar4.setProgressBackgroundColor(getResources().getColor(R.color.White));
        optionBar4.setProgress(Float.parseFloat(fo_per));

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
        // after this method returns.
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
            // Done in onStart because the window exists by then; MATCH_PARENT fills the screen,
            // and the transparent drawable removes the default window background so only the
            // layout is drawn.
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
