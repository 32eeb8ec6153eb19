/*
 * Shows one of three stacked images and pages between them with Prev/Next buttons, sliding the
 * newly chosen image in over the old one. A click sets the direction and moves the index within 0
 * to 2. changeImage then raises the matching view, makes it visible and starts a left or right
 * slide. When a slide ends, a shared listener hides the other two views, so only the selected
 * image stays shown.
 */
package com.example.framelayoutsample;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity implements View.OnClickListener {
	
	private ImageView mImgView01;
	private ImageView mImgView02;
	private ImageView mImgView03;
	private Button mBtnPrev;
	private Button mBtnNext;
	
	/**
	 * Index of the shown image, kept within 0 to 2 by onClick; at 2, Next leaves it unchanged and
	 * starts no animation.
	 */
	private int imageIndex = 0;
	private Animation mTranslateLeftAnim;
	private Animation mTranslateRightAnim;
	
	/**
	 * Chooses the animation in changeImage: 0 plays mTranslateRightAnim and 1 plays
	 * mTranslateLeftAnim.
	 */
	private int mDirect = 0;		// 0 : 이전 페이지로 이동, 1 : 다음 페이지로 이동

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		mImgView01 = findViewById(R.id.imageView1);
		mImgView02 = findViewById(R.id.imageView2);
		mImgView03 = findViewById(R.id.imageView3);
		
		mBtnPrev = findViewById(R.id.btnPrev);
		mBtnNext = findViewById(R.id.btnNext);
		
		mBtnPrev.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
		
		mTranslateLeftAnim = AnimationUtils.loadAnimation(this, R.anim.translate_left);
		mTranslateRightAnim = AnimationUtils.loadAnimation(this, R.anim.translate_right);
		
		// A single listener serves both animations; it reads imageIndex when the slide ends, not
		// when it starts.
		PageAnimationListener animListener = new PageAnimationListener();
		mTranslateLeftAnim.setAnimationListener(animListener);
		mTranslateRightAnim.setAnimationListener(animListener);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPrev:	// 이전 페이지로 이동
			mDirect = 0;
			// At index 0, Prev still records direction 0 but changes no view.
			if(imageIndex > 0) {
				imageIndex--;
				changeImage();
			}
			break;
			
		case R.id.btnNext:	// 다음 페이지로 이동.
			mDirect = 1;
			if(imageIndex < 2) {
				imageIndex++;
				changeImage();
			}
			
			break;
		}
	}
	
	/**
	 * 이미지 변경
	 */
	private void changeImage() {
		if(imageIndex == 0) {	// imgView01를 선택
			// Raising the view keeps the slide drawn above the old image, which stays visible
			// until the animation ends.
			mImgView01.bringToFront();
			mImgView01.setVisibility(View.VISIBLE);
			if(mDirect == 0) {
				mImgView01.startAnimation(mTranslateRightAnim);
			} else {
				mImgView01.startAnimation(mTranslateLeftAnim);
			}
		} else if(imageIndex == 1) {
			mImgView02.bringToFront();
			mImgView02.invalidate();
			mImgView02.setVisibility(View.VISIBLE);
			if(mDirect == 0) {
				mImgView02.startAnimation(mTranslateRightAnim);
			} else {
				mImgView02.startAnimation(mTranslateLeftAnim);
			}
		} else if(imageIndex == 2) {
			mImgView03.bringToFront();
			mImgView03.setVisibility(View.VISIBLE);
			if(mDirect == 0) {
				mImgView03.startAnimation(mTranslateRightAnim);
			} else {
				mImgView03.startAnimation(mTranslateLeftAnim);
			}
		}
		
		// Redraws all three views after the z-order change.
		setViewInvalidate(mImgView01, mImgView02, mImgView03);
	}
	
	/**
	 * ImageView 갱신
	 */
	private void setViewInvalidate(View... views) {
		for(View v : views) {
			v.invalidate();
		}
	}
	
	/**
	 * 애니메이션 리스너
	 */
	public class PageAnimationListener implements Animation.AnimationListener {

		@Override
		public void onAnimationStart(Animation animation) {
			
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
			
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// If Next is pressed again mid-slide, imageIndex has already advanced, so the views
			// hidden here follow the newest index.
			if(imageIndex == 0) {	// 두번째, 세번째 이미지 숨김.
				mImgView02.setVisibility(View.INVISIBLE);
				mImgView03.setVisibility(View.INVISIBLE);
			} else if(imageIndex == 1) {	// 첫번째, 세번째 이미지 숨김.
				mImgView01.setVisibility(View.INVISIBLE);
				mImgView03.setVisibility(View.INVISIBLE);
			} else if(imageIndex == 2) {	// 첫번째, 두번째 이미지 숨김.
				mImgView01.setVisibility(View.INVISIBLE);
				mImgView02.setVisibility(View.INVISIBLE);
			}
		}
	}
}
