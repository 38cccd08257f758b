/*
 * Lists RecentScoresDS entries as rows showing a name, a city followed by a date, marks as
 * obtained over total, and a person picture. getItem and getItemId return null and 0 for every
 * position, so callers must look up the item at a position in the list they passed in.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evreren.ba.R;
import com.evreren.ba.dataStructures.RecentScoresDS;

import java.util.ArrayList;

public class ListAdapterRecentScore extends BaseAdapter {

    Context context;
    ArrayList<RecentScoresDS> data;


    public interface OnViewButtonClickedListener {
        void OnReply(RecentScoresDS ds);
    }

    public ListAdapterRecentScore(Context context, ArrayList<RecentScoresDS> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored.
        View v = View.inflate(context, R.layout.list_recentscore, null);


        TextView name, cityDate, marks;
        ImageView person;
        name = v.findViewById(R.id.tvNameInList);
        cityDate = v.findViewById(R.id.tvCityDateInList);
        person = v.findViewById(R.id.ivPersonInList);
        marks = v.findViewById(R.id.tvMarksInList);


        name.setText(data.get(i).getName());
        cityDate.setText(data.get(i).getCity() + " " + data.get(i).getDate());
        // Joins the two values with a slash, so 45 obtained out of 50 shows as "45/50".
        marks.setText(data.get(i).getObtainMarks() + "/" + data.get(i).getTotalMarks());

        // A null image falls back to the bundled person drawable. Any non-null value, including an
        // empty string, has its spaces encoded and is handed to Glide.
        if (data.get(i).getImage() != null) {
            String Url = "";
            Url += data.get(i).getImage();
            Url = Url.replaceAll(" ", "%20");

            Glide.with(context).load(Url).into(person);
        } else {
            person.setImageResource(R.drawable.person);
        }


        return v;
    }
}
