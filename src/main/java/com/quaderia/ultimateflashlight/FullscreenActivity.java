/*
 * Drives a full-screen activity with four modes: a torch with a five-step level slider, a music
 * mode, a coloured screen mode and a Morse mode. Each mode has a button, a glow and a layout that
 * share one index from 0 to 3. selectMode shows the matching set, resets the FlashController and
 * MusicPlayer, then starts that mode. Clicks arrive in onClick and swipes in the GestureListener
 * callbacks; both flip the buttons' selected states, which later steps read back as each mode's
 * on/off state. The chosen tab and whether to show swipe help are read from shared preferences in
 * onCreate and written back in onDestroy.
 */
package com.quaderia.ultimateflashlight;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.adjust.sdk.Adjust;
import com.facebook.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.quaderia.ultimateflashlight.util.MultiDirectionSlidingDrawer;

import java.io.IOException;

import unnamed.AppInitializer;

@SuppressWarnings("deprecation")
public class FullscreenActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener, GestureListener {
    /**
     * Each injected field is filled by the generated view injector when ButterKnife.inject runs in
     * onCreate, so all of them are null before that call.
     */
    @InjectView(R.id.button_close)              Button              barCloseButton;
    @InjectView(R.id.button_open)               Button              barOpenButton;
    @InjectView(R.id.btn_switchlight)           ImageButton         btnSwitchLight;
    @InjectView(R.id.btn_slider_plus)           ImageButton         btnSliderPlus;
    @InjectView(R.id.btn_slider_minus)          ImageButton         btnSliderMinus;
    @InjectView(R.id.btn_music)                 ImageButton         btnMusic;
    @InjectView(R.id.layout_music_flash)       public RelativeLayout layoutColor;
    @InjectView(R.id.layout_screen)             RelativeLayout      layoutScreen;
    @InjectView(R.id.screen_help)               View                screenHelp;

    @InjectView(R.id.btn_morse_translate)       public Button       btnMorseTranslate;
    @InjectView(R.id.btn_morse_sos)             ImageButton         btnMorseSos;
    @InjectView(R.id.morse_text)                EditText            morseText;
    @InjectView(R.id.arrow)                     ImageView           arrow;
    @InjectView(R.id.surfaceView)               SurfaceView         surfaceView;

    /**
     * Set up in initViews; toggleMusic hides it while music plays and shows it again when the
     * music stops.
     */
    public MultiDirectionSlidingDrawer slidingDrawer;
    /**
     * modeButtons, glowViews and modeLayouts are parallel arrays of four, indexed by mode: 0
     * normal, 1 music, 2 screen, 3 Morse, matching the switch in selectMode.
     */
    ImageButton[] modeButtons;
    ImageView[] glowViews;
    RelativeLayout[] modeLayouts;
    ImageView[] sliderBars;
    /**
     * Current slider step, from -1 (no level) up to 4; it indexes flashDelays and sets how many
     * bars appear selected.
     */
    byte sliderLevel = -1;
    FlashController flashlight;
    boolean paused;
    SurfaceHolder surfaceHolder;
    /**
     * Value passed to FlashController.setLevel for slider steps 0 to 4; a higher step gives a
     * smaller value, e.g. step 3 passes 120.
     */
    private final int[] flashDelays = {1000, 500, 250, 120, 60};
    /**
     * Opaque ARGB backgrounds that screen mode cycles through with horizontal swipes.
     */
    private final int[] screenColors = {0xFFFF0000, 0xFFCCFF00, 0xFF00FF66, 0xFF0066FF, 0xFFCC00FF};

    private int screenColorIndex = 0;

    MusicPlayer musicPlayer;

    /**
     * Preferences file name shared by onCreate and onDestroy, so both read and write the same
     * keys.
     */
    private final String prefsName = "FlashlightExtreme";
    /**
     * Index of the current mode. It is restored from preferences, passed to selectMode in onResume
     * and updated by selectMode on every mode change.
     */
    private int selectedTab;
    /**
     * Starts true and is cleared by the first brightness or colour gesture; after that, screen
     * mode keeps its help overlay hidden.
     */
    private boolean showSwipeInstructions;

