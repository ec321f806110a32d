/*
 * Runs a level in which figures drop from above the screen and the player taps them. A tapped
 * zombie is smashed for points, and the wave's zombieSmashed override spawns a replacement. A
 * tapped human is tossed up and sideways. start() schedules three Timer tasks: addFigures spawns a
 * figure every addFigureTime seconds, killFigure checks every 0.3 seconds for figures below the
 * gutter, and finish calls successLevel after time + 1 seconds. A zombie that reaches the bottom
 * scores 20, while a human that reaches it fails the level. successLevel, failLevel and the back
 * button each cancel all three tasks.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.figures.FigureHuman;
import com.pritanor.littlezombiesmasher2.figures.FigureZombieNormal;
import com.pritanor.littlezombiesmasher2.waves.Wave;

public abstract class JumpLevelScreen extends BaseLevelScreen {

    public Wave wave;
    public Timer.Task addFigures;
    /**
     * The level length in seconds. It is given to the level slider, and finish fires one second
     * after it.
     */
    public float time = 30.0f;
    public float addFigureTime = 5.0f;
    public Timer.Task finish;
    public Timer.Task killFigure;

    public JumpLevelScreen(LZS2 game, int... pointsStars) {
        super(game, pointsStars);

        type = "jump";
    }

    @Override
    public void buildScene() {
        Group group = new Group();
        Image bg = new Image(new TextureRegion(Assets.worlds.get("jumpbg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2.0f, (LZS2.height - bg.getHeight()) / 2.0f);
        group.addActor(bg);

        stage.addActor(group);
    }

    @Override
    public void start() {
        // The wave is built here rather than in a field initialiser, so that zombieSmashed can
        // call addZombie on this screen and keep the number of falling figures up.
        wave = new Wave() {
            @Override
            public void zombieSmashed(Figure figure) {
                super.zombieSmashed(figure);
                JumpLevelScreen.this.addZombie();
            }
        };
        wave.clearListeners();
        wave.setFigures(new FigureZombieNormal(), new FigureHuman());
        wave.setProbabilities(1, 3);
        stage.addActor(wave);

        pointsCounter.reset();
        stage.addActor(pointsCounter);
        pointsCounter.in();

        levelSlider.setTime(time);
        AddWidget(levelSlider);


        wave.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // x and y are in the wave's coordinates, which is the space figure.rect is tested
                // in. Every figure under the touch point is handled, not only the top one.
                for (int i = 0; i < wave.getChildren().size; i++) {
                    Figure figure = (Figure) wave.getChildren().get(i);
                    if (figure.rect.contains(x, y)) {
                        // The falling action is cleared first, so the rescue motion below replaces
                        // it instead of running alongside it.
                        figure.clearActions();
                        // The drift is drawn from -x to width - x, so after moving by it the
                        // figure ends up between 0 and the screen width.
                        float randomx = MathUtils.random(-figure.getX(), LZS2.width - figure.getX());
                        if (!figure.isZombie()) {
                            figure.addAction(Actions.parallel(
                                            Actions.sequence(
                                                    Actions.moveBy(0.0f, 300.0f, 2.0f, Interpolation.pow2Out),
                                                    Actions.moveBy(0.0f, -LZS2.totalHeight() * 2.0f, 5.0f, Interpolation.pow2In)),
                                            Actions.moveBy(randomx, 0.0f, 7.0f)
                                    )
                            );
                            figure.animationState.setAnimation("ninja", false);
                            // The int cast happens before the division. A figure at y 300 scores
                            // (1500 - 300) / 100 = 12, so taps lower on the screen earn more.
                            pointsCounter.addPoints((int) (1500.0f - figure.getY()) / 100);
                            Assets.playSound("wooshup", MathUtils.random(1.0f, 1.2f));
                        } else {
                            figure.smashed();
                            pointsCounter.addPoints((int) (1500.0f - figure.getY()) / 100);
                        }
                    }
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        finish = new Timer.Task() {
            @Override
            public void run() {
                successLevel();
            }
        };
        Timer.schedule(finish, time + 1.0f);

        addFigures = new Timer.Task() {
            @Override
            public void run() {
                addZombie();
            }
        };
        // With no repeat count this repeats until cancelled. The first figure appears at once.
        Timer.schedule(addFigures, 0f, addFigureTime);

        killFigure = new Timer.Task() {
            @Override
            public void run() {
                for (int i = 0; i < wave.getChildren().size; i++) {
                    Figure figure = (Figure) wave.getChildren().get(i);
                    // A figure counts as having reached the bottom once it passes below the
                    // gutter. The 20-point reward or the failure follows from its kind.
                    if (figure.getY() < -LZS2.gutterHeight) {
                        figure.smashed();
                        if (figure.isZombie())
                            pointsCounter.addPoints(20);
                        else
                            failLevel();
                    }
                }
            }
        };
        Timer.schedule(killFigure, 0f, 0.3f);
    }

    /**
     * Spawns one random figure of either kind, despite the method name, at a random x at the top
     * edge. The figure falls twice the total height in 5 seconds, which takes it well past the
     * bottom, where killFigure handles it.
     */
    public void addZombie() {
        Figure zombie = wave.getRandomFigure();
        zombie.animationState.setAnimation("ninja", false);
        // The ninja animation is started one second in.
        zombie.animationState.setTime(1.0f);
        float x = MathUtils.random(0.0f, LZS2.width);
        zombie.setPosition(x, LZS2.totalHeight());
        zombie.addAction(Actions.moveBy(0.0f, -LZS2.totalHeight() * 2.0f, 5.0f, Interpolation.pow2));
        wave.addActor(zombie);
        if (zombie.isZombie()) {
            Assets.playSound(Assets.groarSounds.random());
        } else {
            Assets.playSound("help", MathUtils.random(1.0f, 1.2f));
        }
    }

    @Override
    public void backButtonPressed() {
        LZS2.cancelTask(finish);
        LZS2.cancelTask(killFigure);
        LZS2.cancelTask(addFigures);
        super.backButtonPressed();
    }

    @Override
    public void successLevel() {
        // All three tasks are cancelled, so finish cannot follow a failure and killFigure cannot
        // report again after the level ends.
        finish.cancel();
        killFigure.cancel();
        addFigures.cancel();
        super.successLevel();
    }

    @Override
    public void failLevel() {
        finish.cancel();
        killFigure.cancel();
        addFigures.cancel();
        super.failLevel();
    }
}
