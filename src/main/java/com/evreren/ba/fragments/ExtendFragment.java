/*
 * Shows the same class list as ExtendClassFragment, but as a plain Fragment that can seed
 * StaticData itself. If Classestype is empty, it fills it with one fixed entry chosen from the
 * StudyClass value stored in TinyDB. "44" gives an 11th Class entry holding ICS Part 1; any other
 * value gives a 12th Class entry holding ICS Part 2; in both cases position is reset to 0. It then
 * builds the header and list from Classestype at StaticData.position. A row tap stores the class
 * URL in StaticData.testurl and starts ClassTestActivity.
 */
package com.evreren.ba.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.activities.ClassTestActivity;
import com.evreren.ba.dataStructures.ClassDetailDS;
import com.evreren.ba.dataStructures.ClassesDS;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import java.util.ArrayList;

public class ExtendFragment extends Fragment {

    ImageView ivHeader, backed;
    TextView tvHeader, tvWelcome;
    ListView lvList;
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
        // Seeding only happens when the list is empty; a list filled elsewhere is used as it is,
        // together with whatever StaticData.position it was left with.
        if (StaticData.Classestype.isEmpty()) {
            if (TinyDB.getInstance(getActivity()).getString(Constants.StudyClass).equals("44")) {
                StaticData.position = 0;
                // Both shared lists are cleared before adding, so each ends up with exactly one
                // entry and position 0 is valid.
                StaticData.Classestype.clear();
                StaticData.innerClassestype.clear();
                StaticData.innerClassestype.add(new ClassDetailDS(6, "ICS Part 1", "https://www.studyportal.example/online-test/images/testsystem/11th.jpg", "http://www.studyportal.example/online-test/ics-part1-mcqs-test.aspx", 7));
                StaticData.Classestype.add(new ClassesDS("https://www.studyportal.example/online-test/images/testsystem/11th.jpg", "11th Class", StaticData.innerClassestype));

            }else {
                // The fallback branch covers every StudyClass value other than "44", including an
                // empty one.
                StaticData.Classestype.clear();
                StaticData.innerClassestype.clear();
                StaticData.position = 0;
                StaticData.innerClassestype.add(new ClassDetailDS(7, "ICS Part 2", "https://www.studyportal.example/online-test/images/testsystem/12th.jp", "http://www.studyportal.example/online-test/ics-part2-mcqs-test.aspx", 8));
                StaticData.Classestype.add(new ClassesDS("https://www.studyportal.example/online-test/images/testsystem/12th.jpg", "12th Class", StaticData.innerClassestype));

            }
        }
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        // Copied once, so the click handler below keeps using the entry that was shown even if
        // StaticData.position changes later.
        position = StaticData.position;
        tvHeader.setText(StaticData.Classestype.get(position).getTitle());
        Log.d("getclasstype", StaticData.Classestype.get(0).getTitle() + "a");

        list = new ArrayList<>();
        list.clear();

        // A null image shows the bundled placeholder; otherwise spaces are escaped before Glide
        // loads the URL.
        if (StaticData.Classestype.get(position).getImage() != null) {
            String result = StaticData.Classestype.get(position).getImage().replaceAll(" ", "%20");

            Glide.with(getActivity()).load(result).into(ivHeader);
        } else {
            ivHeader.setImageResource(R.drawable.noimage);
        }
        // Rows follow the order of getClassDetail, so row i maps back to getClassDetail().get(i)
        // when tapped.
        for (ClassDetailDS classDetailDS : StaticData.Classestype.get(position).getClassDetail()) {
            list.add(classDetailDS.getClassName());
            Log.d("mytag", "onCreateView:" + classDetailDS.getClassName());
        }

        adapter = new ArrayAdapter<>(getActivity(), R.layout.simplelist, list);
        lvList.setAdapter(adapter);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ClassTestActivity.class);
                // ExtendFragment.this.position is the class entry and position is the tapped row.
                // ClassID is sent as a string, e.g. ID 7 becomes "7".
                intent.putExtra("ClassID", StaticData.Classestype.get(ExtendFragment.this.position).getClassDetail().get(position).getClassID() + "");
                intent.putExtra("Title", StaticData.Classestype.get(ExtendFragment.this.position).getClassDetail().get(position).getClassName());
                intent.putExtra("Image", StaticData.Classestype.get(ExtendFragment.this.position).getImage());
                // The test URL goes into static state rather than an extra, and it is written
                // before the activity starts.
                StaticData.testurl = StaticData.Classestype.get(ExtendFragment.this.position).getClassDetail().get(position).getUrl();
                startActivity(intent);
            }
        });

        return view;
    }


}
