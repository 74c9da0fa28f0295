/*
 * A dialog with an image above a title, a message and a question, plus two text buttons. The
 * constructor inflates the layout and looks up every view once, and the setters write into those
 * views.
 */
package btime.com.br.app.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import btime.com.br.app.R;
import btime.com.br.app.listerner.DebouncedOnClickListener;

public class DialogImageTop extends Dialog {

    private Context context;
    private ImageView imgTop;
    private TextView tvTitle, tvMessage, tvQuestion;
    private TextView tvNegativeButton;
    private TextView tvPositiveButton;
    private LinearLayout llPositiveButton;
    private LinearLayout llNegativeButton;

    public DialogImageTop(Context context) {
        super(context);
        setContentView(R.layout.dialog_image_top);

        this.context               = context;

        imgTop = findViewById(R.id.img_top);

        tvTitle    = findViewById(R.id.tv_title);
        tvMessage  = findViewById(R.id.tv_message);
        tvQuestion = findViewById(R.id.tv_question);

        tvNegativeButton = findViewById(R.id.tv_negative_button);
        tvPositiveButton = findViewById(R.id.tv_positive_button);

        llPositiveButton = findViewById(R.id.ll_positive_button);
        llNegativeButton = findViewById(R.id.ll_negative_button);
    }

    /**
     * The enclosing LinearLayout takes the listener, not the label, and a later call replaces the
     * earlier listener.
     */
    public void setPositiveButton(String txt, DebouncedOnClickListener debouncedOnClickListener){
        tvPositiveButton.setText(txt);
        llPositiveButton.setOnClickListener(debouncedOnClickListener);
    }

    public void setNegativeButton(String txt, DebouncedOnClickListener debouncedOnClickListener){
        tvNegativeButton.setText(txt);
        llNegativeButton.setOnClickListener(debouncedOnClickListener);
    }

    public void setImage(Drawable drawable){
        imgTop.setImageDrawable(drawable);
    }

    /**
     * Overloads Dialog.setTitle rather than overriding it. A String argument picks this method and
     * fills the layout's title view, while a CharSequence or a resource id still sets the window
     * title.
     */
    public void setTitle(String title){
        tvTitle.setText(title);
    }

    public void setMessage(String message){
        tvMessage.setText(message);
    }

    public void setQuestion(String question) {
        tvQuestion.setText(question);
    }
}
