package com.RaldaVex.sutihr.core;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.RaldaVex.sutihr.SplashActivity;
import com.RaldaVex.sutihr.utils.HRSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import hrserver.HrServer;

/**
 * The app's start, not a test: runs the launcher, SplashActivity, under Robolectric; after the
 * splash timer it opens the screen the splash hands over to (LoginActivity), prints what that
 * screen shows and saves a PNG of it to target/start/screen.png.
 * <pre>
 *   mvn test -Dtest=Start                                   (a stand-in server of its own)
 *   mvn test -Dtest=Start -Dsutihr.serverUrl=http://127.0.0.1:8085
 * </pre>
 * sutihr.serverUrl is the HR server the app signs in to, stored as the login screen's hidden URL
 * field stores it; without it the stand-in server is started in-process.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String url = System.getProperty("sutihr.serverUrl", "");
        HrServer server = url.isEmpty() ? HrServer.start(0) : null;
        try {
            Context context = RuntimeEnvironment.getApplication();
            HRSharedPreferences.saveUserServerUrl(context, server != null ? server.baseUrl() : url);

            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Intent next = shadowOf(splash).getNextStartedActivity();
            Class<?> screen = Class.forName(next.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            android.app.Activity shown = Robolectric.buildActivity((Class<android.app.Activity>) screen, next).setup().get();
            ShadowLooper.idleMainLooper();

            View root = shown.getWindow().getDecorView();
            System.out.println("Screen: " + screen.getSimpleName());
            System.out.print(shows(root));
            File png = new File("target/start/screen.png");
            png.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            if (server != null) server.stop();
        }
    }

    /** What a user sees: the texts of the visible views, an empty field by its hint. */
    private static String shows(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder();
        if (view instanceof android.widget.EditText && ((android.widget.EditText) view).getText().length() == 0) {
            sb.append("[").append(((android.widget.EditText) view).getHint()).append("]\n");
        } else if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
            sb.append(((android.widget.TextView) view).getText()).append('\n');
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(shows(group.getChildAt(i)));
        }
        return sb.toString();
    }
}
