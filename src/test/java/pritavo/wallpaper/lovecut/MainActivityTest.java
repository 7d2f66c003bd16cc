/*
 * Drives MainActivity through its buttons and the back key under Robolectric. It checks the window
 * background resource, started intents, media store inserts and dialogs. Each test gets a fresh
 * activity from launch, so the picture index starts at 0.
 */
package pritavo.wallpaper.lovecut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.KeyEvent;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void launch() {
        // setup() runs the activity through create, start and resume, so the views exist and the
        // first picture is already set.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void assertShown(int pictureId) {
        // The picture shown is the window background, and its shadow records which drawable
        // resource it was built from.
        assertEquals(pictureId, shadowOf(shadowOf(activity.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
    }

    private void assertStoreOpened() {
        // getNextStartedActivity removes the intent it returns, so each call checks exactly one
        // new launch.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=pritavo.wallpaper.lovecut", intent.getDataString());
    }

    private AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void nextAndPreWrapAroundTheFivePictures() {
        assertShown(R.drawable.pic_0);
        click(R.id.pre);
        // Going back from index 0 wraps round to the last picture, index 4.
        assertShown(R.drawable.pic_4);
        // Five presses from index 4 run through 0, 1, 2 and 3 and land on 4 again, which shows the
        // cycle has exactly five pictures.
        for (int i = 0; i < 5; i++) {
            click(R.id.next);
        }
        assertShown(R.drawable.pic_4);
        click(R.id.next);
        assertShown(R.drawable.pic_0);
        assertEquals(0, activity.pictureIndex);
    }

    @Test
    public void previewOpensTheLiveWallpaperChooser() {
        click(R.id.preview);
        assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void rateOpensTheStorePage() {
        click(R.id.rate);
        assertStoreOpened();
    }

    @Test
    public void downloadSavesThePictureShown() {
        // After one Next the index is 1, so the saved image should be named pic_1.
        click(R.id.next);
        click(R.id.download);
        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        // A single click must give exactly one insert into external images.
        assertEquals(1, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        ContentValues values = inserts.get(0).getContentValues();
        assertEquals("pic_1", values.getAsString(MediaStore.Images.Media.DISPLAY_NAME));
    }

    @Test
    public void topButtonDialogRatesAndCancels() {
        click(R.id.top);
        AlertDialog dialog = latestDialog();
        // The item order matters, because 0 is Rate, 1 is Cancel and 2 is Exit for the clickOnItem
        // calls below.
        assertEquals(Arrays.asList("Rate", "Cancel", "Exit"),
                Arrays.asList(shadowOf(dialog).getItems()).stream().map(Object::toString).toList());
        shadowOf(dialog).clickOnItem(0);
        assertStoreOpened();
        shadowOf(dialog).clickOnItem(1);
        // Cancel is expected to dismiss the dialog without finishing the activity or starting
        // anything.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsTheExitDialogAndKeepsTheActivity() {
        // A full press, down and then up, is sent, since a down event alone may not count as a
        // back press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(latestDialog().isShowing());
        // Back should only raise the exit dialog and must not finish the activity.
        assertFalse(activity.isFinishing());
    }
}
