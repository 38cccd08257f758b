/*
 * Checks the news, article, intro and chapter screens. Each must show its content, show a comment
 * count fetched for its page URL, and open the comment list with that URL and a display name. Rows
 * are seeded into the stub store before the activity is built, and AdmissionCommentsTest.comment
 * adds the comments being counted. assertOpensComments consumes the next started intent, so each
 * call checks the one launch caused by the click just before it. The chapter tests also cover the
 * recent-scores fragment and the placeholder header image.
 */
package com.evreren.ba.pages;

import static com.evreren.ba.TestSupport.store;
import static com.evreren.ba.TestSupport.waitFor;
import static com.evreren.ba.pages.AdmissionCommentsTest.comment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.activities.Activity_CommentList;
import com.evreren.ba.activities.Activity_IntroDetails;
import com.evreren.ba.activities.ArticleDetail;
import com.evreren.ba.activities.ChapterActivity;
import com.evreren.ba.activities.NewsDetailPage;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.dataStructures.newsDataStucture;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** E2 news, E3 article, E4 intro and E7 chapter screens: what they show and where comments lead. */
@RunWith(RobolectricTestRunner.class)
public class DetailPagesTest extends AppTest {

    private static String text(AppCompatActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so a second call would
     * see the following launch, or null if there is none.
     */
    private static void assertOpensComments(AppCompatActivity a, String url, String name) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Activity_CommentList.class.getName(), next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("url"));
        assertEquals(name, next.getStringExtra("name"));
    }

    @Test
    public void newsDetailShowsTheItemAndItsCommentCount() {
        String url = "http://www.studyportal.example/news/results-announced.aspx";
        // The long description contains % and # so the test can confirm it reaches the WebView
        // unaltered.
        store().table("news").add(JsonParser.parseString("{id:501,Heading:'Results announced',Date:'2024-06-10',"
                + "LargeImage:'http://media.portal.example/n.jpg',ShortDescription:'BA results are out',"
                + "LongDescription:'<p>Check online: 100% of #1 results.</p>',NewsUrl:'" + url + "'}").getAsJsonObject());
        comment(url, "Sara Khan", "Congrats all");
        comment(url, "Ali Raza", "Passed!");
        StaticData.newsDataList.clear();
        // NewsDetailPage reads its item from StaticData.newsDataList at the "position" extra, so
        // the store row is copied into the list at index 0.
        StaticData.newsDataList.add(new Gson().fromJson(store().first("news", "id", 501), newsDataStucture.class));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailPage.class).putExtra("position", 0);
        NewsDetailPage a = Robolectric.buildActivity(NewsDetailPage.class, intent).setup().get();
        // The title view shows ShortDescription, while the comment list is opened under the
        // Heading.
        assertEquals("BA results are out", text(a, R.id.articleTitle));
        assertEquals("<p>Check online: 100% of #1 results.</p>", shadowOf((WebView) a.findViewById(R.id.articleDetail)).getLastLoadDataWithBaseURL().data);
        // The counter stays hidden until the count arrives; two seeded comments give "2".
        waitFor(() -> a.findViewById(R.id.commentCounterTv).getVisibility() == View.VISIBLE);
        assertEquals("2", text(a, R.id.commentCounterTv));
        a.findViewById(R.id.pastPapersDetailComment).performClick();
        assertOpensComments(a, url, "Results announced");
    }

    @Test
    public void articleOpenedFromTheDashboardLoadsFromTheServer() {
        // The article row stores only the slug "how-to-revise", yet the comment page expected
        // later is the full articles/how-to-revise.aspx address on studyportal.example.
        store().table("articles").add(JsonParser.parseString("{id:777,date:'2024-06-01',title:'How to revise',"
                + "details:'<p>Plan weekly: 100% #focus.</p>',member:'Hina',category:'Study Tips',img:'',memImg:'',url:'how-to-revise'}").getAsJsonObject());
        String page = "http://www.studyportal.example/articles/how-to-revise.aspx";
        comment(page, "Sara Khan", "Good plan");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetail.class)
                .putExtra("id", 777).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArticleDetail a = Robolectric.buildActivity(ArticleDetail.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.commentCounterTv).getVisibility() == View.VISIBLE);
        assertEquals("How to revise", text(a, R.id.articleDetailTitle));
        assertEquals("Study Tips", text(a, R.id.articleDetailCategory));
        assertEquals("<p>Plan weekly: 100% #focus.</p>", shadowOf((WebView) a.findViewById(R.id.articleDetailWebView)).getLastLoadDataWithBaseURL().data);
        assertEquals("1", text(a, R.id.commentCounterTv));
        a.findViewById(R.id.articleDetailComment).performClick();
        assertOpensComments(a, page, "How to revise");
    }

    @Test
    public void articleThatDidNotLoadIgnoresShareAndComments() {
        // Id 778 is not in the store, so the load ends in the "Requested resource not found"
        // toast.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetail.class)
                .putExtra("id", 778).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ArticleDetail a = Robolectric.buildActivity(ArticleDetail.class, intent).setup().get();
        waitFor(() -> "Requested resource not found".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.articleDetailShare).performClick();
        a.findViewById(R.id.articleDetailComment).performClick();
        // While the article is missing, neither share nor comments starts anything.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void introDetailShowsPlainTextAndCommentCount() {
        String url = "http://www.portal.example/intro/ba-economics.aspx";
        comment(url, "Ali Raza", "Is it hard?");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_IntroDetails.class)
                .putExtra("htmlData", "<h1>Economics</h1><p>Micro &amp; macro, it's 100%</p>").putExtra("url", url).putExtra("name", "BA Economics");
        Activity_IntroDetails a = Robolectric.buildActivity(Activity_IntroDetails.class, intent).setup().get();
        assertEquals("BA Economics", a.getSupportActionBar().getTitle());
        // The WebView gets plain text: tags are removed with a space where the heading ended,
        // "&amp;" stays escaped, and the apostrophe becomes "&#39;".
        assertEquals("Economics Micro &amp; macro, it&#39;s 100%", shadowOf((WebView) a.findViewById(R.id.articleDetail)).getLastLoadDataWithBaseURL().data);
        waitFor(() -> a.findViewById(R.id.commentCounterTv).getVisibility() == View.VISIBLE);
        assertEquals("1", text(a, R.id.commentCounterTv));
        a.findViewById(R.id.commnetsIv).performClick();
        assertOpensComments(a, url, "BA Economics");
    }

    /**
     * Builds the chapter screen with ClassID as the string "31". Image is added only when given,
     * so null leaves the extra absent.
     */
    private static ChapterActivity chapter(String image) {
        // the extras CustomAdaptor_dashboard's score row sends
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class)
                .putExtra("ClassID", "31").putExtra("Title", "English").putExtra("URL", "http://www.testprep.example/english.aspx");
        if (image != null) intent.putExtra("Image", image);
        return Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
    }

    @Test
    public void chapterScreenShowsTheSubjectAndLeadsToItsComments() {
        ChapterActivity a = chapter("http://media.portal.example/english 1.png");
        assertEquals("English", text(a, R.id.tvChaptersHeader));
        assertTrue(a.findViewById(R.id.bStartTest).isShown());
        a.findViewById(R.id.ivRecentScore).performClick();
        // With no saved results, the recent-scores button only shows a toast.
        waitFor(() -> "No Recent Scores available".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.ivUserComments).performClick();
        assertOpensComments(a, "http://www.testprep.example/english.aspx", "English");

        // Two scores for subject 31 and one for subject 40 are seeded; only the two matching
        // ClassID "31" are expected in the list.
        for (String score : new String[] {"{ID:1,SubjectID:'31',Name:'Sara Khan',ObtainMarks:2,TotalMarks:5}",
                "{ID:2,SubjectID:'31',Name:'Ali Raza',ObtainMarks:4,TotalMarks:5}", "{ID:3,SubjectID:'40',Name:'Other',ObtainMarks:5,TotalMarks:5}"})
            store().table("savedResults").add(JsonParser.parseString(score).getAsJsonObject());
        a.findViewById(R.id.ivRecentScore).performClick();
        // A one-element array is used because a lambda can only capture effectively final locals,
        // and the fragment found inside waitFor is needed afterwards.
        Fragment[] shown = new Fragment[1];
        // Waits until the "recent" fragment exists and has created its view, since the list lives
        // in that view.
        waitFor(() -> (shown[0] = a.getSupportFragmentManager().findFragmentByTag("recent")) != null && shown[0].getView() != null);
        ListView list = shown[0].getView().findViewById(R.id.lvRecent);
        assertEquals(2, list.getAdapter().getCount());
        // Ali Raza, with 4 of 5, is expected in the first row, ahead of Sara Khan with 2 of 5.
        assertEquals("Ali Raza", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvNameInList)).getText().toString());
        assertEquals("English", ((TextView) shown[0].getView().findViewById(R.id.tvTitleRecent)).getText().toString());
    }

    @Test
    public void chapterScreenWithoutImageShowsThePlaceholder() {
        ChapterActivity a = chapter(null);
        ImageView header = a.findViewById(R.id.ivChaptersHeader);
        // Without an Image extra, the header keeps the R.drawable.loading drawable.
        assertEquals(R.drawable.loading, shadowOf(header.getDrawable()).getCreatedFromResId());
    }
}
