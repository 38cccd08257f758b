/*
 * Packs and unpacks the prep-mode destination's arguments: an optional Chapter and an int question
 * type. fromBundle and the Builder fill the private map, and the getters and toBundle read it.
 * Both entry points put a value for each key, so the getters never find a key absent.
 */
package com.evreren.ba.onlinePrepration.test.prep;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.evreren.ba.dataStructures.onilineprep_model.Chapter;

import java.util.HashMap;

/**
 * Arguments of prepModeFragment (Safe Args shape): chapterObj (nullable, default null) and
 * questionType (1 MCQs, 2 short, 3 long; default 1).
 */
public class PrepModeFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private PrepModeFragmentArgs() {
    }

    @NonNull
    public static PrepModeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PrepModeFragmentArgs result = new PrepModeFragmentArgs();
        bundle.setClassLoader(PrepModeFragmentArgs.class.getClassLoader());
        result.arguments.put("chapterObj", bundle.containsKey("chapterObj") ? bundle.getSerializable("chapterObj") : null);
        // A missing questionType falls back to 1, the same default the Builder sets.
        result.arguments.put("questionType", bundle.containsKey("questionType") ? bundle.getInt("questionType") : 1);
        return result;
    }

    @Nullable
    public Chapter getChapterObj() {
        return (Chapter) arguments.get("chapterObj");
    }

    public int getQuestionType() {
        // Unboxes the Integer that fromBundle or the Builder stored under questionType.
        return (int) arguments.get("questionType");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        result.putSerializable("chapterObj", getChapterObj());
        result.putInt("questionType", getQuestionType());
        return result;
    }

    public static class Builder {
        private final PrepModeFragmentArgs args = new PrepModeFragmentArgs();

        public Builder() {
            // The Builder starts from the same values fromBundle uses for absent keys, a null
            // chapter and type 1. Fields left unset therefore match a Bundle without those keys.
            args.arguments.put("chapterObj", null);
            args.arguments.put("questionType", 1);
        }

        @NonNull
        public Builder setChapterObj(@Nullable Chapter chapterObj) {
            args.arguments.put("chapterObj", chapterObj);
            return this;
        }

        @NonNull
        public Builder setQuestionType(int questionType) {
            args.arguments.put("questionType", questionType);
            return this;
        }

        @NonNull
        public PrepModeFragmentArgs build() {
            return args;
        }
    }
}
