package com.example.framelayoutsample;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts this part's MainActivity under Robolectric as a launcher would, taps the buttons named in
 * -Dpress (next or prev, comma-separated) and prints the screen's state after each; the window ends
 * up in target/screen.png. Not a test: run it with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("title: " + activity.getTitle());
		Menu menu = actionBarMenu(activity);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("menu: " + menu.getItem(i).getTitle());
		}

		ViewGroup frame = (ViewGroup) activity.findViewById(R.id.imageView1).getParent();
		// With no -Dpress the split yields one empty string, which the check below skips.
		for (String press : System.getProperty("press", "").split(",")) {
			if (press.isEmpty()) {
				continue;
			}
			// NO_ID marks a word that is neither next nor prev.
			int button = press.equals("next") ? R.id.btnNext
					: press.equals("prev") ? R.id.btnPrev : View.NO_ID;
			if (button == View.NO_ID) {
				throw new IllegalArgumentException("-Dpress takes next or prev, not " + press);
			}
			activity.findViewById(button).performClick();
			// One second lets the slide finish before visibility is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			StringBuilder visible = new StringBuilder();
			for (int i = 0; i < frame.getChildCount(); i++) {
				if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
					visible.append(' ').append(name(frame.getChildAt(i)));
				}
			}
			System.out.println(press + ": top " + name(frame.getChildAt(frame.getChildCount() - 1))
					+ ", visible" + visible);
		}

		View window = activity.getWindow().getDecorView();
		// createBitmap throws if the decor view has zero width or height.
		Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(screen));
		// The target directory must already exist, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("saved target/screen.png");
	}

	/** The menu that the action bar shows, as the Toolbar in the window's decor holds it. */
	static Menu actionBarMenu(Activity activity) {
		// Runs the tasks queued during start-up so the action bar's menu is in place before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		// The action bar's Toolbar carries a platform id, so it is looked up by name in the
		// android package, not in R.
		int id = Resources.getSystem().getIdentifier("action_bar", "id", "android");
		return ((Toolbar) activity.getWindow().getDecorView().findViewById(id)).getMenu();
	}

	private static String name(View view) {
		// Gives the id's entry name, such as imageView2; a child without an id makes this throw.
		return view.getResources().getResourceEntryName(view.getId());
	}
}
