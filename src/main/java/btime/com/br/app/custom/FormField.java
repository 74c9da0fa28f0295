/*
 * Builds a form row from a title, a read-only text field and a clear control, all inflated into
 * this layout. The constructor reads the title attribute first, then binds the title, field and
 * clear views, so the title is known before its view is filled. A text watcher on the field
 * switches the row between a selected look and an unselected look depending on whether the text is
 * empty. Tapping the clear control empties the field and notifies the registered
 * OnClearedListener.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.listerner.OnClearedListener;

public class FormField extends LinearLayout {

    private OnClearedListener onClearedListener;
    private EditText etField;
    private TextView tvClear;

    private TextView tvTitle;
    private String title;

    public FormField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs){
        // Inflating with this as the root attaches the layout here, so the returned view is this
        // FormField itself and the lookups below search its children.
        LinearLayout mainView = (LinearLayout) inflate(getContext(), R.layout.layout_form_field, this);
        initAttributes(attrs);
        setupTitle(mainView);
        setupField(mainView);
        setupClear(mainView);
    }

    private void setupTitle(LinearLayout mainView) {
        tvTitle = mainView.findViewById(R.id.tv_field_title);
        tvTitle.setText(title);
    }

    private void setupClear(LinearLayout view){
        tvClear = view.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(v -> clear());
    }

    /**
     * Nothing happens unless a listener has been set, so clearing before setOnClearedListener
     * leaves the text as it is. Setting null text already fires the watcher, which applies the
     * unselected look; the explicit call repeats it after the listener has run.
     */
    public void clear(){
        if(etField != null && onClearedListener != null) {
            etField.setText(null);
            onClearedListener.onCleared();
            setUnselectedState();
        }
    }

    private void setupField(LinearLayout view) {
        etField = view.findViewById(R.id.et_field);
        // With no movement method and no key listener the user cannot type into the field, so its
        // text changes only through setText or clear.
        etField.setMovementMethod(null);
        etField.setKeyListener(null);
        etField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (TextUtils.isEmpty(charSequence)) setUnselectedState();
                else setSelectedState();
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        });
    }

    private void setSelectedState(){
        Drawable editIcon = ContextCompat.getDrawable(getContext(),R.drawable.ic_edit_form_field);
        etField.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, editIcon,null);
        etField.setTypeface(Typeface.DEFAULT_BOLD);
        tvClear.setVisibility(VISIBLE);
        // Besides the edit icon, bold text and visible clear control, each non-empty text
        // re-enables the whole row.
        setEnabled(true);
    }

    private void setUnselectedState(){
        Drawable rightIcon = ContextCompat.getDrawable(getContext(),R.drawable.ic_right_arrow);
        etField.setCompoundDrawablesRelativeWithIntrinsicBounds(null,null, rightIcon,null);
        etField.setTypeface(Typeface.DEFAULT);
        tvClear.setVisibility(GONE);
    }

    private void initAttributes(AttributeSet attrs){
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.FormField, 0, 0);
        // Index 0 is the first attribute of the FormField styleable; the finally block returns the
        // TypedArray even if reading it throws.
        try { title= attributes.getString(0); }
        finally { attributes.recycle(); }
    }

    public void setText(String text){
        etField.setText(text);
    }

    public void setOnClearedListener(OnClearedListener onClearedListener){
        this.onClearedListener = onClearedListener;
    }

}
