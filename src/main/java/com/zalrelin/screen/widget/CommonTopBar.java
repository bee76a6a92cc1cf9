/*
 * A title bar that inflates a layout into itself and finds its title, left text, right button,
 * divider and right image. The layout comes from the CommonTopBar styleable attribute, or a
 * default resource when the attribute is absent. Setters change text, listeners and visibility.
 * The left text gets a BackClickListener at construction, and setOnLeftClickListener replaces it.
 * Setting left or right text also makes that view visible.
 */
package com.zalrelin.screen.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrelin.screen.R;

import app.ui.BackClickListener;

public class CommonTopBar extends RelativeLayout {

	public TextView titleView, leftText;
	public Button rightButton;
	public ImageView rightImage;
	public View  divider;


	public int layoutRes ;
	
	/**
	 * Every constructor chains to the three-argument one, so all of them run the same inflation.
	 */
	public CommonTopBar(Context context) {
		this(context, null);
	}

	public CommonTopBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CommonTopBar(Context context, AttributeSet attrs,  int defStyle) {
		super(context, attrs, defStyle);
		// Index 0 of the styleable array is read as the layout resource. The array is recycled as
		// soon as that single value has been read.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CommonTopBar);
		layoutRes = typedArray.getResourceId(0, 2131427386);
		typedArray.recycle();
		// A custom layout must contain views with the same IDs. A missing view leaves its field
		// null, and the matching setter then fails.
		LayoutInflater.from(context).inflate(layoutRes, this, true);
		titleView = (TextView) findViewById(2131231318);
		rightButton = (Button) findViewById(2131231308);
		leftText = findViewById(2131231273);
		divider = findViewById(2131231335);
		rightImage = findViewById(2131231006);
		setOnLeftClickListener(new BackClickListener(this));
		
	}

	public ImageView getmRightImg() {
		return rightImage;
	}

	public Button getRightButton() {
		return rightButton;
	}


	public void setOnLeftClickListener(OnClickListener l) {
		leftText.setOnClickListener(l);
	}
	
	public void setOnRightClickListener(OnClickListener l) {
		rightButton.setOnClickListener(l);
	}
	

	public void setTitleText(String text) {
		titleView.setText(text);
	}

	public void setTitleText(int resId) {
		titleView.setText(resId);
	}

	public String getTitleText(){
		return titleView.getText().toString();
	}

	public void setShowDivider(boolean isShowDivider) {
		// GONE removes the divider from layout instead of only hiding it.
		divider.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
	}

	public void setLeftText(String text) {
		leftText.setVisibility(VISIBLE);
		leftText.setText(text);
	}

	public void setLeftText(int resId) {
		leftText.setVisibility(VISIBLE);
		leftText.setText(resId);
	}

	public void setRightText(String text) {
		rightButton.setVisibility(VISIBLE);
		rightButton.setText(text);
	}

	public void setRightText(int resId) {
		rightButton.setVisibility(VISIBLE);
		rightButton.setText(resId);
	}


	public void setLeftVisibility(int visibility) {
		leftText.setVisibility(visibility);
	}

	public void setRightVisibility(int visibility) {
		rightButton.setVisibility(visibility);
	}

}
