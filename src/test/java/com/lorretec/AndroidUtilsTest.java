/*
 * Robolectric tests of AndroidUtils' static helpers, grouped by area. The areas are activity
 * tracking and safe starts; file writing, copying, deletion and Java serialization; QR codes;
 * Base64 in two alphabets; form posts to a MockWebServer; view visibility and delayed clicks; and
 * collection, state and settings checks. Results are checked through framework shadows, temporary
 * files, or the mock server's recorded requests.
 */
package com.lorretec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.H5Activity;
import com.orhanobut.hawk.Hawk;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class AndroidUtilsTest {

    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards, so the file
     * checks never touch app storage.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void tracksTheAppAndItsActivities() {
        // The application that AndroidUtils holds is the same App object Robolectric created, as
        // App.onCreate passed it in.
        assertSame(App.instance, AndroidUtils.getApplication());
        Activity older = Robolectric.buildActivity(Activity.class).setup().get();
        Activity newer = Robolectric.buildActivity(H5Activity.class).setup().get();
        // H5Activity was created second, so it is expected on top.
        assertSame(newer, AndroidUtils.getTopActivity());

        // Finishing by class reaches only H5Activity instances; the plain Activity stays open.
        AndroidUtils.finishActivity(H5Activity.class);
        assertTrue(newer.isFinishing());
        assertFalse(older.isFinishing());

        Intent open = new Intent(older, H5Activity.class);
        // True when an activity can be started for the intent; Robolectric records the start on
        // the older activity's shadow instead of launching anything.
        assertTrue(AndroidUtils.startActivitySafely(open));
        assertSame(open, shadowOf(older).getNextStartedActivity());
        // An action that nothing handles makes the call return false rather than throw.
        assertFalse(AndroidUtils.startActivitySafely(new Intent("tv.nxog.top1a.NOTHING")));
    }

    @Test
    public void filesOnDisk() throws Exception {
        File source = folder.newFile("source");
        byte[] bytes = {1, 2, 3, 4};
        // The write reports success as a boolean.
        assertTrue(AndroidUtils.writeFileBytes(bytes, source));
        File copy = new File(folder.newFolder("dir"), "copy");
        // The target's parent directory already exists, because newFolder created it.
        AndroidUtils.copyFile(source, copy);
        assertArrayEquals(bytes, AndroidUtils.readFileBytes(copy));

        // Deleting the directory also removes the file inside it.
        AndroidUtils.deleteRecursively(copy.getParentFile());
        assertFalse(copy.getParentFile().exists());

        List<String> value = new ArrayList<>(Arrays.asList("a", "b"));
        // Reading the bytes back with ObjectInputStream shows that serialize writes standard Java
        // serialization.
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(AndroidUtils.serialize(value)));
        assertEquals(value, in.readObject());
    }

    @Test
    public void qrCodeOfDigitsOnly() {
        // The width and height arguments are the bitmap's size in pixels.
        Bitmap bitmap = AndroidUtils.createQrCode("12345", 200, 200);
        assertEquals(200, bitmap.getWidth());
        assertEquals(200, bitmap.getHeight());
        Set<Integer> colours = new HashSet<>();
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // Masking with 0xffffff keeps only red, green and blue, so each pixel compares as
                // RGB.
                colours.add(bitmap.getPixel(x, y) & 0xffffff); // RGB_565 has no alpha
            }
        }
        // Exactly pure black and pure white appear in the bitmap, with no grey at module edges.
        assertEquals(new HashSet<>(Arrays.asList(Color.BLACK & 0xffffff, Color.WHITE & 0xffffff)), colours);
        // the character set is a hidden string: other text fails to encode
        assertNull(AndroidUtils.createQrCode("tv box", 200, 200));
    }

    @Test
    public void decodesStandardAndUrlSafeBase64() {
        // Bytes 0xfb 0xff 0x68 split into the 6-bit values 62, 63, 61, 40, which encode as "+/9o"
        // in the standard alphabet and "-_9o" in the URL-safe one, so the two characters that
        // differ are both exercised.
        byte[] bytes = {(byte) 0xfb, (byte) 0xff, 'h', 'i'};
        // Flag 0 decodes the standard alphabet with '=' padding.
        assertArrayEquals(bytes, AndroidUtils.decodeBase64("+/9oaQ==", 0));
        // Flag 8 decodes the URL-safe alphabet; the newline is skipped and the missing padding is
        // accepted.
        assertArrayEquals(bytes, AndroidUtils.decodeBase64("-_9o\naQ", 8));
        // A data character after '=' is rejected.
        assertThrows(IllegalArgumentException.class, () -> AndroidUtils.decodeBase64("aG=k", 0));
        // Five characters leave a single dangling 6-bit group, too short to make a byte, so
        // decoding fails.
        assertThrows(IllegalArgumentException.class, () -> AndroidUtils.decodeBase64("aGkaa", 0));
    }

    @Test
    public void postsAFormAndHandsOnTheReply() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("saved"));
            // The callback runs on another thread, so a latch and a one-element array let the test
            // wait for the reply and read it.
            CountDownLatch done = new CountDownLatch(1);
            String[] reply = new String[1];
            AndroidUtils.postForm(server.url("/form").toString(), Collections.singletonMap("name", "tv box"), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    done.countDown();
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    reply[0] = response.body().string();
                    done.countDown();
                }
            });

            // The timeout keeps a request that never arrives from hanging the test.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("POST", request.getMethod());
            // The space goes out as %20, not as the + that URLEncoder produces.
            assertEquals("name=tv%20box", request.getBody().readUtf8());
            // The test waits first, so the callback has stored the reply before it is read.
            assertTrue(done.await(5, TimeUnit.SECONDS));
            assertEquals("saved", reply[0]);
        }
    }

    @Test
    public void viewHelpers() {
        View view = new View(App.instance);
        AndroidUtils.setGone(view);
        assertEquals(View.GONE, view.getVisibility());
        AndroidUtils.setVisible(view);
        assertEquals(View.VISIBLE, view.getVisibility());

        AndroidUtils.setClickableDelayed(view);
        // The view becomes unclickable right away and becomes clickable again 500 ms later.
        assertFalse(view.isClickable());
        // Advancing 499 ms stops one millisecond short of the delay; the next millisecond runs the
        // pending re-enable.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertFalse(view.isClickable());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertTrue(view.isClickable());

        // The screen width comes from the app's display metrics.
        assertEquals(App.instance.getResources().getDisplayMetrics().widthPixels, AndroidUtils.getScreenWidth());
    }

    @Test
    public void collectionsChecksAndSettings() {
        // Null counts as empty rather than throwing.
        assertTrue(AndroidUtils.isEmpty(null));
        assertTrue(AndroidUtils.isEmpty(Collections.emptyList()));
        assertFalse(AndroidUtils.isEmpty(Collections.singletonList("a")));

        List<String> list = new ArrayList<>(Arrays.asList("a", "b", "a"));
        // Only the first match is removed: [a, b, a] becomes [b, a].
        assertTrue(AndroidUtils.removeFirstMatch(list, "a"::equals));
        assertEquals(Arrays.asList("b", "a"), list);
        assertFalse(AndroidUtils.removeFirstMatch(list, "c"::equals));
        // A null list or a null predicate throws NullPointerException rather than returning false.
        assertThrows(NullPointerException.class, () -> AndroidUtils.removeFirstMatch(null, "a"::equals));
        assertThrows(NullPointerException.class, () -> AndroidUtils.removeFirstMatch(list, null));

        // The message is passed through unchanged as the exception's message.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> AndroidUtils.checkState(false, "not ready"));
        assertEquals("not ready", e.getMessage());
        // A true condition returns without throwing.
        AndroidUtils.checkState(true, "not ready");

        Hawk.put(StringLookup.lookup("", ""), "saved");
        // getSavedString reads the value stored under this same Hawk key.
        assertEquals("saved", AndroidUtils.getSavedString());
    }
}
