package com.esotericsoftware.spine;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SerializationException;

/**
 * Stand-in for the Spine runtime's JSON loader: reads bones, slots, skins (region attachments found
 * in the atlas) and each animation's duration, the last key time of its timelines.
 */
public class SkeletonJson {
    private final TextureAtlas atlas;

    public SkeletonJson(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    public SkeletonData readSkeletonData(FileHandle file) {
        JsonValue root = new JsonReader().parse(file);
        SkeletonData data = new SkeletonData();
        for (JsonValue bone = root.require("bones").child(); bone != null; bone = bone.next())
            data.bones.add(bone.getString("name"));
        for (JsonValue slot = root.require("slots").child(); slot != null; slot = slot.next()) {
            String bone = slot.getString("bone");
            if (!data.bones.contains(bone, false))
                throw new SerializationException("Slot bone not found: " + bone);
            data.slots.add(slot.getString("name"));
            data.slotBones.add(bone);
        }
        for (JsonValue skin = root.require("skins").child(); skin != null; skin = skin.next()) {
            ObjectMap<String, TextureRegion> attachments = new ObjectMap<String, TextureRegion>();
            for (JsonValue slot = skin.child(); slot != null; slot = slot.next()) {
                for (JsonValue attachment = slot.child(); attachment != null; attachment = attachment.next()) {
                    String path = attachment.getString("name", attachment.name());
                    TextureRegion region = atlas.findRegion(path);
                    if (region == null)
                        throw new SerializationException("Region not found in atlas: " + path);
                    // Each slot keeps only one region, so when a skin lists several attachments
                    // for a slot the last one read wins, whereas Spine keeps every named
                    // attachment.
                    attachments.put(slot.name(), region);
                }
            }
            data.skins.put(skin.name(), attachments);
        }
        for (JsonValue animation = root.require("animations").child(); animation != null; animation = animation.next())
            data.animations.put(animation.name(), lastKeyTime(animation));
        return data;
    }

    private static float lastKeyTime(JsonValue map) {
        float time = 0;
        for (JsonValue child = map.child(); child != null; child = child.next()) {
            if (!child.isValue())
                time = Math.max(time, lastKeyTime(child));
            else if ("time".equals(child.name()))
                time = Math.max(time, child.asFloat());
        }
        return time;
    }
}
