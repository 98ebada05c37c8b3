/*
 * Writes PNG files into the Baby Blossoms folder and checks what ReadFromGallery shows: the
 * gallery count, the picture in selected_imageview, how the arrow buttons move the selection, and
 * a toast when the folder holds no pictures. removePictures deletes both files after each test.
 */
package com.mivetec.babyblossoms;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ReadFromGalleryTest {
	File first = new File("/sdcard/Baby Blossoms/test_a.png");
	File second = new File("/sdcard/Baby Blossoms/test_b.png");

	@After
	public void removePictures() {
		first.delete();
		second.delete();
	}

	/**
	 * Each test picture has its own width, so the width of the bitmap now in selected_imageview
	 * tells which file is showing; the cast needs the view to hold a BitmapDrawable.
	 */
	static int shownWidth(ReadFromGallery photos) {
		return ((BitmapDrawable) ((ImageView) photos.findViewById(R.id.selected_imageview)).getDrawable()).getBitmap().getWidth();
	}

	@Test
	public void twoPicturesShowAndTheArrowsStepBetweenThem() throws Exception {
		new File("/sdcard/Baby Blossoms/").mkdirs();
		for (File f : new File[] { first, second }) {
			FileOutputStream out = new FileOutputStream(f);
			// test_a.png is 10 by 10 pixels and test_b.png 20 by 10.
			Bitmap.createBitmap(f == first ? 10 : 20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
		}

		ReadFromGallery photos = Robolectric.buildActivity(ReadFromGallery.class).setup().get();
		Gallery strip = (Gallery) photos.findViewById(R.id.gallery);
		assertEquals(2, strip.getAdapter().getCount());
		// Width 10 first means test_a.png sits at position 0; the right arrow moves to width 20 at
		// position 1, and the left arrow back to 10.
		assertEquals(10, shownWidth(photos));
		photos.findViewById(R.id.right_arrow_imageview).performClick();
		assertEquals(20, shownWidth(photos));
		assertEquals(1, strip.getSelectedItemPosition());
		photos.findViewById(R.id.left_arrow_imageview).performClick();
		assertEquals(10, shownWidth(photos));
	}

	@Test
	public void anEmptyFolderSaysSo() {
		ReadFromGallery photos = Robolectric.buildActivity(ReadFromGallery.class).setup().get();
		assertEquals(0, ((Gallery) photos.findViewById(R.id.gallery)).getAdapter().getCount());
		assertEquals("No pictures in the Baby Blossoms folder yet", ShadowToast.getTextOfLatestToast());
	}
}
