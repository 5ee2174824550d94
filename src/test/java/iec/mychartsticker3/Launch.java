/*
 * Runs the app's launcher activity under Robolectric with native graphics. It takes the launch
 * intent's component from the package manager, builds that class through setup and visible, and
 * idles the main looper until a viewPager page has an adapter. It then draws the window's root
 * view into an ARGB_8888 bitmap, saves it as PNG, prints the absolute path and destroys the
 * activity.
 */
package iec.mychartsticker3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: `mvn -q test -Dtest=Launch` runs the launcher activity in Robolectric and writes a PNG
 * of its window to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch
{
	@Test
	public void start() throws Exception
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup().visible();
		// Throws ClassCastException if the launcher is not MainActivity.
		MainActivity act = (MainActivity) controller.get();
		// setAdapter fills the opening page from a background thread, then posts to the main looper.
		for (long end = System.currentTimeMillis() + 10000; !filled(act) && System.currentTimeMillis() < end; Thread.sleep(50))
			shadowOf(Looper.getMainLooper()).idle();
		// The wait above gives up after 10 seconds without failing, so the picture may show an
		// unfilled page.
		View root = act.getWindow().getDecorView().getRootView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// A relative path, so the file lands under the working directory; the target folder must
		// already exist, or FileOutputStream throws.
		File file = new File("target/screen.png");
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println(file.getAbsolutePath());
		controller.pause().stop().destroy();
	}

	/**
	 * Casts every viewPager child to ListView, so a child of any other type throws.
	 */
	static boolean filled(MainActivity act)
	{
		for (int i = 0; i < act.viewPager.getChildCount(); i++)
			if (((ListView) act.viewPager.getChildAt(i)).getAdapter() != null)
				return true;
		return false;
	}
}
