/*
 * Adapter that lists comments, each row giving the comment text, the author and date, and a reply
 * count built from the item's child comments.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.CommentsDataStructure;

import java.util.ArrayList;

public class CustomAdaptor_CommentsList extends BaseAdapter {

    private Context context;
    private ArrayList<CommentsDataStructure> myDataList;

    public CustomAdaptor_CommentsList(ArrayList<CommentsDataStructure> data, Context context) {
        this.myDataList = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        return myDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return myDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each call inflates a new customadaptor_commentlist row. The label is plural only for more
     * than one reply, so a count of 1 shows "1\nReply" and 3 shows "3\nReplies".
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.customadaptor_commentlist, null);
        TextView CourseName, commentsinfo, LikeUser;
        CourseName = (TextView) view.findViewById(R.id.CourseName);
        commentsinfo = (TextView) view.findViewById(R.id.commentsinfo);
        LikeUser = (TextView) view.findViewById(R.id.LikeUser);
        CourseName.setText(myDataList.get(position).getComments());
        commentsinfo.setText(myDataList.get(position).getName() + "  " + myDataList.get(position).getDate());
        if(myDataList.get(position).getChildComments().size()>1){
            LikeUser.setText(myDataList.get(position).getChildComments().size() + "\nReplies");
        }
        else {
            LikeUser.setText(myDataList.get(position).getChildComments().size() + "\nReply");
        }
        return view;
    }
}
