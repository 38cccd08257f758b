/*
 * Builds the rows of a mixed activity feed and handles what happens when a row is tapped. Each
 * StreamItem's section ID picks one of several row layouts, which is filled and added into a
 * container inside a freshly inflated row. Taps either start an activity directly or first call a
 * web service. Those services store the parsed response in StaticData lists before starting a
 * detail activity, or open a result dialog through the FragmentManager. Quiz and survey taps store
 * the chosen answer and question in adapter fields, which the answer-submitting requests then
 * read.
 */
package com.evreren.ba.customAdaptor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.evreren.ba.R;
import com.evreren.ba.activities.Activity_CommentDetailsDashboard;
import com.evreren.ba.activities.Activity_DashboardClgDetailsPage;
import com.evreren.ba.KotlinClasses.ImageZoomActivity;
import com.evreren.ba.activities.ArticleDetail;
import com.evreren.ba.activities.ChapterActivity;
import com.evreren.ba.activities.MainPage_Activity;
import com.evreren.ba.activities.Youtube_Activity;
import com.evreren.ba.activities.dashboardNewsDetailPage;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.StreamItem;
import com.evreren.ba.dataStructures.SurveyAnswersDS;
import com.evreren.ba.dataStructures.Survey_WebData;
import com.evreren.ba.dataStructures.WebData;
import com.evreren.ba.dataStructures.WebDataComments;
import com.evreren.ba.dataStructures.WebDataDashboardNews;
import com.evreren.ba.fragments.FragDialog_UserProfile;
import com.evreren.ba.fragments.frag_result_quiz;
import com.evreren.ba.fragments.frag_result_survey;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.squareup.picasso.Picasso;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

/**
 * List adapter that turns each StreamItem into a feed card; getView switches on getSectionID() and
 * every non-matching section falls through to a member profile card.
 */
public class CustomAdaptor_dashboard extends BaseAdapter {


    /**
     * Backing list; positions given to getView, getItem and the click handlers index straight into
     * it, so a handler reads whatever item sits at that position when the tap happens.
     */
    private ArrayList<StreamItem> myDataList;
    /**
     * Used for inflating layouts, loading images, showing toasts and dialogs, and starting
     * activities; the notification branch also casts it to MainPage_Activity.
     */
    private Context context;
    /**
     * Reassigned on every getView call to the container of the row just inflated; the click
     * listeners attached below bind to that row's container, not to a shared view.
     */
    LinearLayout linearLayout;
    /**
     * Shared by every web-service method and replaced on each call, so the handlers dismiss
     * whichever dialog was created most recently.
     */
    ProgressDialog progressDialog;
    /**
     * Filled by the quiz choice listeners just before callWebservicesurvey or callWebserviceMCQ
     * runs; those methods and their response handlers read these fields instead of taking
     * parameters.
     */
    String choiceSelected,questionid,question,answer_selected;
    /**
     * Used to show the profile dialog and the quiz and survey result dialogs.
     */
    FragmentManager fm;
    /**
     * Keeps the given list, so later changes to that list show up the next time the adapter draws
     * or the list is notified.
     */
    public CustomAdaptor_dashboard(ArrayList<StreamItem> myDataList, Context context, FragmentManager fm) {
        this.myDataList = myDataList;
        this.context = context;
        this.fm=fm;
    }

    /**
     * Row count is the current size of the backing list.
     */
    public int getCount() {
        return myDataList.size();
    }

    /**
     * Returns the StreamItem itself, with no copy.
     */
    public Object getItem(int i) {
        return myDataList.get(i);
    }

    /**
     * The position doubles as the row ID, so IDs are not stable if the list is reordered.
     */
    public long getItemId(int i) {
        return i;
    }

    /**
     * Builds one feed card: it inflates a new container, picks a child layout by section ID (28,
     * 59, 17, 5, 119, 120, 62, 9, 122, otherwise a profile card), fills it and adds it to the
     * container. The click behaviour for that section is wired in the same branch.
     */
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // The recycled view passed in is ignored and a new row is inflated on every call, so no
        // state from an earlier row carries over.
        view = View.inflate(context, R.layout.customadaoter_dashboard, null);
        linearLayout = (LinearLayout) view.findViewById(R.id.lLayout);

        // Loaded from assets on each getView call and applied to the text views at the end of each
        // branch.
        Typeface normalFont = Typeface.createFromAsset(context.getAssets(), "fonts/Calibri.ttf");

        // Section 28 shows a test score card with the subject, chapters and a percentage, and
        // opens ChapterActivity when tapped.
        if (myDataList.get(position).getSectionID()==28){

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.listadapter_scores, linearLayout, false);

            CardView card_view=(CardView)rowView.findViewById(R.id.card_view1);
            ImageView imageViewRv=(ImageView)rowView.findViewById(R.id.imageViewRv);
            ImageView user_img=(ImageView)rowView.findViewById(R.id.user_image);
            TextView user_detail=(TextView)rowView.findViewById(R.id.user_detail);
            TextView category_test=(TextView)rowView.findViewById(R.id.category_test);
            TextView subject_test=(TextView)rowView.findViewById(R.id.subject_test);
            TextView chapter_test=(TextView)rowView.findViewById(R.id.chapter_test);
            TextView obtained=(TextView)rowView.findViewById(R.id.obtained);
            TextView total=(TextView)rowView.findViewById(R.id.total);
            TextView user_city=(TextView)rowView.findViewById(R.id.user_city);
            TextView category_test_cus=(TextView)rowView.findViewById(R.id.category_test_cus);
            TextView date=(TextView)rowView.findViewById(R.id.dates);


            // An empty image string skips loading and leaves the ImageView as the layout defines
            // it; spaces are escaped as %20 so the address stays valid.
            if (!myDataList.get(position).getMainImage().equals("")) {
                String url = myDataList.get(position).getMainImage().replaceAll(" ","%20");



                Glide.with(imageViewRv.getContext())
                        .load(url)
                        .into(imageViewRv);
            }

            if (!myDataList.get(position).getMemberImage().equals("")) {
                String url = myDataList.get(position).getMemberImage().replaceAll(" ","%20");


                // Loads the member photo using the main image view's context; both views belong to
                // the same row, so either context works.
                Glide.with(imageViewRv.getContext())
                        .load(url)
                        .into(user_img);
            }
            // Strips all spaces and one hard-coded suffix from the date string before it is shown.
            String dates=myDataList.get(position).getDatedStr().replace(" ","").replace("-2019","");



            user_detail.setText(myDataList.get(position).getMemberName());
            user_city.setText(myDataList.get(position).getMemberCityName());
            date.setText(dates);

