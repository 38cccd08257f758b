/*
 * Lists result boards, where fixed positions in the list are drawn as section headers and all
 * other positions as board rows. The board whose id matches the one saved in TinyDB under
 * Constants.boardId is highlighted green with white text.
 */
package com.evreren.ba.customAdaptor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evreren.ba.R;
import com.evreren.ba.dataStructures.ResultsDS;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;

import java.util.ArrayList;

public class CustomAdaptorResults extends BaseAdapter {

    private Context context;
    private ArrayList<ResultsDS> myDataList;
    ImageView imageView;

    public CustomAdaptorResults(ArrayList<ResultsDS> data, Context context) {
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
     * Shared fields that are reassigned on each getView call.
     */
    TextView title;
    RelativeLayout rowLayout;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row layout is inflated first even for header positions, where it is then discarded in
        // favour of the header layout.
        View view = View.inflate(context, R.layout.customadaptor_results, null);
        rowLayout=(RelativeLayout)view.findViewById(R.id.rr);
        // these positions are section headers
        if(position==0 || position==11 || position==20 || position==27){
          View vieww=View.inflate(context,R.layout.resultsheader,null);
          TextView textView;
          textView=(TextView)vieww.findViewById(R.id.borads);
          textView.setText(myDataList.get(position).getBoardName());
          return vieww;
        }
        else{

            title = (TextView) view.findViewById(R.id.titlesss);
            imageView=(ImageView)view.findViewById(R.id.im);

            title.setText(myDataList.get(position).getBoardName());
            // The stored board id is a string, so the item's id is turned into text before
            // comparing; for example a stored "5" matches an item whose id is 5. Rows that do not
            // match keep the layout's default colours because each row is freshly inflated.
            if(TinyDB.getInstance(context).getString(Constants.boardId).equals(myDataList.get(position).getId()+"")){
                rowLayout.setBackgroundColor(context.getResources().getColor(R.color.lightgreen));
                title.setTextColor(context.getResources().getColor(R.color.white));
            }

            return view;
        }

    }
}
