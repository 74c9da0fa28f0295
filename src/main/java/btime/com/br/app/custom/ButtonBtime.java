/*
 * A toggle button built from an inflated card layout. Each click flips a selected flag, repaints
 * the card, the label and the 2dp border, and reports the new state to an optional ButtonListener.
 * XML attributes set the label, the colour shown when selected, and whether a selected button
 * ignores further clicks.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.listerner.ButtonListener;
import btime.com.br.app.util.Util;

public class ButtonBtime extends FrameLayout {

    private ButtonListener buttonListerner;

    private CardView layout;
    private GradientDrawable drawable;
    private boolean selected;
    private TextView tvAction;
    private int textColorSelected;
    private boolean blockRemoveSelect;

    /**
     * Builds no inner layout; only the constructors that take an AttributeSet call init.
     */
    public ButtonBtime(Context context) {
        super(context);
    }

    public ButtonBtime(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonBtime(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ButtonBtime(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {
        // Inflated without a parent and added with addView below, so this FrameLayout holds the
        // card.
        layout     = (CardView) inflate(getContext(), R.layout.layout_button, null);
        FrameLayout flAction   = layout.findViewById(R.id.fl_action);
        tvAction   = layout.findViewById(R.id.tv_action);
        // The background of fl_action is kept so setSelected can recolour its stroke.
        drawable = (GradientDrawable) flAction.getBackground();
        if (attributeSet != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.ButtonBtime);
            // Styleable indices: 2 is the label, 1 is the selected colour with colorAccent as
            // fallback, and 0 is the flag that locks a selected button.
            String txtAction = styledAttributes.getText(2).toString();
            textColorSelected = styledAttributes.getColor(1, ContextCompat.getColor(getContext(), R.color.colorAccent));
            blockRemoveSelect = styledAttributes.getBoolean(0, false);
            tvAction.setText(txtAction);
            styledAttributes.recycle();
        }

        // Applies the unselected look before the view is added.
        setSelected(false);

        addView(layout);

        this.setOnClickListener(v -> {
            // Once selected, a locked button can be cleared only by calling setSelected(false)
            // from code.
            if (selected && blockRemoveSelect) {
                return;
            }
            if (selected) {
                setSelected(false);
                if (buttonListerner != null) {
                    buttonListerner.onSelected(false);
                }
            } else {
                setSelected(true);
                if (buttonListerner != null) {
                    buttonListerner.onSelected(true);
                }
            }
        });
    }

    /**
     * Answers from the local flag; setSelected below never calls super, so View's own selected
     * state is not used here.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            tvAction.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            // The stroke stays 2dp wide in both states and only its colour changes, so the button
            // keeps its size.
            drawable.setStroke(Util.convertDpToPixel(2f).intValue(), textColorSelected);
            layout.setCardBackgroundColor(textColorSelected);
        } else {
            tvAction.setTextColor(ContextCompat.getColor(getContext(), android.R.color.darker_gray));
            drawable.setStroke(Util.convertDpToPixel(2f).intValue(), ContextCompat.getColor(getContext(), android.R.color.transparent));
            layout.setCardBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    public void setButtonListerner(ButtonListener buttonListerner) {
        this.buttonListerner = buttonListerner;
    }
}
