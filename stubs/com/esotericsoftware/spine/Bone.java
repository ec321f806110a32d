package com.esotericsoftware.spine;

/** Stand-in for a Spine bone: its scale, and where updateWorldTransform puts it. */
public class Bone {
    final String name;
    float scaleX = 1, scaleY = 1;
    float worldX, worldY, worldScaleX = 1, worldScaleY = 1;

    Bone(String name) {
        this.name = name;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }
}
