package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectFloatMap;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Stand-in for the Spine runtime's skeleton data (no 1.x build is served): the bones, slots, skins
 * and animation durations that SkeletonJson reads.
 */
public class SkeletonData {
    final Array<String> bones = new Array<String>();
    final Array<String> slots = new Array<String>();
    final Array<String> slotBones = new Array<String>();
    /** Skin name to slot name to the region attached there. */
    final ObjectMap<String, ObjectMap<String, TextureRegion>> skins = new ObjectMap<String, ObjectMap<String, TextureRegion>>();
    final ObjectFloatMap<String> animations = new ObjectFloatMap<String>();

    float findDuration(String animationName) {
        if (!animations.containsKey(animationName))
            throw new IllegalArgumentException("Animation not found: " + animationName);
        return animations.get(animationName, 0);
    }
}
