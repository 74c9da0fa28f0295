/*
 * Shows three sort buttons (priority, scheduling and distance) and highlights one at a time, or
 * none for EMPTY. A click stores the new currentSortType, restyles the buttons and then calls the
 * matching listener if one is set. setCurrentSortType restyles without notifying anyone, so a
 * saved choice can be restored silently. The title color of each button follows the selection.
 */
package btime.com.br.app.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import btime.com.br.app.R;

public class SortComponent extends LinearLayout {

    private Context context;

    private static final String TEXT_VIEW_TITLE_TAG = "title";

    private SortType currentSortType = SortType.EMPTY;

    private LinearLayout btnPriority;

    private LinearLayout btnScheduling;

    private LinearLayout btnDistance;
    private TextView tvDistance;

    public SortComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init(){
        // The layout is attached to this component, so the returned view is the component itself
        // and the lookups below find its children.
        LinearLayout mainView = (LinearLayout) inflate(context, R.layout.layout_sort_component,this);

        btnPriority = mainView.findViewById(R.id.btn_priority);
        btnScheduling = mainView.findViewById(R.id.btn_scheduling);
        btnDistance = mainView.findViewById(R.id.btn_distance);

        tvDistance = mainView.findViewById(R.id.tv_distance);

        setBtnPriorityListener();
        setBtnSchedulingListener();
        setBtnDistanceListener();
    }

    private void setBtnPriorityListener(){

        btnPriority.setOnClickListener( (View view) -> {
            // The type is stored before highlighting and notifying, so a listener that calls
            // getCurrentSortType already sees PRIORITY.
            currentSortType = SortType.PRIORITY;

            highlightPriority();

            notifyPriorityClick();
        });
    }

    /**
     * This is public so callers can move the highlight directly; unlike a click, it neither
     * changes currentSortType nor calls a listener.
     */
    public void highlightPriority(){
        selectButton(btnPriority);

        deselectButton(btnScheduling);
        deselectButton(btnDistance);
    }

    private void setBtnSchedulingListener(){

        btnScheduling.setOnClickListener( (View view) -> {
            currentSortType = SortType.SCHEDULING;

            highlightScheduling();

            notifySchedulingClick();
        });
    }

    public void highlightScheduling(){
        selectButton(btnScheduling);

        deselectButton(btnPriority);
        deselectButton(btnDistance);
    }

    private void setBtnDistanceListener(){

        btnDistance.setOnClickListener( (View view) -> {
            currentSortType = SortType.DISTANCE;

            highlightDistance();

            notifyDistanceClick();
        });
    }

    public void highlightDistance(){
        selectButton(btnDistance);

        deselectButton(btnScheduling);
        deselectButton(btnPriority);
    }

    /**
     * Applies the selected background and white title text. The title is found by its tag, so each
     * button layout must contain a TextView tagged "title".
     */
    private void selectButton(View btnSort){
        btnSort.setBackground( ContextCompat.getDrawable(context,R.drawable.bg_sort_type_selected) );
        ((TextView)btnSort.findViewWithTag(TEXT_VIEW_TITLE_TAG)).setTextColor( ContextCompat.getColor(context,R.color.white) );
    }

    private void deselectButton(View btnSort){

        TypedValue outValue = new TypedValue();
        // A deselected button takes the theme's borderless selectable background, which keeps
        // touch feedback without a filled background.
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        btnSort.setBackgroundResource(outValue.resourceId);

        ((TextView)btnSort.findViewWithTag(TEXT_VIEW_TITLE_TAG)).setTextColor( ContextCompat.getColor(context,R.color.flatBlack) );
    }

    private void notifyPriorityClick(){
        if( priorityListener != null ){
            priorityListener.onClick();
        }
    }

    private void notifySchedulingClick(){
        if( schedulingListener != null ){
            schedulingListener.onClick();
        }
    }

    private void notifyDistanceClick(){
        if( distanceListener != null ){
            distanceListener.onClick();
        }
    }

    //////////////////////////////////////////
    //////// INTERFACES AND LISTENERS ////////
    //////////////////////////////////////////


    public interface OnClick{
        void onClick();
    }

    ////// PRIORITY //////
    public interface PriorityListener extends OnClick {
    }
    /**
     * This is optional; when it is null, a priority click only updates the selection.
     */
    private PriorityListener priorityListener;
    public void setPriorityListener(PriorityListener priorityListener) {
        this.priorityListener = priorityListener;
    }

    ////// SCHEDULING //////
    public interface SchedulingListener extends OnClick {
    }
    private SchedulingListener schedulingListener;
    public void setSchedulingListener(SchedulingListener schedulingListener) {
        this.schedulingListener = schedulingListener;
    }

    ////// DISTANCE //////
    public interface DistanceListener extends OnClick {
    }
    private DistanceListener distanceListener;
    public void setDistanceListener(DistanceListener distanceListener) {
        this.distanceListener = distanceListener;
    }

    ////////////////////////////////////
    /////// ATTRIBUTES SETTERS ///////
    ////////////////////////////////////

    public enum SortType{
        EMPTY,
        PRIORITY,
        SCHEDULING,
        DISTANCE,
    }

    public SortType getCurrentSortType() {
        return currentSortType;
    }

    /**
     * Highlights the button for the given type, or clears all three for EMPTY, then stores the
     * type; no listener is called. A null argument throws in the switch before anything is stored.
     */
    public void setCurrentSortType(SortType currentSortType) {
        switch ( currentSortType ){
            case PRIORITY:  highlightPriority();
                            break;

            case SCHEDULING:  highlightScheduling();
                                break;

            case DISTANCE: highlightDistance();
                            break;

            case EMPTY:  deselectButton(btnPriority);
                         deselectButton(btnScheduling);
                         deselectButton(btnDistance);
                        break;
        }
        this.currentSortType = currentSortType;
    }

    /**
     * Only the third button's label can be renamed; clicking it still reports DISTANCE.
     */
    public void setThirdSortTitle( String title ){
        tvDistance.setText(title);
    }
}
