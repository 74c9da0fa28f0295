/*
 * A form field that stacks a title label, a single-line CustomEditText and an error label
 * vertically, and decides whether its content is acceptable. init reads the input type from XML
 * first, builds the three child views, then setValuesXML configures them before they are added in
 * that order. The input type selects the keyboard class, an optional formatting mask and a
 * Validate; isValid combines that validator with the required flag. validate and showError switch
 * the field into an error look, and the field's own TextWatcher switches it back on the next edit.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;
import btime.com.br.app.enums.InputTypeEnum;
import btime.com.br.app.enums.TextViewFonteEnum;
import btime.com.br.app.interfaces.IValidate;
import btime.com.br.app.interfaces.Validate;
import btime.com.br.app.mask.Mask;
import btime.com.br.app.util.Util;
import btime.com.br.app.validator.CepValidator;
import btime.com.br.app.validator.CpfValidator;
import btime.com.br.app.validator.DateValidate;
import btime.com.br.app.validator.EmailValidator;
import btime.com.br.app.validator.NameValidator;
import btime.com.br.app.validator.PasswordValidator;
import btime.com.br.app.validator.PhoneValidator;
import btime.com.br.app.validator.WorkspaceValidator;

import java.util.ArrayList;
import java.util.List;

public class TitleEditText extends LinearLayout implements IValidate{

    /**
     * title sits above the field and tvError below it; tvError also serves as the error flag shown
     * to the user.
     */
    private TextViewFont title, tvError;
    private CustomEditText customEditText;
    /**
     * iconRight is the right-hand drawable shown only while in error; iconCard takes that slot
     * whenever the text changes.
     */
    private Drawable iconRight, iconLeft, iconCard;
    private String errorMessage;
    private boolean required = false;
    /**
     * Raw InputType flags from XML, used only when no InputTypeEnum was resolved.
     */
    private int inputTypeDefault;
    private InputTypeEnum inputTypeEnum;
    private boolean editable = true;
    /**
     * isDark selects the dark drawables and colours; each place reads it at call time, so views
     * styled before setValuesXML sets it get the light look.
     */
    private boolean isDark = false, isCardValid = false;
    private Validate validate;
    private Context context;

    public TitleEditText(Context context) {
        super(context);
        init(context, null);
    }

    public TitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TitleEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**Inicialização da View*/
    private void init(Context context, AttributeSet attrs){
        this.context = context;

        if(attrs != null){
            // Attributes are read by index position within the TitleEditText styleable, so the
            // numbers must follow that declaration's order.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleEditText);

            int inputTypeEnum = typedArray.getInteger(2, 100);
            inputTypeDefault = typedArray.getInt(0,0);

            // Resolved before setValuesXML because setValuesXML passes it to setInputType; 100 is
            // the fallback code when the attribute is absent.
            this.inputTypeEnum = InputTypeEnum.getOptionEnum(inputTypeEnum);

            typedArray.recycle();
        }

        iconRight = ContextCompat.getDrawable(context, R.drawable.icon_error);
        setOrientation(LinearLayout.VERTICAL);
        // Clears any existing children so the three views below are the only ones, in title,
        // field, error order.
        removeAllViews();

        createTitle(context);
        createEdittext(context);
        createError(context);

        // Needs title and customEditText to exist already, since every setter it calls writes into
        // them.
        setValuesXML(context, attrs);

        addView(title);
        addView(customEditText);
        addView(tvError);
    }

    /**Cria a view de error*/
    private void createError(Context context) {
        tvError = new TextViewFont(context);
        tvError.setTextColor(ContextCompat.getColor(context, R.color.lineError));
        tvError.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT;
        layoutParams.topMargin = Util.convertDpToPixel(7).intValue();
        tvError.setLayoutParams(layoutParams);
        // The minimum height keeps room for the error line even while it is empty, so the layout
        // does not jump when a message appears.
        tvError.setMinHeight( Util.convertDpToPixel(20).intValue());
    }

    /**Cria o Edittext*/
    private void createEdittext(final Context context) {
        customEditText = new CustomEditText(context);
        customEditText.setSingleLine(true);
        // isDark is still false when this runs from init, so the light colour is chosen here and
        // setValuesXML overrides it for dark mode.
        customEditText.setTextColor(ContextCompat.getColor(context, isDark ? R.color.flatBlack : R.color.colorSecondText));
        customEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvError.setText("");
                customEditText.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, iconCard, null);
                customEditText.setBackground(ContextCompat.getDrawable(context, isDark ? R.drawable.line_background_dark : R.drawable.line_background));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**Cria o titulo da EditText*/
    private void createTitle(Context context) {
        title = new TextViewFont(context);
        title.setTextColor(ContextCompat.getColor(context, isDark ? R.color.flatBlack : R.color.colorSecondText));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    /**Atribui os valores do XML a View*/
    private void setValuesXML(Context context, AttributeSet attrs){
        if(attrs != null) {
            // A second read of the same attributes; the input type was taken earlier in init, so
            // this pass handles text, flags and limits.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleEditText);

            String titleText = typedArray.getString(13);
            String hintText = typedArray.getString(10);

            errorMessage =  typedArray.getString(9);
            required = typedArray.getBoolean(12, false);
            editable = typedArray.getBoolean(8, true);
            isDark = typedArray.getBoolean(3, false);
            boolean leaveCaps = typedArray.getBoolean(1, false);

            int textTitleSize = typedArray.getInteger(14, 17);
            // -1 means no limit, so no LengthFilter is added; 0 or more adds one after any filters
            // already present.
            int maxLength = typedArray.getInteger(11, -1);

            setInputType(inputTypeEnum);
            setTitle(titleText != null ? titleText : "");
            setHint(hintText != null ? hintText : "");
            setEditable(editable);
            setSizeTitleText(textTitleSize);

            if(maxLength >= 0){
                addFilter(new InputFilter.LengthFilter(maxLength));
            }

            // Applied after the length filter so it appends to or strips from the list that
            // already holds it.
            setAllCaps(leaveCaps);

            typedArray.recycle();
        }

        // Runs with or without attributes, giving the field its final background and hint colour
        // once isDark is known.
        customEditText.setBackground(ContextCompat.getDrawable(context, isDark ? R.drawable.line_background_dark : R.drawable.line_background));
        customEditText.setHintTextColor(ContextCompat.getColor(context, isDark ? R.color.hint_dark : R.color.line));

        if(isDark) {
            title.setTextColor(ContextCompat.getColor(context, R.color.line_dark));
            customEditText.setTextColor(ContextCompat.getColor(context, R.color.line_dark));
        }

        // Uses getContext() rather than the context field, which init has already set to the same
        // object.
        Util.setCursorDrawableColor(customEditText, ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    /**Atribui se o edittxt será maiusculo ou minusculo*/
    public void setAllCaps(boolean allCaps){
        if(allCaps){
            addFilter(new InputFilter.AllCaps());
        }else{
            List<InputFilter> inputFilter = new ArrayList<>();
            for(InputFilter filter : customEditText.getFilters()){
                if(!(filter instanceof InputFilter.AllCaps)){
                    inputFilter.add(filter);
                }
            }

            customEditText.setFilters(inputFilter.toArray(new InputFilter[inputFilter.size()]));
        }
    }

    /**Agrega inputfilter ao Edittext*/
    public void addFilter(InputFilter inputFilter){
        InputFilter[] filter = customEditText.getFilters();
        InputFilter[] newFilter = new InputFilter[filter.length + 1];
        System.arraycopy(filter, 0, newFilter, 0, filter.length);
        newFilter[filter.length] = inputFilter;

        customEditText.setFilters(newFilter);
    }

    /**Desabilita e habilita a edittext*/
    public void setEditable(boolean editable) {
        // Both the container and the inner field lose or gain focusability, so a disabled field
        // cannot take focus through either view.
        this.editable = editable;
        setFocusableInTouchMode(this.editable);
        setFocusable(this.editable);
        customEditText.setFocusable(this.editable);
        customEditText.setFocusableInTouchMode(this.editable);

        customEditText.editable(editable);
    }

    /**Atribui titulo a edittext*/
    public void setTitle(String titulo) {
        title.setVisibility(titulo.isEmpty() ? GONE : VISIBLE);
        title.setText(titulo.toUpperCase());
    }

    /**Atribui o hint do edittext*/
    public void setHint(String texto) {
        customEditText.setHint(texto);
    }

    /**Atribui tamanho do texto do titulo*/
    public void setSizeTitleText(int size){
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**Configura tipo de entrada, mascara e validator conforme o tipo informado no XML*/
    private void setInputType(InputTypeEnum inputType){
        if(inputType != null){
            switch (inputType){
                case PASSWORD:
                    customEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    setValidate(new PasswordValidator(customEditText));
                    break;
                case PHONE:
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    customEditText.addTextChangedListener(Mask.insert(Mask.PHONE_MASK, customEditText));
                    setValidate(new PhoneValidator(customEditText));
                    break;
                case NUMBER:
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case DATE:
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    customEditText.addTextChangedListener(Mask.insert(Mask.DATE_MASK, customEditText));
                    setValidate(new DateValidate(this));
                    break;
                case CEP:
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    customEditText.addTextChangedListener(Mask.insert(Mask.CEP_MASK, customEditText));
                    setValidate(new CepValidator(customEditText));
                    break;
                case EMAIL:
                    setValidate(new EmailValidator(this));
                    break;
                case CPF:
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
                    customEditText.addTextChangedListener(Mask.insert(Mask.CPF_MASK, customEditText));
                    setValidate(new CpfValidator(this));
                    break;
                case NAME:
                    customEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    setValidate(new NameValidator(this));
                    break;
                case WORKSPACE:
                    customEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    setValidate(new WorkspaceValidator(this));
                    break;
                default:
                    break;
            }
        }else{
            // Without a resolved enum, the raw XML flags are used, and 0, which means no
            // attribute, falls back to plain text.
            if(inputTypeDefault != 0){
                customEditText.setInputType(inputTypeDefault);
            }else{
                customEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    /**Altera icone a direita do edittext*/
    public void setIconRight(Drawable icon){
        this.iconRight = icon;
    }

    /**Retorna validator atuar do edittext */
    public Validate getValidate() {
        return validate;
    }

    /**Seta o validator*/
    public void setValidate(Validate validate) {
        this.validate = validate;
    }

    /**Muda a fonte do titulo*/
    public void setTitleFont(TextViewFonteEnum familyFont){
        title.setCustomFont(context, familyFont);
    }

    /**Muda a fonte da mensagem de erro*/
    public void seErrorFont(TextViewFonteEnum familyFont){
        tvError.setCustomFont(context, familyFont);
    }

    /**Altera o texto do edittext*/
    public void setTextEditText(String textEditText){
        // null becomes empty and other text is trimmed before being set, then the cursor moves to
        // the end.
        customEditText.setText(textEditText != null ? textEditText.trim() : "");
        Util.setCursorEndEdittext(customEditText);
    }

    /**escutador de texto*/
    public void addTextWatcher(TextWatcher textWatcher){
        customEditText.addTextChangedListener(textWatcher);
    }

    /**remove escutador de texto*/
    public void removeTextWatcher(TextWatcher textWatcher){
    customEditText.removeTextChangedListener(textWatcher);
    }

    @Override
    public boolean validate() {
        if(isValid()) {
            customEditText.setBackground(ContextCompat.getDrawable(context, isDark ? R.drawable.line_background_dark : R.drawable.line_background));
        }else{
            showError();
        }

        return isValid();
    }

    /**Mostra o erro*/
    public void showError(){
        customEditText.setBackground(ContextCompat.getDrawable(context, R.drawable.line_error_background));
        customEditText.setCompoundDrawablesWithIntrinsicBounds(iconLeft, null, iconRight, null);
        tvError.setText(getErrorMessage());
    }

    /**Retorna a mensagem de erro*/
    private String getErrorMessage(){
        // Uses the generic required-field string whenever no message was set or it is empty,
        // otherwise the set message without outer spaces.
        return TextUtils.isEmpty(errorMessage) ? getContext().getResources().getString(R.string.campo_obrigatorio) : errorMessage.trim();
    }

    /**Seta a mensagem de erro*/
    public void setErrorMessage(String erroMessage){
        this.errorMessage = erroMessage;
    }

    public boolean isValid(){
        // Not required always passes without consulting the validator. Required with no validator
        // passes only on non-blank text, for example "abc" passes and "   " trims to empty and
        // fails. Required with a validator returns that validator's result.
        if(!required || (validate == null && !TextUtils.isEmpty(getText()))){
            return true;
        }else{
            return validate != null && validate.validate();
        }
    }

    /**Retorna o texto do edittext*/
    public String getText(){
        // Trimmed, so text with only spaces reads as empty for isValid.
        return customEditText.getText().toString().trim();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return customEditText.requestFocus();
    }

    public void setIconLeft(Drawable iconLeft) {
        this.iconLeft = iconLeft;
    }

    public CustomEditText getCustomEditText() {
        return customEditText;
    }

    public TextViewFont getTvError() {
        return tvError;
    }
}
