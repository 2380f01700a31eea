// Stand-in for the Skeleton loading-placeholder library, which no registry serves: the screen shown while loading.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void hide();
}
