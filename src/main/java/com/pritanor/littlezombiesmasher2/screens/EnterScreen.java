/*
 * Builds the title screen: a centered background, a pulsing logo, four figures walking in loops,
 * and a group holding the play, sound and link buttons plus the mode-select group. The play button
 * slides that whole group left by 1000 so other content moves into view. The back key either
 * slides the group back or, when it already rests at x 0, exits the app. The screen fades in and
 * starts the music when it is built.
 */
package com.pritanor.littlezombiesmasher2.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pritanor.littlezombiesmasher2.Assets;
import com.pritanor.littlezombiesmasher2.LZS2;
import com.pritanor.littlezombiesmasher2.Prefs;
import com.pritanor.littlezombiesmasher2.figures.Figure;
import com.pritanor.littlezombiesmasher2.widgets.Button;

public class EnterScreen extends BaseScreen {
    public Group group = new Group();
    public Image bg, logo, soundButton, fbButton, twButton;
    public Button playButton;

    public EnterScreen(final LZS2 game) {
        this.game = game;
        stage = new Stage();
        // Input is routed to this screen's stage straight away so its buttons and key listener
        // respond.
        Gdx.input.setInputProcessor(stage);
        LZS2.platformCode.showFullAd();

        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (keycode == Keys.BACK || keycode == Keys.B)
                    EnterScreen.this.backButtonPressed();
                return super.keyDown(event, keycode);
            }
        });
        // Setting alpha to 0 first and then to 1 over 0.5 s makes the whole stage fade in.
        stage.addAction(Actions.alpha(0));
        stage.addAction(Actions.alpha(1, 0.5f));
        bg = new Image(new TextureRegion(Assets.worlds.get("enterscreenbg")));
        bg.setPosition((LZS2.width - bg.getWidth()) / 2, (LZS2.height - bg.getHeight()) / 2);
        stage.addActor(bg);
        logo = new Image(new TextureRegion(Assets.enterScreen, 0, 0, 600, 346));
        logo.setPosition((LZS2.width - logo.getWidth()) / 2, 900);
        // The loop shrinks the logo to 95% while shifting it by (10,10) over one second, then
        // reverses both, so it pulses without drifting.
        logo.addAction(Actions.forever(Actions.sequence(Actions.parallel(Actions.scaleTo(0.95f, 0.95f, 1),
                Actions.moveBy(10, 10, 1)), Actions.parallel(Actions.scaleTo(1, 1, 1),
                Actions.moveBy(-10, -10, 1)))));
        for (int i = 0; i < 4; ++i) {
            Figure figure = new Figure("side", "sidewalk");
            // Parked far off-screen so a figure stays out of sight until its random start delay
            // has passed.
            figure.setPosition(-2000, 0);
            figure.skeleton.getRootBone().setScaleX(1.5f);
            figure.skeleton.getRootBone().setScaleY(1.5f);
            // The walk time is drawn once when the action is built, so each figure keeps its own
            // speed on every lap; moveTo(-200, 90) without a duration jumps it back to the start
            // of the walk.
            figure.addAction(Actions.delay(MathUtils.random(0f, 5f), Actions.forever(Actions.sequence(
                    Actions.moveTo(-200, 90), Actions.moveTo(1000, 200, MathUtils.random(5f, 10f))))));
            stage.addActor(figure);
        }
        group.addActor(logo);
        playButton = new Button(new TextureRegion(Assets.enterScreen, 600, 0, 300, 300)) {
            @Override
            public void action() {
                // The group slides left by 1000 and stays there; backButtonPressed() tests for x 0
                // to tell whether this happened.
                group.addAction(Actions.moveTo(-1000, 0, 0.8f, Interpolation.pow2Out));
            }
        };
        group.addActor(playButton);
        playButton.setPosition((LZS2.width - playButton.getWidth()) / 2, 500);
        // The icon row depends on the sound setting: 120 when sound is on and 180 when off, which
        // matches the i + 120 computed in the listener below.
        int i = Prefs.isSoundEnabled() ? 120 : 180;
        soundButton = new Image(new TextureRegion(Assets.enterScreen, 900, i, 60, 60));
        soundButton.setPosition(32, 710);
        group.addActor(soundButton);
        soundButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The setting is toggled before it is read again so the icon shows the new state.
                Prefs.toggleSound();
                int i = Prefs.isSoundEnabled() ? 0 : 60;
                soundButton.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.enterScreen, 900, i + 120, 60, 60)));
                return super.touchDown(event, x, y, pointer, button);
            }
        });

        fbButton = new Image(new TextureRegion(Assets.enterScreen, 850, 346, 90, 90));
        fbButton.setPosition(30, 615);
        fbButton.setScale(0.7f);
        group.addActor(fbButton);
        fbButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Opens an external page in the platform browser; the touch is not consumed.
                LZS2.platformCode.openBrowser("https://www.facebook.com/examplestudio");
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        twButton = new Image(new TextureRegion(Assets.enterScreen, 850, 436, 90, 90));
        twButton.setPosition(30, 530);
        twButton.setScale(0.65f);
        group.addActor(twButton);
        twButton.addListener(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                LZS2.platformCode.openBrowser("https://twitter.com/exampleuser");
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        // The mode-select group is added to the same group and moves together with the play
        // button.
        group.addActor(new ModeSelectGroup(stage));

        stage.addActor(group);
        //Music
        Assets.playMusic(1);
    }

    @Override
    public void backButtonPressed() {
        // An exact comparison with 0 means that during a slide in either direction, back starts
        // another slide home instead of exiting.
        if(group.getX() == 0)
            Gdx.app.exit();
        else
            group.addAction(Actions.moveTo(0, 0, 0.8f, Interpolation.pow2Out));
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // glClearColor only sets the color used by the next glClear, so this does not affect the
        // frame just drawn.
        Gdx.gl.glClearColor(0.f, 0.f, 0.f, 0.f);
    }
}
