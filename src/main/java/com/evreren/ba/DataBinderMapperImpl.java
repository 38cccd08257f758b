/*
 * Turns inflated views of seven app layouts into their generated binding classes, and answers
 * reverse lookups from tag strings to layout ids and from variable ids to names. A layout resource
 * id is first narrowed to a private number from 1 to 7 through INTERNAL_LAYOUT_ID_LOOKUP. The
 * view's tag string is then checked against that layout before the matching binding is built. The
 * two nested lookup classes hold static tables filled once, when each class is first loaded.
 * collectDependencies hands out mappers from two other libraries.
 */
package com.evreren.ba;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evreren.ba.databinding.FragmentLoginBindingImpl;
import com.evreren.ba.databinding.FragmentPastPapersListNewBindingImpl;
import com.evreren.ba.databinding.FragmentRecoverPasswordBindingImpl;
import com.evreren.ba.databinding.FragmentSignUpBindingImpl;
import com.evreren.ba.databinding.FragmentUpdateProfileBindingImpl;
import com.evreren.ba.databinding.ItemPastPapersListNewBindingImpl;
import com.evreren.ba.databinding.NavdrawerHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTLOGIN = 1;
    private static final int LAYOUT_FRAGMENTPASTPAPERSLISTNEW = 2;
    private static final int LAYOUT_FRAGMENTRECOVERPASSWORD = 3;
    private static final int LAYOUT_FRAGMENTSIGNUP = 4;
    private static final int LAYOUT_FRAGMENTUPDATEPROFILE = 5;
    private static final int LAYOUT_ITEMPASTPAPERSLISTNEW = 6;
    private static final int LAYOUT_NAVDRAWERHEADER = 7;
    /**
     * Maps layout resource ids to the private numbers 1 to 7; an absent key reads back as 0, which
     * getDataBinder treats as unknown.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_past_papers_list_new, LAYOUT_FRAGMENTPASTPAPERSLISTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recover_password, LAYOUT_FRAGMENTRECOVERPASSWORD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, LAYOUT_FRAGMENTSIGNUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_profile, LAYOUT_FRAGMENTUPDATEPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_past_papers_list_new, LAYOUT_ITEMPASTPAPERSLISTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.navdrawer_header, LAYOUT_NAVDRAWERHEADER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // For example, R.layout.fragment_login yields 1, while a layout id not put above yields
        // SparseIntArray's default 0, so the method returns null instead of throwing.
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (internalId <= 0) {
            return null;
        }
        // A known layout requires a tag on its root view; an untagged root is an error rather than
        // a null result.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each case builds its binding only when the tag equals that layout's "layout/<name>_0"
        // string, so any other tag is rejected and reported in the exception message.
        switch (internalId) {
            case LAYOUT_FRAGMENTLOGIN /* 1 */:
                if ("layout/fragment_login_0".equals(tag)) {
                    return new FragmentLoginBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTPASTPAPERSLISTNEW /* 2 */:
                if ("layout/fragment_past_papers_list_new_0".equals(tag)) {
                    return new FragmentPastPapersListNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_past_papers_list_new is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTRECOVERPASSWORD /* 3 */:
                if ("layout/fragment_recover_password_0".equals(tag)) {
                    return new FragmentRecoverPasswordBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recover_password is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTSIGNUP /* 4 */:
                if ("layout/fragment_sign_up_0".equals(tag)) {
                    return new FragmentSignUpBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
            case LAYOUT_FRAGMENTUPDATEPROFILE /* 5 */:
                if ("layout/fragment_update_profile_0".equals(tag)) {
                    return new FragmentUpdateProfileBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_profile is invalid. Received: " + tag);
            case LAYOUT_ITEMPASTPAPERSLISTNEW /* 6 */:
                if ("layout/item_past_papers_list_new_0".equals(tag)) {
                    return new ItemPastPapersListNewBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_past_papers_list_new is invalid. Received: " + tag);
            case LAYOUT_NAVDRAWERHEADER /* 7 */:
                if ("layout/navdrawer_header_0".equals(tag)) {
                    return new NavdrawerHeaderBindingImpl(dataBindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for navdrawer_header is invalid. Received: " + tag);
            // Unreachable for ids put in the table above, since each of 1 to 7 has its own case.
            default:
                return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unknown layout, or a tagged first view; only
        // an untagged first view of a known layout reaches the exception, and no binding is built
        // here.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unrecognised tag yields 0, e.g. "layout/navdrawer_header_0" returns
        // R.layout.navdrawer_header but "layout/navdrawer_header_1" returns 0.
        if (tag == null) {
            return 0;
        }
        Integer num = InnerLayoutIdLookup.sKeys.get(tag);
        if (num != null) {
            return num;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Yields the name for ids 0 to 3, e.g. 2 gives "user"; SparseArray returns null for any
        // other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list on each call, holding mappers from the base adapters library and the
        // validation library.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new br.com.ilhasoft.support.validation.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Its entries repeat the constants in BR, pairing 0 to 3 with the same names.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        static {
            sKeys = new SparseArray<>(4);
            sKeys.put(0, "_all");
            sKeys.put(1, "onViewClick");
            sKeys.put(2, "user");
            sKeys.put(3, "viewModel");
        }

        private InnerBrLookup() {
        }
    }

    /**
     * Reverse of the switch in getDataBinder: each expected tag string maps back to its layout
     * resource id, loaded only when getLayoutId first touches sKeys.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys;

        static {
            sKeys = new HashMap<>(7);
            sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
            sKeys.put("layout/fragment_past_papers_list_new_0", R.layout.fragment_past_papers_list_new);
            sKeys.put("layout/fragment_recover_password_0", R.layout.fragment_recover_password);
            sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
            sKeys.put("layout/fragment_update_profile_0", R.layout.fragment_update_profile);
            sKeys.put("layout/item_past_papers_list_new_0", R.layout.item_past_papers_list_new);
            sKeys.put("layout/navdrawer_header_0", R.layout.navdrawer_header);
        }

        private InnerLayoutIdLookup() {
        }
    }
}
