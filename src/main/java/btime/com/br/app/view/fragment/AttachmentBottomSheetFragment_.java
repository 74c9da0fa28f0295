/*
 * Subclass that binds this fragment's views and then calls init once the view exists. onCreate
 * installs this instance's notifier while the registration in init_ runs, then restores the
 * previous one. onViewCreated fires that notifier, which reaches onViewChanged; it looks up the
 * RecyclerView and calls init. onDestroyView drops the view references, so they are set again only
 * on the next view creation. The nested builder creates this subclass, not the base class, and
 * applies the collected arguments to it.
 */
package btime.com.br.app.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AttachmentBottomSheetFragment_ extends AttachmentBottomSheetFragment implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener in init_ attach to onViewChangedNotifier_.
        // Restoring the previous notifier afterwards keeps other fragments' registrations
        // separate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, so lookups made outside that
        // window yield null views.
        return ((contentView_ == null)?null:contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Used only when the superclass supplies no view; this layout is the one named in the
            // class annotation.
            contentView_ = inflater.inflate(R.layout.layout_attachment_bottom_sheet, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        rvAttachments = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is attached to contentView_, so the lookups in onViewChanged can
        // succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static AttachmentBottomSheetFragment_.FragmentBuilder_ builder() {
        return new AttachmentBottomSheetFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        rvAttachments = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_attachments));
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<AttachmentBottomSheetFragment_.FragmentBuilder_, AttachmentBottomSheetFragment>
    {


        @Override
        public AttachmentBottomSheetFragment build() {
            // Building the subclass is required for the view binding and the init call above to
            // run.
            AttachmentBottomSheetFragment_ fragment_ = new AttachmentBottomSheetFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
