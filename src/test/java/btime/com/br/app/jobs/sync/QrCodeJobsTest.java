/*
 * Drives the centre button for a user whose role allows scanning. Each scan opens the scanner
 * screen from the request the main screen started for a result, feeds a ZXing Result to its
 * handleResult, and hands the scanner's result code and intent back to the main screen. Online
 * cases check the order the backend stored; in the offline case, OfflineDataService first fills
 * Realm and the order is created locally. The last test walks through codes that fail and waits
 * for the matching dialog message. openScanner and returnScan must be called in pairs, because
 * both use the request field.
 */
package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.R;
import btime.com.br.app.Session;
import btime.com.br.app.Session_;
import btime.com.br.app.TestBackend;
import btime.com.br.app.model.DynamicQRCode;
import btime.com.br.app.model.Order;
import btime.com.br.app.service.OfflineDataService_;
import btime.com.br.app.view.activity.MainActivity_;
import btime.com.br.app.view.activity.QrCodeActivity_;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tasks opened by scanning an asset code or a dynamic code. The camera is a device:
 * the scanned text goes to the scanner screen's ResultHandler as the camera view would give it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrCodeJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final Session session = Session_.getInstance_(app);
    private Realm realm;
    private ActivityController<MainActivity_> main;
    /** The scanner's start, to hand its result back. */
    private ShadowActivity.IntentForResult request;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
        // ana may open tasks by QR code, so the centre button scans
        TestBackend.login(app, "ana@acme.test", "secret1");
        // With the flag false, the scan results are resolved online unless a test runs
        // OfflineDataService first.
        session.savePreferencesBoolean("IS_OFFLINE_DATA_SYNCED", false);
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        realm.close();
        TestBackend.stop();
    }

    @Test
    public void anAssetCodeOpensATaskForItsCustomer() throws Exception {
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        // An asset code is JSON with a customer id and an asset id, the text the camera would
        // decode.
        scan("{\"customerId\":1,\"assetId\":1}");
        TestBackend.await(() -> app.getString(R.string.msg_service_order_success).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject created = SyncJobs.serverOrder(app, 14);
        assertEquals(1, created.get("assetId").getAsInt());
        assertEquals(1, created.get("customerId").getAsInt());
        assertEquals(1, created.get("companyId").getAsInt());
        // the customer's address, Av. Central 100
        assertEquals(-23.5505, created.getAsJsonObject("address").get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void aDynamicCodeOpensATaskForItsPlaceOnline() throws Exception {
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        scan("https://qr.example/c/2");
        TestBackend.await(() -> app.getString(R.string.msg_service_order_success).equals(ShadowToast.getTextOfLatestToast()));

        JsonObject created = SyncJobs.serverOrder(app, 14);
        assertEquals(1, created.get("placeId").getAsInt());
        assertEquals("1", created.get("serviceId").getAsString());
    }

    @Test
    public void aDynamicCodeOpensATaskForItsPlaceOffline() throws Exception {
        // Realm is filled and the synced flag set before the main screen opens, so this scan is
        // resolved from stored data.
        Robolectric.buildService(OfflineDataService_.class).create().startCommand(0, 1);
        TestBackend.await(() -> session.getPreferencesBoolean("IS_OFFLINE_DATA_SYNCED"));
        main = Robolectric.buildActivity(MainActivity_.class).setup();

        scan("https://qr.example/c/2");
        Order[] created = new Order[1];
        // Takes the first Order in Realm; the assignment inside the lambda keeps it for the
        // assertions.
        TestBackend.await(() -> (created[0] = realm.where(Order.class).findFirst()) != null);
        assertTrue(created[0].isOffline());
        assertEquals(Integer.valueOf(1), created[0].getPlace().getId());
    }

    @Test
    public void theScannerAnswersCodesItCannotUse() throws Exception {
        main = Robolectric.buildActivity(MainActivity_.class).setup();

        // an identifier typed in the scanner's dialog, Save enabled only once there is one
        ActivityController<QrCodeActivity_> scanner = openScanner();
        scanner.get().findViewById(R.id.btn_type_identifier).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Save stays disabled while the identifier field is empty.
        assertFalse(dialog.findViewById(R.id.btn_save).isEnabled());
        ((EditText) dialog.findViewById(R.id.et_text)).setText("999999");
        dialog.findViewById(R.id.btn_save).performClick();
        // The typed identifier comes back like a scan; no code exists for it, so the not-found
        // dialog follows.
        returnScan(scanner);
        awaitDialog(R.string.msg_qrcode_not_found);

        // Customer 999 is not in the backend's data, so the asset code is refused with the
        // customer-not-found message.
        scan("{\"customerId\":999,\"assetId\":1}");
        awaitDialog(R.string.dialog_msg_customer_not_found);
        // code 3 was never activated
        scan("https://qr.example/c/3");
        awaitDialog(R.string.msg_inactive_qrcode);

        // offline, a stored code of a type the app does not open
        DynamicQRCode code = new DynamicQRCode();
        code.setId(50);
        code.setType("asset");
        code.setData("{\"id\":1}");
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(code));
        session.savePreferencesBoolean("IS_OFFLINE_DATA_SYNCED", true);
        scan("https://qr.example/c/50");
        awaitDialog(R.string.msg_invalid_qr_code);
    }

    private void scan(String text) {
        ActivityController<QrCodeActivity_> scanner = openScanner();
        // ZXing's Result takes text, raw bytes, result points and format; only the text and format
        // matter here, so the others are null.
        scanner.get().handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        returnScan(scanner);
    }

    private ActivityController<QrCodeActivity_> openScanner() {
        main.get().findViewById(R.id.btn_qrcode).performClick();
        request = SyncJobs.nextScreen(main.get());
        return Robolectric.buildActivity(QrCodeActivity_.class, request.intent).setup();
    }

    private void returnScan(ActivityController<QrCodeActivity_> scanner) {
        // Hands the scanner's result code and intent to the main screen, as its onActivityResult
        // would receive them.
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(scanner.get()).getResultCode(), shadowOf(scanner.get()).getResultIntent());
        // The scanner is destroyed only after its result has been read.
        scanner.pause().stop().destroy();
    }

    private void awaitDialog(int message) {
        TestBackend.await(() -> SyncJobs.dialogMessage().equals(app.getString(message)));
    }
}
