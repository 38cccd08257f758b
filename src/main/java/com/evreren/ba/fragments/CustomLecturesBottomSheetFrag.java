/*
 * Shows a bottom sheet with a horizontal list of the chapters held in the static
 * StaticData.ChapterssStudy list. Tapping a chapter queries DbRepository for the stored selection
 * for that class, subject and chapter. The result, or a new selection if none exists, goes into
 * the static LecturesFragment.mLectureSelectionTableDM. The tap also starts TopicsActivity with
 * the chapter id, title and one-based number as string extras.
 * LecturesFragment.mLectureSelectionTableDM must be set before the view is created, because its
 * class and subject ids seed the query and any new selection.
 */
package com.evreren.ba.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.evreren.ba.R;
import com.evreren.ba.activities.TopicsActivity;
import com.evreren.ba.customAdaptor.RecordsLinearAdapter;
import com.evreren.ba.dataStructures.ClassStudyDs;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.roomDb.DbRepository;
import com.evreren.ba.roomDb.LectureSelectionTableDM;
import com.evreren.ba.utils.EqualSpacingItemDecoration;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class CustomLecturesBottomSheetFrag extends BottomSheetDialogFragment {

    String name, name2, name3, image;
    int number;
    int chapterId;
    RecyclerView listView;
    ProgressBar progressBar;
    RecordsLinearAdapter chaptersAdapter;
    private static final String TAG = "CustomPastPaperBottomSh";
    /**
     * Set in onAttach, which runs before onCreateView, so populate gets a non-null context for its
     * layout manager.
     */
    Context context;

    /**
     * Koin resolves the repository only on the first getValue call.
     */
    private Lazy<DbRepository> dbRepository = KoinJavaComponent.inject(DbRepository.class);
    /**
     * A copy of the static selection taken at view creation, so new selections keep the original
     * class and subject ids even after the static field is replaced.
     */
    private LectureSelectionTableDM lecSelection;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_custom_lectures_bottom_sheet, container, false);
        listView = view.findViewById(R.id.recyclerListView);
        lecSelection = LecturesFragment.mLectureSelectionTableDM;
        // With an empty chapter list no adapter is set, and the list stays blank.
        if (!StaticData.ChapterssStudy.isEmpty()) {
            populate();
        }
        return view;
    }

    private void populate() {
        chaptersAdapter = new RecordsLinearAdapter(StaticData.ChapterssStudy);
        chaptersAdapter.setOnListItemClickedListener(new RecordsLinearAdapter.OnListItemClickedListener() {
            @Override
            public void OnReply(int position, ClassStudyDs subject) {
                // The observer below reads this field when it fires, not a value captured now, so
                // it sees the id from the latest tap.
                chapterId = subject.getId();

                // Observing with the view lifecycle owner stops delivery once the sheet's view is
                // destroyed.
                dbRepository.getValue().searchSelection(LecturesFragment.mLectureSelectionTableDM.getClassId(), LecturesFragment.mLectureSelectionTableDM.getSubId(),
                        String.valueOf(chapterId)).observe(getViewLifecycleOwner(), mLectureSelectionTableDM -> {
                    // Null means nothing is stored for this chapter. A fresh selection is built in
                    // memory only and is not saved here.
                    if (mLectureSelectionTableDM == null) {
                        LecturesFragment.mLectureSelectionTableDM = new LectureSelectionTableDM();
                        LecturesFragment.mLectureSelectionTableDM.setClassId(lecSelection.getClassId());
                        LecturesFragment.mLectureSelectionTableDM.setSubId(lecSelection.getSubId());
                        LecturesFragment.mLectureSelectionTableDM.setChapId(String.valueOf(chapterId));
                    } else {
                        LecturesFragment.mLectureSelectionTableDM = mLectureSelectionTableDM;
                    }
                });
                // The adapter position is zero-based, so position 0 is sent as number "1".
                number = position + 1;
                name3 = subject.getName();
                Intent intent = new Intent(getActivity(), TopicsActivity.class);
                intent.putExtra("chapterId", String.valueOf(chapterId));
                intent.putExtra("Title2", name3);
                intent.putExtra("number", String.valueOf(number));
                startActivity(intent);
            }
        });

        // The list scrolls horizontally in normal, non-reversed order.
        listView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        listView.addItemDecoration(new EqualSpacingItemDecoration(14, 0));
        listView.setAdapter(chaptersAdapter);
    }

    /**
     * Dismisses the dialog fragment when the sheet reaches STATE_HIDDEN, and ignores slide
     * progress.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
