package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Plain stand-in for the Spine renderer: each slot's region stands centred on its bone's world
 * position, scaled and mirrored by the bone, tinted by the slot colour.
 */
public class SkeletonRenderer {
    public void draw(SpriteBatch batch, Skeleton skeleton) {
        Color previous = new Color(batch.getColor());
        for (Slot slot : skeleton.slots) {
            TextureRegion region = slot.region;
            if (region == null)
                continue;
            float width = region.getRegionWidth(), height = region.getRegionHeight();
            Bone bone = slot.bone;
            batch.setColor(slot.color);
            batch.draw(region, bone.worldX - width / 2, bone.worldY, width / 2, 0, width, height,
                    bone.worldScaleX, bone.worldScaleY, 0);
        }
        batch.setColor(previous);
    }
}