            category_test.setText(myDataList.get(position).getTestName());
            subject_test.setText(myDataList.get(position).getSubjectName());
            // Chapter label rule: exactly two chapters are listed by name, three or more show
            // "Multiple Chapters", and a single chapter leaves the label as the layout defines it.
            if (!myDataList.get(position).getChapterList().isEmpty()) {
                if (myDataList.get(position).getChapterList().size() == 1) {


                } else if (myDataList.get(position).getChapterList().size() == 2) {
                    chapter_test.setVisibility(View.VISIBLE);
                    chapter_test.setText("Chapter " + myDataList.get(position).getChapterList().get(0).getChapterName() +
                            ", Chapter " + myDataList.get(position).getChapterList().get(1).getChapterName());
                } else {
                    chapter_test.setVisibility(View.VISIBLE);
                    chapter_test.setText("Multiple Chapters");
                }
            } else if (myDataList.get(position).getChapterList().isEmpty() && !myDataList.get(position).getSubjectId().equals("")) {
                chapter_test.setText("");
                chapter_test.setVisibility(View.GONE);
            }

            // Marks arrive as strings and are truncated to ints before the percentage is computed,
            // so "45.7" becomes 45; a non-numeric string throws NumberFormatException.
            int averages= (int) Double.parseDouble(myDataList.get(position).getObtainMarks());
            int averages_total= (int) Double.parseDouble(myDataList.get(position).getTotalMarks());

            // The cast to double before dividing avoids integer division; for example, 45 of 60
            // gives 0.75 × 100 = 75.0. A total of 0 gives NaN for 0/0 (cast to 0) or Infinity
            // otherwise.
            double percentage=(double)averages/averages_total*100;

            int avera=(int)percentage;
            // A truncated percentage of 0 hides both score labels, including the 0/0 case, since
            // NaN casts to 0.
            if (avera==0){
                obtained.setVisibility(View.GONE);
                total.setVisibility(View.GONE);

            }else if (avera<=9){
                obtained.setText("0"+avera+"%");
                total.setText(averages+"/"+averages_total);
            }
            else {
                obtained.setText(avera+"%");
                total.setText(averages+"/"+averages_total);
            }

            // The filled child must be added to the container, otherwise the returned row stays
            // empty.
            linearLayout.addView(rowView);



            // Unlike the other sections, this listener sits on the card itself, not on the row
            // container.
            card_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    Intent i = new Intent(context, ChapterActivity.class);

