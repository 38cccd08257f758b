/*
 * List adapter that shows IntroDs items as rows with a title and an image that Glide loads from
 * the item's image value after spaces are URL-encoded.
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
import com.evreren.ba.dataStructures.IntroDs;

import java.util.ArrayList;

public class CustomAdaptorForDiscuss extends BaseAdapter {

    private Context context;
    private ArrayList<IntroDs> myDataList;
    /**
     * Shared field that is overwritten on every getView call; each returned row keeps its own
     * ImageView reference.
     */
    ImageView imageView;

    public CustomAdaptorForDiscuss(ArrayList<IntroDs> data, Context context) {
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.customadaptor_discuss, null);
        TextView title;
        title = (TextView) view.findViewById(R.id.titlesss);
        imageView=(ImageView)view.findViewById(R.id.im);
        title.setText(myDataList.get(position).getTitle());

        // Concatenating with "" turns a null image into the text "null"; spaces are then replaced,
        // so "my pic.png" becomes "my%20pic.png".
        String Imagename=""+myDataList.get(position).getImage();
        String imgUrl=Imagename.replaceAll(" ","%20");



        // Glide loads the image asynchronously and sets it into this row's ImageView when ready.
        Glide.with(context)
                .load(imgUrl)
                .into(imageView);



        return view;
    }
}
