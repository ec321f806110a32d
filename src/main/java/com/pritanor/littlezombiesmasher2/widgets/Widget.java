/*
 * A Group base for widgets, whose in() hook does nothing unless a subclass overrides it.
 */
package com.pritanor.littlezombiesmasher2.widgets;

import com.badlogic.gdx.scenes.scene2d.Group;

public class Widget extends Group {
	public void in() {
	}
}
