/*
 * Drives the About screen and the Contact us form under Robolectric, against the backend server
 * inherited from ScreenTest. The first test goes from the launcher's drawer header to About and
 * opens each text page in turn, checking its toolbar title and rendered body. It then submits the
 * contact form and checks both the confirmation dialog and the last message the server stored. The
 * second test opens the form on its own and submits invalid input. It checks that each field shows
 * its error, that no dialog appears and that the server's message count is unchanged.
 */
package co.cyrevik.tigersupply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import co.cyrevik.tigersupply.activity.AboutActivity;
import co.cyrevik.tigersupply.activity.AboutDetailActivity;
import co.cyrevik.tigersupply.activity.ContactUsActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The About screen, its text pages and the Contact us form. */
public class AboutTest extends ScreenTest {

    @Test
    public void aboutRowsOpenTheirPagesAndContactUsIsSentSignedOut() throws Exception {
        Activity main = Start.launch();
        // The drawer header is the way into About from the launcher.
        main.findViewById(R.id.nav_header_container).performClick();
        Activity about = follow(main, AboutActivity.class);
        // The three arrays run in parallel: index i pairs a row with the string resource its page
        // shows and the title its toolbar carries.
        int[] rows = {R.id.linear_mission, R.id.linear_shop, R.id.linear_order, R.id.linear_buy};
        int[] pages = {R.string.about_mission, R.string.about_shop, R.string.about_order, R.string.about_buy};
        String[] titles = {"Company Mission and Vision", "Shop Addresses", "Payment Policy", "How to buy"};
        for (int i = 0; i < rows.length; i++) {
            about.findViewById(rows[i]).performClick();
            settle();
            Activity page = follow(about, AboutDetailActivity.class);
            assertEquals(titles[i], ((Toolbar) page.findViewById(R.id.toolbar)).getTitle().toString());
            // The body is compared after Html.fromHtml, because the page's TextView holds the
            // rendered text rather than the resource's raw HTML markup.
            assertEquals(Html.fromHtml(page.getString(pages[i])).toString(), ((TextView) page.findViewById(R.id.tv)).getText().toString());
        }

        about.findViewById(R.id.linear_contact).performClick();
        Activity contact = follow(about, ContactUsActivity.class);
        fill(contact, "Aung Aung", "aung@example.com", "09123456789", "Please stock more pumps.");
        contact.findViewById(R.id.cvSubmit).performClick();
        // Submission goes to the server, so the test polls until a dialog exists before reading
        // it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Your review has been submitted."));
        // The newest stored message is the last one, so messages left by earlier tests don't
        // affect these checks.
        Map<String, String> stored = server.contactMessages().get(server.contactMessages().size() - 1);
        assertEquals("Aung Aung", stored.get("name"));
        assertEquals("aung@example.com", stored.get("email"));
        assertEquals("09123456789", stored.get("phone"));
        assertEquals("Please stock more pumps.", stored.get("message"));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(contact.isFinishing());
    }

    @Test
    public void invalidContactFormShowsErrorsAndSendsNothing() throws Exception {
        Activity contact = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Counting first lets the final check prove that nothing reached the server, whatever
        // earlier tests sent.
        int before = server.contactMessages().size();
        // A single space must count as an invalid name, and the empty comment as an invalid
        // comment.
        fill(contact, " ", "not-an-email", "phone?", "");
        contact.findViewById(R.id.cvSubmit).performClick();
        settle();
        assertEquals("Invalid username.", til(contact, R.id.tilName).getError().toString());
        assertEquals("Invalid email.", til(contact, R.id.tilEmail).getError().toString());
        assertEquals("Invalid phone.", til(contact, R.id.tilPhone).getError().toString());
        assertEquals("Invalid comment or suggestion.", til(contact, R.id.tilComment).getError().toString());
        assertEquals(View.VISIBLE, contact.findViewById(R.id.scrollView).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(before, server.contactMessages().size());
    }

    private static void fill(Activity contact, String name, String email, String phone, String comment) {
        til(contact, R.id.tilName).getEditText().setText(name);
        til(contact, R.id.tilEmail).getEditText().setText(email);
        til(contact, R.id.tilPhone).getEditText().setText(phone);
        til(contact, R.id.tilComment).getEditText().setText(comment);
    }

    private static TextInputLayout til(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
