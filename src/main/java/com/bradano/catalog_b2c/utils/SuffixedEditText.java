/*
 * A compound view that pairs an input field with a fixed suffix label. init inflates the layout
 * into this LinearLayout, binds the two child views and reads the optional suffix attribute. It
 * also makes a tap anywhere on the view focus the input, show the keyboard and select its text.
 * The remaining methods forward text, selection and listeners to the inner EditText.
 */
package com.bradano.catalog_b2c.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradano.catalog_b2c.R;

public class SuffixedEditText extends LinearLayout {
	
	/**
	 * Package-private so that the generated binder in this package can assign it.
	 */
	EditText mSuffixEditText;
	
	TextView mSuffixedText;
	
	private void init(AttributeSet attrs) {

		LayoutInflater.from(getContext()).inflate(R.layout.view_suffixed_edittext, this, true);
		// Binding must come before setSuffixText, which uses mSuffixedText.
		ButterKnife.bind(this);

		if (attrs != null) {
			
			TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.SuffixedEditText, 0, 0);
			setSuffixText(ta.getString(R.styleable.SuffixedEditText_suffix));
			ta.recycle();
		}

		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onClickEditText();
			}
		});
	}

	public void onClickEditText() {

		mSuffixEditText.requestFocus();
		((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mSuffixEditText, InputMethodManager.SHOW_FORCED);
		mSuffixEditText.selectAll();
	}

	public void onClickEditTextInput() {
		onClickEditText();
	}

	public void onFocusChanged() {
		mSuffixEditText.selectAll();
	}

	public SuffixedEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(attrs);
	}

	public SuffixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public SuffixedEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public SuffixedEditText(Context context) {
		super(context);
		init(null);
	}

	public void setSuffixText(String text) {
		mSuffixedText.setText(text);
	}

	public void setText(String text) {
		mSuffixEditText.setText(text);
	}

	public Editable getText() {
		return mSuffixEditText.getText();
	}

	/**
	 * Goes to the inner field, so a listener set here takes the place of the one the binder
	 * installed, and onFocusChanged stops running.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		mSuffixEditText.setOnFocusChangeListener(listener);
	}

	public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
		mSuffixEditText.setOnEditorActionListener(listener);
	}

	/**
	 * Clamps the position to the text length: with "12", a position of 5 puts the cursor at 2.
	 */
	public void setSelection(int position) {
		mSuffixEditText.setSelection(Math.min(mSuffixEditText.getText().toString().length(), position));
	}

	public void addTextChangedListener(TextWatcher listener) {
		mSuffixEditText.addTextChangedListener(listener);
	}

}
