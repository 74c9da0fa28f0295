/*
 * Drives NewRefundPresenter against the TestBackend as a logged-in user, with a view that only
 * records its callbacks in fields that TestBackend.await polls. The happy path loads the
 * companies, writes a small receipt file and finds the refund's description and amount in the
 * backend's refunds listing. The failing path points the only photo at a file that is never
 * written. It then checks that the error reaches the view on the main thread and that no refund
 * with that description is stored.
 */
package btime.com.br.app.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.TestBackend;
import btime.com.br.app.contract.NewRefundContract;
import btime.com.br.app.model.Company;
import btime.com.br.app.model.PaymentType;
import btime.com.br.app.model.Photo;
import btime.com.br.app.model.RefundsType;

import io.realm.RealmList;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A new refund: the receipt photos are uploaded, then the refund is sent with their ids.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewRefundPresenterTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private final View view = new View();
    private NewRefundPresenter presenter;
    /**
     * Refund type and payment type carry nothing but an id, which setUp sets to "1" before each
     * test.
     */
    private final RefundsType fuel = new RefundsType();
    private final PaymentType cash = new PaymentType();

    @Before
    public void setUp() throws Exception {
        // The backend is started before login, and tearDown stops it again after each test.
        TestBackend.start(context);
        TestBackend.login(context, "tom@acme.test", "secret2");
        // The presenter comes from the generated NewRefundPresenter_ accessor and is then given
        // the recording view, so its callbacks land in the fields read below.
        presenter = NewRefundPresenter_.getInstance_(context);
        presenter.setView(view);
        fuel.setId("1");
        cash.setId("1");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void sendsTheRefundWithItsReceipt() throws Exception {
        presenter.getInfos();
        // Waits until onLists has filled the companies; the backend's data holds two.
        TestBackend.await(() -> view.companies != null);
        assertEquals(2, view.companies.size());

        File receipt = new File(context.getCacheDir(), "receipt.png");
        // Three arbitrary bytes are enough: the test needs a readable file to upload, not a real
        // image.
        Files.write(receipt.toPath(), new byte[]{1, 2, 3});
        // The description and the amount 12.5 are what the refunds listing is searched for
        // afterwards.
        presenter.sendNewRefund(null, Calendar.getInstance(), photos(receipt), 1, fuel, cash, 12.5, "Taxi to the depot");
        TestBackend.await(() -> view.sent);

        String refunds = TestBackend.get(context, "refunds");
        // The listing text is the assertion message, so a failure shows what was stored.
        assertTrue(refunds, refunds.contains("Taxi to the depot") && refunds.contains("12.5"));
    }

    @Test
    public void aReceiptThatCannotBeUploadedStopsTheRefund() throws Exception {
        // missing.png is never written, so the receipt cannot be read for upload.
        presenter.sendNewRefund(null, Calendar.getInstance(), photos(new File(context.getCacheDir(), "missing.png")), 1, fuel, cash, 12.5, "Taxi to the depot");
        TestBackend.await(() -> view.sendError);

        // onErrorNewRefund records whether it ran on the main looper, so this checks the error is
        // delivered there.
        assertTrue(view.errorOnMainThread);
        // The description must be absent from the listing, so the failed upload left no refund
        // behind.
        assertFalse(TestBackend.get(context, "refunds").contains("Taxi to the depot"));
    }

    /**
     * Wraps one file as a single-photo RealmList with a subtitle, the form sendNewRefund takes its
     * receipts in.
     */
    private static RealmList<Photo> photos(File file) {
        Photo photo = new Photo();
        photo.setPhotoUri(Uri.fromFile(file));
        photo.setSubtitle("Receipt");
        RealmList<Photo> photos = new RealmList<>();
        photos.add(photo);
        return photos;
    }

    /**
     * Each callback only sets a field; onError is ignored.
     */
    private static class View implements NewRefundContract.NewRefundView {
        ArrayList<Company> companies;
        boolean sent;
        boolean sendError;
        boolean errorOnMainThread;

        @Override
        public void onError(String message) {
        }

        @Override
        public void onLists(ArrayList<Company> companies) {
            this.companies = companies;
        }

        @Override
        public void onSuccessNewRefund() {
            sent = true;
        }

        @Override
        public void onErrorNewRefund() {
            // The thread check is written before sendError, so once the await sees the flag the
            // thread result is already set.
            errorOnMainThread = Looper.myLooper() == Looper.getMainLooper();
            sendError = true;
        }
    }
}
