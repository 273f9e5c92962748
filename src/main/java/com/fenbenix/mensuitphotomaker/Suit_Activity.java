/*
 * Builds the suit photo editing screen from the shared preferences "MyPref": "suitpos" picks the
 * suit drawable and "imgpos" picks the photo, which is butelkaActivity's cropped bitmap for 2 or
 * SelectPhoto_Activity's bitmap for 3. The seek bar sets the suit's alpha. Text bitmaps returned
 * from TextView_Tabs_Activity become draggable overlays that undo removes last-first. Saving
 * captures finalSaveLayout as a JPEG in external storage, registers it with MediaStore, then opens
 * Final_output_Activity and shows an ad.
 */
package com.fenbenix.mensuitphotomaker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenbenix.mensuitphotomaker.text.TextView_Tabs_Activity;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Suit_Activity extends Activity
{
    /**
     * Tied to this activity; its pause and resume events are forwarded in onPause and onResume,
     * and an ad is loaded and shown after a save.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Overlays in the order they were added; undo takes the last one together with the last entry
     * of TextView_Tabs_Activity.textBitmaps, so both lists are expected to grow and shrink
     * together.
     */
    List<ImageView> addedViews = new ArrayList<ImageView>();
    OverlayHelper overlayHelper = new OverlayHelper();
    ImageView   selectedImage;
    RelativeLayout   overlayLayout;
    ImageView   selectedSuitImage;
    Animation  slideAnimation;
    File savedFile;
    TextView saveButton;
    TextView undoButton;
    TextView textButton;
    TextView  opacityButton;
    RelativeLayout finalSaveLayout;
    SeekBar opacitySeekBar;
    int    suitPosition;
    int    imagePosition;
    SharedPreferences prefs;
    /**
     * Static, so the last saved snapshot stays reachable from other classes after this activity
     * has started the next one.
     */
    public static Bitmap capturedBitmap;

@Override
protected void onCreate(Bundle savedInstanceState)
{
	super.onCreate(savedInstanceState);
	setContentView(R.layout.suit_adject_activity);

	// The same preference file that butelkaActivity writes "imgpos" to before it starts this
	// activity.
	prefs = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
	 suitPosition =   prefs.getInt("suitpos", 0);
	 imagePosition =   prefs.getInt("imgpos", 0);
	selectedImage  = (ImageView)  findViewById(R.id.selected_image_id);
	selectedSuitImage  = (ImageView)  findViewById(R.id.selected_suit_image_id);
	 opacitySeekBar   = (SeekBar)  findViewById(R.id.seekBar1);
	saveButton   = (TextView)  findViewById(R.id.button_save);
	textButton   = (TextView)  findViewById(R.id.text_id);
	undoButton   = (TextView)  findViewById(R.id.text__undo_id);
	opacityButton = (TextView)  findViewById(R.id.opacity_id);
	finalSaveLayout = (RelativeLayout) findViewById(R.id.final_savelayout);
	overlayLayout = (RelativeLayout) findViewById(R.id.rreas);
	 slideAnimation = AnimationUtils.loadAnimation(Suit_Activity.this, R.anim.slideinright);
	// suitPosition indexes suitDrawables directly, so a stored "suitpos" outside that array's
	// range throws here; a missing key gives index 0.
	selectedSuitImage.setImageResource(Select_Suit_Activity.suitDrawables[suitPosition]);
	  
	// For example, imgpos 2 shows the camera crop and 3 shows the picked photo; any other value
	// leaves whatever image the layout defines.
	if (imagePosition == 2) 
	{
	selectedImage.setImageBitmap(butelkaActivity.croppedBitmap);
	}
	  else if (imagePosition == 3)
	{
		 selectedImage.setImageBitmap(SelectPhoto_Activity.selectedBitmap);
	}
	selectedImage.setOnTouchListener(new DragTouchListener());
	// Applies the slider's starting progress as the suit's alpha, so the suit's opacity matches
	// the slider before the user touches it.
	int progress   = opacitySeekBar.getProgress();
	
	opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
	
	selectedSuitImage.setAlpha(progress);
	
		textButton.setOnClickListener(new View.OnClickListener() 
	{
	    @Override
		public void onClick(View v) 
		{
	    	opacitySeekBar.setVisibility(View.GONE);
	  // Started with request code 2, but onActivityResult checks only the result code.
	  Intent i  = new Intent(getApplicationContext(),TextView_Tabs_Activity.class);
	    
	    startActivityForResult(i, 2);
		}
	});
	
		undoButton.setOnClickListener(new View.OnClickListener() 
		{
		    @Override
			public void onClick(View v) 
			{
		    	opacitySeekBar.setVisibility(View.GONE);
		    	
		    	// With nothing added, undo only hides the seek bar.
		    	if( addedViews.size() > 0 )
		        {
			        // The view is hidden, not removed from overlayLayout, and a hidden view is
			        // left out of the saved snapshot.
			        addedViews.get(addedViews.size() - 1).setVisibility(View.GONE);
			        addedViews.remove(addedViews.size() - 1);
			        
			        TextView_Tabs_Activity.textBitmaps.remove(TextView_Tabs_Activity.textBitmaps.size() - 1);
			        
		        }
				}
			});
	
			saveButton.setOnClickListener(new View.OnClickListener() 
			{
				 @Override 
				 public void onClick(View v)
					{
					opacitySeekBar.setVisibility(View.GONE);
					
				   // The cache is copied with createBitmap before the cache is disabled, because
				   // disabling it frees the cached bitmap.
				   finalSaveLayout.setDrawingCacheEnabled(true);
				   finalSaveLayout.buildDrawingCache(true);
				   capturedBitmap = Bitmap.createBitmap(finalSaveLayout.getDrawingCache());
				   finalSaveLayout.setDrawingCacheEnabled(false);
				   
	                String root = Environment.getExternalStorageDirectory().toString();
	                File myDir = new File(root + "/men_suit");
	                if (!myDir.exists()) {
	                    // mkdir creates only the last directory level, under the external storage
	                    // root.
	                    myDir.mkdir();
	                }
	 
	                // The current time in milliseconds makes each save a new file, for example
	                // "Image" plus the millisecond count plus ".jpg".
	                String fileName = "Image"+ System.currentTimeMillis() + ".jpg";
	                savedFile = new File(myDir, fileName);
	                String ImageLocation = savedFile.getAbsolutePath();
	                try {
	                    OutputStream out = new FileOutputStream(savedFile);
	                    capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
	                  
	                  
	                   Toast.makeText(getApplicationContext(), "saved" + ImageLocation , Toast.LENGTH_SHORT).show();
	                    out.flush();
	                    out.close();
	                    // Inserts a MediaStore row with the file path and its modification time so
	                    // gallery apps can list the new image.
	                    ContentValues values = new ContentValues();
	                    values.put(MediaStore.Images.Media.DATA, savedFile.getPath());
	                    values.put(MediaStore.Images.Media.DATE_TAKEN, savedFile.lastModified());
	                    getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	                    getApplication().getContentResolver().notifyChange(Uri.parse("file://" + savedFile.getPath()), null);
	                       
	                } catch (IOException e)
	                {
	                	// On a write error this returns, so no new activity is started and no ad
	                	// is shown.
	                	Toast.makeText(getApplicationContext(), "Could not save the image", Toast.LENGTH_SHORT).show();
	                	return;
	                } catch (Exception e)
	                {}
	                  // Reached only when the file was written; a failed write stays on this screen.
	                  Intent i = new Intent(getApplicationContext(), Final_output_Activity.class);
	                    startActivity(i);
	                    startAppAd.loadAd(); 
	        			startAppAd.showAd();
	            }
		
	});	
		
			opacityButton.setOnClickListener(new View.OnClickListener() 
			{
			    @Override
				public void onClick(View v)
			    {
			    	// Only this button shows the slider; text, undo and save hide it again.
			    	opacitySeekBar.setVisibility(View.VISIBLE);
			    	opacitySeekBar.startAnimation(slideAnimation);
			    	
			     }
			});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Result code 1 means a text bitmap was added, and the newest one is taken from the end of
		// textBitmaps; any other result code changes nothing.
		if( resultCode == 1 )
	     {
	         if( TextView_Tabs_Activity.textBitmaps.size() > 0 )
	    		 
	         {
	        	 int position = TextView_Tabs_Activity.textBitmaps.size() - 1;
	        	 
	        	 RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	 	   	  lparams.addRule(RelativeLayout.CENTER_IN_PARENT);
	 	   	  
	 	   	  ImageView imageText = new ImageView(Suit_Activity.this);
	 	   	  imageText.setLayoutParams(lparams);
	 	   	  imageText.setMaxHeight(50);
	 	   	  imageText.setMaxWidth(50);
	 	   	  
	 	   	  imageText.setImageBitmap(TextView_Tabs_Activity.textBitmaps.get(position));
	 	   	  // The view is added to overlayLayout, made draggable, and tracked in addedViews so
	 	   	  // undo can reach it.
	 	   	  overlayLayout.addView(imageText);
	 	   	  addedViews.add(imageText);
	 	   	  imageText.setOnTouchListener(new DragTouchListener());
	         }
	         
	     }
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	startAppAd.onPause(); // Notify the StartAppAd for Activity onPause event
	}

	@Override
	public void onResume() 
	{
        super.onResume();
		startAppAd.onResume(); // Notify the StartAppAd for Activity onResume event
	}

	@Override
	public void onBackPressed( ) 
	{
		 // Finishes this screen, then brings back Select_Suit_Activity: CLEAR_TOP removes
		 // activities above an existing instance and SINGLE_TOP reuses it instead of creating a
		 // new one.
		 super.onBackPressed();
		  
		  Intent intent = new Intent(getApplicationContext(), Select_Suit_Activity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		    startActivity(intent);
		
	}

	SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() 
	{
	    @SuppressLint("NewApi")
		@Override
	    public final void onProgressChanged(SeekBar seekBar, int progress,
	            boolean fromUser)
	    {
	    	 // Reads progress from the bar, which gives the same value as the parameter, so the
	    	 // suit's alpha follows the slider while it moves.
	    	 progress 				= seekBar.getProgress();  
	    	selectedSuitImage.setAlpha(progress);  
	    }
	 
	    @Override
	    public final void onStartTrackingTouch(SeekBar seekBar)
	    {
	 
	    }
	 
	    @Override
	    public final void onStopTrackingTouch(SeekBar seekBar) 
	    {
	     
	    }
	};

	}
