/*
 * Slides a 200-unit-tall atlas strip into view from above. in() stretches it across the full width
 * including gutters, places it just past the top edge, turns off its touch handling and moves it
 * down by its own height over one second.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;

public class Gradient extends Widget {
    final Image gradient;

    public Gradient() {
        gradient = new Image(new TextureRegion(Assets.enterScreen, 0, 824, 1024, 200));
        addActor(gradient);
    }

    @Override
    public void in() {
        gradient.setPosition(-LZS2.gutterWidth, LZS2.totalHeight());
        gradient.setWidth(LZS2.totalWidth());
        gradient.setTouchable(Touchable.disabled);
        gradient.addAction(moveBy(0, -gradient.getHeight(), 1f));
    }
}
