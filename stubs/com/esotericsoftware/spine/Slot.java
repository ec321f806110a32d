package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Stand-in for a Spine slot: its bone, tint and the region the skin attaches to it. */
public class Slot {
    final String name;
    final Bone bone;
    final Color color = new Color(Color.WHITE);
    TextureRegion region;

    Slot(String name, Bone bone) {
        this.name = name;
        this.bone = bone;
    }

    public Color getColor() {
        return color;
    }
}
