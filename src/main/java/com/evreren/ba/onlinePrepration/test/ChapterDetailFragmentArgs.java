/*
 * Carries one required Chapter between navigation destinations as a serializable Bundle entry
 * under chapterObj. fromBundle validates and unpacks a received Bundle, and the Builder packs a
 * new one. Both store the value in the private map that getChapterObj and toBundle read.
 */
package com.evreren.ba.onlinePrepration.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.evreren.ba.dataStructures.onilineprep_model.Chapter;

import java.util.HashMap;

/**
 * Arguments of chapterDetailFragment (Safe Args shape): chapterObj, required.
 */
public class ChapterDetailFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private ChapterDetailFragmentArgs() {
    }

    @NonNull
    public static ChapterDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ChapterDetailFragmentArgs result = new ChapterDetailFragmentArgs();
        // The class loader is set before reading so that the Chapter class can be resolved when
        // the Bundle is unparcelled.
        bundle.setClassLoader(ChapterDetailFragmentArgs.class.getClassLoader());
        // A missing key and an explicit null are rejected separately, each with its own
        // IllegalArgumentException.
        if (!bundle.containsKey("chapterObj")) {
            throw new IllegalArgumentException("Required argument \"chapterObj\" is missing and does not have an android:defaultValue");
        }
        Chapter chapterObj = (Chapter) bundle.getSerializable("chapterObj");
        if (chapterObj == null) {
            throw new IllegalArgumentException("Argument \"chapterObj\" is marked as non-null but was passed a null value.");
        }
        result.arguments.put("chapterObj", chapterObj);
        return result;
    }

    @NonNull
    public Chapter getChapterObj() {
        return (Chapter) arguments.get("chapterObj");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putSerializable("chapterObj", getChapterObj());
        return result;
    }

    /**
     * The chapter must be given to the constructor, since this Builder has no setter and no
     * default.
     */
    public static class Builder {
        private final ChapterDetailFragmentArgs args = new ChapterDetailFragmentArgs();

        public Builder(@NonNull Chapter chapterObj) {
            args.arguments.put("chapterObj", chapterObj);
        }

        @NonNull
        public ChapterDetailFragmentArgs build() {
            return args;
        }
    }
}
