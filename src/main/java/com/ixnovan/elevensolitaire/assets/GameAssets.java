/*
 * Builds the game's asset wrappers around the inherited manager: the main atlas, background music,
 * six throttled sound effects and five fonts, plus a text bundle. The constructor only creates and
 * configures these wrappers. Nothing is queued until their load methods run, and nothing is usable
 * until their setInstance methods follow a finished load. The text bundle is read at once and can
 * set the size of the two main fonts.
 */
package com.ixnovan.elevensolitaire.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.utils.I18NBundle;
import com.ixnovan.elevensolitaire.ElevenGame;
import com.ixnovan.elevensolitaire.StaticFields;

public class GameAssets extends AssetHandler 
{
	public I18NBundle langBundle = null;
	
	public TextureAsset baralho = null;
	public TextureAsset mainAsset = null;

	public MainFont mainFont = null;
	public MainFont gameFont = null;
	public MainFont dlgPointFont = null;
	public MainFont tutorialFont = null;
	public MainFont clockFont = null;

	public MusicAsset music = null;
	
	public SoundAsset sndWoosh = null;
	public SoundAsset sndBlink = null;
	public SoundAsset sndClick = null;
	public SoundAsset sndClock = null;
	public SoundAsset sndBoom = null;
	public SoundAsset sndWrongCard = null;
	
	public GameAssets(ElevenGame game)
	{
		super(game);
		
    	// Registers the FreeType loader so the manager can load FreeTypeFontGenerator paths, which
    	// every MainFont here queues; without it those loads have no loader.
    	manager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(new InternalFileHandleResolver()));

    	// Size used for the two main fonts when the bundle cannot supply TEXT_SIZE.
    	int fontSize = 22;
    	
    	try
    	{
    		// The bundle files are decoded as Windows-1252, so text saved in another encoding will
    		// read wrongly.
    		langBundle = I18NBundle.createBundle(Gdx.files.internal("lang/textos"), "Windows-1252");
    		// A missing key or a non-numeric value throws and is logged, leaving fontSize at 22;
    		// langBundle may still be set.
    		fontSize = Integer.valueOf(langBundle.get("TEXT_SIZE"));
    	}
    	catch (Exception e)
    	{
    		Gdx.app.log(StaticFields.App.TAG, e.getMessage());
    	}
    	mainAsset = new TextureAsset(this, "packs/main.pack");
    	music = new MusicAsset(this, "music/InnerJourney.ogg");
    	// The third argument is a replay window in seconds: 0.403 becomes 403 ms, and repeated
    	// plays of this sound within that window are dropped.
    	sndWoosh = new SoundAsset(this, "sounds/Woosh.ogg", 0.403f);
    	sndBlink = new SoundAsset(this, "sounds/save_load.ogg", 1.406f);
    	sndClick = new SoundAsset(this, "sounds/button_click.ogg", 0.235f);
    	sndClock = new SoundAsset(this, "sounds/tick.ogg", 0.157f);
    	sndBoom = new SoundAsset(this, "sounds/fireball.ogg", 1.001f);
    	sndWrongCard = new SoundAsset(this, "sounds/menu_wrong_1.ogg", 0.235f);
    	
    	mainFont = new MainFont(this,"fonts/futura.ttf",fontSize);
    	mainFont.setBorder(0.0f);
    		
    	gameFont = new MainFont(this,"fonts/Roboto-Bold.ttf",fontSize);
    	gameFont.setBorder(0.0f);

		tutorialFont = new MainFont(this,"fonts/futura.ttf",18);
		tutorialFont.setBorder(0.0f);

		dlgPointFont = new MainFont(this,"fonts/Roboto-Bold.ttf",48);
		dlgPointFont.setBorder(0.0f);
		// Glyphs are made only for these characters, so this font cannot draw letters. Border and
		// character set must be set before setInstance generates the font.
		dlgPointFont.setChars(" 0123456789");
		
		clockFont = new MainFont(this,"fonts/Roboto-Bold.ttf",58);
		clockFont.setBorder(0.0f);
		clockFont.setChars("0123456789:+ ");
	}
	@Override
	public void dispose()
	{
		super.dispose();
		Gdx.app.log(StaticFields.App.TAG, "Disposing of all assets...");
	}
}
