/*
 * Shows a list of paper address strings, one row each, labelled with only the trailing file name.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evreren.ba.R;

import java.util.ArrayList;
import java.util.List;

public class MultiPaperListAdap extends BaseAdapter {

    Context context;
    LayoutInflater inflter;
    /**
     * This empty list is replaced by the one passed to the constructor, which is kept by
     * reference.
     */
    List<String> paperList = new ArrayList<>();

    public MultiPaperListAdap(Context context, List<String> paperList) {
        this.context = context;
        this.paperList = paperList;
        this.inflter = LayoutInflater.from(context);
    }

    public int getCount() {
        return this.paperList.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = this.inflter.inflate(R.layout.temp_mutilpaper, null);
        // shows the part after the last "large/"
        String fileName = "";
        // The loop keeps the last piece in fileName, so "a/large/p1.pdf" shows "p1.pdf", and a
        // string without "large/" is shown whole. split drops trailing empty pieces, so "a/large/"
        // shows "a/".
        for (String s : this.paperList.get(i).split("large/")) {
            fileName = s;
        }
        ((TextView) rowView.findViewById(R.id.tv_urlName)).setText(fileName);
        return rowView;
    }
}
