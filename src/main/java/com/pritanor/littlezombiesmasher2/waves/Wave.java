/*
 * Holds a pool of figure templates with optional integer weights, hands out fresh copies by
 * weighted or uniform draw, and turns taps on its child figures into smashes. When it has no
 * figures it falls back to the selected world's figures and weights. A tap is tested against each
 * child's rect in the group's coordinates. Hitting a non-zombie fails the level, while hitting a
 * zombie adds points. Setters return the wave so calls can be chained.
 */
package com.pritanor.littlezombiesmasher2.waves;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;

public class Wave extends Group {

    public Array<Figure> figures;
    public int[] probabilities = null;

    public Wave() {
        listen();
    }

    public Wave(Array<Figure> figures) {
        listen();
        setFigures(figures);
    }

    private void listen() {
        // Sized to the full area, gutters included, so scene2d's bounds test accepts touches
        // anywhere in the group and not only on children.
        setWidth(LZS2.totalWidth());
        setHeight(LZS2.totalHeight());
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Every child whose rect holds the point is smashed, so overlapping figures all
                // count on one tap; each child is cast to Figure.
                for (int i = 0; i < getChildren().size; i++) {
                    Figure figure = (Figure) getChildren().get(i);
                    if (figure.rect.contains(x, y)) {
                        zombieSmashed(figure);
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
    }

    public Wave setFigures(Array<Figure> figures) {
        // Null or empty input swaps in the world's figures and weights. A non-empty array leaves
        // any earlier weights as they are, and the weights must line up with figures by index.
        if (figures == null || figures.size == 0) {
            figures = LZS2.selectedWorld.getFigures();
            setProbabilities(LZS2.selectedWorld.getProbabilities());
        }
        this.figures = figures;
        return this;
    }

    /**
     * A wave with no figures yet starts from the world defaults, and the new figure and its odds
     * are appended to them.
     */
    public Wave addFigure(Figure figure, int odds) {
        if (figures == null) {
            setFigures();
        }
        figures.add(figure);
        int[] tmp = new int[probabilities.length + 1];
        for (int i = 0; i < probabilities.length; i++) {
            tmp[i] = probabilities[i];
        }
        tmp[tmp.length - 1] = odds;
        setProbabilities(tmp);
        return this;
    }


    public Wave setFigures(Figure... figures) {
        return setFigures(new Array<Figure>(figures));
    }

    public void zombieSmashed(Figure figure) {
        figure.smashed();
        if (!figure.isZombie()) {
            LZS2.selectedLevelScreen.failLevel();
        } else {
            // Height bonus plus combo-scaled points, truncated: y 250, points 10 and multiplier 2
            // give 2.5 + 20 = 22.5, so 22 points. A negative y adds nothing.
            LZS2.selectedLevelScreen.pointsCounter.addPoints((int) (Math.max(0, figure.getY() / 100) + figure.points * LZS2.selectedLevelScreen.comboMultiplier));
        }
    }

    public Figure getRandomFigure() {
        if (figures == null) {
            setFigures();
        }
        if (probabilities == null) {
            return figures.random().getNew();
        } else {
            // MathUtils.random(int) includes both ends. With {3, 1} the draw is 0..3; 0..2 map to
            // index 0 and 3 maps to index 1.
            int index = convertIndex(MathUtils.random(sumProbs() - 1));
            return figures.get(index).getNew();
        }
    }

    /**
     * Returns the first index whose running sum is above the drawn value.
     */
    private int convertIndex(int index) {
        int sum = 0;
        int i = 0;
        // A zero weight is never picked, because the running sum stays at a value the draw has
        // already reached.
        for (int p : probabilities) {
            sum += p;
            if (sum > index) {
                break;
            } else {
                i++;
            }
        }
        return i;
    }

    private int sumProbs() {
        int sum = 0;
        for (int i : probabilities) {
            sum += i;
        }
        return sum;
    }

    public Wave build() {
        return this;
    }

    public Wave setProbabilities(int... probs) {
        this.probabilities = probs;
        return this;
    }
}
