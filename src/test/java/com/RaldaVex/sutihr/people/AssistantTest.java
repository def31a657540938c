/*
 * Tests the assistant screen against an HrServer and a ChatbotServer, both started fresh for each
 * test. ServerUrl.endpointurl is pointed at the bot so the chat screen sends its messages there.
 * ask opens the screen from the drawer, waits for the greeting, types a question, sends it with
 * Enter and waits for the expected reply. The tests then press a reply button found by title, tap
 * the reply's one link, or check that a screen opened once and that the bot got the message marked
 * as typed.
 */
package com.RaldaVex.sutihr.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.RaldaVex.sutihr.MainActivity;
import com.RaldaVex.sutihr.R;
import com.RaldaVex.sutihr.fragments.holidays.HolidaysListFragment;
import com.RaldaVex.sutihr.fragments.performance.MyPerformanceListActivity;
import com.RaldaVex.sutihr.utils.Chatwebview;
import com.RaldaVex.sutihr.utils.ServerUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import chatbot.ChatbotServer;
import hrserver.HrServer;

/** Job: ask the assistant by text, get its reply with buttons, and a button or a link opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class AssistantTest {
    private HrServer server;
    private ChatbotServer bot;

    @Before
    public void startServers() throws Exception {
        server = HrServer.start(0);
        bot = ChatbotServer.start(0);
        // A static field, reset in every setup so no request goes to an earlier test's stopped
        // bot.
        ServerUrl.endpointurl = bot.url();
    }

    @After
    public void stopServers() {
        bot.stop();
        server.stop();
    }

    /** The button titled title in the chat's rows, bound as the list shows it. */
    private static Button button(ListView chat, String title) {
        // The search runs from the last row backwards, so the newest reply's button wins over an
        // earlier one with the same title. Each getView call binds a fresh row, and the method
        // returns null when no button matches.
        for (int i = chat.getAdapter().getCount() - 1; i >= 0; i--) {
            View row = chat.getAdapter().getView(i, null, chat);
            ViewGroup wrapper = row.findViewById(R.id.wrapper);
            for (int j = 0; j < wrapper.getChildCount(); j++) {
                if (wrapper.getChildAt(j) instanceof Button && title.equals(((Button) wrapper.getChildAt(j)).getText().toString())) {
                    return (Button) wrapper.getChildAt(j);
                }
            }
        }
        return null;
    }

    /** Opens the assistant from the drawer, types question and waits for a reply that contains reply. */
    private static ListView ask(MainActivity main, String question, String reply) {
        View screen = People.open(main, "Ask Suti").getView();
        ListView chat = screen.findViewById(R.id.listView1);
        // The question is typed only after the greeting is shown, so it lands after the greeting
        // in the chat.
        People.waitFor(() -> People.rows(chat).contains("What can I help you with?"));

        EditText text = screen.findViewById(R.id.editText1);
        text.setText(question);
        // Only a key-down Enter is dispatched; that alone sends the message.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        People.waitFor(() -> People.rows(chat).contains(reply));
        return chat;
    }

    @Test
    public void askByTextThenAButtonOpensItsScreen() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView chat = ask(main, "what can you do", "Here is what I can help you with");
        String rows = People.rows(chat);
        assertTrue(rows, rows.contains("what can you do|"));
        assertTrue(rows, button(chat, "My reviews") != null);

        // Drains the activities the main screen started earlier, so the next intent read is the
        // one the button starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own earlier starts
        }
        button(chat, "My reviews").performClick();
        People.waitFor(() -> People.rows(chat).contains("Opening your performance reviews."));
        // The reply text appears before the screen is started, so settle gives that start time to
        // happen.
        People.settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyPerformanceListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aTappedLinkInAReplyOpensTheChatBrowser() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        String url = "https://www.raldavex.example/handbook";
        ListView chat = ask(main, url, "Sorry, I did not understand");
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the main screen's own earlier starts
        }
        TextView bubble = null;
        // Scans from the newest row back to the first one holding a view with id 200.
        for (int i = chat.getAdapter().getCount() - 1; bubble == null; i--) {
            bubble = chat.getAdapter().getView(i, null, chat).findViewById(200); // the reply's text bubble
        }
        URLSpan[] links = ((Spanned) bubble.getText()).getSpans(0, bubble.getText().length(), URLSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(bubble); // what LinkMovementMethod does on a tap
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Chatwebview.class.getName(), next.getComponent().getClassName());
        // The tapped link's URL reaches the browser screen as the "chaturl" extra.
        assertEquals(url, next.getStringExtra("chaturl"));
    }

    @Test
    public void aReplyOpensItsScreenOnceAndATypedMessageSaysItWasTyped() throws Exception {
        MainActivity main = People.main(server, "michael", "michael123");
        ListView chat = ask(main, "show holidays", "Here are the company holidays.");
        int stack = main.getSupportFragmentManager().getBackStackEntryCount();
        People.rows(chat); // the rows drawn again
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the screen opens 500 ms after the reply
        // Exactly one more back-stack entry shows the holidays screen opened once, even though the
        // rows were bound again.
        assertEquals(stack + 1, main.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof HolidaysListFragment);
        // Index 1 is the second message the bot received in this test. Its metadata marks the
        // source as Text.
        assertEquals("{\"msgsource\":\"Text\"}", bot.received().get(1).get("metadata").toString());
    }
}
