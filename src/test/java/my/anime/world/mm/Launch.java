/*
 * Launches MainActivity and waits until the partner list has rows and the image in its last row is
 * loaded. It then lets the main looper run one more second, prints every visible non-empty text in
 * the window and draws the whole window into a PNG file. The test asserts nothing, so it fails
 * only if a step throws. Native graphics mode makes the drawing produce real pixels.
 */
package my.anime.world.mm;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: MainActivity under Robolectric with the catalogue stand-in, printing the texts that
 * the screen shows and writing target/screen.png. Run with mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        MainActivity activity = Catalogue.launch();
        RecyclerView partners = (RecyclerView) activity.findViewById(R.id.pata);
        // Only the last child's credit_image is checked, so images in earlier rows may still be
        // empty when the wait ends.
        Catalogue.idleUntil(() -> partners.getChildCount() > 0
                && ((ImageView) partners.getChildAt(partners.getChildCount() - 1).findViewById(R.id.credit_image)).getDrawable() != null);
        // Lets Picasso's fade-in end before the screen is drawn.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the laid-out decor view, and createBitmap throws if either side is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and a missing target folder
        // there makes the stream constructor throw.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    /**
     * Walks the tree depth first in child order, printing each TextView, buttons included, that
     * isShown (it and all its ancestors are visible) and whose text is not empty.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
