package com.evreren.ba.colleges;

import android.app.Application;
import android.widget.AbsListView;
import android.widget.ListView;

import com.evreren.ba.TestSupport;
import com.evreren.ba.dataStructures.Data;
import com.evreren.ba.dataStructures.StaticData;
import com.evreren.ba.utils.Constants;
import com.evreren.ba.utils.TinyDB;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the college screens start from: the signed-in member and the colleges list their callers fill. */
final class CollegesFixture {

    private CollegesFixture() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh start: the member id the screens send, and the lists and flags of StaticData as at launch. */
    static void member(String id) {
        TinyDB.getInstance(app()).putString(Constants.idUser, id);
        StaticData.myMainDataList.clear();
        StaticData.myMainDataListCopyForOnResume.clear();
        StaticData.firstTimeCallCouchingCenter = true;
        StaticData.rowCounchingCenter = 0;
        StaticData.collegesCityId = -1;
        StaticData.isFavCall = false;
        StaticData.isCollegesUpdate = false;
    }

    /** A college of the stand-in's store as the list screens hand it on, at position 0 of myMainDataList. */
    static Data chosen(int collegeId) {
        Data d = new Gson().fromJson(TestSupport.store().first("colleges", "id", collegeId), Data.class);
        StaticData.myMainDataList.add(0, d);
        StaticData.counchingCenterPosition = 0;
        return d;
    }

    /** Adds a college to the store: one course (category 22) and the given city. */
    static void addCollege(int id, String name, int cityId) {
        JsonObject course = new Gson().fromJson("{\"inst_id\":" + id + ",\"CourseID\":" + (id * 10) + ",\"CourseUrl\":\"ba\",\"CourseName\":\"BA\",\"description\":\"\"}", JsonObject.class);
        JsonObject row = new Gson().fromJson("{\"id\":" + id + ",\"CollegeCityID\":\"" + cityId + "\",\"CityName\":\"\",\"Image\":\"\",\"Rating\":0,"
                + "\"CourseList\":[{\"CourseCategoryID\":22,\"CourseCategoryname\":\"Bachelors\",\"lst\":[" + course + "]}]}", JsonObject.class);
        row.addProperty("name", name);
        TestSupport.table("colleges").add(row);
    }

    /** The user has scrolled a list to its last row and let go. */
    static void scrollToEnd(AbsListView list) {
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(list, "mOnScrollListener");
        int total = list.getAdapter().getCount();
        l.onScroll(list, 1, total - 1, total);
        l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
