/*
 * Drives MainActivity under Robolectric by pressing its next and previous buttons, then checks
 * which of three image views is visible and on top of their shared frame. Each test starts from a
 * freshly built activity. It runs the paused main looper one task at a time to sample a slide
 * mid-way, then idles it until the slide has ended. The helpers read state only from the views:
 * child order, visibility flags and the running animation's matrix.
 */
package com.example.framelayoutsample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The jobs of this part's MainActivity, started as Android starts it and driven by its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private View[] images;

	@Before
	public void start() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// any test looks them up.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		images = new View[] {activity.findViewById(R.id.imageView1),
				activity.findViewById(R.id.imageView2), activity.findViewById(R.id.imageView3)};
	}

	@Test
	public void startShowsTitleAndOnlyTheFirstImage() {
		assertEquals("FrameLayoutSample", activity.getTitle().toString());
		assertOnlyVisible(0);
	}

	@Test
	public void nextSlidesTheNextImageInFromTheRightAndStopsAtTheThird() {
		press(R.id.btnNext);
		assertEquals(images[1], topImage());
		assertEquals(View.VISIBLE, images[1].getVisibility());
		// Running a single looper task lets the slide begin without finishing, so its offset can
		// be read while it still runs.
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(slideOffset(images[1]) > 0);
		slide();
		assertOnlyVisible(1);

		press(R.id.btnNext);
		slide();
		press(R.id.btnNext);
		// After two slides the third image shows, so a further next press must start nothing.
		assertUnchangedAt(2);
	}

	@Test
	public void prevSlidesThePreviousImageInFromTheLeftAndStopsAtTheFirst() {
		press(R.id.btnNext);
		slide();
		press(R.id.btnPrev);
		assertEquals(images[0], topImage());
		shadowOf(Looper.getMainLooper()).runOneTask();
		assertTrue(slideOffset(images[0]) < 0);
		slide();
		assertOnlyVisible(0);

		press(R.id.btnPrev);
		assertUnchangedAt(0);
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Menu menu = RunApp.actionBarMenu(activity);
		assertEquals(1, menu.size());
		assertEquals("Settings", menu.getItem(0).getTitle().toString());
	}

	private void press(int id) {
		activity.findViewById(id).performClick();
	}

	private void slide() {
		// One second of looper time is assumed to cover a whole slide.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private View topImage() {
		ViewGroup frame = (ViewGroup) images[0].getParent();
		// In a frame the last child draws over the others, so it counts as the top image.
		return frame.getChildAt(frame.getChildCount() - 1);
	}

	/** The slide's horizontal offset now: positive while the view comes in from the right. */
	private static float slideOffset(View view) {
		Animation animation = view.getAnimation();
		Transformation transformation = new Transformation();
		animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation);
		float[] values = new float[9];
		transformation.getMatrix().getValues(values);
		// The transformation's 3x3 matrix is flattened row by row into nine floats, and MTRANS_X
		// picks its horizontal translation.
		return values[Matrix.MTRANS_X];
	}

	private void assertOnlyVisible(int index) {
		for (int i = 0; i < images.length; i++) {
			// A hidden image must be INVISIBLE, not GONE, and the message names the failing view
			// as imageView1 to imageView3.
			assertEquals("imageView" + (i + 1), i == index ? View.VISIBLE : View.INVISIBLE,
					images[i].getVisibility());
		}
	}

	/** A press at either end starts no slide and leaves the page as it was. */
	private void assertUnchangedAt(int index) {
		for (View image : images) {
			assertNull(image.getAnimation());
		}
		assertEquals(images[index], topImage());
		assertOnlyVisible(index);
	}
}
