/*
 * Camera screen that takes a photo, shows it, then saves a snapshot for Suit_Activity. The surface
 * callbacks open the camera, turn the preview for portrait, start it and release it. The camera
 * button takes a picture. onPictureTaken writes the JPEG bytes to a file, decodes and rotates
 * them, and sets the result as photoLayout's background. A second later a snapshot of photoLayout
 * goes into static croppedBitmap. Confirm shows the scanner images, snapshots again after 4
 * seconds, saves image.jpeg, stores imgpos 2 and starts Suit_Activity.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class butelkaActivity extends Activity implements Camera.PictureCallback, SurfaceHolder.Callback, View.OnClickListener,    Animation.AnimationListener
{
   
	boolean found     			    = false;  
	Handler handler;
	SurfaceHolder surfaceHolder;
	SurfaceView cameraView;
    Camera camera;
    /**
     * tickTask counts tickCount from 0 up to cycleLimit (60) and then starts over at 0.
     */
    int tickCount = 0;
  
    final int cycleLimit           = 60;

    Bitmap rotatedBitmap = null;

	ImageView  demoImage;
	private ImageView  nextImage;
    RelativeLayout instructionLayout;
    RelativeLayout previewLayout;
    private TextView  cameraButton;
    private TextView  okButton;
    TextView  againButton;
    RelativeLayout photoLayout;
    boolean value  = false;
    /**
     * Holds the PNG encoding of the confirmed snapshot in memory.
     */
    ByteArrayOutputStream pngBaos;
    Bitmap            bitmap;
    ImageView         scannerImage;
    TextView          confirmButton;
    ImageView         scannerDemo;
     
    /**
     * Static, so the saved file and cropped snapshot outlive this activity; Suit_Activity reads
     * croppedBitmap when imgpos is 2.
     */
    public static File savedImageFile;
    public static Bitmap croppedBitmap;
    String storagePath;
    /**
     * Read from the "organ" preference, default 0.
     */
    int organ;
    
    SharedPreferences.Editor editor;
    SharedPreferences sharedPrefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		sharedPrefs = this.getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

		organ =   sharedPrefs.getInt("organ", 0);
		
		 instructionLayout			= (RelativeLayout) findViewById(R.id.relative11);
		 previewLayout              = (RelativeLayout) findViewById(R.id.relativeLayout01);
		 photoLayout                = (RelativeLayout) findViewById(R.id.relative12);
		 
		 cameraButton                    = (TextView)  findViewById(R.id.camera1);
		 okButton                        = (TextView)  findViewById(R.id.ok);
		 againButton                     = (TextView)  findViewById(R.id.again);
		 nextImage                       = (ImageView) findViewById(R.id.image_next_main_activity);
		 scannerImage                    = (ImageView) findViewById(R.id.scanner);
		 confirmButton                   = (TextView)  findViewById(R.id.ok2);
		 scannerDemo                     = (ImageView) findViewById(R.id.scanner_demo);
		 demoImage						= (ImageView) findViewById(R.id.demo);
		
		 
         okButton.setOnClickListener(new View.OnClickListener() 
		 {
		    @Override
			public  void onClick(View v) 
			{
		    	// Hides only the instruction overlay; the camera preview below it is already
		    	// running.
		    	instructionLayout.setVisibility(View.INVISIBLE);
		    	
			}
		});
   
         
         cameraButton.setOnClickListener(new View.OnClickListener()
		 {
		    @Override
			public void onClick(View v)
		    { 
		    	// Only the JPEG callback is given (this), so onPictureTaken receives the
		    	// compressed bytes asynchronously.
		    	camera.takePicture(null, null, null, butelkaActivity.this);		
		    	previewLayout.setVisibility(View.INVISIBLE);
		    	// The fixed 1000 ms delay relies on onPictureTaken having set photoLayout's
		    	// background by then; otherwise the snapshot shows whatever the layout held.
		    	new Handler().postDelayed(new Runnable() 
		    	{

	                @Override
	                public final void run() 
	                {
	                	photoLayout.setDrawingCacheEnabled(true);
	                   
	                	try
	                	{
	                	    photoLayout.buildDrawingCache(true);
	   		   			   croppedBitmap = Bitmap.createBitmap(photoLayout.getDrawingCache());
	   		   			   photoLayout.setDrawingCacheEnabled(false);
	   		   			ImageView imageView = (ImageView) findViewById(R.id.img1);
	                	imageView.setImageBitmap(croppedBitmap);
	                  }
	                	catch (Exception e)
	                	{
	                		
	                		// The return still runs the finally block, so confirm and again appear
	                		// whether or not the snapshot worked.
	                		return;
					} 
	                	finally 
	                	{
	   		   			confirmButton.setVisibility(View.VISIBLE);
	   		   			againButton.setVisibility(View.VISIBLE);
					}
	                	
		    	}
	            },1000);
	            
	            }
		});
         
         
         againButton.setOnClickListener(new View.OnClickListener() 
		 {
		    @Override
			public void onClick(View v) 
			{ 
		    	// Goes back to the live preview, which onPictureTaken restarted, so another
		    	// picture can be taken.
		    	photoLayout.setVisibility(View.INVISIBLE);
		    	previewLayout.setVisibility(View.VISIBLE);
		       
			}
		});

         
         confirmButton.setOnClickListener(new View.OnClickListener() 
		 {
		    @Override
			public void onClick(View v) 
			{
		    	// Shows the scanner images, then waits through three nested delays of 2000, 1000
		    	// and 1000 ms (4 seconds in all) before taking the final snapshot.
		    	photoLayout.setVisibility(View.VISIBLE);
		    	scannerImage.setVisibility(View.VISIBLE);
		    	scannerDemo.setVisibility(View.VISIBLE);
		    	confirmButton.setVisibility(View.INVISIBLE);
				againButton.setVisibility(View.INVISIBLE);
				
		    	
		    	new Handler().postDelayed(new Runnable() 
		    	{

	                @Override
	                public final void run() 
	                {
	                	new Handler().postDelayed(new Runnable() 
	                	{

	        	                @Override
	        	                public final void run() 
	        	                {
	        	                	new Handler().postDelayed(new Runnable() 
	        	                	{

	        	        	                @Override
	        	        	                public final void run() 
	        	        	                {
	        	        	                	photoLayout.setDrawingCacheEnabled(true);
	        	        	                	
	        		                            	try 
	        		                            	{
	        		                            		
	        		                            		confirmButton.setVisibility(View.INVISIBLE);
	        		            		    			againButton.setVisibility(View.INVISIBLE);
	        		                            		
		        		   		   			   photoLayout.buildDrawingCache(true);
								   			   // Replaces the croppedBitmap taken after the shot
								   			   // with a new snapshot of photoLayout as it looks
								   			   // now.
								   			   croppedBitmap = Bitmap.createBitmap(photoLayout.getDrawingCache());
								   			   photoLayout.setDrawingCacheEnabled(false);
		        		                         ImageView img = new  ImageView(butelkaActivity.this);
		        		     		            img.setImageBitmap(croppedBitmap);
		        		     		           // bm is the bitmap just set on the new ImageView,
		        		     		           // that is, croppedBitmap; it is encoded as PNG at
		        		     		           // quality 100 into pngBaos.
		        		     		           Bitmap  bm = ((BitmapDrawable)img.getDrawable()).getBitmap();      

		        		     		            pngBaos = new ByteArrayOutputStream();
		        		     		     
		        		     		            bm.compress(Bitmap.CompressFormat.PNG, 100, pngBaos);
		        		     		               
		        		     		 storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();

		        		 	FileOutputStream fileOutputStream;
		        		 	
		        		 	try {
		        		 		File newDirectory = new File(storagePath);
		        		 		if (!newDirectory.exists()) {
		        		 		newDirectory.mkdirs();
		        		 		}

		        		 		// Fixed name at the external storage root, so each confirm
		        		 		// overwrites the previous image.jpeg; the raw photo from
		        		 		// onPictureTaken goes to image.jpg.
		        		 		savedImageFile = new File(storagePath, "image.jpeg");
		        		 		fileOutputStream = new FileOutputStream(savedImageFile);
		        		 		try {
		        		 		croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
		        		 		fileOutputStream.flush();
		        		 		} finally {
		        		 		fileOutputStream.close();
		        		 		}

		        		 	} catch (Exception e) {
		        		 		// A failed save is only logged; the flow continues to the
		        		 		// preference write and Suit_Activity.
		        		 		Log.e("saveToExternalStorage()", e.getMessage());
															}
				                       } 
		        	                	
		        	                	catch (Exception e)
		        	                	{
		        	                		// Even on this return the finally block runs, so
		        	                		// imgpos is stored and Suit_Activity starts.
		        	                		return;
		        					} 
		        		                            	
		        		                            	finally
							{
			                            				
							// imgpos 2 tells Suit_Activity to show croppedBitmap; commit writes
							// synchronously, so the value is stored before that activity reads it.
							editor = sharedPrefs.edit();
							editor.putInt("imgpos", 2);
							editor.commit();
			                		 
						                                     	Intent ii = new Intent(getApplicationContext(), Suit_Activity.class);
						                                     	 startActivity(ii);
														}
		        	                	
		        	                }
	        	                
	        	            },1000);
	        	                	
	                    	}
	                
	    	    },1000);
	                	
	            }
                
	            },2000);
	               
		        }
		});
         
         cameraView = (SurfaceView) findViewById(R.id.CameraView);
         surfaceHolder = cameraView.getHolder();
         // Push-buffer surfaces are what camera preview needs on older Android versions.
         surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
         surfaceHolder.addCallback(this);

         handler = new Handler();
	}
		
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,int height) 
	{
		
		// Starts the preview once the surface has its size; the camera was opened in
		// surfaceCreated, which runs first.
		camera.startPreview();
		
	}

	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {

		
		// Opens the first back-facing camera.
		camera = Camera.open();
		try 
		{
			camera.setPreviewDisplay(holder);
			
			Camera.Parameters parameters = camera.getParameters();
			
			// In any orientation other than landscape, the preview is turned 90 degrees so it
			// appears upright on a portrait screen.
			if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
	        {
	            parameters.set("orientation", "portrait");

	            camera.setDisplayOrientation(90);

	        }
			camera.setParameters(parameters);	
			
			
		} catch (IOException exception) 
		{
			// If the preview display cannot be set, the camera is released.
			camera.release();
		}

	}

	@Override
	public void onBackPressed( ) 
	{
		 super.onBackPressed();
		
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		// Stopping and releasing the camera frees it for other apps when the surface goes away.
		camera.stopPreview();  	
		camera.release();
		
	}

	 @Override
     public void onPictureTaken(byte[] data, Camera camera) 
     {
		 ContentValues values = new ContentValues();
		    // Inserts a MediaStore row with no column values.
		    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		   try {
		        // The raw JPEG bytes overwrite image.jpg at the external storage root and are then
		        // decoded back from that file.
		        File picture = new File(Environment.getExternalStorageDirectory(), "image.jpg");
		        FileOutputStream out = new FileOutputStream(picture);
		        try {
		        out.write(data);
		        } finally {
		        out.close();
		        }

		        Log.d("Log", "onPictureTaken - wrote bytes: " + data.length);
		        
		
		     bitmap = BitmapFactory.decodeFile(picture.getPath());      

		               Matrix matrix = new Matrix();
		               // In portrait, rotating by 90 degrees swaps the dimensions: a 640x480 frame
		               // becomes 480x640, matching the portrait layout and the turned preview.
		               if( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE )
		               matrix.postRotate(90);
		               
		        	  // Filtering is on (true) so the rotated copy is smoothed.
		        	  rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		            
		               BitmapDrawable newBitmapDrawable = new BitmapDrawable(getResources(),rotatedBitmap);
		  		        
		               
		               photoLayout.setVisibility(View.VISIBLE);
		  		         
		   		         // The turned photo becomes photoLayout's background, and the delayed
		   		         // snapshot from the camera button reads it from there.
		   		         photoLayout.setBackgroundDrawable(newBitmapDrawable);
		   		         
           }
           catch (Exception e)
           {
               // Any failure while writing, decoding or rotating is shown as a toast with the
               // exception message.
               Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
           }
		        // Taking a picture stops the preview, so it is restarted here in both outcomes to
		        // allow a retake.
		        camera.startPreview();
           
     }

	@Override
	public void onClick(View v) 
	{
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		
	}
	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}
	   /**
	    * Each run raises tickCount until it reaches cycleLimit, sets it back to 0 on the next run,
	    * and posts itself again 1000 ms later, so once posted it ticks every second.
	    */
	   private Runnable tickTask = new Runnable() 
		   {
			    @Override
			    public void run() 
			    {
			      if(tickCount < cycleLimit){
			           tickCount++;

			        } else {
			          
			                  tickCount   = 0;
			            }
			        
			        handler.postDelayed(tickTask, 1000);
			         
			   }
		   };
}
