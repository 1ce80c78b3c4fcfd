/*
 * A form row made of a label, an editable value, a unit and a separate hint TextView, inflated
 * from redenvelope_item_editor. The constructor reads the label, value, hint, unit, inputType and
 * maxLength XML attributes into fields. onFinishInflate then applies those fields to the child
 * views it looks up. afterTextChanged shows the hint view only while the value is empty.
 * highlightText paints all three texts in one highlight color, and unhighlightText restores the
 * colors captured at inflation. Tapping the editable area moves focus to the value field.
 */
package com.nd.module_redenvelope.ui.widget.editor;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_redenvelope.R;
import com.nd.sdp.imapp.fix.Hack;

public class RedEnvelopeEditor extends LinearLayout implements TextWatcher, View.OnClickListener {

    /**
     * A shared empty array used to drop all input filters when no length limit is set.
     */
    private static final InputFilter[] NO_FILTERS = new InputFilter[0];

    private TextView mLabelView;
    private TextView mUnitView;
    private EditText mValueView;
    private TextView mHintView;

    /**
     * Each view's own color list, captured in onFinishInflate so unhighlightText can restore it.
     */
    private ColorStateList mLabelViewColor;
    private ColorStateList mUnitViewColor;
    private ColorStateList mValueViewColor;

    /**
     * Attribute values held from the constructor until onFinishInflate applies them.
     */
    private CharSequence mLabelText;
    private CharSequence mValueText;
    private CharSequence mUnitText;
    private CharSequence mHintText;
    private int mInputType;
    private int mMaxLength;

    public RedEnvelopeEditor(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context)
                .inflate(R.layout.redenvelope_item_editor, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RedEnvelopeEditor);
        mLabelText = a.getText(R.styleable.RedEnvelopeEditor_label);
        mValueText = a.getText(R.styleable.RedEnvelopeEditor_value);
        mHintText  = a.getText(R.styleable.RedEnvelopeEditor_hint);
        mInputType =  a.getInt(R.styleable.RedEnvelopeEditor_android_inputType, InputType.TYPE_NULL);
        // -1 is the default when the attribute is absent, and setMaxLength reads it as no length
        // limit.
        mMaxLength = a.getInt(R.styleable.RedEnvelopeEditor_android_maxLength, -1);
        mUnitText  = a.getText(R.styleable.RedEnvelopeEditor_unit);

        // The TypedArray is recycled only after every attribute has been read.
        a.recycle();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mLabelView = (TextView) findViewById(R.id.redenvelope_editor_label);
        mValueView = (EditText) findViewById(R.id.redenvelope_editor_value);
        mHintView  = (TextView) findViewById(R.id.redenvelope_editor_hint);
        mUnitView  = (TextView) findViewById(R.id.redenvelope_editor_unit);

        mLabelView.setText(mLabelText);
        mValueView.setText(mValueText);
        // The hint is set on the separate hint view, not on the EditText.
        mHintView.setHint(mHintText);
        mValueView.setInputType(mInputType);
        // This has to run after mValueView is found; earlier, setMaxLength's null check would turn
        // the call into a no-op.
        setMaxLength(mMaxLength);
        mUnitView.setText(mUnitText);

        // Captured after the XML values are applied and before any highlighting, so these are the
        // colors that unhighlighting brings back.
        mLabelViewColor = mLabelView.getTextColors();
        mValueViewColor = mValueView.getTextColors();
        mUnitViewColor  = mUnitView.getTextColors();

        // The watcher is registered after the initial setText. The hint view therefore keeps its
        // layout-defined visibility until the value first changes.
        mValueView.addTextChangedListener(this);
        // A click anywhere in the editable area reaches onClick, which focuses the value field.
        findViewById(R.id.redenvelope_editor_editable_layout).setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Null or empty text shows the hint view; a single character hides it.
        if (TextUtils.isEmpty(s)) {
            mHintView.setVisibility(VISIBLE);
        } else {
            mHintView.setVisibility(GONE);
        }
    }

    public EditText getEditText() {
        return mValueView;
    }

    public TextView getLabelView() {
        return mLabelView;
    }

    public TextView getUnitView() {
        return mUnitView;
    }

    /**
     * Accessors null-check the child views because those are only looked up in onFinishInflate.
     * Before that, getters return null and setters do nothing.
     */
    public CharSequence getLabel() {
        return mLabelView != null ? mLabelView.getText() : null;

    }

    public void setLabel(CharSequence label) {
        if (mLabelView != null) {
            mLabelView.setText(label);
        }
    }

    public CharSequence getUnit() {
        return mUnitView != null ? mUnitView.getText() : null;
    }

    public void setUnit(CharSequence unit) {
        if (mUnitView != null) {
            mUnitView.setText(unit);
        }
    }

    public CharSequence getText() {
        return mValueView != null ? mValueView.getText() : null;
    }

    public void setText(CharSequence text) {
        if (mValueView != null) {
            mValueView.setText(text);
        }
    }

    public Editable getEditableText() {
        return mValueView != null ? mValueView.getEditableText() : null;
    }

    public void setInputType(int type) {
        if (mValueView != null) {
            mValueView.setInputType(type);
        }
    }

    /**
     * Example: 6 installs LengthFilter(6) and replaces every existing filter; any negative value
     * such as -1 removes all filters.
     */
    public void setMaxLength(int maxLength) {
        if (mValueView != null) {
            if (maxLength >= 0) {
                InputFilter lengthFilter = new InputFilter.LengthFilter(maxLength);
                mValueView.setFilters(new InputFilter[] { lengthFilter });
            } else {
                mValueView.setFilters(NO_FILTERS);
            }
        }
    }

    public void highlightText() {
        // A single color replaces each view's color list, so state-specific colors are lost until
        // unhighlightText runs.
        int highlightColor = getResources().getColor(R.color.redenvelope_editor_hightlight_text_color);
        if (mLabelView != null) {
            mLabelView.setTextColor(highlightColor);
        }
        if (mValueView != null) {
            mValueView.setTextColor(highlightColor);
        }
        if (mUnitView != null) {
            mUnitView.setTextColor(highlightColor);
        }
    }

    /**
     * Restores the lists captured in onFinishInflate. If called before inflation, all views are
     * null and nothing changes.
     */
    public void unhighlightText() {
        if (mLabelView != null) {
            mLabelView.setTextColor(mLabelViewColor);
        }
        if (mValueView != null) {
            mValueView.setTextColor(mValueViewColor);
        }
        if (mUnitView != null) {
            mUnitView.setTextColor(mUnitViewColor);
        }
    }

    @Override
    public void onClick(View v) {
        if (mValueView != null) {
            mValueView.requestFocus();
        }
    }
}
