/*
 * Shows fourteen picture assets full screen, one at a time, through the shared index field.
 * onCreate builds the list, handler, overlay and toast, inflates the layout and shows the first
 * picture. Taps, long presses and the prev and next menu entries move index. showPattern then
 * loads the asset, shows the label for five seconds and calls onIndexChanged to toast a
 * description. onPause undoes what onResume changed, onDestroy drops queued messages, and release
 * frees the rest.
 */
package com.b.a.brightness;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.common.app.BaseActivity;
import com.framework.api.common.ui.ImageSource;
import com.framework.api.common.ui.ImageSourceType;
import com.common.util.base.BaseHandler;
import com.framework.impl.common.StringHelper;
import com.sdk.platform.common.system.AssetDrawableCodec;
import com.common.os.tools.media.ScreenUtils;
import com.common.util.base.ui.SystemUiHelper;
import com.common.util.base.ui.SystemUiListener;
import com.evnoza.pattern.GmpcPattern;
import com.evnoza.pattern.PatternListener;
import com.obralix.apps.shared.core.ui.IconToast;
import com.obralix.apps.shared.core.ui.OverlayMessage;

import java.util.LinkedList;
import java.util.List;

/**
 * Full-screen viewer that steps through a fixed list of picture assets. While resumed it holds a
 * wake lock and forces manual brightness at 255, then restores the user's settings on pause.
 */
