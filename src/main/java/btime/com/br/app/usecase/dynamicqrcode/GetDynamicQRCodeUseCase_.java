/*
 * Supplies one process-wide GetDynamicQRCodeUseCase, created on the first getInstance_ call from
 * the application context. init_ assigns the QR code API and mapper instances before the object is
 * returned. Subsequent calls share the same instance.
 */
package btime.com.br.app.usecase.dynamicqrcode;

import android.content.Context;

import btime.com.br.app.mapper.QRCodeMapper_;
import btime.com.br.core.api.qrcode.QRCodeApi_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GetDynamicQRCodeUseCase_
        extends GetDynamicQRCodeUseCase {

    private static GetDynamicQRCodeUseCase_ instance_;
    private Context context_;

    private GetDynamicQRCodeUseCase_(Context context) {
        this.context_ = context;

    }

    private void init_() {
        // Both dependencies come from their own getInstance_ calls with the same application
        // context.
        qrCodeApi = QRCodeApi_.getInstance_(context_);
        qrCodeMapper = QRCodeMapper_.getInstance_(context_);
    }



    public static GetDynamicQRCodeUseCase_ getInstance_(Context context) {
        if (instance_ == null) {
            // Construction runs with the notifier cleared, and the previous notifier is restored
            // afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier
                    .replaceNotifier(null);
            instance_ = new GetDynamicQRCodeUseCase_(context
                    .getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

}
