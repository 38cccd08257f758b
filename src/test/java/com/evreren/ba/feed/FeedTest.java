/*
 * Tests the feed stack: DashboardViewModel obtained through Koin for a FeedBackActivity, its paged
 * feed LiveData, posting a comment, explicit page loads, DashboardDataSource's retry after an
 * error, and NewMemberVH binding. setUp signs in member 1 and observes the feed forever, so the
 * latest PagedList is always held in shown. feedHas then pulls further pages by loading around the
 * last item on each poll until the expected size appears. Network answers come from the stub
 * server, and one test replaces GetFeed's answer with a 500.
 */
package com.evreren.ba.feed;

import static com.evreren.ba.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.paging.PageKeyedDataSource;
import androidx.paging.PagedList;

import com.evreren.ba.KotlinClasses.RequestState;
import com.evreren.ba.KotlinClasses.dashboard.DashboardViewModel;
import com.evreren.ba.KotlinClasses.dashboard.NewMemberVH;
import com.evreren.ba.AppTest;
import com.evreren.ba.R;
import com.evreren.ba.TestSupport;
import com.evreren.ba.api.WebService;
import com.evreren.ba.data.DashboardDataSource;
import com.evreren.ba.dataStructures.DashboardItemsResponse;
import com.evreren.ba.dataStructures.Feed;
import com.evreren.ba.newActivities.FeedBackActivity;
import com.evreren.ba.stub.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.androidx.viewmodel.compat.ViewModelCompat;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/** H2: the feed view model as Koin makes it, paging GetFeed into the Room store, posting to the feed, GetFeed's paged source and a new-member row. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTest {
    /**
     * Written by the LiveData observer and read by polling lambdas, always holding the latest
     * emitted list.
     */
    private final AtomicReference<PagedList<Feed>> shown = new AtomicReference<>();
    private DashboardViewModel viewModel;
    private FeedBackActivity host;

    @Before
    public void setUp() {
        TestSupport.signIn(1);
        host = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        viewModel = ViewModelCompat.getViewModel(host, DashboardViewModel.class);
        // observeForever keeps the LiveData active without a lifecycle owner, so every new list
        // reaches shown.
        viewModel.getFeedLiveData().observeForever(shown::set);
    }

    /** The stored feed once it has paged to its end. */
    private boolean feedHas(int size) {
        PagedList<Feed> list = shown.get();
        if (list == null) return false;
        // loadAround on the last index asks the PagedList to fetch the next page, so repeated
        // polls page through to the end before the size matches; an empty list has no last index
        // and is skipped.
        if (!list.isEmpty()) list.loadAround(list.size() - 1);
        return list.size() == size;
    }

    @Test
    public void feedIsStoredAndAPostedCommentComesFirst() {
        viewModel.refresh();
        // The stub feed holds three items at first.
        waitFor(() -> feedHas(3));

        // Only the message text is given; the other arguments are null, empty strings or 0.
        viewModel.postComment(null, "", "Good luck with the exams", 0, "", "", "");
        waitFor(() -> viewModel.getMCommentResponse().getValue() != null);
        assertEquals("Comment Successfull", viewModel.getMCommentResponse().getValue().getBody().getNote());
        // After a second refresh the feed has four items and the new comment comes first.
        viewModel.refresh();
        waitFor(() -> feedHas(4) && shown.get().get(0).getContent().getMessage().equals("Good luck with the exams"));
        // Only the first word of the member name is compared, which is the signed-in member's
        // first name.
        assertEquals("Ali", shown.get().get(0).getContent().getMemberName().split(" ")[0]);
    }

    @Test
    public void aPageBeyondTheLastLeavesTheFeedAsItIs() {
        // Twenty extra rows with IDs 300 to 319 and distinct times join the three stub items, so
        // page 1 gives 20 items and page 2 the remaining 3 (20 + 3 = 23).
        for (int i = 0; i < 20; i++) {
            TestSupport.table("feed").add(JsonParser.parseString("{\"ID\":" + (300 + i) + ",\"AppId\":57,\"SectionId\":2,\"Dated\":\"2024-03-01 10:"
                    + (10 + i) + "\",\"Content\":{\"CommentId\":0,\"MemberName\":\"Member " + i + "\",\"Message\":\"joined BA prep\"}}").getAsJsonObject());
        }
        viewModel.loadFeed(1);
        waitFor(() -> feedHas(20));
        viewModel.loadFeed(2);
        waitFor(() -> feedHas(23));

        // Page 3 lies past the end: its response carries an empty feed and the stored list stays
        // at 23.
        LiveData<DashboardItemsResponse> past = viewModel.loadFeed(3);
        waitFor(() -> past.getValue() != null);
        assertTrue(past.getValue().getFeed().isEmpty());
        waitFor(() -> feedHas(23));
    }

    @Test
    public void aFirstPageAnsweredWithAnErrorIsLoadedOnRetry() {
        // The GetFeed answer is replaced with status 500 and an empty body, so the initial load
        // fails.
        TestSupport.answer("https://apps.learnportal-net.example/api/Feed/GetFeed", r -> new StubServer.Resp(500, "text/plain", new byte[0]));
        DashboardDataSource source = new DashboardDataSource(WebService.INSTANCE.getAppsApi());
        List<Feed> loaded = new CopyOnWriteArrayList<>();
        // Page size 20 with placeholders off; both onResult overloads collect into a copy-on-write
        // list, because the callbacks may arrive off the test thread.
        source.loadInitial(new PageKeyedDataSource.LoadInitialParams<>(20, false), new PageKeyedDataSource.LoadInitialCallback<Integer, Feed>() {
            @Override
            public void onResult(List<Feed> data, int position, int totalCount, Integer previousPageKey, Integer nextPageKey) {
                loaded.addAll(data);
            }

            @Override
            public void onResult(List<Feed> data, Integer previousPageKey, Integer nextPageKey) {
                loaded.addAll(data);
            }
        });
        waitFor(() -> source.getState().getValue() == RequestState.ERROR);
        // retry is called again on each poll until the three stub items have arrived, and the
        // exact size check also catches duplicates.
        waitFor(() -> {
            source.retry();
            return loaded.size() == 3;
        });
    }

    @Test
    public void aRecycledNewMemberRowWithoutImageShowsTheDefaultOne() {
        View view = LayoutInflater.from(host).inflate(R.layout.item_new_member, null);
        ImageView photo = view.findViewById(R.id.new_user_image);
        // the photo of the member this recycled row showed before
        photo.setImageDrawable(new ColorDrawable(Color.RED));
        // Gson's default lenient parsing accepts these unquoted keys and single quotes; the empty
        // MemberImage is the case under test.
        new NewMemberVH(view).bind(new Gson().fromJson("{ID:5,Dated:'2024-03-01 10:10',Content:{MemberName:'Hina',MemberCity:'Lahore',MemberImage:''}}", Feed.class));
        assertEquals("Hina", ((TextView) view.findViewById(R.id.new_user_name)).getText().toString());
        // getCreatedFromResId shows which resource the drawable was loaded from, proving the old
        // photo was replaced by the default one.
        assertEquals(R.drawable.member_default, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}
