/*
 * Packs and unpacks an optional Chapter under the key chapterObj for the summary and test
 * destinations. fromBundle and the Builder both write into the private map, and getChapterObj and
 * toBundle read it back. A missing key and a null value therefore end up the same.
 */
package com.evreren.ba.onlinePrepration.test;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.evreren.ba.dataStructures.onilineprep_model.Chapter;

import java.util.HashMap;

/**
 * Arguments of quizSummaryFragment and mcqsTestFragment (Safe Args shape): chapterObj, nullable,
 * default null (the full-book test).
 */
public class QuizSummaryFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private QuizSummaryFragmentArgs() {
    }

    @NonNull
    public static QuizSummaryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuizSummaryFragmentArgs result = new QuizSummaryFragmentArgs();
        bundle.setClassLoader(QuizSummaryFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("chapterObj")) {
            // No null check is made here, so a key that is present but holds null yields a null
            // chapter.
            result.arguments.put("chapterObj", bundle.getSerializable("chapterObj"));
        } else {
            result.arguments.put("chapterObj", null);
        }
        return result;
    }

    @Nullable
    public Chapter getChapterObj() {
        return (Chapter) arguments.get("chapterObj");
    }

    @NonNull
    public Bundle toBundle() {
        Bundle result = new Bundle();
        // A null chapter is still written, so the receiving Bundle has the key with a null value.
        // fromBundle above reads that back as null.
        result.putSerializable("chapterObj", getChapterObj());
        return result;
    }

    public static class Builder {
        private final QuizSummaryFragmentArgs args = new QuizSummaryFragmentArgs();

        public Builder() {
            args.arguments.put("chapterObj", null);
        }

        @NonNull
        public Builder setChapterObj(@Nullable Chapter chapterObj) {
            args.arguments.put("chapterObj", chapterObj);
            return this;
        }

        @NonNull
        public QuizSummaryFragmentArgs build() {
            return args;
        }
    }
}