public class PictureActivity extends BaseActivity 
    implements SystemUiListener, PatternListener {
    /**
     * Gates both the action of the encrypt menu entry and that entry's visibility in
     * onPrepareOptionsMenu. Off: encoding the picture files is a development job, not a user's.
     */
    private static boolean encryptEnabled = false;
    
    /**
     * A PictureHandler shared by OverlayMessage and the label-hiding delay; release sets it to
     * null.
     */
    @SuppressWarnings ("synthetic-access")
    private BaseHandler handler = null;
    @SuppressWarnings ("synthetic-access")
    private PatternDescriptor descriptor = null;
    /**
     * An overlay text showing the current item's caption from onDataChanged. It is attached only
     * between onResume and onPause.
     */
    private OverlayMessage notifier = null;
    private IconToast toast = null;
    private PowerManager.WakeLock wakeLock = null;
    private SystemUiHelper uiController = null;
    /**
     * Shows the current picture and carries the tap and long-press listeners.
     */
    private ImageView patternView = null;
    TextView labelView = null;
    /**
     * A raw List of PatternItem, cast on each get. Its order is the viewing order, and index
     * points into it.
     */
    private List patterns = null;
    @SuppressWarnings ("synthetic-access")
    int index = 0;
    /**
     * Read from the system in onResume and written back in onPause.
     */
    private boolean savedAutoBrightness = false;
    private int savedBrightness = 0;
    
    /**
     * A single Runnable for the whole activity, so removeCallbacks can find and cancel the one
     * pending post.
     */
    private Runnable hideLabelTask = new HideLabelTask(this);

    /**
     * Does nothing when index is out of range or the item is null. A load failure is swallowed and
     * the previous image stays on screen.
     */
    private void showPattern() {
        if ((index >= 0) && (index < patterns.size())) {
            PatternItem item = (PatternItem)patterns.get(index);
            if (item != null) {
                // Assets live under the "pattern/" folder, e.g. "pattern/pic_food_1.jpg".
                String fileName = "pattern/" + item.fileName;
                // A new codec is made for each load. A null drawable leaves the screen unchanged.
                AssetDrawableCodec codec = new AssetDrawableCodec();
                try {
                    Drawable drawable = codec.loadDrawable(this, fileName);
                    if (drawable != null) {
                        patternView.setImageDrawable(drawable);
                        
                        // The label is made visible on every successful load, not only the first.
                        labelView.setVisibility(View.VISIBLE);
                        // Cancelling first keeps only one hide pending, so each new pattern
                        // restarts the full 5000 ms before the label disappears.
                        handler.removeCallbacks(hideLabelTask);
                        handler.postDelayed(hideLabelTask, 5000);
                        
                        // Reached only after a drawable was actually set.
                        onIndexChanged(index); 
                    }
                } catch (Exception e) {}
            }
        }
    }
    
    @SuppressWarnings ("synthetic-access")
    final void nextPattern() {
        // Example with 14 items: index 12 moves to 13. At 13, the loop preference decides between
        // finishing and wrapping to 0.
        if (index < (patterns.size() - 1))
            index++;
        else {
            if (!shouldLoop()) {
                // Returns before showPattern, so the last picture stays on screen until the
                // activity closes.
                finish();
                return;
            }
            else
                index = 0;
        }
        showPattern();
    }
    
    /**
     * True wraps at either end; the default false makes stepping past either end close the
     * activity.
     */
    private boolean shouldLoop() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is read fresh on every call, so a change applies at the next end of the
        // list without restarting this screen.
        return prefs.getBoolean(this.getString(R.string.pref_key_luma_autostop), false);
    }
    
    @Override
    public final void stopPattern() {}
    
    @SuppressWarnings ("synthetic-access")
    @Override
    public final void onIndexChanged(int _index) {
        // Reads the index field, which showPattern has just used, so the toast matches the picture
        // on screen.
        if ((index >= 0) && (index < patterns.size())) {
            PatternItem item = (PatternItem)patterns.get(index);
            if (item != null) {
                // A titleRes of 0 or less means the item has no title.
                String titleStr = (item.titleRes > 0) ? getString(item.titleRes): null;
                // The title comes first, then a blank line, then three hint strings, each on its
                // own line.
                String messageStr = getString(R.string.menu_picture) + ": " + titleStr + "\n\n" 
                    + getString(R.string.msg_britness_and_contrast) + "\n"
                    + getString(R.string.msg_save_power) + "\n"
                    + getString(R.string.msg_disable_agc);
                
                if (!StringHelper.isBlank (messageStr))
                    toast.showToast(new ImageSource(ImageSourceType.ResourceId), messageStr, Toast.LENGTH_SHORT, null);
            }
        }
    }

    @Override
    public final void onDataChanged(Object[] data) {
        // The data argument is not read. The caption reaches notifier.hasChanged only when
        // captionRes is positive and the text is not blank.
        if ((index >= 0) && (index < patterns.size())) {
            PatternItem item = (PatternItem)patterns.get(index);
            if (item != null) {
                String captionStr = (item.captionRes > 0) ? getString(item.captionRes): null;
                if (!StringHelper.isBlank (captionStr))
                    notifier.hasChanged(captionStr);
            }
        }
    }

    @Override
    public final void onSelected(int _index) {
        // Selecting any pattern closes this screen.
        finish();
    }
    
    @Override
    public final void release() {
        // The pending label task is cancelled before the handler reference is dropped, so no hide
        // stays queued.
        handler.removeCallbacks(hideLabelTask);
        
        uiController.release();
        uiController = null;
        
        toast.release();
        toast = null;
        
        descriptor.release();
        descriptor = null;
        handler = null;
        
        patterns.clear();
        patterns = null;

        // The reference is only dropped here; the lock itself is released in onPause.
        wakeLock = null;
        
        super.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Window features must be requested before setContentView, which comes later in this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Unlike MultiTouchActivity, this screen turns dithering off.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DITHER);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // FULL_WAKE_LOCK keeps the screen fully lit while held, and the canonical class name tags
        // the lock.
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        if (pm != null)
            wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, getClass().getCanonicalName());
        
        // Add items
        patterns = new LinkedList();
        // The list order is the viewing order: food, animal, scene, then face pictures. Each item
        // pairs an asset file under pattern/ with its title string.
        patterns.add(new PatternItem("pic_food_1.jpg", R.string.pattern_food_1));
        patterns.add(new PatternItem("pic_food_2.jpg", R.string.pattern_food_2));
        patterns.add(new PatternItem("pic_food_3.jpg", R.string.pattern_food_3));
        patterns.add(new PatternItem("pic_animal_1.jpg", R.string.pattern_animal_1));
        patterns.add(new PatternItem("pic_animal_2.jpg", R.string.pattern_animal_2));
        patterns.add(new PatternItem("pic_scene_1.jpg", R.string.pattern_scene_1));
        patterns.add(new PatternItem("pic_scene_2.jpg", R.string.pattern_scene_2));
        patterns.add(new PatternItem("pic_scene_3.jpg", R.string.pattern_scene_3));
        patterns.add(new PatternItem("pic_face_1.jpg", R.string.pattern_face_1));
        patterns.add(new PatternItem("pic_face_2.jpg", R.string.pattern_face_2));
        patterns.add(new PatternItem("pic_face_3.jpg", R.string.pattern_face_3));
        patterns.add(new PatternItem("pic_face_4.jpg", R.string.pattern_face_4));
        patterns.add(new PatternItem("pic_face_5.jpg", R.string.pattern_face_5));
        patterns.add(new PatternItem("pic_face_6.jpg", R.string.pattern_face_6));
        
        // The handler must exist before OverlayMessage, which takes it.
        this.handler = new PictureHandler (this);        
        // Kept so that release can free it; nothing else in this class calls it.
        descriptor = new PatternDescriptor (this);
        notifier = new OverlayMessage (this, handler);
        // The caption size is given in sp, the default unit of TextView.setTextSize(float).
        notifier.getTextView().setTextSize(16);
        toast = new IconToast (this, true);
        
        Bundle data = getIntent().getExtras();
        // With no extras the type ordinal defaults to 0.
        int typeOrd = (data != null) ? data.getInt("patternType"): 0;
        if (typeOrd >= 0)
            GmpcPattern.values();

        // Must precede the findViewById calls below.
        setContentView(R.layout.activity_pattern2);
        
        patternView = (ImageView)findViewById(R.id.image);
        // A tap advances; a long press re-shows the info message.
        patternView.setOnClickListener(new NextClickListener(this));
        patternView.setOnLongClickListener(new InfoLongClickListener(this));
        
        labelView = (TextView)findViewById(R.id.label);
        
        // Needs patternView, so it is created after the layout is inflated.
        uiController = new SystemUiHelper (patternView);
        // This activity receives the controller's SystemUiListener callbacks.
        uiController.setListener(this);
        
        // index is still 0 here, so the first picture appears as soon as the screen opens.
        showPattern();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Ids are ordinal + 1, so none is 0, and the order argument equals the ordinal.
        // onPrepareOptionsMenu relies on this when it fetches entries by position with
        // getItem(ordinal).
        menu.add(0, PictureMenuAction.hideSystemUI.ordinal() + 1, 0, R.string.menu_hide_system_ui);
        menu.add(0, PictureMenuAction.prev.ordinal() + 1, 1, R.string.menu_prev);
        menu.add(0, PictureMenuAction.next.ordinal() + 1, 2, R.string.menu_next);
        menu.add(0, PictureMenuAction.encrypt.ordinal() + 1, 3, R.string.menu_settings);
        menu.add(0, PictureMenuAction.help.ordinal() + 1, 4, R.string.menu_help);
        menu.add(0, PictureMenuAction.back.ordinal() + 1, 5, R.string.menu_back);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Drops pending messages with codes 1 to 5. PictureHandler acts on code 5.
        for (int i = 1; i <= 5; i++)
            handler.removeMessages(i);
        
        notifier.release();
        notifier = null;
        
        super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids are compared against ordinal + 1, as set in onCreateOptionsMenu. An unknown id falls
        // straight through to the superclass.
        int itemId = item.getItemId();
        if (itemId == PictureMenuAction.back.ordinal() + 1)
            finish();
        else if (itemId == PictureMenuAction.hideSystemUI.ordinal() + 1)
            uiController.hideSystemUi();
        else if (itemId == PictureMenuAction.encrypt.ordinal() + 1) {
            // The entry titled menu_settings maps to this action.
            if (encryptEnabled) {
                AssetDrawableCodec codec = new AssetDrawableCodec();
                codec.encodeFiles("/sdcard/sampleapps/samplebench", "/sdcard/sampleapps/samplebenchout");
            }
        }
        else if (itemId == PictureMenuAction.help.ordinal() + 1) {
            // A helpRes of 0 or less gives no text, so no toast is shown.
            if ((index >= 0) && (index < patterns.size())) {
                PatternItem pattern = (PatternItem)patterns.get(index);
                if (pattern != null) {
                    String messageStr = (pattern.helpRes > 0) ? getString(pattern.helpRes): null;
                    if (!StringHelper.isBlank (messageStr))
                        toast.showToast(new ImageSource(ImageSourceType.ResourceId), messageStr,
                                Toast.LENGTH_LONG, null);
                }
            }
        }
        else if (itemId == PictureMenuAction.prev.ordinal() + 1) {
            // At index 0 this either finishes or wraps to the last item, mirroring nextPattern.
            if (index > 0) {
                index--;
                showPattern();
            }
            else {
                if (!shouldLoop())
                    finish();
                else {
                    // Example with 14 items: wrapping from index 0 sets index to 13.
                    index = patterns.size() - 1;
                    showPattern();
                }
            }
        }
        else if (itemId == PictureMenuAction.next.ordinal() + 1)
            nextPattern();
        // Every branch ends here, so the superclass result is what the menu sees.
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause() {
        // Restores the values captured in onResume.
        ScreenUtils.setBrightness(this, savedBrightness);
        ScreenUtils.setAutoBrightness(this, savedAutoBrightness);
        
        // Pairs with acquire in onResume, so the lock is held only while the screen is in the
        // foreground.
        wakeLock.release();
        notifier.setAttached(false);
        super.onPause();
    }
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The hide-system-UI entry appears only when the controller supports it and the bars are
        // currently visible.
        boolean enabled = uiController.isSupported() && uiController.isSystemUiVisible();
        menu.getItem(PictureMenuAction.hideSystemUI.ordinal()).setVisible(enabled);
        if (!encryptEnabled)
            menu.getItem(PictureMenuAction.encrypt.ordinal()).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }
    
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    
    @Override
    protected void onResume() {
        // The user's values are saved before being overridden, so onPause can put them back.
        savedAutoBrightness = ScreenUtils.isAutoBrightness(this);
        // Example: a user at level 120 with auto on sees 255 here and gets 120 with auto back on
        // when the screen pauses.
        savedBrightness = ScreenUtils.getBrightness(this);
        // Automatic mode is switched off first so the fixed level of 255, the top of the 0–255
        // range, takes effect.
        ScreenUtils.setAutoBrightness(this, false);
        ScreenUtils.setBrightness(this, 255);
        
        // Taken after the brightness change and released in onPause.
        wakeLock.acquire();
        notifier.setAttached(true);
        super.onResume();
    }
    
    @Override
    protected void onStart() {
        super.onStart();
    }
    
    @Override
    protected void onStop() {
        super.onStop();
    }
}
