/*
 * Launches the app in a Robolectric JUnit test and saves its first screen; launch() must run
 * first, because the code after it reads the inherited backend and activity fields.
 */
package com.drararo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (README): the backend replacement on 127.0.0.1, MainActivity launched as the
 * launcher does, the first screen printed and saved as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ShopTestBase {

    @Test
    public void start() throws Exception {
        launch();
        System.out.println("[start] backend " + backend.baseUrl());
        System.out.println("[start] screen: " + screen());

        View root = activity.getWindow().getDecorView();
        // The decor view must already be laid out here, since createBitmap throws on a zero width
        // or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", "start-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screenshot " + file.getAbsolutePath());
    }
}
