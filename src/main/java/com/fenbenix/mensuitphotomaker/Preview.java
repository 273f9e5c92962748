/*
 * Shows two preview images and moves between them with horizontal swipes, keeping an ImageSwitcher
 * and a background image in step through currentIndex. A RevMob fullscreen ad opens when the
 * screen is created. Pressing Back shows a second ad and opens the Exit screen.
 */
package com.fenbenix.mensuitphotomaker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.Toast;

import com.revmob.RevMob;

public class Preview extends Activity {

	ImageSwitcher imageSwitcher;
	ImageView backgroundImage;
	float downX;
	AdHelper adHelper = new AdHelper();
	/**
	 * maxIndex must remain the last valid index of this array, which is 1 for two images.
	 */
	private static int[] previewImages = {R.drawable.preview,R.drawable.preview2};
	private int currentIndex = 0;
	private int maxIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		
		// The RevMob session is stored on adHelper and its fullscreen ad opens straight away.
		adHelper.revMob = RevMob.start(this);
		adHelper.revMob.showFullscreen(this);
		
		imageSwitcher = (ImageSwitcher) findViewById(R.id.imageSwitcher);
		backgroundImage = (ImageView) findViewById(R.id.imageView1);
		// The background image follows currentIndex separately from the ImageSwitcher's own
		// children.
		backgroundImage.setBackgroundResource(previewImages[currentIndex]);
	}
	
	/**
	 * Direction depends only on whether the finger lifted to the left of where it went down. For
	 * example, down at 300 and up at 120 moves to the next image, and at index 1 that shows the
	 * toast instead. An up at the same X, as in a plain tap, takes the "previous" branch.
	 */
	public boolean onTouchEvent(MotionEvent touchevent) 
	 {

            switch (touchevent.getAction()) 
            {
                    case MotionEvent.ACTION_DOWN: 
                    {
                            downX = touchevent.getX();
                    }
                    break;

                    case MotionEvent.ACTION_UP: 
                    {
                            float currentX = touchevent.getX();
                            if (downX > currentX)
                            {
                                        if (currentIndex < maxIndex) {
                                            imageSwitcher.showNext();
                                            currentIndex++;
                                            // The index is advanced before use, so previewImages
                                            // is read at the new position.
                                            backgroundImage.setBackgroundResource(previewImages[currentIndex]);
                                        }
                                        else
                                        {
                                                Toast.makeText(getApplicationContext(), "No More Images To Swipe" , Toast.LENGTH_SHORT).show();	
                                        }
                            }
                            else
                            {
                                        if (currentIndex > 0) {
                                            imageSwitcher.showPrevious();
                                            currentIndex--;
                                            backgroundImage.setBackgroundResource(previewImages[currentIndex]);
                                        }

                                        else
                                        {
                                                Toast.makeText(getApplicationContext(), "No More Images To Swipe" , Toast.LENGTH_SHORT).show();	
                                        }
                            }
                    }
                    break;
            }
            return false;
    }
	/**
	 * super finishes this activity before ad slot 2 is requested with it and Exit is started with
	 * the clear-top and single-top flags.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		adHelper.showAd(Preview.this, 2, "onetime");

		Intent intent = new Intent(Preview.this, Exit.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

}
