package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/** Stand-in for a Spine skeleton: bones, slots, the current skin, a position and a flip. */
public class Skeleton {
    final Array<Bone> bones = new Array<Bone>();
    final Array<Slot> slots = new Array<Slot>();
    private final SkeletonData data;
    private float x, y;
    private boolean flipX;

    public Skeleton(SkeletonData data) {
        this.data = data;
        for (String name : data.bones)
            bones.add(new Bone(name));
        for (int i = 0; i < data.slots.size; i++)
            slots.add(new Slot(data.slots.get(i), findBone(data.slotBones.get(i))));
    }

    public void setSkin(String skinName) {
        ObjectMap<String, TextureRegion> skin = data.skins.get(skinName);
        if (skin == null)
            throw new IllegalArgumentException("Skin not found: " + skinName);
        for (Slot slot : slots)
            slot.region = skin.get(slot.name);
    }

    public void setToSetupPose() {
        for (Bone bone : bones) {
            bone.scaleX = 1;
            bone.scaleY = 1;
        }
        for (Slot slot : slots)
            slot.color.set(Color.WHITE);
    }

    /**
     * Every bone takes the skeleton's own position and only its own scale, mirrored when flipX is
     * set, with no parent chain, offset or rotation, whereas the Spine runtime combines each
     * bone's local transform with its parent's.
     */
    public void updateWorldTransform() {
        for (Bone bone : bones) {
            bone.worldX = x;
            bone.worldY = y;
            bone.worldScaleX = flipX ? -bone.scaleX : bone.scaleX;
            bone.worldScaleY = bone.scaleY;
        }
    }

    public Bone getRootBone() {
        return bones.size == 0 ? null : bones.get(0);
    }

    public Bone findBone(String boneName) {
        for (Bone bone : bones)
            if (bone.name.equals(boneName))
                return bone;
        return null;
    }

    public Slot findSlot(String slotName) {
        for (Slot slot : slots)
            if (slot.name.equals(slotName))
                return slot;
        return null;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }
}