                    i.putExtra("ClassID", (myDataList.get(position).getSubjectId()) + "");
                    i.putExtra("Title", myDataList.get(position).getSubjectName());
                    i.putExtra("URL", myDataList.get(position).getClassUrl());
                    // The test URL and class ID are also written to static StaticData fields for
                    // the screen that opens; parseInt requires getClassId() to be a numeric
                    // string.
                    StaticData.testurl = myDataList.get(position).getClassUrl();
                    i.putExtra("Image", myDataList.get(position).getMainImage());
                    StaticData.classidd = Integer.parseInt(myDataList.get(position).getClassId());
                    context.startActivity(i);

                }
            });




        }

        else  if(myDataList.get(position).getSectionID()==59){

            // Section 59 shows a discussion question with the author, city, optional media preview
            // and attachment, and fetches the full comment thread when tapped.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dashboard_question, linearLayout, false);

            TextView questionTv = rowView.findViewById(R.id.questionTv);
            TextView dateTv = rowView.findViewById(R.id.dateTv);
            TextView nameTv = rowView.findViewById(R.id.nameTv);
            TextView cityTv = rowView.findViewById(R.id.cityTv);
            TextView filenameTv = rowView.findViewById(R.id.filenameTv);
            TextView discussionType = rowView.findViewById(R.id.discussionType);
            ImageView commentImageView1=rowView.findViewById(R.id.commentImageView1);
            ImageView imageFile=rowView.findViewById(R.id.imageFile);
            ImageView memberIv=rowView.findViewById(R.id.memberIv);
            ImageView commentImageView=rowView.findViewById(R.id.commentImageView);
            LinearLayout imagell=rowView.findViewById(R.id.imagell);

            // This branch checks the member image for null, where the other branches compare it
            // with an empty string.
            if(myDataList.get(position).getMemberImage()!=null) {
                String url = myDataList.get(position).getMemberImage().replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(memberIv);
            }
            // The member name may carry the city after a colon: "Name:City" splits into name
            // "Name" and city "City", while "Name" alone yields the city "Guest".
            String split[]=myDataList.get(position).getMemberName().split(":");
            String memberName=split[0];
            String memberCity="Guest";

            questionTv.setText(myDataList.get(position).getDescription());
            dateTv.setText(myDataList.get(position).getDateFormats());
            nameTv.setText(memberName);
            if (split.length>1) {
                cityTv.setText(split[1]);
                 // The city is also kept in memberCity so the click handler can pass it on to the
                 // comment details screen.
                 memberCity=split[1];
            }
            else{
                cityTv.setText("Guest");
            }
            // When the item's URL equals one fixed address, the discussion type label is hidden;
            // otherwise it shows the item title.
            if (myDataList.get(position).getUrl().equals("http://www.edu-portal.example/ics/"))
            {
              discussionType.setVisibility(View.GONE);
            }
            else
            {
                discussionType.setText(myDataList.get(position).getTitle());
            }

            linearLayout.addView(rowView);

            // Comment types decide the preview: "2" is an image thumbnail, "5" a file attachment,
            // "4" an uploaded video thumbnail and "3" a YouTube link. Any other type shows text
            // only.
            if (myDataList.get(position).getCommentType().equals("2")) {
                commentImageView.setVisibility(View.VISIBLE);
                String url = (myDataList.get(position).getThumbImage()+"").replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(commentImageView);


            }
            else if (myDataList.get(position).getCommentType().equals("5")) {
                // The file name is the last path segment, so "a/b/notes.pdf" shows "notes.pdf"; a
                // string with no slash is shown whole.
                String[] parts=myDataList.get(position).getAttachment().split("/");
                filenameTv.setText(""+parts[parts.length-1]);
                imagell.setVisibility(View.VISIBLE);
                imageFile.setVisibility(View.VISIBLE);
                // Checks use contains in this order, so ".docx" matches ".doc" and ".xlsx" matches
                // ".xls"; an unmatched extension keeps the layout's default icon.
                if (myDataList.get(position).getAttachment().contains(".pdf"))
                {
                    imageFile.setImageResource(R.drawable.pdf_icon);
                }
                else if (myDataList.get(position).getAttachment().contains(".pptx"))
                {
                    imageFile.setImageResource(R.drawable.pptx_icon);
                }
                else if (myDataList.get(position).getAttachment().contains(".doc"))
                {
                    imageFile.setImageResource(R.drawable.doc_icon);
                }
                else if (myDataList.get(position).getAttachment().contains(".rar"))
                {
                    imageFile.setImageResource(R.drawable.zip_icon);
                }
                else if (myDataList.get(position).getAttachment().contains(".xls"))
                {
                    imageFile.setImageResource(R.drawable.excel_icon);
                }
                // For attachments the type label shows the title even when the fixed-URL check
                // above hid it, since it only sets text, not visibility.
                discussionType.setText(myDataList.get(position).getTitle());
            }
            else if (myDataList.get(position).getCommentType().equals("4")) {
                // Uploaded videos show their thumbnail plus a second overlay image view made
                // visible below.
                commentImageView.setVisibility(View.VISIBLE);
                String url = (myDataList.get(position).getVideoThumb()+"").replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(commentImageView);

                // The second image view is only made visible for video types ("4" and "3"), so it
                // appears only on video previews.
                commentImageView1.setVisibility(View.VISIBLE);


            }
            else if (myDataList.get(position).getCommentType().equals("3")) {
                commentImageView.setVisibility(View.VISIBLE);
                // Removes the YouTube watch prefix to leave the video ID and builds the standard
                // medium-quality thumbnail address from it; a link in another format leaves the
                // full link inside the address.
                String video_imges = "https://i.ytimg.com/vi/" + myDataList.get(position).getAttachment().replace("https://www.youtube.com/watch?v=", "") + "/mqdefault.jpg";
                String url=video_imges.replaceAll(" ","%20");
                Glide.with(context)
                        .load(url)
                        .into(commentImageView);


                commentImageView1.setVisibility(View.VISIBLE);

            }
            // Copied into a final local because the anonymous listener cannot capture memberCity,
            // which is reassigned above.
            final String finalMemberCity = memberCity;

            // Tapping anywhere in the row container fetches the comment by ID and opens the thread
            // screen; the position is passed so the response handler can read this row's
            // description and title.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {





                    callWebserviceComment(myDataList.get(position).getID(), myDataList.get(position).getUrl(),
                            myDataList.get(position).getTitle(),
                            myDataList.get(position).getNotificationSectionID(),myDataList.get(position).getNotifcationContentID(),myDataList.get(position).getSectionName(),position,finalMemberCity);


                }
            });
            // Fonts are applied last; the order does not matter because the views are already in
            // the row.
            questionTv.setTypeface(normalFont,Typeface.BOLD);
            dateTv.setTypeface(normalFont);
            nameTv.setTypeface(normalFont,Typeface.BOLD);
            discussionType.setTypeface(normalFont);
            cityTv.setTypeface(normalFont);
            filenameTv.setTypeface(normalFont,Typeface.BOLD);


        }
        else if (myDataList.get(position).getSectionID()==17){

            // Section 17 shows a college review with a star rating and both images, and loads the
            // college details when tapped.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dahsboard_colleagereview, linearLayout, false);

            ImageView imageViewColg=(ImageView)rowView.findViewById(R.id.imageViewColg);
            ImageView imageViewPerson=(ImageView)rowView.findViewById(R.id.imageViewPerson);
            TextView nameTv=(TextView)rowView.findViewById(R.id.nameTv);
            TextView personNameTv=(TextView)rowView.findViewById(R.id.personNameTv);
            TextView dateReviewTv=(TextView)rowView.findViewById(R.id.dateReviewTv);
            TextView ratingNumber=(TextView)rowView.findViewById(R.id.ratingNumber);
            RatingBar ratingBar=(RatingBar)rowView.findViewById(R.id.ratingBar);

            // The rating is shown both as text (via string concatenation) and on the RatingBar.
            String ratingString=""+myDataList.get(position).getRating();


            ratingNumber.setText(ratingString);
            nameTv.setText(myDataList.get(position).getCollegeName());
            dateReviewTv.setText(myDataList.get(position).getDatedStr());
            personNameTv.setText(myDataList.get(position).getMemberName());
            ratingBar.setRating(myDataList.get(position).getRating());
            // Tints layer 2 of the RatingBar's progress LayerDrawable with the given colour; this
            // cast assumes the bar uses a layered progress drawable.
            LayerDrawable stars = (LayerDrawable)ratingBar.getProgressDrawable();
            stars.getDrawable(2).setColorFilter(Color.parseColor("#FF6EAE26"), PorterDuff.Mode.SRC_ATOP);


            {
                // Unlike the score card, these loads have no empty-string check, so an empty
                // address is still passed to Glide.
                String url = myDataList.get(position).getMainImage().replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(imageViewColg);
            }

            {
                String url = myDataList.get(position).getMemberImage().replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(imageViewPerson);
            }
            linearLayout.addView(rowView);

            // Tapping fetches the college by its ID and opens the detail page only if the response
            // contains a college.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    callWebserviceForColg(myDataList.get(position).getID());

                }
            });

            nameTv.setTypeface(normalFont,Typeface.BOLD);
            personNameTv.setTypeface(normalFont);
            dateReviewTv.setTypeface(normalFont);
            ratingNumber.setTypeface(normalFont);

        }
        else if (myDataList.get(position).getSectionID()==5){

            // Section 5 shows a news card with a title, date and image, and fetches the news
            // detail when tapped.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dashboard_new, linearLayout, false);
            TextView title=(TextView)rowView.findViewById(R.id.titlesss);
            final ImageView imageViews=(ImageView)rowView.findViewById(R.id.imageView);

            final TextView dates=(TextView)rowView.findViewById(R.id.date);
             // Progress placeholder inside the card; it is hidden on load error, while on success
             // only the image is made visible.
             final LinearLayout jobsdetailProgressbar=(LinearLayout)rowView.findViewById(R.id.jobsdetailProgressbar);
            title.setText(myDataList.get(position).getTitle());
            Log.d("checkTitles","Titles"+myDataList.get(position).getTitle());
            dates.setText(myDataList.get(position).getDatedStr());
            {
                String url = (myDataList.get(position).getMainImage()+"").replaceAll(" ","%20");

                // Picasso's callback makes the image visible in both outcomes, so the image view
                // shows even when loading fails.
                Picasso.with(context)
                        .load(url)
                        .into(imageViews, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                imageViews.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onError() {
                                jobsdetailProgressbar.setVisibility(View.INVISIBLE);
                                imageViews.setVisibility(View.VISIBLE);
                            }
                        });
            }
            // The news listener goes on the container, so the whole row is tappable.
            linearLayout.addView(rowView);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callWebserviceForNews(myDataList.get(position).getID());

                }
            });
            title.setTypeface(normalFont,Typeface.BOLD);
            dates.setTypeface(normalFont,Typeface.BOLD);

        }
        else if (myDataList.get(position).getSectionID()==119){




            // Section 119 shows a notification message and date, and tapping routes by the
            // notification's own section ID.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dashboard_notification, linearLayout, false);
            TextView title=(TextView)rowView.findViewById(R.id.titlesss);

            TextView dates=(TextView)rowView.findViewById(R.id.date);

            title.setText(myDataList.get(position).getNotificationMessage());

            dates.setText(myDataList.get(position).getDatedStr());
            linearLayout.addView(rowView);

            // Routing: section 5 with news ID 0 switches MainPage_Activity to tab 2, and any other
            // news ID fetches that article. Section 255 switches to tab 4; section 17 and all
            // other sections do nothing.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myDataList.get(position).getNotificationSectionID()==5) {
                        // A news ID of 0 means there is no single article, so the general news tab
                        // is shown instead; the cast requires the adapter to live in
                        // MainPage_Activity.
                        if (myDataList.get(position).getNotificationNewsID() == 0) {
                            ((MainPage_Activity) context).goToTab(2);
                        } else {
                            callWebserviceForNews(myDataList.get(position).getNotificationNewsID());
                        }
                    }
                    else
                    {
                        if (myDataList.get(position).getNotificationSectionID()==17) {

                        }
                        else if (myDataList.get(position).getNotificationSectionID()==255) {
                            ((MainPage_Activity)context).goToTab(4);
                        }

                    }
                }
            });
            title.setTypeface(normalFont,Typeface.BOLD);
            dates.setTypeface(normalFont);



        }
        else if(myDataList.get(position).getSectionID()==120){

            // Section 120 shows a reply beneath its parent post; the "P" views hold the parent
            // author's data and the others hold the reply author's.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dashboard_reply_new, linearLayout, false);

            TextView questionTvP = rowView.findViewById(R.id.questionTvP);
            TextView dateTv = (TextView) rowView.findViewById(R.id.dateTv);
            TextView replyNo = (TextView) rowView.findViewById(R.id.replyNo);
            TextView nameTv = (TextView) rowView.findViewById(R.id.nameTv);
            TextView replyTv = (TextView) rowView.findViewById(R.id.replyTv);
            TextView cityTv = (TextView) rowView.findViewById(R.id.cityTv);
            TextView discussionTypeP = (TextView) rowView.findViewById(R.id.discussionTypeP);
            ImageView imageFile = (ImageView) rowView.findViewById(R.id.imageFile);
            LinearLayout imagell = (LinearLayout) rowView.findViewById(R.id.imagell);
            TextView filenameTv = (TextView)rowView.findViewById(R.id.filenameTv);

            ImageView attachment_reply_image=(ImageView) rowView.findViewById(R.id.commentImageView);
            ImageView commentImageView1=rowView.findViewById(R.id.commentImageView1);
            ImageView memberIvP=rowView.findViewById(R.id.memberIvP);
            ImageView memberIv=rowView.findViewById(R.id.memberIv);
            TextView datePTv = (TextView)rowView.findViewById(R.id.datePTv);
            TextView cityPTv = (TextView)rowView.findViewById(R.id.cityPTv);
            TextView nameTvP = (TextView)rowView.findViewById(R.id.nameTvP);


            {

                // The reply count is shown as "<n> Reply", for example "3 Reply", with no plural
                // handling.
                replyNo.setText(myDataList.get(position).getNumberOfReply() + " Reply");
                datePTv.setText(myDataList.get(position).getPDateFormat()+ "");
                cityPTv.setText(myDataList.get(position).getPCityName()+"");
                nameTvP.setText(myDataList.get(position).getPMemberName()+"");

                // No empty check here; the parent member image must be non-null or replaceAll
                // throws.
                String url = myDataList.get(position).getPMemberImage().replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(memberIvP);




            }


            {

                String url = myDataList.get(position).getMemberImage().replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(memberIv);




            }

            // The same "Name:City" split as in section 59, falling back to "Guest".
            String split[]=myDataList.get(position).getMemberName().split(":");
            String memberName=split[0];

            questionTvP.setText(myDataList.get(position).getDescription());
            dateTv.setText(myDataList.get(position).getDateFormats());
            nameTv.setText(memberName);
            if (split.length>1) {
                cityTv.setText(split[1]);
            }
            else{
                cityTv.setText("Guest");
            }

            // The discussion type is hidden for a different fixed address than in section 59.
            if (myDataList.get(position).getUrl().equals("http://www.edu-portal.example/mcat/"))
            {
                discussionTypeP.setVisibility(View.GONE);
            }
            else
            {
                discussionTypeP.setText(myDataList.get(position).getTitle());
            }

            // The reply text comes from getReplyDescription, while the question text comes from
            // getDescription.
            replyTv.setText(myDataList.get(position).getReplyDescription());


            // Only types "2", "5" and "4" get a preview here; YouTube type "3" shows no thumbnail
            // in reply rows, and attachments get no file-type icon.
            if (myDataList.get(position).getCommentType().equals("2")) {
                attachment_reply_image.setVisibility(View.VISIBLE);
                String url = (myDataList.get(position).getThumbImage()+"").replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(attachment_reply_image);


            }
            else if (myDataList.get(position).getCommentType().equals("5")) {
                String[] parts=myDataList.get(position).getAttachment().split("/");
                filenameTv.setText(""+parts[parts.length-1]);
                imagell.setVisibility(View.VISIBLE);
                imageFile.setVisibility(View.VISIBLE);
              }
            else if (myDataList.get(position).getCommentType().equals("4")) {
                attachment_reply_image.setVisibility(View.VISIBLE);
                String url = (myDataList.get(position).getVideoThumb()+"").replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(attachment_reply_image);

                commentImageView1.setVisibility(View.VISIBLE);


            }
            // The row is added after the previews are set; the views are already inflated, so
            // either order renders the same.
            linearLayout.addView(rowView);

            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // Passes the parent author's city, whereas section 59 passes the city parsed
                    // from the member name.
                    callWebserviceComment(myDataList.get(position).getID(), myDataList.get(position).getUrl(),
                            myDataList.get(position).getTitle(),
                            myDataList.get(position).getNotificationSectionID(),myDataList.get(position).getNotifcationContentID(),myDataList.get(position).getSectionName(),position,
                            myDataList.get(position).getPCityName());


                }
            });
            questionTvP.setTypeface(normalFont,Typeface.BOLD);
            dateTv.setTypeface(normalFont);
            nameTv.setTypeface(normalFont,Typeface.BOLD);
            cityTv.setTypeface(normalFont);
            replyTv.setTypeface(normalFont,Typeface.BOLD);
            cityPTv.setTypeface(normalFont);
            nameTvP.setTypeface(normalFont,Typeface.BOLD);
            datePTv.setTypeface(normalFont);
            replyNo.setTypeface(normalFont);
            discussionTypeP.setTypeface(normalFont);
        }
        else if(myDataList.get(position).getSectionID()==62){


            // Section 62 shows a YouTube video card; here getUrl() holds the bare video ID, not a
            // full link.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dashboard_customlist_youtube, linearLayout, false);

            TextView tView=(TextView)rowView.findViewById(R.id.tView);
            ImageView videoIv=(ImageView)rowView.findViewById(R.id.videoIv);



            tView.setText(""+myDataList.get(position).getTitle());

            {
                // Builds the medium-quality YouTube thumbnail address directly from the stored ID.
                String video_imges = "https://i.ytimg.com/vi/" + myDataList.get(position).getUrl() + "/mqdefault.jpg";
                String url = video_imges.replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(videoIv);
            }

            // Opens Youtube_Activity with the video ID, title, date, description and a separate
            // page URL from getVideoUrl().
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i =new Intent(context,Youtube_Activity.class);
                    i.putExtra("VideoURL",myDataList.get(position).getUrl());
                    i.putExtra("txt",myDataList.get(position).getTitle());
                    i.putExtra("date",myDataList.get(position).getDatedStr());
                    i.putExtra("dis",myDataList.get(position).getDescription());
                    i.putExtra("PageUrl",myDataList.get(position).getVideoUrl());
                    context.startActivity(i);

                }
            });

            // Added after the listener is set, which is harmless because the listener is on the
            // container.
            linearLayout.addView(rowView);
            tView.setTypeface(normalFont,Typeface.BOLD);


       }else if(myDataList.get(position).getSectionID()==9) {

            // Section 9 shows an article card with its image, date and author, and opens
            // ArticleDetail by ID when tapped.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.itemlistarticles_dashboard, linearLayout, false);

            ImageView listArticleImage = (ImageView) rowView.findViewById(R.id.listArticleImage);
            TextView listArticleText = (TextView) rowView.findViewById(R.id.listArticleText);
            TextView listArticleDate = (TextView) rowView.findViewById(R.id.listArticleDate);
            ImageView listArticleUserImg = (ImageView) rowView.findViewById(R.id.listArticleUserImg);
            TextView listArticleUserName = (TextView) rowView.findViewById(R.id.listArticleUserName);

            //Set Text
            listArticleText.setText(myDataList.get(position).getTitle());
            listArticleDate.setText(myDataList.get(position).getDatedStr());
            listArticleUserName.setText(myDataList.get(position).getMemberName());

            String url_main_img = myDataList.get(position).getMainImage();
            // Both images are loaded only when their strings are non-empty; a null string would
            // throw at equals.
            if (!url_main_img.equals("")) {

                String url = url_main_img.replaceAll(" ", "%20");


                Glide.with(listArticleImage.getContext())
                        .load(url)
                        .into(listArticleImage);
            }


            String url_member_img = myDataList.get(position).getMemberImage();
            if (!url_member_img.equals("")) {
                String url = url_member_img.replaceAll(" ", "%20");


                Glide.with(listArticleUserImg.getContext())
                        .load(url)
                        .into(listArticleUserImg);
            }

            linearLayout.addView(rowView);


            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ArticleDetail.class);
                    intent.putExtra("id", myDataList.get(position).getID());
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not
                    // an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            listArticleText.setTypeface(normalFont, Typeface.BOLD);
            listArticleDate.setTypeface(normalFont,Typeface.BOLD);
            listArticleUserName.setTypeface(normalFont);
        }


       else if(myDataList.get(position).getSectionID()==122){

            // Section 122 shows a four-option poll: type "47" is a survey question and type "48" a
            // user-defined quiz question, each with its own description and image fields.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dashboard_quiz_adapter, linearLayout, false);

            final TextView title=(TextView)rowView.findViewById(R.id.title);
            final  TextView name_user=(TextView)rowView.findViewById(R.id.name_user);
            TextView dateTv=(TextView)rowView.findViewById(R.id.dateTv);
            final ImageView user_image=(ImageView)rowView.findViewById(R.id.user_image);
            final ImageView question_image=(ImageView)rowView.findViewById(R.id.question_image);
            final RadioButton choice1=(RadioButton)rowView.findViewById(R.id.choice1);
            final RadioButton choice2=(RadioButton)rowView.findViewById(R.id.choice2);
            final RadioButton choice3=(RadioButton)rowView.findViewById(R.id.choice3);
            final RadioButton choice4=(RadioButton)rowView.findViewById(R.id.choice4);

            dateTv.setText(""+myDataList.get(position).getDatedStr());









            // An empty member name is shown as "Anonymous".
            if (!myDataList.get(position).getMemberName().equals("")){
                name_user.setText(myDataList.get(position).getMemberName());
            }else {
                name_user.setText("Anonymous");
            }
            // The order of "".equals(...) avoids a NullPointerException when the image is null;
            // null then passes the check and loads the string "null".
            if (!"".equals(myDataList.get(position).getMemberImage())){
                String url=myDataList.get(position).getMemberImage()+"";



                url = url.replaceAll(" ","%20");
                Glide.with(context)
                        .load(url)
                        .into(user_image);

            }

            // Stays null unless a question image is found, so the zoom screen may receive a null
            // extra.
            String questionImageUrl = null;
            // A type other than "47" or "48" leaves the title and question image as the layout
            // defines them.
            if (myDataList.get(position).getType().equals("47")) {
                title.setText(myDataList.get(position).getSurveyQuestionDescription());
                if (!"".equals(myDataList.get(position).getSurveyQuestionImage())){
                    String url=myDataList.get(position).getSurveyQuestionImage()+"";



                    questionImageUrl = url.replaceAll(" ","%20");
                    Glide.with(context)
                            .load(questionImageUrl)
                            .into(question_image);
                    question_image.setVisibility(View.VISIBLE);
                }else {
                    question_image.setVisibility(View.GONE);
                }
            }else if (myDataList.get(position).getType().equals("48")) {
                title.setText(myDataList.get(position).getUserDefineQuestionDescription());
                if (!"".equals(myDataList.get(position).getUserDefineQuestionImage())){
                    String url=myDataList.get(position).getUserDefineQuestionImage()+"";



                    questionImageUrl = url.replaceAll(" ","%20");
                    Glide.with(context)
                            .load(questionImageUrl)
                            .into(question_image);
                    question_image.setVisibility(View.VISIBLE);
                }else {
                    question_image.setVisibility(View.GONE);
                }
            }

            // Requires the answer list to hold at least four entries; get(3) throws
            // IndexOutOfBoundsException otherwise. The leading spaces pad the text away from the
            // radio circle.
            choice1.setText("   "+myDataList.get(position).getAnswerList().get(0).getDescription());
            choice2.setText("   "+myDataList.get(position).getAnswerList().get(1).getDescription());
            choice3.setText("   "+myDataList.get(position).getAnswerList().get(2).getDescription());
            choice4.setText("   "+myDataList.get(position).getAnswerList().get(3).getDescription());


            linearLayout.addView(rowView);
            // Final copy so the image click listener can capture it.
            final String finalQuestionImageUrl = questionImageUrl;

            // Each choice listener stores its 1-based choice number, the answer text, the question
            // ID and the question in adapter fields, then submits. Type "47" goes to the survey
            // service and every other type goes to the quiz service.
            choice1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sent as AnswersAttempted; "1" to "4" match the answer list indexes 0 to 3.
                    choiceSelected="1";
                    answer_selected=myDataList.get(position).getAnswerList().get(0).getDescription();
                    if (myDataList.get(position).getType().equals("47")) {


                        questionid=myDataList.get(position).getSurveyQuestionId();
                        question=myDataList.get(position).getSurveyQuestionDescription();
                        callWebservicesurvey();
                    }
                    else
                    {
                        question=myDataList.get(position).getUserDefineQuestionDescription();
                        questionid=myDataList.get(position).getUserDefineQuestionId();
                        callWebserviceMCQ();
                    }

                }
            });
            // Same flow as choice 1, for the second answer (index 1).
            choice2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceSelected="2";
                    answer_selected=myDataList.get(position).getAnswerList().get(1).getDescription();
                    if (myDataList.get(position).getType().equals("47")) {


                        questionid=myDataList.get(position).getSurveyQuestionId();
                        question=myDataList.get(position).getSurveyQuestionDescription();

                        callWebservicesurvey();
                    }
                    else
                    {
                        questionid=myDataList.get(position).getUserDefineQuestionId();
                        question=myDataList.get(position).getUserDefineQuestionDescription();
                        callWebserviceMCQ();
                    }
                }
            });
            // Same flow as choice 1, for the third answer (index 2).
            choice3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceSelected="3";
                    answer_selected=myDataList.get(position).getAnswerList().get(2).getDescription();
                    if (myDataList.get(position).getType().equals("47")) {

                        questionid=myDataList.get(position).getSurveyQuestionId();
                        question=myDataList.get(position).getSurveyQuestionDescription();

                        callWebservicesurvey();
                    }
                    else
                    {
                        questionid=myDataList.get(position).getUserDefineQuestionId();
                        question=myDataList.get(position).getUserDefineQuestionDescription();
                        callWebserviceMCQ();
                    }
                }
            });
            // Same flow as choice 1, for the fourth answer (index 3).
            choice4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choiceSelected="4";
                    answer_selected=myDataList.get(position).getAnswerList().get(3).getDescription();
                    if (myDataList.get(position).getType().equals("47")) {


                        questionid=myDataList.get(position).getSurveyQuestionId();
                        question=myDataList.get(position).getSurveyQuestionDescription();
                        callWebservicesurvey();
                    }
                    else
                    {
                        questionid=myDataList.get(position).getUserDefineQuestionId();
                        question=myDataList.get(position).getUserDefineQuestionDescription();
                        callWebserviceMCQ();
                    }
                }
            });
            // Opens the question image full screen using the URL captured when the row was built.
            question_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Intent i=new Intent(context, ImageZoomActivity.class);
                    i.putExtra("image_resource", finalQuestionImageUrl);
                    context.startActivity(i);
                }
            });
        }else{

            // Fallback for every other section ID: a member profile card with a wave button.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.dialog_sayhello, linearLayout, false);

            final ImageView imageView=(ImageView)rowView.findViewById(R.id.imageView);

            final TextView nameMemberTv=(TextView)rowView.findViewById(R.id.nameMemberTv);
            TextView cityMemberTv=(TextView)rowView.findViewById(R.id.cityMemberTv);
            TextView qualificationTv=(TextView)rowView.findViewById(R.id.qualificationTv);
            TextView aboutCss=(TextView)rowView.findViewById(R.id.aboutCss);
            TextView cityTv=(TextView)rowView.findViewById(R.id.cityTv);
            Button sayHiBt=(Button)rowView.findViewById(R.id.sayHiBt);

            // The logged-in user's ID comes from TinyDB and is compared as a string with the row's
            // int ID converted to text.
            String myId=TinyDB.getInstance(context).getString(Constants.idUser);
            String listId=""+myDataList.get(position).getID();

            // A user cannot wave at themselves: the button is disabled and greyed out on their own
            // card.
            if (myId.equals(listId)){
                sayHiBt.setEnabled(false);
                sayHiBt.setBackgroundColor(Color.GRAY);
            }

            // Tapping the card opens FragDialog_UserProfile with the member's details passed as
            // string arguments.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle args=new Bundle();
                    args.putString("name",myDataList.get(position).getMemberName());
                    args.putString("image",myDataList.get(position).getMemberImage());
                    args.putString("emailss",myDataList.get(position).getMemberEmail());
                    args.putString("colg",myDataList.get(position).getCollegeName());
                    args.putString("course",myDataList.get(position).getMemberCourseName());
                    args.putString("city",myDataList.get(position).getMemberCityName());
                    FragDialog_UserProfile frag=new FragDialog_UserProfile();
                    frag.setArguments(args);
                    frag.show(fm,"html");

                }
            });

            sayHiBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Sends a wave to the member's email under the logged-in user's stored name;
                    // the member name is used only in the success toast.
                    callWebserviceForSayHi(myDataList.get(position).getMemberEmail(),TinyDB.getInstance(context).getString(Constants.nameOfUser),
                            myDataList.get(position).getMemberName());
                }
            });

            nameMemberTv.setText(myDataList.get(position).getMemberName());

            // An empty course name hides the qualification line instead of showing a blank.
            if (!myDataList.get(position).getMemberCourseName().equals("")){
                qualificationTv.setText(myDataList.get(position).getMemberCourseName());
            }else {
                qualificationTv.setVisibility(View.GONE);
            }

            aboutCss.setText(myDataList.get(position).getDescription());
            cityMemberTv.setText(myDataList.get(position).getMemberCityName());

            {
                String url = myDataList.get(position).getMemberImage().replaceAll(" ","%20");



                Glide.with(context)
                        .load(url)
                        .into(imageView);
            }

            linearLayout.addView(rowView);


            nameMemberTv.setTypeface(normalFont,Typeface.BOLD);
            cityMemberTv.setTypeface(normalFont,Typeface.BOLD);
            qualificationTv.setTypeface(normalFont);
            aboutCss.setTypeface(normalFont);
            aboutCss.setTypeface(normalFont);
            cityTv.setTypeface(normalFont);
            sayHiBt.setTypeface(normalFont,Typeface.BOLD);
        }
        // Returns the outer inflated view; the branch's content lives inside its container.
        return view;
    }

    /**
     * Fetches one news article by ID, stores the parsed result in StaticData.webDataDashboardNews,
     * and opens the news detail page, which reads from that static field instead of intent extras.
     */
    public void callWebserviceForNews(int id){
        // A modal, non-cancelable dialog blocks input until one of the handlers dismisses it.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params=new RequestParams();
        // The ID is sent as query parameter "nid".
        params.put("nid", id);

        AsyncHttpClient httpClient=new AsyncHttpClient();

        httpClient.get("http://m.edu-portal.example/API/News/News_Service.asmx/GetNewsDetailByNewsId_ForApp", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                Gson gson=new Gson();
                // Assigned to the static field before the empty check, so an empty result still
                // replaces any earlier article.
                StaticData.webDataDashboardNews=gson.fromJson(responseString,WebDataDashboardNews.class);
                // An empty News list shows a toast and opens nothing.
                if (StaticData.webDataDashboardNews.News.isEmpty()) {
                    Toast.makeText(context, "News not found", Toast.LENGTH_SHORT).show();
                    return;
                }


                // No extras are passed; the detail page depends on the static field set just
                // above.
                Intent i=new Intent(context, dashboardNewsDetailPage.class);
                context.startActivity(i);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Failures are reported by status code: 404, 500 and all other codes (including no
                // response) each get their own toast.
                if (progressDialog != null)
                    progressDialog.dismiss();
                // When Http response code is '404'
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();


                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });



    }

    /**
     * Fetches one college by ID into StaticData.collegesData and the static dashboardCollegesList,
     * then opens Activity_DashboardClgDetailsPage, which reads that list.
     */
    public void callWebserviceForColg(int id){
        // Cleared before the request so a failed or empty response cannot leave an earlier college
        // in the list.
        StaticData.dashboardCollegesList.clear();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params=new RequestParams();
        params.put("CollegeID",id);
        // Title and CategoryID are fixed values; UserID is the stored logged-in ID.
        params.put("Title","ICS test prep");
        params.put("UserID",""+TinyDB.getInstance(context).getString(Constants.idUser));
        params.put("CategoryID","-1");

        AsyncHttpClient httpClient=new AsyncHttpClient();
        httpClient.get("http://m.edu-portal.example/API/Colleges_Courses/CollegesAndServices.asmx/GetCollegeDetailBYCollegeID",params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {


                if (progressDialog != null)
                    progressDialog.dismiss();


                Gson gson=new Gson();
                StaticData.collegesData=gson.fromJson(responseString,WebData.class);
                // Appends the parsed colleges; the clear at the start keeps only this response's
                // entries.
                StaticData.dashboardCollegesList.addAll(StaticData.collegesData.Colleges);
                // An empty response shows a toast and stops before opening the detail page.
                if (StaticData.dashboardCollegesList.isEmpty()) {
                    Toast.makeText(context, "College not found", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent i=new Intent(context, Activity_DashboardClgDetailsPage.class);
                context.startActivity(i);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (progressDialog != null)
                    progressDialog.dismiss();
                // When Http response code is '404'
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();


                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });



    }

    /**
     * Fetches one comment by ID, fills the static comment and child-comment lists, and opens
     * Activity_CommentDetailsDashboard. The parameters carry routing data (url, sectionId, nid,
     * name, city) through to the extras, and position selects the feed row for the question text
     * and title.
     */
    public void callWebserviceComment(int id, final String url, final String section, final int sectionId, int nid,String name, final int position, final String city){
        // Cleared before the request so only this comment's response ends up in the list.
        StaticData.dashboardCommentsDataList.clear();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RequestParams params=new RequestParams();
        params.put("CommentID", id);

        AsyncHttpClient httpClient=new AsyncHttpClient();

        httpClient.get("http://m.edu-portal.example/API/Comments_Notification/Comments_Notification.asmx/CommentByCommentID", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (progressDialog != null)
                    progressDialog.dismiss();

                Gson gson=new Gson();
                StaticData.commentsData=gson.fromJson(responseString,WebDataComments.class);

                StaticData.dashboardCommentsDataList.addAll(StaticData.commentsData.Comments);
                if (StaticData.dashboardCommentsDataList.isEmpty()) {
                    Toast.makeText(context, "Comment not found", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Cleared only after a non-empty response, so an empty result leaves the previous
                // child comments in place.
                StaticData.childCommentPass.clear();
                Intent i=new Intent(context, Activity_CommentDetailsDashboard.class);

                // Reads the feed row at response time using the captured position, so the row must
                // still be at that index when the response arrives.
                i.putExtra("questionTv",myDataList.get(position).getDescription());
                i.putExtra("discussionType",myDataList.get(position).getTitle());
                i.putExtra("date",myDataList.get(position).getPDateFormat());
                // Only the first comment in the response is used; its name, images, ID, type and
                // attachment go into the extras.
                i.putExtra("name",StaticData.dashboardCommentsDataList.get(0).getName());
                i.putExtra("ImageTUrl",StaticData.dashboardCommentsDataList.get(0).getThumbImage());
                i.putExtra("ImageLUrl",StaticData.dashboardCommentsDataList.get(0).getLargeImage());
                i.putExtra("memberImage",StaticData.dashboardCommentsDataList.get(0).getMemberImage());
                i.putExtra("commentId",StaticData.dashboardCommentsDataList.get(0).getId()+"");
                i.putExtra("commentType",StaticData.dashboardCommentsDataList.get(0).getCommentType()+"");
                i.putExtra("attachment",StaticData.dashboardCommentsDataList.get(0).getAttachment()+"");
                i.putExtra("url",url);
                i.putExtra("type",sectionId);
                i.putExtra("typeId",nid);
                i.putExtra("sectionName",name);
                i.putExtra("city",city);


                // The detail screen reads the replies from this static list, which is filled
                // before startActivity.
                StaticData.childCommentPass.addAll(StaticData.dashboardCommentsDataList.get(0).getChildComments());
                Log.e("comment",StaticData.dashboardCommentsDataList.get(0).getChildComments().size()+"");
                context.startActivity(i);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // When Http response code is '404'
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();


                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Sends a wave notification to the given email on behalf of the named user, and on success
     * toasts using PersonName.
     */
    public void callWebserviceForSayHi(String email, String name, final String PersonName){

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params=new RequestParams();
        params.put("Name",""+name);
        // The message text is built from the sender's name, for example "<name> waved at you".
        params.put("Message",name+" waved at you");
        params.put("AppTitle","ICS");
        params.put("Email",""+email);
        // Sends this device's Firebase token along with the request.
        params.put("AccessToken", FirebaseInstanceId.getInstance().getToken());
        params.put("AppID","<APP_ID>");



        AsyncHttpClient httpClient=new AsyncHttpClient();
        // Only this request sets a response timeout (20000 ms, or 20 seconds); the others use the
        // library default.
        httpClient.setResponseTimeout(20000);
        httpClient.get("http://m.edu-portal.example/API/Comments_Notification/Comments_Notification.asmx/SendTestNotifcations",params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (progressDialog != null)
                    progressDialog.dismiss();

                // Any 2xx response counts as delivered; the response body is not examined.
                Toast.makeText(context, "Your welcome message sent to "+PersonName, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

                if (progressDialog != null)
                    progressDialog.dismiss();
                // When Http response code is '404'
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();


                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });



    }


    /**
     * Submits the chosen survey answer (from the questionid and choiceSelected fields) and shows
     * the per-answer percentages in frag_result_survey; the fields must be set before it is
     * called.
     */
    private void callWebservicesurvey() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();



        // Uses the stored logged-in user ID; the survey request, unlike the quiz one, sends no
        // AppTitle.
        params.put("MemberID", TinyDB.getInstance(context).getString(Constants.idUser));
        params.put("QuestionsIDs",questionid);
        params.put("AnswersAttempted",choiceSelected);


        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get("http://m.edu-portal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveSurvayAnswer", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (progressDialog != null)
                    progressDialog.dismiss();

                Gson gson = new Gson();
                // The response is stored in StaticData.FrontPageData1, the same static field the
                // quiz request writes.
                StaticData.FrontPageData1 = gson.fromJson(responseString, Survey_WebData.class);

                ArrayList<SurveyAnswersDS> Percentdata = new ArrayList<>();
                Percentdata.addAll(StaticData.FrontPageData1.SurveyResult);


                // Requires SurveyResult to hold at least four entries, read in order as answers 1
                // to 4; fewer would throw IndexOutOfBoundsException.
                String FirstAnswerName = Percentdata.get(0).getAnswerName();
                String FirstAnswerPercent = Percentdata.get(0).getAnswerPercentage();
                String SecondAnswerName = Percentdata.get(1).getAnswerName();
                String SecondAnswerPercent = Percentdata.get(1).getAnswerPercentage();
                String ThirdAnswerName = Percentdata.get(2).getAnswerName();
                String ThirdAnswerPercent = Percentdata.get(2).getAnswerPercentage();
                String FourthAnswerName = Percentdata.get(3).getAnswerName();
                String FourthAnswerPercent = Percentdata.get(3).getAnswerPercentage();
                frag_result_survey frg = new frag_result_survey();
                Bundle bundle = new Bundle();
                bundle.putString("Answer1", FirstAnswerName);
                bundle.putString("Answer2", SecondAnswerName);
                bundle.putString("Answer3", ThirdAnswerName);
                bundle.putString("Answer4", FourthAnswerName);
                bundle.putString("Question", question);
                bundle.putString("FirstPer", FirstAnswerPercent);
                bundle.putString("SeconPer", SecondAnswerPercent);
                bundle.putString("ThirdPer", ThirdAnswerPercent);
                bundle.putString("FourthPer", FourthAnswerPercent);
                // The total attempt count is taken from the first result entry only.
                bundle.putString("Attempts", Percentdata.get(0).getTotalAttempted());
                frg.setArguments(bundle);
                // Shown with an empty tag through the adapter's FragmentManager.
                frg.show(fm, "");


            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


                if (progressDialog != null)
                    progressDialog.dismiss();
                // When Http response code is '404'
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();


                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    /**
     * Submits the chosen quiz answer and shows right and wrong percentages, the correct answer and
     * the user's pick in frag_result_quiz; it relies on the fields the choice listener set just
     * before.
     */
    private void callWebserviceMCQ() {

        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        RequestParams params = new RequestParams();



        params.put("MemberID", TinyDB.getInstance(context).getString(Constants.idUser));
        params.put("QuestionsIDs",questionid);
        params.put("AnswersAttempted",choiceSelected);
        // Sends the same fields as the survey request plus AppTitle, to the user-defined quiz
        // endpoint.
        params.put("AppTitle","ICS");


        AsyncHttpClient httpClient = new AsyncHttpClient();
        httpClient.get("http://m.edu-portal.example/API/BrainUp_App/BrainUpFunctions.asmx/SaveUserDefineQuizAnswer", params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {

                if (progressDialog != null)
                    progressDialog.dismiss();

                Gson gson = new Gson();
                StaticData.FrontPageData1 = gson.fromJson(responseString, Survey_WebData.class);



                // Reads the UserDefineQuiz block of the response; the survey results list is not
                // used here.
                String wrong = StaticData.FrontPageData1.UserDefineQuiz.getWrongPercent();
                String correct = StaticData.FrontPageData1.UserDefineQuiz.getRightPercent();
                String answer = StaticData.FrontPageData1.UserDefineQuiz.getCorrectAnswer();
                String attempts = StaticData.FrontPageData1.UserDefineQuiz.getTotalAttempted();
                frag_result_quiz frg = new frag_result_quiz();
                Bundle bundle = new Bundle();
                bundle.putString("Wrong", wrong);
                bundle.putString("Correct", correct);
                bundle.putString("Answer",answer);
                bundle.putString("Attempts", attempts);
                bundle.putString("Question", question);
                // answer_selected holds the chosen answer's text, not its number, so the dialog
                // can show it next to the correct answer.
                bundle.putString("AnswerSelected", answer_selected);
                frg.setArguments(bundle);
                frg.show(fm, "");

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {


                if (progressDialog != null)
                    progressDialog.dismiss();
                // When Http response code is '404'
                if (statusCode == 404) {
                    Toast.makeText(context, "Requested resource not found", Toast.LENGTH_LONG).show();


                }
                // When Http response code is '500'
                else if (statusCode == 500) {
                    Toast.makeText(context, "Something went wrong at server end   ", Toast.LENGTH_LONG).show();
                }
                // When Http response code other than 404, 500
                else {
                    Toast.makeText(context, "Unexpected Error occcured! [Most common Error: Device might not be connected to Internet or remote server is not up and running]", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

}
