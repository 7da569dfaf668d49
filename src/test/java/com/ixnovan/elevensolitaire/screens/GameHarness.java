package com.ixnovan.elevensolitaire.screens;

import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.ixnovan.elevensolitaire.AppResolver;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;
import com.ixnovan.elevensolitaire.assets.SoundAsset;
import com.ixnovan.elevensolitaire.assets.SoundObject;
import com.ixnovan.elevensolitaire.desktop.DesktopAppResolver;
import com.ixnovan.elevensolitaire.entities.Card;
import com.ixnovan.elevensolitaire.entities.Countdown;
import com.ixnovan.elevensolitaire.screenstates.LoadingBaralhoState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Runs ElevenGame headless with a mocked GL on an 800x480 surface; frames, clicks and timers are
 * driven from the test thread.
 */
public abstract class GameHarness {
	/** The window's size. */
	protected static int width = 800, height = 480;

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.updatesPerSecond = -1;
		config.preferencesDirectory = ".prefs/elevensolitaire-tests/";
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		Gdx.graphics = new MockGraphics() {
			@Override public int getWidth() { return width; }
			@Override public int getHeight() { return height; }
			@Override public int getBackBufferWidth() { return width; }
			@Override public int getBackBufferHeight() { return height; }
		};
		// Shaders compile and link; every other integer query answers 1 or leaves its buffer at 0.
		GL20 gl = mock(GL20.class, invocation -> {
			String name = invocation.getMethod().getName();
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int pname = invocation.getArgument(1);
				if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS)
					((IntBuffer) invocation.getArgument(2)).put(0, 1);
			}
			return invocation.getMethod().getReturnType() == int.class ? 1 : null;
		});
		Gdx.gl = Gdx.gl20 = gl;
	}

	protected ElevenGame game;
	protected AppResolver resolver;

	@BeforeEach
	protected void startGame() {
		Gdx.app.getPreferences(StaticFields.App.TAG).clear();
		Gdx.app.getPreferences(StaticFields.App.TAG).flush();
		resolver = spy(new DesktopAppResolver());
		game = new ElevenGame(resolver);
		game.create();
	}

	@AfterEach
	protected void stopGame() {
		width = 800;
		height = 480;
		game.dispose();
	}

	protected Game2dScreen screen() {
		return (Game2dScreen) game.getScreen();
	}

	/** One fixed step of the current screen: one update, one draw. */
	protected void frame() {
		screen().accum = 0;
		screen().render(0.033f);
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++)
			frame();
	}

	/** Lets the screen's own Timer run past every wait it checks, then takes one frame. */
	protected void later() {
		screen().timing.secondsTime += 5;
		screen().timing.startTime -= 1e12f;
		frame();
	}

	/** Frames, with the screen's waits passed, until the given screen shows. */
	protected <T> T until(Class<T> type) {
		long deadline = System.currentTimeMillis() + 20000;
		while (!type.isInstance(game.getScreen()) && System.currentTimeMillis() < deadline)
			later();
		assertTrue(type.isInstance(game.getScreen()), "expected " + type.getSimpleName() + " but was " + game.getScreen());
		return type.cast(game.getScreen());
	}

	/** Frames, with the screen's waits passed, until another screen of the given type shows. */
	protected <T> T next(Class<T> type) {
		Object current = game.getScreen();
		long deadline = System.currentTimeMillis() + 20000;
		while (game.getScreen() == current && System.currentTimeMillis() < deadline)
			later();
		return until(type);
	}

	protected MenuScreen toMenu() {
		return until(MenuScreen.class);
	}

	/** Starts a round with the given deck the way deck choice does. */
	protected GameScreen startRound(int deck) {
		if (screen() instanceof LoadingScreen)
			toMenu();
		game.preferences.setChosenDeck(deck);
		game.preferences.chosenDeck = deck;
		game.preferences.goToTutorial = false;
		game.gameState.changeState(new LoadingBaralhoState());
		return until(GameScreen.class);
	}

	/** Gives the first cards of the deck these values. */
	protected void deal(int... values) {
		for (int i = 0; i < values.length; i++)
			game.cards.cards.get(i).value = values[i];
	}

	protected Card card(int i) {
		return game.cards.cards.get(i);
	}

	protected Countdown clock() {
		return get(screen(), "countdown");
	}

	/**
	 * Lets one second pass on the round's clock, then takes one frame. Its start moves back far
	 * enough that float rounding of nanoTime cannot take the second back.
	 */
	protected void clockSecond() {
		clock().startTime -= 1e12f;
		frame();
	}

	/** Resizes the window the way the desktop backend does. */
	protected void resize(int w, int h) {
		width = w;
		height = h;
		game.resize(w, h);
	}

	/** Touches the centre of an actor through the stage, as a player's tap does. */
	protected void click(Actor actor) {
		Stage stage = screen().stage;
		Vector2 v = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage.stageToScreenCoordinates(v);
		stage.touchDown((int) v.x, (int) v.y, 0, 0);
		stage.touchUp((int) v.x, (int) v.y, 0, 0);
	}

	protected void click(String field) {
		click((Actor) get(screen(), field));
	}

	/** Taps the topmost on-screen label showing this text. */
	protected void clickText(String text) {
		Label label = label(text);
		assertTrue(label != null, "no label " + text);
		click(label);
	}

	protected String text(String field) {
		return ((Label) get(screen(), field)).getText().toString();
	}

	protected String lang(String key) {
		return game.assets.langBundle.get(key);
	}

	/** Checks that the end dialog shows the star image of this atlas region. */
	protected void assertStars(String region) {
		Image stars = get(screen(), "imgStars");
		assertSame(game.assets.mainAsset.texture.findRegion(region), ((TextureRegionDrawable) stars.getDrawable()).getRegion());
	}

	protected Label label(String text) {
		return find(screen().stage.getRoot(), text, null);
	}

	private Label find(Group group, String text, Label found) {
		for (Actor a : group.getChildren()) {
			if (a instanceof Label && ((Label) a).getText().toString().equals(text)) {
				Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
				if (v.x >= 0 && v.x < 800 && v.y >= 0 && v.y < 480)
					found = (Label) a;
			}
			if (a instanceof Group)
				found = find((Group) a, text, found);
		}
		return found;
	}

	/** Runs the end of a round, letting every card's wait pass, until its dialog shows. */
	protected void finishRound() {
		Actor dialog = get(screen(), "dialog");
		for (int i = 0; i < 500 && !dialog.hasParent(); i++) {
			for (Card c : game.cards.cards)
				c.timing.startTime -= 1e12f;
			frame();
		}
		assertTrue(dialog.hasParent(), "the end dialog shows");
	}

	/** Gives the asset a mocked sound with no gap between plays. */
	protected Sound mockSound(SoundAsset asset) {
		asset.soundObject = new SoundObject(mock(Sound.class));
		return asset.soundObject.sound;
	}

	protected Music mockMusic() {
		return game.assets.music.music = mock(Music.class);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) {
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(owner);
			}
			catch (NoSuchFieldException e) {
				continue;
			}
			catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}
}
