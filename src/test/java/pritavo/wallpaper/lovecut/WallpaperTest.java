/*
 * Tests the live wallpaper engine against Robolectric's recording canvas. startEngine builds and
 * attaches the engine, the drawn helpers read and clear the canvas history, and idle advances the
 * main looper so scheduled frames run. Settings are written to the same preferences the engine and
 * SettingsActivity use. Tests that need stored settings write them before startEngine, so the
 * engine reads them as it starts.
 */
package pritavo.wallpaper.lovecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.preference.ListPreference;
import android.view.SurfaceHolder;
import android.widget.ListView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /**
     * Robolectric gives each test a fresh application, so these preferences start empty in every
     * test.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("WallPaperSettings", Context.MODE_PRIVATE);
    private RainbowEngine engine;

    /** Starts the wallpaper as the picker does, with a visible 480x800 surface attached. */
    private void startEngine() {
        engine = (RainbowEngine) Robolectric.setupService(beautywall.class).onCreateEngine();
        // No system attaches the surface under Robolectric, so drawing is allowed by setting the
        // engine's private flag directly.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
    }

    /** The surface gives the same canvas at each lock, and it records every frame drawn on it. */
    private ShadowCanvas drawn() {
        SurfaceHolder holder = engine.getSurfaceHolder();
        Canvas canvas = holder.lockCanvas();
        holder.unlockCanvasAndPost(canvas);
        return shadowOf(canvas);
    }

    /** What was drawn since the last call. */
    private String drawnSinceLast() {
        ShadowCanvas recorded = drawn();
        String description = recorded.getDescription();
        // Clearing the history here means the next call reports only frames drawn after this
        // point.
        recorded.resetCanvasHistory();
        return description;
    }

    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void drawsThePictureOfTheSegmentScrolledTo() {
        startEngine();
        // This throws away the frames drawn while the engine started, so the checks below see only
        // what each offset change drew.
        drawnSinceLast();
        // An x step of 0.25 gives five segments, at 0, 0.25, 0.5, 0.75 and 1.
        engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
        assertTrue(drawnSinceLast().contains("drawable/pic_0 at (0,0) with height=800 and width=480"));
        // Offset 0.5 divided by the step 0.25 is segment 2, which should show pic_2.
        engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, -250, 0);
        assertTrue(drawnSinceLast().contains("drawable/pic_2"));
        // Offset 1 is segment 4, the last, and it is expected to show the rate image rather than
        // pic_4.
        engine.onOffsetsChanged(1, 0, 0.25f, 0, -700, 0);
        assertTrue(drawnSinceLast().contains("drawable/rate"));
    }

    @Test
    public void framesRunWhileVisibleAndStopWhenHidden() {
        startEngine();
        drawnSinceLast();
        idle(200);
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of times pic_0 was drawn, and 200 ms of looper time should give five
        // frames.
        assertEquals(5, drawnSinceLast().split("drawable/pic_0", -1).length - 1);
        engine.onVisibilityChanged(false);
        drawnSinceLast();
        idle(200);
        // Once hidden, no frame may be drawn, even after the looper has run.
        assertEquals("", drawnSinceLast());
    }

    @Test
    public void storedRainbowDrawsCirclesAndTapsAddOne() {
        // commit() writes synchronously, so the values are stored before the engine reads them,
        // and the count is kept as a string, as ListPreference stores it.
        prefs.edit().putBoolean("rainbow", true).putString("rainbowNumber", "20").commit();
        startEngine();
        assertTrue(engine.rainbowEnabled);
        assertEquals(20, engine.particleCount);
        // The particles are expected to exist only after the looper has run for a while, not at
        // start.
        idle(80);
        assertEquals(20, engine.particles.size());
        assertTrue(drawn().getCirclePaintHistoryCount() > 0);
        // A tap at (100, 200) should add one particle while the rainbow is on.
        engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 200, 0, null, false);
        assertEquals(21, engine.particles.size());

        // With the rainbow turned off in storage, the running engine should ignore taps without
        // being restarted.
        prefs.edit().putBoolean("rainbow", false).commit();
        int before = engine.particles.size();
        engine.onCommand(WallpaperManager.COMMAND_TAP, 100, 200, 0, null, false);
        assertEquals(before, engine.particles.size());
    }

    @Test
    public void settingsScreenStoresChoicesAndTheRunningWallpaperFollows() {
        startEngine();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        // Clicking list row 0 toggles the first preference, which should turn the stored rainbow
        // flag on.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ListPreference number = (ListPreference) settings.findPreference("rainbowNumber");
        // ListPreference.setValue does not call the change listener, so the test calls it first
        // and stores the value only if it accepts, as the dialog would.
        if (number.getOnPreferenceChangeListener().onPreferenceChange(number, "30")) {
            number.setValue("30");
        }
        assertTrue(prefs.getBoolean("rainbow", false));
        assertEquals("30", prefs.getString("rainbowNumber", null));
        // The engine was started before the settings changed, so these show that it follows stored
        // changes while it runs.
        assertTrue(engine.rainbowEnabled);
        assertEquals(30, engine.particleCount);
    }
}
