/*
 * A dialog that renders a given HTML string in a WebView and closes through its OK button. The
 * content is loaded only when the dialog is shown, and the button is enabled once the page either
 * finishes loading or reports an error.
 */
package btime.com.br.app.custom;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import btime.com.br.app.R;

public class WebViewDialog extends Dialog {

    private Button btnOk;
    private WebView wvResult;

    public WebViewDialog(Context context, String html) {
        super(context);

        setContentView(R.layout.dialog_webview);

        btnOk = findViewById(R.id.btn_ok);
        wvResult = findViewById(R.id.wv_result);

        setOnShowListener(dialog -> {
            // A null base URL is passed with the HTML, so relative links inside the markup have no
            // base to resolve against.
            wvResult.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            wvResult.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    // Enabling the button on both finish and error lets the user close the dialog
                    // whichever way loading ends.
                    btnOk.setEnabled(true);
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    btnOk.setEnabled(true);
                }
            });

            btnOk.setOnClickListener(v -> dismiss());


        });
    }
}
