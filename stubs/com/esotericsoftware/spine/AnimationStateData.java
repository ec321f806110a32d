package com.esotericsoftware.spine;

/**
 * Stand-in for the Spine runtime's animation state data. The stand-in does not crossfade, so
 * setMix only checks that both animations exist.
 */
public class AnimationStateData {
    final SkeletonData skeletonData;

    public AnimationStateData(SkeletonData skeletonData) {
        this.skeletonData = skeletonData;
    }

    public void setMix(String fromName, String toName, float duration) {
        skeletonData.findDuration(fromName);
        skeletonData.findDuration(toName);
    }
}
