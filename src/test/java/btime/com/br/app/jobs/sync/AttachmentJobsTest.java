/*
 * Checks that opening the main screen for a logged-in user downloads a task's attachment into the
 * app's private files directory and records where it went in a Realm Document row. setUp starts
 * the backend, logs in and opens a Realm on the test thread; tearDown closes that Realm before
 * stopping the backend.
 */
package btime.com.br.app.jobs.sync;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import btime.com.br.app.TestBackend;
import btime.com.br.app.model.Document;
import btime.com.br.app.view.activity.MainActivity_;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The attachments of received tasks are downloaded with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private Realm realm;

    @Before
    public void setUp() throws Exception {
        TestBackend.start(app);
        TestBackend.login(app, "tom@acme.test", "secret2");
        realm = Realm.getDefaultInstance();
    }

    @After
    public void tearDown() {
        realm.close();
        TestBackend.stop();
    }

    @Test
    public void theTaskListDownloadsTheAttachmentsToPrivateFiles() throws Exception {
        ActivityController<MainActivity_> main = Robolectric.buildActivity(MainActivity_.class).setup();
        // Polls until some Document row has a localUri, the sign that a download has been written.
        TestBackend.await(() -> realm.where(Document.class).isNotNull("localUri").findFirst() != null);

        // task 2024-0007 holds the seed's document 1, saved under the workspace's name
        File file = new File(Uri.parse(realm.where(Document.class).isNotNull("localUri").findFirst().getLocalUri()).getPath());
        assertEquals("acme_compressor.png", file.getName());
        // A parent directory named "files" is the one Context.getFilesDir returns, the app's
        // private storage.
        assertEquals("files", file.getParentFile().getName());
        // Compares the whole file byte for byte with a fixed expected content decoded from Base64.
        assertArrayEquals(Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mPQqzXCihiGlgQAlgM3QYr963wAAAAASUVORK5CYII="),
                Files.readAllBytes(file.toPath()));
        // The activity is taken through its whole shutdown so nothing from it runs into the next
        // test.
        main.pause().stop().destroy();
    }
}
