/*
 * Reads the landing screen's three optional serializable objects from a Bundle into a private map,
 * one entry per key. The typed getters cast them back. This class only reads a Bundle.
 */
package com.evreren.ba.onlinePrepration.test.landing;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.evreren.ba.dataStructures.Quiz;
import com.evreren.ba.dataStructures.onilineprep_model.Clas;
import com.evreren.ba.dataStructures.onilineprep_model.Subject;

import java.util.HashMap;

/**
 * Arguments of quizLandingFragment (Safe Args shape): clasObj, subjectObj and quizObj, each
 * nullable with default null. TestActivity's extras carry the same keys.
 */
public class QuizLandingFragmentArgs implements NavArgs {
    private final HashMap<String, Object> arguments = new HashMap<>();

    private QuizLandingFragmentArgs() {
    }

    @NonNull
    public static QuizLandingFragmentArgs fromBundle(@NonNull Bundle bundle) {
        QuizLandingFragmentArgs result = new QuizLandingFragmentArgs();
        bundle.setClassLoader(QuizLandingFragmentArgs.class.getClassLoader());
        // Each key absent from the Bundle is stored as null, so every getter returns null rather
        // than failing.
        for (String key : new String[]{"clasObj", "subjectObj", "quizObj"}) {
            result.arguments.put(key, bundle.containsKey(key) ? bundle.getSerializable(key) : null);
        }
        return result;
    }

    @Nullable
    public Clas getClasObj() {
        // The cast throws ClassCastException if the Bundle held a different Serializable under
        // this key.
        return (Clas) arguments.get("clasObj");
    }

    @Nullable
    public Subject getSubjectObj() {
        return (Subject) arguments.get("subjectObj");
    }

    @Nullable
    public Quiz getQuizObj() {
        return (Quiz) arguments.get("quizObj");
    }
}
