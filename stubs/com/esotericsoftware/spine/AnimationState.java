package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.BooleanArray;

/**
 * Stand-in for the Spine runtime's animation state. It keeps time only: the set animation runs for
 * the duration figures.json gives it and loops or completes once; an added animation starts when a
 * non-looping one completes. The listener given with setAnimation hears start, complete, and end
 * when the animation is replaced.
 */
public class AnimationState {
    private final AnimationStateData data;
    private final Array<String> queue = new Array<String>();
    private final BooleanArray queueLoop = new BooleanArray();
    private String current;
    private float duration, time;
    private boolean loop;
    private int loops;
    private AnimationStateListener listener;

    public AnimationState(AnimationStateData data) {
        this.data = data;
    }

    public void setAnimation(String animationName, boolean loop) {
        setAnimation(animationName, loop, null);
    }

    public void setAnimation(String animationName, boolean loop, AnimationStateListener listener) {
        queue.clear();
        queueLoop.clear();
        start(animationName, loop, listener);
    }

    public void addAnimation(String animationName, boolean loop) {
        if (current == null) {
            start(animationName, loop, null);
        } else {
            data.skeletonData.findDuration(animationName);
            queue.add(animationName);
            queueLoop.add(loop);
        }
    }

    public void setTime(float time) {
        this.time = time;
    }

    public void update(float delta) {
        time += delta;
        if (current == null || (!loop && loops > 0) || time < duration * (loops + 1))
            return;
        loops++;
        if (listener != null)
            listener.complete(loops);
        if (!loop && queue.size > 0)
            start(queue.removeIndex(0), queueLoop.removeIndex(0), null);
    }

    /** The stand-in poses no bones: SkeletonRenderer draws each region unposed. */
    public void apply(Skeleton skeleton) {
    }

    private void start(String animationName, boolean loop, AnimationStateListener listener) {
        float duration = data.skeletonData.findDuration(animationName);
        if (this.listener != null)
            this.listener.end();
        current = animationName;
        this.duration = duration;
        this.loop = loop;
        this.listener = listener;
        time = 0;
        loops = 0;
        if (listener != null)
            listener.start();
    }

    public interface AnimationStateListener {
        void start();

        void event(Event event);

        void end();

        void complete(int loopCount);
    }
}
