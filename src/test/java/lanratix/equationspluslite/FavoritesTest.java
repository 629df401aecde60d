/*
 * Robolectric tests for marking equations as favorites from the star in EquationsActivity's
 * toolbar, and for how MainActivity's favorites list reflects them. Each test starts from an empty
 * set of favorites. It taps the star through the real menu, then reads back the star's icon, the
 * toast and the rows the list shows. AsyncTasks run inline unless a test swaps in a paused
 * executor to control when background work finishes. open, idle and assertOpensEquation come from
 * the other test classes.
 */
package lanratix.equationspluslite;

import static lanratix.equationspluslite.EquationsActivityTest.open;
import static lanratix.equationspluslite.MainActivityTest.assertOpensEquation;
import static lanratix.equationspluslite.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest
{
    @Before
    public void inlineTasks()
    {
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
    }

    /** Taps the star on an equation's screen and returns the star. */
    private static MenuItem tapStar(EquationsActivity activity)
    {
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        // This activates the star just as a tap would, and idle then runs whatever the tap posted
        // before the icon is read.
        toolbar.getMenu().performIdentifierAction(R.id.favorite_button, 0);
        idle();
        return toolbar.getMenu().findItem(R.id.favorite_button);
    }

    private static int icon(MenuItem star)
    {
        // The resource the icon was loaded from: the filled icon means the equation is a favorite,
        // and the bordered one means it is not.
        return shadowOf(star.getIcon()).getCreatedFromResId();
    }

    private static MainActivity startApp()
    {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private static ListView shownList(MainActivity main)
    {
        // The fragment in the main frame is read as a ListFragment, which covers both
        // favoritesFragment and trigFrag.
        return ((ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.googles_frame_layout)).getListView();
    }

    @Test
    public void theStarAddsAndRemovesTheShownEquation()
    {
        MenuItem star = tapStar(open(3));
        // Position 3 is Circumference, and a single tap must both fill the star and announce the
        // addition.
        assertEquals(R.mipmap.ic_favorite_white_24dp, icon(star));
        assertEquals("Circumference has been added to Favorites", ShadowToast.getTextOfLatestToast());
        // The row may load only after the menu is built.
        PausedExecutorService background = new PausedExecutorService();
        // Background work now waits until runAll, so the reopened screen's row arrives after its
        // menu exists. The star must still switch to filled when the row arrives late.
        ShadowPausedAsyncTask.overrideExecutor(background);
        EquationsActivity reopened = open(3);
        background.runAll();
        idle();
        // Tasks go back to running inline, so the next tap's work finishes immediately.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        star = ((Toolbar) reopened.findViewById(R.id.toolBar)).getMenu().findItem(R.id.favorite_button);
        assertEquals(R.mipmap.ic_favorite_white_24dp, icon(star));

        star = tapStar(reopened);
        // A second tap on the reopened screen removes the favorite, and the icon returns to the
        // border.
        assertEquals(R.mipmap.ic_favorite_border_white_24dp, icon(star));
        assertEquals("Circumference has been removed from Favorites", ShadowToast.getTextOfLatestToast());
        // With no favorite left, the app starts on Geometry again.
        assertEquals("Geometry", startApp().getSupportActionBar().getTitle());
    }

    @Test
    public void theAppStartsOnFavoritesListingThemAndOpensOne()
    {
        // Position 19 is starred before position 3, yet Circumference is listed first, because
        // rows come back in SORTORDER rather than in the order they were starred.
        tapStar(open(19));
        tapStar(open(3));
        MainActivity main = startApp();
        assertEquals("Favorites", main.getSupportActionBar().getTitle());
        ListView list = shownList(main);
        assertEquals(2, list.getCount());
        assertEquals("Circumference", list.getItemAtPosition(0));
        assertEquals("Angle when tangent intersects with secant on Circle", list.getItemAtPosition(1));
        // List row 1 must open position 19, since the extra sent is that row's _id minus 1.
        list.performItemClick(null, 1, 1);
        assertOpensEquation(main, 19);
    }

    @Test
    public void backReturnsToFavoritesAndFromThereLeavesTheApp()
    {
        MainActivity main = startApp();
        // With no favorites the app opens on Geometry, so the first back moves to the Favorites
        // list, which is empty here, and the app stays open.
        main.onBackPressed();
        idle();
        assertEquals("Favorites", main.getSupportActionBar().getTitle());
        assertEquals(0, shownList(main).getCount());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        // A second back from Favorites moves the task to the background instead of finishing it,
        // and Favorites remains the fragment in the frame.
        main.onBackPressed();
        idle();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertEquals(favoritesFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.googles_frame_layout).getClass());
    }
}
