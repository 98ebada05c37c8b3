/*
 * Scans the app folder once at start, keeps the JPEG and PNG files in name order, and shows them
 * both as a thumbnail strip and as one large picture. current holds the large picture's index.
 * showPicture is the only place that changes it, which keeps the strip selection and the large
 * image in step for both taps and arrows.
 */
package com.mivetec.babyblossoms;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The pictures in the app folder as a strip, the chosen one shown large; the arrows step to the
 * previous and the next picture.
 */
public class ReadFromGallery extends Activity {
	ArrayList<File> pictures = new ArrayList<File>();
	Gallery gallery;
	ImageView selectedImage;
	int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.readfromgallery);
		File[] files = new File("/sdcard/Baby Blossoms/").listFiles();
		// listFiles gives null when the folder is missing or unreadable, which leaves the list
		// empty.
		if (files != null) {
			// Files sort by path, so "a.jpg" comes before "b.png"; the order is alphabetical, not
			// by date.
			Arrays.sort(files);
			for (File f : files) {
				String name = f.getName().toLowerCase();
				// The extension test runs on the lower-cased name, so "IMG.JPG" also counts.
				if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
					pictures.add(f);
				}
			}
		}
		selectedImage = (ImageView) findViewById(R.id.selected_imageview);
		gallery = (Gallery) findViewById(R.id.gallery);
		gallery.setAdapter(new BaseAdapter() {

			public int getCount() {
				return pictures.size();
			}

			public Object getItem(int position) {
				return pictures.get(position);
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled view when the Gallery passes one in.
				ImageView image = convertView == null ? new ImageView(ReadFromGallery.this) : (ImageView) convertView;
				// Each thumbnail is a fixed 150×150 view, cropped to fill it.
				image.setLayoutParams(new Gallery.LayoutParams(150, 150));
				image.setScaleType(ImageView.ScaleType.CENTER_CROP);
				image.setImageBitmap(BitmapFactory.decodeFile(pictures.get(position).getPath()));
				return image;
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showPicture(position);
			}
		});
		findViewById(R.id.left_arrow_imageview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The bounds checks keep current inside the list. With no pictures, current is 0
				// and both checks fail, so the arrows do nothing.
				if (current > 0) {
					showPicture(current - 1);
				}
			}
		});
		findViewById(R.id.right_arrow_imageview).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (current < pictures.size() - 1) {
					showPicture(current + 1);
				}
			}
		});
		// The first picture is shown only when one exists, since showPicture reads
		// pictures.get(position).
		if (pictures.isEmpty()) {
			Toast.makeText(getBaseContext(), "No pictures in the Baby Blossoms folder yet", Toast.LENGTH_LONG).show();
		} else {
			showPicture(0);
		}
	}

	void showPicture(int position) {
		current = position;
		gallery.setSelection(position);
		selectedImage.setImageBitmap(BitmapFactory.decodeFile(pictures.get(position).getPath()));
	}
}
