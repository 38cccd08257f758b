/*
 * Sign-up form that fills two spinners and checks the entries when the submit button is pressed.
 * The city spinner starts with an empty list, and the code spinner lists the strings stored in
 * TinyDB under Constants.codeList. Pressing the button shows a toast if any of the name, password,
 * email or mobile fields is empty. Otherwise it shows a toast if no city is selected or the city
 * prompt text is the selection.
 */
package com.evreren.ba.fragments;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evreren.ba.R;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import java.util.ArrayList;
import java.util.List;

public class frag_SignUp extends Fragment {
    Spinner CitySp, codeSp;
    Button buttonSignup;
    int tempCityId;
    TextView name, password, email, mobile;

    SharedPreferences preferences;
    ProgressDialog progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_signup, container, false);

        CitySp = (Spinner) view.findViewById(R.id.sCitySignup);
        codeSp = (Spinner) view.findViewById(R.id.sCodesSignup);
        buttonSignup = (Button) view.findViewById(R.id.bSubmitSignup);
        name = (TextView) view.findViewById(R.id.etNameSignup);
        password = (TextView) view.findViewById(R.id.etPassSignup);
        email = (TextView) view.findViewById(R.id.etEmailSignup);
        mobile = (TextView) view.findViewById(R.id.etNumberSignup);
        password.setTypeface(Typeface.DEFAULT);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The city list starts empty, so the spinner has no entries and getSelectedItem returns
        // null, which the click handler checks before calling toString.
        List<String> allCities = new ArrayList<>();

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, allCities);
        // The code choices come from whatever list was saved earlier in TinyDB under
        // Constants.codeList.
        ArrayAdapter<String> codeAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, TinyDB.getInstance(getActivity()).getListString(Constants.codeList));

        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        codeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        CitySp.setAdapter(arrayAdapter);
        codeSp.setAdapter(codeAdapter);

        buttonSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are compared with the empty string exactly, so a field holding only
                // spaces passes this check.
                if (name.getText().toString().equals("") || password.getText().toString().equals("") || email.getText().toString().equals("") || mobile.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Please Fill Out Fields ", Toast.LENGTH_SHORT).show();
                } else if (CitySp.getSelectedItem() == null || CitySp.getSelectedItem().toString().equals("Which City You Live Now ?")) {
                    // no city list entry selected yet
                    Toast.makeText(getActivity(), "Please select City !", Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }
}