    /**
     * Lets code outside this class invoke the private selectMode on a given activity.
     */
    static public void selectModeFor(FullscreenActivity fullscreenActivity, View v) {
        fullscreenActivity.selectMode(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInitializer.init(this);

        // Android requires the title feature to be requested before setContentView; the window
        // flags make the activity full screen and keep the display on while it is visible.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_fullscreen);

        // Injection must come before initViews and setListeners, because both dereference injected
        // fields such as btnSwitchLight and surfaceView.
        ButterKnife.inject(this);

        initViews();

        setListeners();

        // The player and controller are created after the listeners are registered; the listeners
        // only use them later, when events arrive.
        musicPlayer = new MusicPlayer();
        flashlight = new FlashController(this, musicPlayer);

        // The saved tab is only applied in onResume, where selectMode starts that mode.
        final SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
        selectedTab = settings.getInt("selectedTabPos", 0);
        showSwipeInstructions = settings.getBoolean("showSwipeInstructions", true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Finds the selected mode button. If none is selected, index 0 is saved; if several are,
        // the last one wins.
        int selectedIndex = 0;
        for (int i = 0; i < modeButtons.length; i++)
            if (modeButtons[i].isSelected())
                selectedIndex = i;

        SharedPreferences settings = getSharedPreferences(prefsName, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("selectedTabPos", selectedIndex);
        editor.putBoolean("showSwipeInstructions", showSwipeInstructions);
        // commit writes to storage before it returns.
        editor.commit();

    }

    @SuppressWarnings("unused")
    public void initViews() {
        super.onContentChanged();

        slidingDrawer = findViewById(R.id.drawer);
        slidingDrawer.setup();

        modeButtons = new ImageButton[4];
        modeButtons[0] = findViewById(R.id.btn_show_normal);
        modeButtons[1] = findViewById(R.id.btn_show_music);
        modeButtons[2] = findViewById(R.id.btn_show_screen);
        modeButtons[3] = findViewById(R.id.btn_show_morse);

        glowViews = new ImageView[4];
        glowViews[0] = findViewById(R.id.glow1);
        glowViews[1] = findViewById(R.id.glow2);
        glowViews[2] = findViewById(R.id.glow3);
        glowViews[3] = findViewById(R.id.glow4);

        sliderBars = new ImageView[5];
        sliderBars[0] = findViewById(R.id.slider_0);
        sliderBars[1] = findViewById(R.id.slider_1);
        sliderBars[2] = findViewById(R.id.slider_2);
        sliderBars[3] = findViewById(R.id.slider_3);
        sliderBars[4] = findViewById(R.id.slider_4);

        // The light switch starts on, so the first entry into normal mode through selectMode turns
        // the flash on via toggleFlashlight.
        btnSwitchLight.setSelected(true);

        // The music colour layout only shows while music plays; toggleMusic switches it.
        layoutColor.setVisibility(View.INVISIBLE);

        // The screen-mode layout gets a ScreenTouchListener bound to this activity, and its
        // background starts on the first entry of screenColors.
        layoutScreen.setOnTouchListener(new ScreenTouchListener(this));
        layoutScreen.setBackgroundColor(screenColors[0]);

        modeLayouts = new RelativeLayout[4];
        modeLayouts[0] = findViewById(R.id.layout_switch);
        modeLayouts[1] = findViewById(R.id.layout_music);
        // This is the same view as layoutScreen, so screen mode's layout and its touch target are
        // one view.
        modeLayouts[2] = findViewById(R.id.layout_screen);
        modeLayouts[3] = findViewById(R.id.layout_morse);

        // Only the normal-mode layout starts visible; selectMode later sets the visibility of all
        // four.
        modeLayouts[1].setVisibility(View.INVISIBLE);
        modeLayouts[2].setVisibility(View.INVISIBLE);
        modeLayouts[3].setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this); //this is facebook thing
        Adjust.onPause();

        // The controller is deactivated before it is released, and music is stopped, so nothing
        // flashes or plays while the activity is paused; onResume restarts the saved mode.
        flashlight.setActive(false);
        flashlight.release();
        musicPlayer.stop();
        paused = true;
    }

    public Handler handler = new FlashHandler(this);

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
        Adjust.onResume(this);

        // Restarts the remembered mode after every resume, including the first. selectedTab must
        // be 0 to 3; the saved value always is, because onDestroy only writes an index of
        // modeButtons.
        selectMode(modeButtons[selectedTab]);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final boolean result;
        // Pressing back while music mode is playing stops the music, as if the music button were
        // tapped, and consumes the key instead of leaving the activity.
        if ( keyCode == KeyEvent.KEYCODE_BACK && selectedTab == 1 && btnMusic.isSelected() ) {
            onClick(btnMusic);
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void setListeners() {

        //set listeners
        barCloseButton.setOnClickListener(new BarCloseListener(this));
        barOpenButton.setOnClickListener(new BarOpenListener(this));

        // One shared listener serves all four mode buttons.
        ModeClickListener buttonListener = new ModeClickListener(this);
        for (int i = 0; i < modeButtons.length; i++)  {
            modeButtons[i].setOnClickListener(buttonListener);
        }

        // The remaining controls all route into onClick, which tells them apart by identity.
        btnSwitchLight.setOnClickListener(this);

        btnSliderMinus.setOnClickListener(this);
        btnSliderPlus.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        layoutColor.setOnClickListener(this);
        btnMorseTranslate.setOnClickListener(this);
        btnMorseSos.setOnClickListener(this);

        // Registering this activity as the surface callback makes surfaceCreated and
        // surfaceChanged hand the holder to the flash controller.
        surfaceHolder = surfaceView.getHolder();
        surfaceView.setVisibility(View.VISIBLE);
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    private void selectMode(View v) {
        // Every mode switch first stops music and the flash and clears the level, so no output
        // from the previous mode carries over.
        musicPlayer.stop();
        flashlight.setActive(false);
        flashlight.stop();
        flashlight.setLevel(-1);

        //set selected
        for (int i = 0; i < modeLayouts.length; i++) {
            if (v == modeButtons[i]) {
                modeLayouts[i].setVisibility(View.VISIBLE);
                modeButtons[i].setSelected(true);
                glowViews[i].setVisibility(View.VISIBLE);
                selectedTab = i;
                switch(i) {
                    case 0:
                        flashlight.setMode(Mode.MODE_NORMAL);
                        // Uses the switch's current state, so the light comes back on if it was
                        // left switched on.
                        toggleFlashlight();
                        break;
                    case 1:
                        flashlight.setMode(Mode.MODE_MUSIC);
                        // Restarts music only if the music button is still selected from before.
                        toggleMusic();
                        break;
                    case 2:
                        flashlight.setMode(Mode.MODE_SCREEN);
                        // Once a gesture has been used, the swipe help stays hidden on later
                        // visits.
                        if (!showSwipeInstructions)
                            screenHelp.setVisibility(View.INVISIBLE);

                        break;
                    case 3:
                        flashlight.setMode(Mode.MODE_MORSE);
                        // Both Morse buttons are deselected so the mode starts idle.
                        btnMorseSos.setSelected(false);
                        btnMorseTranslate.setSelected(false);
                        break;
                    default:
                        break;
                }

            } else {
                modeLayouts[i].setVisibility(View.INVISIBLE);
                modeButtons[i].setSelected(false);
                glowViews[i].setVisibility(View.INVISIBLE);
            }

        }

    }

    /**
     * When switched on, changeFlashLevel(0) reapplies the current slider step. Only when no step
     * is set (-1) does it fall back to activating and starting the controller directly.
     */
    private void toggleFlashlight() {
        if (btnSwitchLight.isSelected()) {
            if (!changeFlashLevel(0)) {
                flashlight.setActive(true);
                flashlight.start();
            }
        } else {
            flashlight.setActive(false);
            flashlight.stop();
        }

    }

    /**
     * step is -1, 0 or 1; 0 leaves the level as it is and only refreshes the bars and the
     * controller. Returns false when the level ends at -1.
     */
    private boolean changeFlashLevel(int step) {
        boolean result = true;

        //check level
        if (step == -1) {
            // Lower bound: from 0 the level steps to -1 and never below. Upper bound: it stops at
            // 4, the last bar.
            if (sliderLevel >= 0)
                sliderLevel--;
        } else if (step == 1) {
            if (sliderLevel < sliderBars.length - 1)
                sliderLevel++;
        }

        //set slider indicator bars
        for (int i = 0; i < sliderBars.length; i++)
            sliderBars[i].setSelected(i <= sliderLevel);

        //change level
        if (btnSwitchLight.isSelected()) {
            // Example: at step 2, bars 0 to 2 are selected and setLevel receives 250; at -1 no bar
            // is selected and setLevel gets -1.
            if (sliderLevel > -1) {
                flashlight.setLevel(flashDelays[sliderLevel]);
                flashlight.setActive(true);
            } else {
                flashlight.setLevel(-1);
            }
        } else {
            // While the switch is off, level changes update only the bars and keep the controller
            // inactive.
            flashlight.setActive(false);
        }

        if (sliderLevel <= -1)
            result = false;

        return result;
    }

    /**
     * Cached brightness on the 0 to 255 scale; -1 means not read yet, so the first drag reads the
     * system value.
     */
    int brightness = -1;

    /**
     * Reads the system brightness into the cache and returns it. If the setting is missing, it
     * returns -1 and leaves the cache unchanged.
     */
    private int readScreenBrightness() {
        int result = -1;

        try {
            brightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            result = brightness;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * da is the change per drag, plus or minus 10 from the gesture callbacks. Any brightness
     * gesture also hides the swipe help for good.
     */
    private void adjustScreenBrightness(int da) {
        screenHelp.setVisibility(View.INVISIBLE);
        showSwipeInstructions = false;

        try {
            // Automatic brightness is switched to manual so that the window brightness
            // changes below take effect.
            if (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        if (brightness == -1)
            brightness = readScreenBrightness();

        // Clamped to 1..255 so the window never goes fully dark; e.g. 250 + 10 gives 255, and 5 -
        // 10 gives 1.
        brightness += da;
        if (brightness > 255)
            brightness = 255;
        if (brightness < 1)
            brightness = 1;

        final Window window = getWindow();
        final WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only this window's brightness changes, as a fraction: 255 maps to 1.0 and 128 to about
        // 0.5. The system brightness value itself is not written.
        layoutParams.screenBrightness = brightness / 255f;
        window.setAttributes(layoutParams);

    }

    public float[] colorScale = new float[] {1f, 1f, 1f};

    private void cycleScreenColor(int step) {
        screenHelp.setVisibility(View.INVISIBLE);
        showSwipeInstructions = false;

        // Wraps at both ends for steps of 1: index 4 plus 1 becomes 0, and index 0 minus 1 becomes
        // 4.
        screenColorIndex += step;
        if (screenColorIndex < 0)
            screenColorIndex = screenColors.length - 1;

        if (screenColorIndex > screenColors.length - 1)
            screenColorIndex = 0;

        layoutScreen.setBackgroundColor(screenColors[screenColorIndex]);

    }

    private void toggleMusic() {
        try {
            // The branch follows btnMusic's selected state, which callers set before calling.
            if (btnMusic.isSelected()) {
                layoutColor.setVisibility(View.VISIBLE);
                slidingDrawer.setVisibility(View.INVISIBLE);
                musicPlayer.play();
                flashlight.setLevel(50);
                flashlight.setActive(true);
            } else {
                layoutColor.setVisibility(View.INVISIBLE);
                slidingDrawer.setVisibility(View.VISIBLE);
                flashlight.setLevel(-1);
                flashlight.setActive(false);
                musicPlayer.stop();
            }
        } catch (IllegalStateException e) {
            // If playback fails to start, the button is deselected and this method runs again,
            // taking the off branch to restore the drawer and stop the flash.
            e.printStackTrace();
            btnMusic.setSelected(false);
            toggleMusic();
        } catch (IOException e) {
            e.printStackTrace();
            btnMusic.setSelected(false);
            toggleMusic();
        }

    }

    /**
     * A null message means the text typed in morseText; a non-null message comes from the SOS
     * button and sets fromSos.
     */
    private void handleMorse(String message) {
        Log.d("THIS", "handleMorseTranslateAction");

        boolean fromSos = false;

        // Neither Morse button selected means output was cancelled: the translate button's label
        // is restored and the flash is stopped.
        if ( !btnMorseSos.isSelected() && !btnMorseTranslate.isSelected() ) {
            btnMorseTranslate.setText(getString(R.string.translate_to_morse));
            flashlight.setLevel(-1);
            flashlight.setActive(false);
        } else {

            if (message == null) {
                message = morseText.getText().toString();
            } else {
                fromSos = true;
            }

            // The translate button shows the cancel text while its message is sent. An empty typed
            // message deselects translate instead of sending anything.
            if (message != null && message.length() > 0) {
                if (btnMorseTranslate.isSelected())
                    btnMorseTranslate.setText(getString(R.string.cancel));

                // MorseEncoder turns the text into the string the controller plays; a null or
                // empty result sends nothing.
                final String encoded = MorseEncoder.encode(message);
                if (encoded != null && encoded.length() > 0)
                    flashlight.sendMorse(encoded, fromSos);

            } else {

                //empty message, do not animate
                btnMorseTranslate.setSelected(false);
            }

        }

    }

    @Override
    public void onClick(View v) {

        // A tap on the music colour layout always stops the music, whatever the button state.
        if (v == btnMusic) {
            btnMusic.setSelected(!btnMusic.isSelected());
            toggleMusic();
        } else if (v == layoutColor) {
            btnMusic.setSelected(false);
            toggleMusic();
        } else if (v == btnMorseTranslate) {

            // Translate and SOS exclude each other: pressing one while the other is on stops the
            // flash and deselects the other before toggling.
            if (btnMorseSos.isSelected()) {
                flashlight.setLevel(-1);
                flashlight.setActive(false);
                btnMorseSos.setSelected(false);
            }

            btnMorseTranslate.setSelected(!btnMorseTranslate.isSelected());

            handleMorse(null);

        } else if (v == btnMorseSos) {

            if (btnMorseTranslate.isSelected()) {
                flashlight.setLevel(-1);
                flashlight.setActive(false);
                btnMorseTranslate.setSelected(false);
            }

            btnMorseSos.setSelected(!btnMorseSos.isSelected());

            // SOS always sends the fixed text "sos"; when this toggle has just turned SOS off,
            // handleMorse takes its stop branch instead.
            handleMorse("sos");

        } else if (v == btnSliderMinus) {
            // The slider buttons step the level down or up by one within -1..4.
            changeFlashLevel(-1);
        } else if (v == btnSliderPlus) {
            changeFlashLevel(1);
        } else if (v == btnSwitchLight) {
            // The switch is flipped first, because toggleFlashlight reads the new state.
            btnSwitchLight.setSelected(!btnSwitchLight.isSelected());
            toggleFlashlight();
        }
    }

    /**
     * Edge swipes and plain vertical swipes do nothing here.
     */
    @Override
    public void leftEdge(View view) {}

    @Override
    public void left2Right(View view) {
        // A left-to-right swipe moves to the next colour; right-to-left moves to the previous one.
        cycleScreenColor(1);
    }

    @Override
    public void rightEdge(View view) {}

    @Override
    public void right2Left(View view) {
        cycleScreenColor(-1);
    }

    @Override
    public void top2Bottom(View view) {}

    @Override
    public void bottom2Top(View view) {}

    @Override
    public void top2BottomDrag(View view) {
        // Dragging down dims by 10 of 255 steps; dragging up brightens by 10.
        adjustScreenBrightness(-10);
    }

    @Override
    public void bottom2TopDrag(View view) {
        adjustScreenBrightness(10);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // flashlight is assigned only after setListeners registers this callback, so the guard
        // skips any surface event that arrives before it exists.
        if (flashlight != null)
            flashlight.setPreview(surfaceHolder);

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (flashlight != null)
            flashlight.setPreview(surfaceHolder);
    }

    /**
     * Nothing is released here; the controller is released in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {}

    @Override
    protected void onStart() {
        super.onStart();

        // Flurry is set to use HTTPS and not to report location before the session starts; onStop
        // ends the session opened here.
        FlurryAgent.setUseHttps(true);
        FlurryAgent.setReportLocation(false);
        FlurryAgent.onStartSession(this, getString(R.string.flurry_key));
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

}
