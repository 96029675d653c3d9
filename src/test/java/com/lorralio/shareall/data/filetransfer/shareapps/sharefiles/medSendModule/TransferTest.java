/*
 * Runs real socket transfers between the send and receive screens over loopback, feeding chosen
 * files in as FileProvider content Uris through the picker result. Each test starts with empty
 * statuses, empty file lists and an empty FileProvider root cache, because AppConstants holds
 * these as shared state. Transfers complete asynchronously, and Robolectric runs main-looper work
 * only when idled, so waitFor and rowTexts idle it before reading.
 */
package com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medSendModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.R;
import com.lorralio.shareall.data.filetransfer.shareapps.sharefiles.medReceiveModule.MedReceiverScan;

import app.shareall.data.filetransfer.shareapps.sharefiles.core.constants.AppConstants;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferTest {
    /**
     * A value left by an earlier test could otherwise satisfy a wait condition too early.
     */
    @Before
    public void resetStatuses() {
        AppConstants.INSTANCE.setSenderFileStatus("");
        AppConstants.INSTANCE.setReceiverFileStatus("");
        AppConstants.INSTANCE.getSenderFiles().clear();
        AppConstants.INSTANCE.getReceiverFiles().clear();
    }

    /** FileProvider keeps each authority's roots in a static cache, and each test has a files dir of its own. */
    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void twoFilesGoToTheReceiveScreenWhichFreesThePortWhenClosed() throws Exception {
        ActivityController<MedReceiverScan> receiver = Robolectric.buildActivity(MedReceiverScan.class).setup();
        MedSendActivity sender = Robolectric.buildActivity(MedSendActivity.class).setup().get();
        byte[] small = {1, 2, 3};
        // 200 * 1024 + 7 = 204807 bytes, not a whole multiple of 1024; seed 7 makes the content
        // repeatable.
        byte[] big = new byte[200 * 1024 + 7];
        new Random(7).nextBytes(big);
        pick(sender, file("small.txt", small), file("big.bin", big));
        assertEquals(Arrays.asList("Pending", "Pending"), rowTexts(sender, R.id.sendRecycler));

        ((EditText) sender.findViewById(R.id.sendAddressEdit)).setText("127.0.0.1");
        sender.findViewById(R.id.sendButton).performClick();
        // Waits on both sides at once, because the assertions below read the sender's status and
        // the receiver's list.
        waitFor(() -> AppConstants.INSTANCE.getSenderFileStatus().equals("done")
                && AppConstants.INSTANCE.getReceiverFiles().size() == 2);

        // Received files are expected under Downloads/MEDIASHAREALL with their picked names.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MEDIASHAREALL");
        assertArrayEquals(small, Files.readAllBytes(new File(folder, "small.txt").toPath()));
        assertArrayEquals(big, Files.readAllBytes(new File(folder, "big.bin").toPath()));
        assertEquals(Arrays.asList("completed", "completed"), rowTexts(sender, R.id.sendRecycler));
        assertEquals(Arrays.asList("completed", "completed"), rowTexts(receiver.get(), R.id.receiveRecycler));
        assertEquals("done", AppConstants.INSTANCE.getReceiverFileStatus());
        assertEquals(2, AppConstants.INSTANCE.getSenderFiles().size());

        receiver.pause().stop().destroy();
        // Binding 8888 again throws if the destroyed receive screen still holds the port, failing
        // the test.
        new ServerSocket(8888).close();
    }

    @Test
    public void sendsNothingWithoutFileOrAddressAndStopsWhenNoOneListens() throws Exception {
        MedSendActivity sender = Robolectric.buildActivity(MedSendActivity.class).setup().get();
        View send = sender.findViewById(R.id.sendButton);
        send.performClick();
        assertEquals(sender.getString(R.string.send_no_files), ShadowToast.getTextOfLatestToast());

        pick(sender, file("a.txt", new byte[] {9}));
        send.performClick();
        assertEquals(sender.getString(R.string.send_no_address), ShadowToast.getTextOfLatestToast());
        // Neither refused tap changed the status, so no send started.
        assertEquals("", AppConstants.INSTANCE.getSenderFileStatus());

        // No receive screen is open, so port 8888 refuses the connection.
        ((EditText) sender.findViewById(R.id.sendAddressEdit)).setText("127.0.0.1");
        send.performClick();
        waitFor(() -> AppConstants.INSTANCE.getSenderFileStatus().equals("stop"));
        // After a refused connection, the row keeps its initial text and the sent list stays
        // empty.
        assertEquals(Arrays.asList("Pending"), rowTexts(sender, R.id.sendRecycler));
        assertEquals(0, AppConstants.INSTANCE.getSenderFiles().size());
    }

    /** Writes the file under the app's files dir and hands it on as the picker does: a content Uri of the app's FileProvider. */
    private static Uri file(String name, byte[] bytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getFilesDir(), name);
        Files.write(file.toPath(), bytes);
        // getUriForFile throws if no provider uses this authority or the file lies outside its
        // configured paths.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** Taps "Add files" and answers the picker it opens with the given files. */
    private static void pick(MedSendActivity sender, Uri first, Uri... more) {
        sender.findViewById(R.id.sendAddButton).performClick();
        // The intent that was started is checked as a content picker and then reused to address
        // the answer.
        ShadowActivity.IntentForResult picker = shadowOf(sender).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        // The first Uri seeds the ClipData and the rest are appended as items; the required first
        // parameter rules out an empty pick.
        ClipData clip = ClipData.newRawUri("files", first);
        for (Uri uri : more) clip.addItem(new ClipData.Item(uri));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(sender).receiveResult(picker.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 50 ms sleeps, about 10 seconds; on timeout it returns
        // quietly and the caller's assertions fail instead.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Real sleeps do not move Robolectric's clock, so a final one-second idle runs delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static List<String> rowTexts(Activity activity, int recyclerId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView recycler = activity.findViewById(recyclerId);
        List<String> texts = new ArrayList<>();
        // getChildCount counts only laid-out child views, not adapter items; both recyclers use
        // the same senderFileProgress id.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            texts.add(((TextView) recycler.getChildAt(i).findViewById(R.id.senderFileProgress)).getText().toString());
        }
        return texts;
    }
}
