/*
 * Stand-in for florent37's viewanimator (not served by any registry reached here): chained view
 * animations on Android's animators, all parts played together.
 */
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {

    private final List<AnimationBuilder> builders = new ArrayList<>();
    private AnimationListener.Start startListener;
    private AnimationListener.Stop stopListener;

    public static AnimationBuilder animate(View view) {
        return new ViewAnimator().addAnimationBuilder(view);
    }

    private AnimationBuilder addAnimationBuilder(View view) {
        AnimationBuilder builder = new AnimationBuilder(this, view);
        builders.add(builder);
        return builder;
    }

    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<>();
        for (AnimationBuilder builder : builders) {
            for (Animator animator : builder.animators) {
                animator.setDuration(builder.duration);
                animators.add(animator);
            }
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (startListener != null) startListener.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) stopListener.onStop();
            }
        });
        set.start();
        return this;
    }

    public static class AnimationBuilder {
        private final ViewAnimator viewAnimator;
        private final View view;
        private final List<Animator> animators = new ArrayList<>();
        /**
         * The default here is 300 ms, where the public ViewAnimator library starts from 3000 ms.
         */
        private long duration = 300;

        AnimationBuilder(ViewAnimator viewAnimator, View view) {
            this.viewAnimator = viewAnimator;
            this.view = view;
        }

        public AnimationBuilder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public AnimationBuilder translationY(float... y) {
            animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, y));
            return this;
        }

        public AnimationBuilder andAnimate(View view) {
            return viewAnimator.addAnimationBuilder(view);
        }

        public AnimationBuilder onStart(AnimationListener.Start startListener) {
            viewAnimator.startListener = startListener;
            return this;
        }

        public AnimationBuilder onStop(AnimationListener.Stop stopListener) {
            viewAnimator.stopListener = stopListener;
            return this;
        }

        public ViewAnimator start() {
            return viewAnimator.start();
        }
    }
}
