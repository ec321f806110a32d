/*
 * Shared base for a level: show() builds a fresh Stage and routes input to it. It lets the
 * subclass set up and build the scene, then drops a tip banner whose final animation step calls
 * start(). During play, successLevel() and failLevel() put a single end widget on the stage;
 * whichever comes first blocks the other, and finished() reports that either has happened. The
 * *AsAction methods wrap these calls as one-shot scene2d actions so they can be chained in
 * sequences. Subclasses supply setup(), buildScene() and start(), and share pointsCounter, lives
 * and levelSlider.
 */
package com.pritanor.littlezombiesmasher2.levelscreens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.screens.BaseScreen;
import com.pritanor.littlezombiesmasher2.screens.LevelSelectScreen;
import com.pritanor.littlezombiesmasher2.widgets.LevelClearWidget;
import com.pritanor.littlezombiesmasher2.widgets.LevelFailWidget;
import com.pritanor.littlezombiesmasher2.widgets.LevelSlider;
import com.pritanor.littlezombiesmasher2.widgets.Lives;
import com.pritanor.littlezombiesmasher2.widgets.PointsCounter;
import com.pritanor.littlezombiesmasher2.widgets.Widget;

public abstract class BaseLevelScreen extends BaseScreen {
    public LevelClearWidget clearLevel;
    public LevelFailWidget failLevel;
    protected String type = "";
    public final PointsCounter pointsCounter = new PointsCounter();
    public final Lives lives = new Lives(3);
    public final LevelSlider levelSlider = new LevelSlider();
    public float comboMultiplier = 1;
    public String tip = "Smash all the Zombies";
    /**
     * Star thresholds passed through the constructor; the endless screens pass null here.
     */
    public int[] pointsStars;

    /**
     * The game argument is not stored here; show() reads LZS2.instance into game instead.
     */
    public BaseLevelScreen(final LZS2 game, final int... pointsStars) {
        this.pointsStars = pointsStars;
    }

    abstract public void buildScene();

    @Override
    public void backButtonPressed() {
        game.setScreen(new LevelSelectScreen(game));
    }

    @Override
    public void show() {
        super.show();
        game = LZS2.instance;
        // A new Stage on every show(), so actors from an earlier visit are not carried over.
        stage = new Stage();
        Gdx.input.setInputProcessor(stage);
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.B) { //Keys B for desktop back button
                    backButtonPressed();
                }
                return super.keyDown(event, keycode);
            }
        });
        // setup() runs before showTip() because subclasses may change tip there, as the whack
        // screen does.
        setup();
        buildScene();
        final Actor g = showTip();
        // The banner waits 0.2 s, drops from its start height to y 500 over 1.5 s with an elastic
        // bounce, and fades out in 0.2 s. Only then does it call start(), so play begins about 1.9
        // s after show().
        g.addAction(Actions.sequence(Actions.delay(0.2f),Actions.moveTo(g.getX(), 500, 1.5f,
                new Interpolation.ElasticOut(1.9f, 19)), Actions.fadeOut(0.2f), startAsAction()));
        Assets.playSound("wooshup");
        Assets.playBgMusic();
    }

    /**
     * Timer.schedule uses a shared instance, so clearing it cancels the tasks of the level being
     * left, whichever screen comes next.
     */
    @Override
    public void hide() {
        Timer.instance().clear();
    }

    public String getType() {
        return type;
    }

    public abstract void setup();

    public void successLevel() {
        // Only the first outcome counts: once either widget exists, both successLevel() and
        // failLevel() do nothing.
        if (clearLevel == null && failLevel == null) {
            // Input is pointed back at the stage so the end widget receives touches.
            Gdx.input.setInputProcessor(stage);
            clearLevel = new LevelClearWidget();
            // Records the level number currently selected in LZS2 as completed.
            Prefs.setLevelsCompleted(LZS2.selectedLevelnumber);
            stage.addActor(clearLevel);
        }
    }

    public Action successLevelAsAction() {
        // Returns true so the action finishes after a single act(), running successLevel() exactly
        // once.
        return new Action() {
            public boolean act(float delta) {
                successLevel();
                return true;
            }
        };
    }

    public void failLevel() {
        if (clearLevel == null && failLevel == null) {
            Gdx.input.setInputProcessor(stage);
            failLevel = new LevelFailWidget();
            stage.addActor(failLevel);
        }
    }

    public Action failLevelAsAction() {
        return new Action() {
            public boolean act(float delta) {
                failLevel();
                return true;
            }
        };
    }

    public boolean finished() {
        return clearLevel != null || failLevel != null;
    }

    public Action selectLevelAsAction() {
        return new Action() {
            public boolean act(float delta) {
                game.setScreen(new LevelSelectScreen(game));
                return true;
            }
        };
    }

    public Actor showTip() {
        final Group g = new Group();
        final Image toolTip = Assets.getToolTip();
        // A 90 by 120 region of the enter-screen texture, cut at x 900, y 0.
        final Image head = new Image(new TextureRegion(
                Assets.enterScreen, 900, 0, 90, 120));
        g.addActor(toolTip);
        g.addActor(head);
        head.setScale(0.8f);
        // Origin at the centre so the 0.8 scale and the 15 degree tilt there and back over two
        // seconds pivot around the middle.
        head.setOrigin(head.getWidth() / 2, head.getHeight() / 2);
        head.addAction(Actions.sequence(
                Actions.rotateBy(15, 1), Actions.rotateBy(-15, 1))
                );
        // Centres the head on the point (60, 60) inside the group; the label sits to its right at
        // x 120, vertically centred on the same line.
        head.setPosition(60 - head.getWidth() / 2, 60 - head.getHeight() / 2);
        final Label l = new Label(tip, new Label.LabelStyle(Assets.zombie40, Color.WHITE));
        g.addActor(l);
        l.setPosition(120, 60 - l.getHeight() / 2);
        // Horizontally centred by the tooltip width and placed at LZS2.totalHeight(), from where
        // show() moves it down.
        g.setPosition((LZS2.width - toolTip.getWidth()) / 2, LZS2.totalHeight());
        stage.addActor(g);
        return g;
    }

    public abstract void start();

    public Action startAsAction() {
        return new Action() {
            @Override
            public boolean act(float delta) {
                start();
                return true;
            }
        };
    }

    /**
     * The widget is added before in() is called, so its entry runs on an actor already on the
     * stage.
     */
    public void AddWidget(Widget widget) {
        stage.addActor(widget);
        widget.in();
    }
}
