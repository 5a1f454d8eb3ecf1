package com.zz.hrhs.cabinet;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zz.hrhs.cabinet.Activity.LoginActivity.controller.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start example: starts the app under Robolectric as the system would (the launcher activity of
 * the manifest), prints what each screen shows and saves a screenshot of it in target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Drive.server();
        show("login", Robolectric.buildActivity(LoginActivity.class).setup().get());
        // the seed's demo user logs in; the system starts the websocket service and the main screen
        MainActivity main = Drive.login();
        show("home", main);
        main.findViewById(R.id.ll_delivery).performClick();
        show("delivery", main);
        main.findViewById(R.id.ll_aboutUs).performClick();
        show("pay", main);
        main.findViewById(R.id.ll_my).performClick();
        show("mine", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        Drive.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ") ==");
        System.out.print(Drive.texts(activity.findViewById(android.R.id.content)));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }
}
