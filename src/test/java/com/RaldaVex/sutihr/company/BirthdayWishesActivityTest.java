/*
 * Robolectric tests of the birthday wishes screen, each opened with an intent built as the
 * birthday list builds it, carrying one colleague row serialized by Gson. The picture tests click
 * browse, take the picker intent the screen started and answer it through receiveResult with a
 * file Uri, then send and read what reached the server's wishes store. Outcomes are judged by the
 * latest alert's message, which depends on the English language set in signIn. One test makes the
 * first send hit a socket that drops the connection, then restarts the server on the same port and
 * store to check the retry.
 */
package com.RaldaVex.sutihr.company;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.SignedIn;
import com.RaldaVex.sutihr.covid.PickedFiles;
import com.RaldaVex.sutihr.fragments.birthdays.BirthdayWishesActivity;
import com.RaldaVex.sutihr.models.BirthdaysListModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import hrserver.HrServer;

/** Job: send a birthday wish with a picture; an empty wish and a refused one. */
@RunWith(RobolectricTestRunner.class)
public class BirthdayWishesActivityTest {
    private HrServer server;

    @Before
    public void signIn() throws Exception {
        server = HrServer.start(0);
        SignedIn.as(server, "michael", "michael123");
        // Alert texts are compared in English, so the language is set before every test.
        Screens.language("English");
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The wishes screen as BirthDaysListFragment opens it for a row of its birthday list. */
    private static BirthdayWishesActivity open(String workEmail) throws Exception {
        // Only workEmailId changes between tests, and it decides whether the server accepts or
        // refuses the wish.
        JSONObject row = new JSONObject();
        row.put("employeeId", "1001");
        row.put("firstName", "Emily");
        row.put("lastName", "Carter");
        row.put("workEmailId", workEmail);
        row.put("type", "Birthday");
        row.put("wishes", "Happy birthday!");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthdayWishesActivity.class);
        // The extra holds the JSON of the model, not of the raw row, as the screen reads the
        // BirthdayUser extra.
        intent.putExtra("BirthdayUser", new Gson().toJson(new BirthdaysListModel(row.toString())));
        return Robolectric.buildActivity(BirthdayWishesActivity.class, intent).setup().get();
    }

