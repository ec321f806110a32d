/*
 * A zombie figure using the "side-color" skin with the "sidewalk" animation instead of the default
 * run.
 */
package com.pritanor.littlezombiesmasher2.figures;

public class FigureZombieSide extends Figure {

    public FigureZombieSide() {
        super("side-color", "sidewalk");
    }

    @Override
    public boolean isZombie() {
        return true;
    }

    @Override
    public Figure getNew() {
        return new FigureZombieSide();
    }
}
