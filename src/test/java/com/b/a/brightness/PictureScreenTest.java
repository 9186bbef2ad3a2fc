/*
 * Robolectric tests, with native graphics so bitmaps hold real pixels, of the picture display
 * screen and of the asset codec behind it. The first two tests drive the screen by taps, long
 * presses and menu items and read the toast text, the label, the system brightness setting and
 * whether the activity is finishing. The third encodes a folder tree, decrypts the output and
 * loads bundled assets. Toast text is read through MenuActionsTest.toastText.
 */
package com.b.a.brightness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import com.app.core.util.crypto.AesCipher;
import com.app.core.util.crypto.Md5Hash;
import com.framework.impl.common.StringHelper;
import com.melriza.benchmark.DsPicturePatternDisplayer;
import com.melriza.benchmark.MenuActionsTest;
import com.sdk.platform.common.system.AssetDrawableCodec;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureScreenTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Samples the middle pixel to tell pictures apart; the cast requires the image's drawable to
     * be a BitmapDrawable.
     */
    private static int centre(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void picturesStepWithInfoAndBrightness() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // A known brightness of 90 is stored first so the restore on pause can be checked against
        // it.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 90);
        ActivityController<DsPicturePatternDisplayer> screen = Robolectric.buildActivity(DsPicturePatternDisplayer.class).setup();
        PictureActivity activity = screen.get();
        // Opening the screen raises system brightness to the maximum, 255.
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
        ImageView image = activity.findViewById(R.id.image);
        int first = centre(image);
        // The first picture must be reddish in the middle, red above 200 and green below 100; the
        // hex pixel is the failure message.
        assertTrue(Integer.toHexString(first), Color.red(first) > 200 && Color.green(first) < 100);
        // The opening toast shows the picture's name, a blank line and then the help text.
        assertTrue(MenuActionsTest.toastText().startsWith("Pictures: Food 1\n\nBrightness and contrast"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.label).getVisibility());
        // The label is visible at first and gone after 6 seconds of simulated main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, activity.findViewById(R.id.label).getVisibility());

        // A tap moves to the next picture, so the centre pixel and the toast name both change.
        image.performClick();
        assertNotEquals(first, centre(image));
        assertTrue(MenuActionsTest.toastText().startsWith("Pictures: Food 2"));
        // Menu item 2 steps back, so the centre pixel returns to the first picture's.
        shadowOf(activity).clickMenuItem(2);
        assertEquals(first, centre(image));
        // A long press shows the current picture's name again without moving.
        image.performLongClick();
        assertTrue(MenuActionsTest.toastText().startsWith("Pictures: Food 1"));
        // Item 5 shows the help text without the picture name.
        shadowOf(activity).clickMenuItem(5);
        assertTrue(MenuActionsTest.toastText().startsWith("Look at the picture"));
        // Item 1 sets system UI flags, so the view's visibility value is no longer 0.
        shadowOf(activity).clickMenuItem(1);
        assertNotEquals(0, image.getSystemUiVisibility());
        // the development encoder's entry is not offered
        Menu menu = new RoboMenu(activity);
        // Create and then prepare run as the system would before showing the menu; item 4 must
        // exist and be hidden.
        activity.onCreateOptionsMenu(menu);
        activity.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(4).isVisible());
        // 13 taps leave the screen open; the 14th finishes it, since with looping off a tap past
        // the last picture closes the screen.
        for (int i = 1; i < 14; i++) {
            image.performClick();
        }
        assertFalse(activity.isFinishing());
        image.performClick();
        assertTrue(activity.isFinishing());
        screen.pause();
        // Pausing puts back the brightness of 90 saved at start.
        assertEquals(90, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
    }

    @Test
    public void picturesWrapWhenLoopIsOn() {
        // With this boolean on, stepping wraps: back from the first picture lands on the last,
        // Face 6, and forward from there returns to Food 1.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("pref_key_luma_autostop", true).commit();
        PictureActivity activity = Robolectric.buildActivity(DsPicturePatternDisplayer.class).setup().get();
        shadowOf(activity).clickMenuItem(2);
        assertTrue(MenuActionsTest.toastText().startsWith("Pictures: Face 6"));
        shadowOf(activity).clickMenuItem(3);
        assertTrue(MenuActionsTest.toastText().startsWith("Pictures: Food 1"));
        // Menu item 6 closes the screen.
        shadowOf(activity).clickMenuItem(6);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void encoderWritesWhatTheLoaderReads() throws Exception {
        // The input tree is in/sub/x.png, holding an 8 x 8 opaque green picture.
        File source = folder.newFolder("in");
        File sub = new File(source, "sub");
        assertTrue(sub.mkdir());
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(new File(sub, "x.png"))) {
            // PNG is lossless and ignores the quality value, so the decoded pixel can be compared
            // exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File target = new File(folder.getRoot(), "out");
        AssetDrawableCodec codec = new AssetDrawableCodec();
        // encodeFiles walks the source tree and writes one encrypted .dat file per picture into a
        // mirrored tree under target.
        codec.encodeFiles(source.getPath(), target.getPath());
        // subfolders are mirrored; the name is the hex MD5 of the file name
        File[] written = new File(target, "sub").listFiles();
        assertEquals(1, written.length);
        assertEquals(StringHelper.bytesToHex(Md5Hash.digest("x.png".getBytes())) + ".dat", written[0].getName());
        // Decrypting with AesCipher under the asset key string must yield bytes BitmapFactory
        // reads as the original picture.
        Bitmap decoded = BitmapFactory.decodeStream(
                new AesCipher().decryptStream("ASSET_KEY_PLACEHOLDER", new FileInputStream(written[0])));
        // Pixel (4, 4) is the middle of the 8 x 8 picture and must still be the opaque green
        // written.
        assertEquals(0xFF00FF00, decoded.getPixel(4, 4));

        // A missing source folder writes nothing and does not create the target folder.
        codec.encodeFiles(new File(folder.getRoot(), "missing").getPath(), new File(folder.getRoot(), "none").getPath());
        assertFalse(new File(folder.getRoot(), "none").exists());

        // the app's own assets decode back to pictures; a wrong name gives null
        Drawable picture = codec.loadDrawable(RuntimeEnvironment.getApplication(), "pattern/pic_scene_2.jpg");
        assertNotNull(picture);
        // The bundled picture is expected to report an intrinsic width of 320.
        assertEquals(320, picture.getIntrinsicWidth());
        assertNull(codec.loadDrawable(RuntimeEnvironment.getApplication(), "pattern/none.jpg"));
    }
}
