/*
 * Lists every file in the men_suit folder on external storage and shows them as decoded thumbnails
 * in a two-column grid. Tapping a thumbnail opens DisplyImage with that item's position. If
 * storage is not mounted or the folder is empty, a looping frame animation appears instead, with a
 * button that opens Select_Suit_Activity. Pressing Back closes this screen and brings
 * Activity_Select forward.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

public class MyImages extends Activity {
	
	RelativeLayout imagesLayout, noImagesLayout;
	private GridLayoutManager layoutManager;
	/**
	 * Stays null when storage is not mounted, and the directory check further down relies on that.
	 */
	File menSuitDir;
	public File[] imageFiles;
	/**
	 * Both arrays follow imageFiles index by index, so adapter position i, paths[i] and names[i]
	 * all refer to the same file.
	 */
	public String[] imagePaths, imageNames;
	
	AdHelper adHelper = new AdHelper();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set the main layout XML
		setContentView(R.layout.gridview_main);
		
		LinearLayout adView = (LinearLayout)findViewById(R.id.Ad);
		adView.addView(adHelper.createAdContainer(this));
		adHelper.loadBanner(this);
		
		
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "Error! No SDCARD Found!", Toast.LENGTH_LONG)
			.show();
		} else {
			File sdDir = Environment.getExternalStorageDirectory();
			menSuitDir = new File(sdDir.getAbsolutePath()+"/men_suit/");
			// mkdir only creates the folder when it is missing, so running this on every launch is
			// harmless.
			menSuitDir.mkdir();
		}
		
		if (menSuitDir != null && menSuitDir.isDirectory()) {
			// Every entry is listed, including subfolders and files that are not images, in an
			// order File.listFiles does not define.
			imageFiles = menSuitDir.listFiles();
			imagePaths = new String[imageFiles.length];
			imageNames = new String[imageFiles.length];
			for (int i=0;i<imageFiles.length;i++) {
				imagePaths[i] = imageFiles[i].getAbsolutePath();
				imageNames[i] = imageFiles[i].getName();
			}
		}
		imagesLayout = (RelativeLayout)findViewById(R.id.outer_relative);
		noImagesLayout = (RelativeLayout)findViewById(R.id.relative_layout1);
		// Missing storage gives a null menSuitDir and so a null imageFiles, and an empty folder
		// gives length 0; both cases reach the empty-state branch.
		if (imageFiles != null && imageFiles.length != 0) {	
			imagesLayout.setVisibility(View.VISIBLE);
			noImagesLayout.setVisibility(View.INVISIBLE);
			layoutManager = new GridLayoutManager(this, 2);
			RecyclerView recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
			recycler_view.setHasFixedSize(true);
			recycler_view.setLayoutManager(layoutManager);
			PhotoAdapter adapter = new PhotoAdapter(this, imagePaths, imageNames);
			recycler_view.setAdapter(adapter);
		} else {
			imagesLayout.setVisibility(View.INVISIBLE);
			noImagesLayout.setVisibility(View.VISIBLE);
			
			final ImageView imageView = (ImageView)findViewById(R.id.animate);
			imageView.setBackgroundResource(R.drawable.frame_animation);
			
			// The cast works because frame_animation is set as the view's background just above.
			final AnimationDrawable frameAnimation = (AnimationDrawable) imageView.getBackground();
			// Not one-shot, so the animation loops until the button below stops it.
			frameAnimation.setOneShot(false);
			frameAnimation.start();
			

			findViewById(R.id.lets).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The animation is stopped before the suit selection screen starts.
					frameAnimation.stop();
					startActivity (new Intent (getApplicationContext(), Select_Suit_Activity.class));
					
				}
			}) ;
		}
	}
	
	/**
	 * An inner, non-static class, so its click handler can call the enclosing activity's
	 * startActivity directly.
	 */
	public final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public ImageView photo;

		public PhotoViewHolder(View view) {
			super(view);
			view.setOnClickListener(this);
			photo = (ImageView) view.findViewById(R.id.country_photo);
		}

		/**
		 * The layout position is the same index the adapter used to bind paths[i], so POS
		 * identifies the tapped file.
		 */
		@Override
		public void onClick(View view) {
			// layout position of this item
			startActivity(new Intent(view.getContext(), DisplyImage.class)
            .putExtra("POS", getLayoutPosition()));
		}
	}

	/*Aadapter*/

	  public final class PhotoAdapter extends RecyclerView.Adapter {
	    String[] fileNames;
		private Context context;
		private String[] paths;

		@Override
	    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
	      // Inflating with a null parent means the root layout parameters from the item XML are
	      // not applied.
	      View view = LayoutInflater.from(viewGroup.getContext())
	          .inflate(R.layout.fragment_three_card_view_list, null);

	      return new PhotoViewHolder(view);
	    }

	    @Override
	    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
	      PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
	      try {
	        // Each bind decodes the full-size file on the main thread. For a file BitmapFactory
	        // cannot decode, it returns null and the cell is cleared.
	        final Bitmap bitmap = BitmapFactory.decodeFile(paths[i]);
	        holder.photo.setImageBitmap(bitmap);
	      } catch (Exception e) {
	    	  Toast.makeText(context.getApplicationContext(), "SomeThing Went Wrong Please Go back", Toast.LENGTH_LONG).show();
	      }
	      
	    }

	    public PhotoAdapter(Context context, String[] paths, String[] fileNames) {
	      this.context = context;
	      this.paths = paths;
	      this.fileNames = fileNames;
	    }

	    @Override
	    public int getItemCount() {
	      // The item count comes from paths alone; fileNames plays no part in binding.
	      return paths.length;
	    }
	  }
	  
	  
	  /**
	   * super finishes this activity first. CLEAR_TOP with SINGLE_TOP then reuses an existing
	   * Activity_Select in the task and removes anything above it.
	   */
	  @Override
		public void onBackPressed() {
			super.onBackPressed();
			Intent intent = new Intent(getApplicationContext(), Activity_Select.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		}
}
