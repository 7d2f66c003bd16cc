/*
 * Runs the app once as a smoke check rather than a test of results. It prints each main button's
 * label, then builds the wallpaper engine, gives it a 480x800 visible surface and prints what its
 * canvas recorded. Nothing is asserted, so it fails only if a step throws.
 */
package pritavo.wallpaper.lovecut;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app as the device would, with Robolectric as the host: the launcher's MainActivity,
 * then the wallpaper picker's beautywall service and its engine. Run with mvn -q test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder buttons = new StringBuilder();
        // These ids are cast to Button to read their labels, so each one must be a Button in the
        // layout.
        for (int id : new int[] { R.id.top, R.id.rate, R.id.download, R.id.pre, R.id.preview, R.id.next }) {
            buttons.append(" [").append(((Button) activity.findViewById(id)).getText()).append(']');
        }
        System.out.println("MainActivity running, buttons:" + buttons);

        // The cast assumes beautywall's onCreateEngine returns a RainbowEngine.
        RainbowEngine engine = (RainbowEngine) Robolectric.setupService(beautywall.class).onCreateEngine();
        // No system attaches the wallpaper's surface here; this is the host's part.
        ReflectionHelpers.setField(engine, "mDrawingAllowed", true);
        SurfaceHolder holder = engine.getSurfaceHolder();
        // The surface size is supplied by hand here, and the engine draws pictures at this size.
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
        engine.onVisibilityChanged(true);
        // Robolectric's surface returns a canvas whose shadow has recorded the draw calls already
        // made, so the description shows the engine's first frames.
        Canvas canvas = holder.lockCanvas();
        System.out.println("beautywall running, first frame drew: " + shadowOf(canvas).getDescription());
        // Unlocking balances the lock, as the SurfaceHolder contract requires.
        holder.unlockCanvasAndPost(canvas);
    }
}
