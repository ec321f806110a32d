/*
 * Implements a Spine-animated actor that can be smashed once for its points, with a rectangle that
 * follows its position. Subclasses choose the skin and the starting animation and override
 * isZombie() and getNew(). Some subclasses also override smashed() to need several hits before
 * they call the base version. act() must run every frame to keep the rectangle, the animation
 * state and the skeleton in step with the actor's position.
 */
package com.pritanor.littlezombiesmasher2.figures;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.TimeUtils;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;
import com.pritanor.littlezombiesmasher2.Assets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class Figure extends Actor {
    public final Rectangle rect = new Rectangle(0, 0, 150, 150);
    public boolean smashed = false;
    public int points = 10;
    public Skeleton skeleton;
    public AnimationState animationState;
    public long initTime;
    private final Vector2 position = new Vector2();

    /**
     * A null skin falls back to "normal1" and a null animation to "run". The skeleton waits at
     * -1000, -1000 until the first act() moves it to the actor.
     */
    public Figure(String skin, String animation) {
        if (skin == null) {
            skin = "normal1";
        }
        if (animation == null) {
            animation = "run";
        }
        skeleton = new Skeleton(Assets.figuresSkeletonData);
        skeleton.setX(-1000);
        skeleton.setY(-1000);
        animationState = new AnimationState(Assets.figuresStateData);
        skeleton.setSkin(skin);
        skeleton.setToSetupPose();
        skeleton.updateWorldTransform();
        animationState.setAnimation(animation, true);
        initTime = TimeUtils.millis();
    }

    public Figure() {
        this(null, null);
    }

    public Figure(String skin) {
        this(skin, null);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // rect is centred on x and starts 20 below y. For an actor at (300, 400), the 150-wide
        // rect sits at (225, 380).
        rect.setPosition(getX() - rect.getWidth() / 2, getY() - 20);
        animationState.update(delta);
        animationState.apply(skeleton);
        skeleton.setX(getX());
        skeleton.setY(getY());
        skeleton.updateWorldTransform();
    }

    /**
     * Returns the same Vector2 on every call, so a caller that keeps it will see it overwritten by
     * the next call.
     */
    public Vector2 getPosition() {
        position.set(getX(), getY());
        return position;
    }

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Assets.skeletonRenderer.draw(batch, skeleton);
    }

    public boolean isZombie() {
        return true;
    }

    public int smashed() {
        return smashed(true);
    }

    public int smashed(boolean remove) {
        return smashed(remove, Assets.smashedAnimations.random());
    }

    /**
     * Only the first call has any effect and returns points; later calls return 0. clearActions()
     * stops any movement before the smash. With remove true, the animation plays once and the
     * actor leaves its parent after 0.5 s. With remove false, the actor stays and the animation
     * loops.
     */
    public int smashed(boolean remove, String animation) {
        int score = 0;
        if (!smashed) {
            smashed = true;
            clearActions();
            if (remove) {
                addAction(delay(0.5f, removeActor()));
                animationState.setAnimation(animation, false);
            } else {
                animationState.setAnimation(animation, true);
            }
            Assets.playSound(Assets.smashedSounds.random(), MathUtils.random(0.9f, 1.1f));
            // Leaves rect with no area once the figure is smashed.
            rect.width = 0;
            rect.height = 0;
            score = points;
        }
        return score;
    }

    public Figure getNew() {
        return new Figure();
    }

}
