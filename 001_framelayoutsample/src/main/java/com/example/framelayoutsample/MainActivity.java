/*
 * Shows one of three stacked images at a time, stepped with Prev and Next buttons. Each click
 * updates the shared index and direction, then changeImage brings the chosen view to the front,
 * makes it visible and slides it in. The single animation listener reads the same index when the
 * slide ends and hides the other two views.
 */
package com.example.framelayoutsample;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class MainActivity extends Activity implements OnClickListener{

	private Button mBtnPrev, mBtnNext;
	private Animation mTranslateLeftAnim, mTranslateRightAnim;
	private ImageView mImgView01, mImgView02, mImgView03;

	/**
	 * Selects the shown view and stays within 0 to 2; onAnimationEnd reads it again.
	 */
	private int imageIndex = 0;
	/**
	 * Prev sets 0 and plays translate_right; Next sets 1 and plays translate_left.
	 */
	private int mDirect = 0; //0: 왼쪽 클릭, 1:오른쪽 클릭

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
		// One listener serves both animations, so the same end handling runs whichever direction
		// was played.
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
		case R.id.btnPrev:
			mDirect = 0;		

			// At index 0, Prev changes nothing but still sets mDirect to 0.
			if(imageIndex > 0){
				imageIndex--;
				changeImage();
			}
			break;

		case R.id.btnNext:
			mDirect = 1;

			// At index 2, Next leaves the index at 2 and starts no animation.
			if(imageIndex < 2){
				imageIndex++;
				changeImage();
			}
		}
	}


	/**
	 * The incoming view is raised and shown before it slides, so it draws over the current image,
	 * which stays visible until the slide ends.
	 */
	private void changeImage(){
		if(imageIndex == 0){		
			mImgView01.bringToFront();
			mImgView01.setVisibility(View.VISIBLE);
			if(mDirect == 0)
				mImgView01.startAnimation(mTranslateRightAnim);
			else
				mImgView01.startAnimation(mTranslateLeftAnim);

		}else if(imageIndex == 1){		
			mImgView02.bringToFront();		
			mImgView02.invalidate();
			mImgView02.setVisibility(View.VISIBLE);
			if(mDirect == 0)
				mImgView02.startAnimation(mTranslateRightAnim);
			else
				mImgView02.startAnimation(mTranslateLeftAnim);

		}else if(imageIndex == 2){		
			mImgView03.bringToFront();		//레이아웃의 z-order를 앞으로 가져옴
			mImgView03.setVisibility(View.VISIBLE);		//레이아웃 보임
			if(mDirect == 0){
				mImgView03.startAnimation(mTranslateRightAnim);
			}
			else
				mImgView03.startAnimation(mTranslateLeftAnim);
		}

		//뷰들을 즉시 다시 그리도록 함
		setViewInvalidate(mImgView01, mImgView02, mImgView03);	
	}

	/**
	 * Redraws each given view so the new z-order shows at once.
	 */
	private void setViewInvalidate(View... params){
		for(View v : params)
			v.invalidate();
	}

	public class PageAnimationListener implements AnimationListener{

		@Override
		public void onAnimationStart(Animation animation) {

		}

		@Override
		public void onAnimationRepeat(Animation animation) {

		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Hides only the two views not selected, and only after the slide, so the previous
			// image stays visible behind the incoming one.
			if(imageIndex == 0){
				mImgView02.setVisibility(View.INVISIBLE);
				mImgView03.setVisibility(View.INVISIBLE);	
			}else if(imageIndex == 1){
				mImgView01.setVisibility(View.INVISIBLE);
				mImgView03.setVisibility(View.INVISIBLE);
			}else if(imageIndex == 2){
				mImgView01.setVisibility(View.INVISIBLE);
				mImgView02.setVisibility(View.INVISIBLE);
			}

		}

	}



}