    @Test
    public void sendsAWishWithAPicture() throws Exception {
        BirthdayWishesActivity screen = open("emily.carter@raldavex.example");
        ((EditText) screen.findViewById(R.id.birthdayWishEditText)).setText("Happy birthday, Emily! Enjoy the cake.");

        // The browse control starts a picker; getNextStartedActivity takes that intent so the
        // result can be delivered against it.
        screen.findViewById(R.id.browseLT).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        File picture = new File(screen.getCacheDir(), "cake.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A few bytes are enough: only the file's name is checked on screen and in the stored
            // wish, not its image content.
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The Uri goes through the app's FileProvider authority, the package name plus
        // ".provider", giving the screen a content Uri as a picker would.
        Uri uri = FileProvider.getUriForFile(screen, screen.getPackageName() + ".provider", picture);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The picked file's name must appear in uploadET as soon as the result is handled.
        assertEquals("cake.png", ((EditText) screen.findViewById(R.id.uploadET)).getText().toString());

        screen.findViewById(R.id.wishesSendButton).performClick();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Wishes Successfully Sent", message());
        List<JsonObject> sent = server.store().all("wishes");
        // The first stored wish must carry the file name under attachments[0].fileName.
        assertEquals("cake.png", sent.get(0).getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileName").getAsString());
    }

    @Test
    public void aFileOfAnUnsupportedFormatIsNotSent() throws Exception {
        BirthdayWishesActivity screen = open("emily.carter@raldavex.example");
        ((EditText) screen.findViewById(R.id.birthdayWishEditText)).setText("Happy birthday, Emily!");

        screen.findViewById(R.id.browseLT).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // picked through the documents provider of the covid tests (FileProvider keeps the first test's roots)
        Robolectric.setupContentProvider(PickedFiles.class, "com.RaldaVex.sutihr.test.picked");
        File notes = new File(screen.getFilesDir(), "picked/notes.txt");
        notes.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(notes)) {
            out.write("cake at four".getBytes());
        }
        Uri uri = Uri.parse("content://com.RaldaVex.sutihr.test.picked/notes.txt");
        // The resolver shadow answers reads of this Uri with the given text, so the screen gets
        // real content and must reject the file by its format.
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream("cake at four".getBytes()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The rejection is shown at pick time, before any send.
        assertEquals("Selected file format is not supported", message());

        screen.findViewById(R.id.wishesSendButton).performClick();
        // Waits on the text rather than on any alert, because the format alert is already the
        // latest one.
        Screens.until(() -> "Wishes Successfully Sent".equals(message()));
        // The rejected file must not be attached: the stored wish has zero attachments.
        assertEquals(0, server.store().all("wishes").get(0).getAsJsonArray("attachments").size());
    }

    @Test
    public void aWishSentAgainAfterTheLineDroppedCarriesTheWholePicture() throws Exception {
        BirthdayWishesActivity screen = open("emily.carter@raldavex.example");
        ((EditText) screen.findViewById(R.id.birthdayWishEditText)).setText("Happy birthday, Emily!");
        screen.findViewById(R.id.browseLT).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // PickedFiles.pick gives cake.png with known text as content, so the sent bytes can be
        // compared after base64 decoding.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PickedFiles.pick("cake.png", "a cake with candles")));

        // the first send reaches a server that takes the upload and hangs up without a reply
        int port = server.port();
        // The server is stopped and a plain socket listens on its port with a backlog of one;
        // accepting and closing drops the connection without any HTTP reply.
        server.stop();
        try (ServerSocket hangsUp = new ServerSocket(port, 1, InetAddress.getByName(HrServer.HOST))) {
            screen.findViewById(R.id.wishesSendButton).performClick();
            // accept blocks until the send connects, which only works because the click starts the
            // request off the test thread.
            hangsUp.accept().close();
        }
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Service Temporarily Unavailable", message());
        // Clears the recorded alerts so the next wait sees only the retry's alert.
        ShadowAlertDialog.reset();
        // Restarted on the same port with the same store, so the address the app already uses
        // still reaches it and the stored data stays.
        server = HrServer.start(port, server.store());

        screen.findViewById(R.id.wishesSendButton).performClick();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Wishes Successfully Sent", message());
        // The decoded fileData must equal the whole text, so a retry that sent only what the
        // failed first send left unread would fail here.
        String sent = server.store().all("wishes").get(0).getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileData").getAsString();
        assertEquals("a cake with candles", new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8));
    }

    @Test
    public void anEmptyWishIsNotSent() throws Exception {
        BirthdayWishesActivity screen = open("emily.carter@raldavex.example");
        ((EditText) screen.findViewById(R.id.birthdayWishEditText)).setText("  ");
        screen.findViewById(R.id.wishesSendButton).performClick();
        // The blank-text check needs no server reply, so running the queued main-thread work is
        // enough; the store must stay empty.
        ShadowLooper.idleMainLooper();
        assertEquals("Please write a comment for sending", message());
        assertEquals(0, server.store().all("wishes").size());
    }

    @Test
    public void aRefusedWishShowsTheServersMessage() throws Exception {
        // An address no colleague has makes the server refuse the wish, and the screen must show
        // the server's own message.
        BirthdayWishesActivity screen = open("emily@elsewhere.example");
        screen.findViewById(R.id.wishesSendButton).performClick();
        Screens.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No colleague has the email emily@elsewhere.example.", message());
    }

    /**
     * Throws a NullPointerException when no alert has been shown yet, so callers wait for one
     * first.
     */
    private static String message() {
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
