/*
 * Drives a search for "area" under Robolectric and checks its two effects. Setup builds
 * SearchActivity from an ACTION_SEARCH intent and waits until SearchRecentSuggestions has stored
 * the query. One test then reads and clicks the ListFragment's results. The other counts saved
 * rows through MySuggestionProvider and clears them from MainActivity's toolbar menu and
 * confirmation dialog.
 */
package lanratix.equationspluslite;

import static lanratix.equationspluslite.MainActivityTest.assertOpensEquation;
import static lanratix.equationspluslite.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SearchTest
{
    private SearchActivity results;

    /** Submits "area" as the search bar does: an ACTION_SEARCH intent to the searchable activity. */
    @Before
    public void searchForArea()
    {
        // Runs AsyncTask work on the calling thread at once instead of on a pool thread, so no
        // background task can still be pending when the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        results = Robolectric.buildActivity(SearchActivity.class, new Intent(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, "area")).setup().get();
        idle();
        // The query is saved on a thread of SearchRecentSuggestions' own.
        ReflectionHelpers.callInstanceMethod(new SearchRecentSuggestions(results,
                MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE), "waitForSave");
    }

    /**
     * Counts rows in the provider's suggestions table whose query column equals the text: 1 right
     * after setup, 0 once history is cleared.
     */
    private static int recentQueries(String query)
    {
        Cursor recent = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://" + MySuggestionProvider.AUTHORITY + "/suggestions"),
                null, "query = ?", new String[]{query}, null);
        int count = recent.getCount();
        recent.close();
        return count;
    }

    @Test
    public void aQueryListsTheMatchingEquationsAndOpensOne()
    {
        ListView list = ((ListFragment) results.getSupportFragmentManager().findFragmentById(android.R.id.content)).getListView();
        assertEquals(10, list.getCount());
        assertEquals("Area of a Circle", list.getItemAtPosition(0));
        assertEquals("Area of Parallelogram", list.getItemAtPosition(9));
        // Clicks position 1, the second row, which is why the assertion expects index 1.
        list.performItemClick(null, 1, 1);
        assertOpensEquation(results, 1);
    }

    @Test
    public void theQueryIsRecentUntilClearHistoryIsConfirmed()
    {
        assertEquals(1, recentQueries("area"));
        // A separate MainActivity is started because the clear-history item is in its toolbar; the
        // saved suggestions belong to the provider, not to either activity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((Toolbar) main.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(R.id.clear_history, 0);
        idle();
        // Presses the positive button of the confirmation dialog; the history is expected to stay
        // until this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, recentQueries("area"));
    }
}
