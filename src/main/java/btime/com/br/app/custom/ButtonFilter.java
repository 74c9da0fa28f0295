/*
 * A toggle filter chip made from an inflated LinearLayout. Its label comes from the first
 * ButtonFilter attribute or from setText. Each click flips the selected state, swaps between a
 * purple filled background and a black bordered one, and reports the new state to an optional
 * ButtonListener.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.listerner.ButtonListener;

public class ButtonFilter extends FrameLayout {
    private ButtonListener buttonListener;

    private LinearLayout layout;
    private FrameLayout flAction;
    private TextView tvBtnText;
    private boolean selected;

    /**
     * Every constructor runs init, so the inner views exist even when the chip is built from code
     * without attributes.
     */
    public ButtonFilter(Context context) {
        super(context);
        init(context, null);
    }

    public ButtonFilter(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ButtonFilter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        layout = (LinearLayout) inflate(context, R.layout.layout_button_filter, null);
        flAction = layout.findViewById(R.id.fl_action);
        tvBtnText = layout.findViewById(R.id.tv_btn_text);

        if(attrs != null){
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonFilter);
            // If the label attribute is missing, the layout keeps its own text.
            if (typedArray.getText(0) != null) {
                tvBtnText.setText(typedArray.getText(0).toString());
            }
            typedArray.recycle();
        }

        addView(layout);

        // The listener is attached to the inflated child, so that child receives the taps that
        // toggle the state.
        this.layout.setOnClickListener(v -> {
            if(selected){
                setSelected(false);
                if(buttonListener != null) {
                    buttonListener.onSelected(false);
                }
            }else{
                setSelected(true);
                if(buttonListener != null) {
                    buttonListener.onSelected(true);
                }
            }
        });
    }

    public void setText(String text){
        if(tvBtnText != null){
            tvBtnText.setText(text);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if(selected){
            tvBtnText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            flAction.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_purple));
        }else{
            tvBtnText.setTextColor(ContextCompat.getColor(getContext(), R.color.flatBlack));
            flAction.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_button_border_flat_black));
        }
    }

    public void setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }
}
