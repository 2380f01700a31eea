// Stand-in for the Skeleton loading-placeholder library, which no registry serves. show() puts the
// placeholder layout, tinted with the colour, in the view's place; hide() puts the view back. No shimmer.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public class Skeleton {

    public static Builder bind(View view) {
        return new Builder(view);
    }

    public static class Builder {
        private final View view;
        private int layout;
        private int color;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int layout) {
            this.layout = layout;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public SkeletonScreen show() {
            final ViewGroup parent = (ViewGroup) view.getParent();
            final int index = parent.indexOfChild(view);
            final ViewGroup.LayoutParams params = view.getLayoutParams();
            final View skeleton = LayoutInflater.from(view.getContext()).inflate(layout, parent, false);
            skeleton.setBackgroundColor(ContextCompat.getColor(view.getContext(), color));
            parent.removeViewAt(index);
            parent.addView(skeleton, index, params);
            return () -> {
                parent.removeView(skeleton);
                parent.addView(view, index, params);
            };
        }
    }
}
