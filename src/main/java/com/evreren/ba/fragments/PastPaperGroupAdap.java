/*
 * A RecyclerView adapter that lists past-paper groups, one row per GroupsDM. Each row shows the
 * group's type name followed by "Past Paper", and the year followed by the tail of the question
 * type. Tapping a row records it as selected, rebinds every row so only that row is highlighted,
 * and then reports the group and its position through SelectedPaperGroupInterface. LoadNewData
 * swaps in a new list and refreshes.
 */
package com.evreren.ba.fragments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.GroupsDM;

import java.util.ArrayList;
import java.util.List;

public class PastPaperGroupAdap  extends RecyclerView.Adapter<PastPaperGroupAdap.PastPaperGroupVH> {
    private static final String TAG="CategoriesListAdapter";
    private List<GroupsDM> groupsDMArrayList = new ArrayList<>();
    private Context context;
    private String year;
    /**
     * -1 matches no adapter position, so no row is highlighted until the first tap.
     */
    int lastPosition = -1;
    SelectedPaperGroupInterface selectedPaperGroupInterface;
    public PastPaperGroupAdap(List<GroupsDM> groupsDMArrayList,Context context,SelectedPaperGroupInterface selectedPaperGroupInterface,String year) {
        this.groupsDMArrayList = groupsDMArrayList;
        this.context=context;
        this.selectedPaperGroupInterface= selectedPaperGroupInterface;
        this.year=year;
    }
    @Override
    public PastPaperGroupVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.temp_group_list, parent, false);
        return new PastPaperGroupVH(view);
    }

    @Override
    public void onBindViewHolder(PastPaperGroupVH holder, final int position) {
        final GroupsDM groupsDM = groupsDMArrayList.get(position);

        String check = groupsDMArrayList.get(position).getQuestionType();
        // Only the text after the last "Type" is kept; for example "Type1" splits into "" and "1",
        // giving "1". split drops trailing empty strings, so "MCQType" gives "MCQ", and a string
        // without "Type" is kept whole.
        String[] mStringArray = check.split("Type");
        String mtype = "";
        // The loop just leaves mtype holding the last piece of the split.
        for (String s : mStringArray) {
            mtype = s;
        }

        holder.tv_TypeName.setText(groupsDMArrayList.get(position).getTypeName()+" Past Paper");
        holder.tv_QuestionType.setText(year+" "+mtype+" ");
        holder.linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The position captured at bind time becomes the selection, and the full rebind
                // clears the highlight from the previously selected row.
                lastPosition = position;
                notifyDataSetChanged();
                selectedPaperGroupInterface.onGroupClick(groupsDM,position);
            }
        });


        // Both branches set the colour because row views are recycled and could otherwise keep a
        // highlight from another position.
        if (lastPosition == position) {
            holder.linear.setBackgroundColor(Color.parseColor("#eff2ff"));
        } else {
            holder.linear.setBackgroundColor(context.getResources().getColor(R.color.md_white_1000));
        }

    }

    public void LoadNewData(List<GroupsDM> groupsDMArrayList)
    {
        // The caller's list replaces the held reference; lastPosition is kept, so the same index
        // stays highlighted in the new data.
        this.groupsDMArrayList = groupsDMArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groupsDMArrayList.size();
    }


    public class PastPaperGroupVH  extends RecyclerView.ViewHolder {
        public TextView tv_TypeName,tv_QuestionType;
        public LinearLayout linear;
        public PastPaperGroupVH(View itemView) {
            super(itemView);
            tv_TypeName = (TextView) itemView.findViewById(R.id.tv_TypeName);
            tv_QuestionType = (TextView) itemView.findViewById(R.id.tv_QuestionType);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
        }
    }

    public interface SelectedPaperGroupInterface{
        public void onGroupClick(GroupsDM value,int position);
    }
}
