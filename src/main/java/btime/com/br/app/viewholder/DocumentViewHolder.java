/*
 * Shows one attachment row with its file name and a status icon, and a tap either opens the file
 * or downloads it first. Binding resets the progress bar, installs the click handler and draws the
 * icon based on whether the document exists locally. A missing file goes through
 * DownloadController_. Its finish callback refreshes the icon and then opens the file, so one tap
 * covers both steps.
 */
package btime.com.br.app.viewholder;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import btime.com.br.app.R;
import btime.com.br.app.controller.DownloadController_;
import btime.com.br.app.controller.OnDownloadFinish;
import btime.com.br.app.model.Document;
import btime.com.br.app.model.OpenFile;

import java.io.File;

public class DocumentViewHolder extends ViewHolderBind<Document> {

    private TextView tvFileName = itemView.findViewById(R.id.tv_file_name);
    private ProgressBar pbDownloading = itemView.findViewById(R.id.pb_downloading);
    private ImageView ivDownloadStatus = itemView.findViewById(R.id.iv_download_status);

    public DocumentViewHolder(RecyclerView parent) {
        super(parent, R.layout.item_attachment_view_holder);
    }

    @Override
    public void onBindViewHolder(final Document model, int position) {
        tvFileName.setText(model.getName());
        // A recycled holder may still show the spinner from an earlier download, so this restores
        // the icon before the status is redrawn.
        hideLoading();
        setupOnClickListener(model);
        setupDownloadStatus(model);
    }

    private void setupOnClickListener(final Document model) {
        itemView.setOnClickListener(v -> {
            // Existence is checked when the row is tapped, not when it is bound, so a file
            // downloaded after binding opens directly.
            if (model.documentExist(itemView.getContext())) {
                openFile(model);
            } else {
                downloadFile(model);
            }
        });
    }

    private void openFile(Document model) {
        // Only the path part of the stored local URI is used. A URI without a path yields null and
        // ends in the error toast.
        String filePath = Uri.parse(model.getLocalUri()).getPath();
        if (filePath != null) {
            File file = new File(filePath);
            OpenFile openfile = new OpenFile();
            openfile.setFile(file);
            post(openfile);
        } else {
            Toast.makeText(itemView.getContext(), itemView.getResources()
                    .getString(R.string.error_sth_went_wrong), Toast.LENGTH_LONG).show();
        }
    }

    private void downloadFile(final Document model) {
        // The spinner stays up until the download callback runs, where setupDownloadStatus hides
        // it again.
        showLoading();
        DownloadController_
                .getInstance_(itemView.getContext())
                .downloadFile(model, new OnDownloadFinish() {
                    @Override
                    public void finish() {
                        setupDownloadStatus(model);
                        openFile(model);
                    }
                });
    }

    private void showLoading() {
        ivDownloadStatus.setVisibility(View.GONE);
        pbDownloading.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        ivDownloadStatus.setVisibility(View.VISIBLE);
        pbDownloading.setVisibility(View.GONE);
    }

    private void setupDownloadStatus(Document model) {
        hideLoading();
        // ic_ok shows only when the file is present on the device. Otherwise ic_error shows,
        // including right after a download that left no file.
        if (!model.documentExist(itemView.getContext())) {
            ivDownloadStatus.setImageDrawable(ContextCompat
                    .getDrawable(itemView.getContext(), R.drawable.ic_error));
        } else {
            ivDownloadStatus.setImageDrawable(ContextCompat
                    .getDrawable(itemView.getContext(), R.drawable.ic_ok));
        }
    }
}
