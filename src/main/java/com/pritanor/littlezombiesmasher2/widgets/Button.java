/*
 * A Group wrapping one image that runs action() on a completed tap. touchDown plays a sound and
 * returns true, so the same listener also gets the touchUp. touchUp runs action() only if the
 * release point is still inside the group's bounds.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pritanor.littlezombiesmasher2.Assets;

/**
 * An image sized button: a press plays "buttondown", a release over the button runs action().
 */
public class Button extends Group {
    public final Image image;

    public Button(TextureRegion region) {
        this(region, Color.WHITE);
    }

    public Button(TextureRegion region, Color color) {
        image = new Image(region);
        image.setColor(color);
        addActor(image);
        // Without this size the group would be 0x0, and the bounds test in touchUp could never
        // pass.
        setSize(image.getWidth(), image.getHeight());
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.playSound("buttondown");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are local to the button, so a release dragged off it, at x = -3 or x =
                // width for example, cancels the tap.
                if (x >= 0 && x < getWidth() && y >= 0 && y < getHeight())
                    action();
            }
        });
    }

    /**
     * Empty by default; overriding it gives a button its effect.
     */
    public void action() {
    }
}
