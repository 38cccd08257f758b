/*
 * Full-screen dialog that lists the class names of one entry of StaticData.Classestype, chosen by
 * StaticData.position when the view is created. The header shows that entry's title, plus its
 * image with spaces escaped, or a placeholder when the image is null. Tapping a row writes the
 * chosen class's URL to StaticData.testurl and starts ClassTestActivity with its ID, name and the
 * parent image. The caller must fill Classestype and set position before showing the dialog.
 */
package com.evreren.ba.fragments;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.activities.ClassTestActivity;
import com.evreren.ba.dataStructures.ClassDetailDS;
import com.evreren.ba.dataStructures.StaticData;

import java.util.ArrayList;

public class ExtendClassFragment extends DialogFragment {

    ImageView ivHeader, backed;
    TextView tvHeader, tvWelcome;
    ListView lvList;
    /**
     * Index into StaticData.Classestype, copied once in onCreateView. The click handler reads this
     * copy, so a later change to StaticData.position does not affect a list already on screen.
     */
    int position;
    Toolbar toolbar;

    private ArrayList<String> list;
    private ArrayAdapter<String> adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_list, group, false);


        ivHeader = view.findViewById(R.id.ivListHeader);
        tvHeader = view.findViewById(R.id.tvListHeader);
        tvWelcome = view.findViewById(R.id.tvListWelcome);
        lvList = view.findViewById(R.id.lvList);
        backed = view.findViewById(R.id.back);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        position = StaticData.position;
        Log.d("getpostion", StaticData.position + "");
        backed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // A position outside Classestype throws IndexOutOfBoundsException here, before any view is
        // filled.
        tvHeader.setText(StaticData.Classestype.get(position).getTitle());

        list = new ArrayList<>();
        list.clear();

        if (StaticData.Classestype.get(position).getImage() != null) {
            String result = StaticData.Classestype.get(position).getImage().replaceAll(" ", "%20");

            Glide.with(getActivity()).load(result).into(ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.noimage);
        }
        // Rows follow the order of getClassDetail, so row i maps back to getClassDetail().get(i)
        // in the click handler.
        for (ClassDetailDS classDetailDS : StaticData.Classestype.get(position).getClassDetail()) {
            list.add(classDetailDS.getClassName());
            Log.d("getpostion", classDetailDS.getClassName());
        }

        adapter = new ArrayAdapter<>(getActivity(), R.layout.simplelist, list);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ClassTestActivity.class);
                // ExtendClassFragment.this.position is needed because the callback's own position
                // parameter is the tapped row. ClassID is sent as a string, e.g. ID 6 becomes "6".
                intent.putExtra("ClassID", StaticData.Classestype.get(ExtendClassFragment.this.position).getClassDetail().get(position).getClassID() + "");
                intent.putExtra("Title", StaticData.Classestype.get(ExtendClassFragment.this.position).getClassDetail().get(position).getClassName());
                intent.putExtra("Image", StaticData.Classestype.get(ExtendClassFragment.this.position).getImage());
                // testurl goes into shared static state rather than the intent, and it is written
                // before startActivity so it is set when the activity launches.
                StaticData.testurl = StaticData.Classestype.get(ExtendClassFragment.this.position).getClassDetail().get(position).getUrl();
                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Removes the title bar while the dialog is being created, before any content is attached.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    /**
     * Stretches the window to the full screen in both directions and clears its background so only
     * the layout draws.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
