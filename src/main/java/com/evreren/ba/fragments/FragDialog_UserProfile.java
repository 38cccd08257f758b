/*
 * Shows a user's name, college, course and city from the fragment arguments in a title-less
 * dialog, loads the image argument with Glide after escaping its spaces, and closes when the
 * button is pressed.
 */
package com.evreren.ba.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;

public class FragDialog_UserProfile extends DialogFragment{

    ImageView iView;
    TextView name, colg, city, email, course;
    Button gotItBt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragdialog_userprofile, group, false);

        // The title bar must be removed before the dialog's content is set, so this happens during
        // view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        gotItBt = (Button) view.findViewById(R.id.thanksBt);

        iView = (ImageView) view.findViewById(R.id.iView);

        name = (TextView) view.findViewById(R.id.nameTv);
        colg = (TextView) view.findViewById(R.id.colgTv);
        course = (TextView) view.findViewById(R.id.courseTv);
        city = (TextView) view.findViewById(R.id.cityTv);

        // Prefixing "" turns a missing argument into the text "null" instead of passing null to
        // setText.
        name.setText( "" + getArguments().getString("name"));
        colg.setText( "" + getArguments().getString("colg"));
        course.setText( "" + getArguments().getString("course"));
        city.setText( "" + getArguments().getString("city"));

        // With the same prefix, a missing image becomes the string "null", so replaceAll never
        // sees null and Glide gets a URL that cannot load.
        String img = "" + getArguments().getString("image");
        String result = img.replaceAll(" ", "%20");

        Glide.with(getActivity()).load(result).into(iView);

        gotItBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });

        return view;
    }
}
