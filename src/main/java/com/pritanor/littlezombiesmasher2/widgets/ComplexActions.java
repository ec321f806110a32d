/*
 * Holds reusable scene2d action presets. The one here loops forever, shrinking an actor to 90%
 * while sliding it 5 units right over half a second, then restoring its scale and position.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class ComplexActions {
    public static void starScale(Actor actor) {
        actor.addAction(forever(sequence(parallel(scaleTo(0.9f, 0.9f, 0.5f), moveBy(5f, 0f, 0.5f)),
                parallel(scaleTo(1f, 1f, 0.5f), moveBy(-5f, 0f, 0.5f)))));
    }
}
