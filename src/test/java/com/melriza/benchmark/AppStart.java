/*
 * Launches the app through the launcher intent its manifest declares, prints every visible
 * non-empty text in the window's view tree, then renders that tree into a PNG. start drives the
 * whole flow, and printTexts walks the tree depth-first. The texts are printed before the explicit
 * measure and layout below, so they reflect the activity as setup left it.
 */
package com.melriza.benchmark;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: starts the app in Robolectric as the system would (the manifest's
 * Application and launcher activity) on a phone-sized display, prints the texts on screen and
 * saves target/screen.png.
 * Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns null when the manifest declares no launcher activity, and the next line would
        // then throw.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class type = Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so the decor view
        // already holds the inflated content.
        Activity activity = (Activity) Robolectric.buildActivity(type, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + type.getSimpleName() + " on screen ==");
        printTexts(root);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // With the class qualifiers of 411 x 891 dp at xxhdpi's 3x scale, this is 1233 x 2673 px.
        // EXACTLY forces the decor to that size so that draw has bounds.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        // Under native graphics mode the canvas writes real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream constructor throws if
        // target does not exist.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen saved to " + file.getPath() + " ==");
    }

    private static void printTexts(View view) {
        // Returning here drops the whole subtree, so nothing under an INVISIBLE or GONE group is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and other TextView subclasses pass this check too, so their labels are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
