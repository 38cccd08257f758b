package com.evreren.ba.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evreren.ba.TestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The stand-in back end's own rules, over http and https as the app calls it (no Robolectric). */
public class StubServerTest {
    private static final String COMMENTS = "Comments_Notification/Comments_Notification.asmx/";

    @Before
    public void setUp() {
        TestSupport.startServer();
        TestSupport.resetStore();
    }

    @Test
    public void logInChecksThePassword() throws IOException {
        JsonObject wrong = get("https://apps.example/LogIntest?userName=ali@mail.example&UserPassword=nope&deviceToken=");
        assertEquals("Invalid email or password", wrong.get("Message").getAsString());
        assertFalse(wrong.has("Profile"));
        JsonObject right = get("https://apps.example/LogIntest?userName=ali@mail.example&UserPassword=secret1&deviceToken=");
        assertEquals("login successful", right.get("Message").getAsString());
        assertEquals(1, right.getAsJsonObject("Profile").get("MemberID").getAsInt());
    }

    @Test
    public void commentsArePagedByRow() throws IOException {
        for (int i = 0; i < 12; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("Url", "page-x");
            c.addProperty("Comments", "comment " + i);
            TestSupport.store().insert("comments", "id", c);
        }
        String url = "http://m.portal.example/API/" + COMMENTS + "GetCommentsByUrl?Url=page-x&Row=";
        assertEquals(10, get(url + 0).getAsJsonArray("Comments").size());
        JsonArray last = get(url + 1).getAsJsonArray("Comments");
        assertEquals(2, last.size());
        assertEquals("comment 0", last.get(1).getAsJsonObject().get("Comments").getAsString());
        assertEquals(0, get(url + 2).getAsJsonArray("Comments").size());
    }

    @Test
    public void aPostedCommentIsReadBack() throws IOException {
        String b = "b0undary";
        StringBuilder body = new StringBuilder();
        String[][] parts = {{"AppID", "57"}, {"comments", "Is chapter 2 in the test?"}, {"txtName", "Sara Khan"}, {"txtEmail", "sara@mail.example"},
                {"YouTubeLink", ""}, {"SectionName", ""}, {"FileType", "0"}, {"url", "page-y"}, {"MemberId", "2"}};
        for (String[] p : parts) {
            body.append("--").append(b).append("\r\nContent-Disposition: form-data; name=\"").append(p[0]).append("\"\r\n\r\n").append(p[1]).append("\r\n");
        }
        body.append("--").append(b).append("--\r\n");
        JsonObject posted = send("https://m.learnportal.example/API/" + COMMENTS + "PostCommentWithAttachments",
                "multipart/form-data; boundary=" + b, body.toString());
        assertEquals("Comment Successfull", posted.get("Note").getAsString());
        JsonObject read = get("http://m.portal.example/API/" + COMMENTS + "GetCommentsByUrl?Row=0&Url=" + URLEncoder.encode("page-y", StandardCharsets.UTF_8));
        JsonObject first = read.getAsJsonArray("Comments").get(0).getAsJsonObject();
        assertEquals("Is chapter 2 in the test?", first.get("Comments").getAsString());
        assertEquals("Karachi", first.get("CityName").getAsString());
        assertEquals(1, get("http://m.portal.example/API/" + COMMENTS + "CommentsCounterByUrl?url=page-y").get("CommentsCount").getAsInt());
    }

    private static JsonObject get(String url) throws IOException {
        return answer((HttpURLConnection) new URL(url).openConnection());
    }

    private static JsonObject send(String url, String type, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return answer(c);
    }

    private static JsonObject answer(HttpURLConnection c) throws IOException {
        assertEquals(200, c.getResponseCode());
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
