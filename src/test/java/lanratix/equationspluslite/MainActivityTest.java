/*
 * Robolectric tests for MainActivity's start screen, drawer, toolbar menu and first-run dialog.
 * Each test starts from a fresh activity with inline AsyncTasks and a drained main looper. The
 * static helpers idle and assertOpensEquation are shared with the other test classes. Actions go
 * through the real menus with performIdentifierAction so the activity's own handlers run. Started
 * activities are then read back from the shadow's queue.
 */
package lanratix.equationspluslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start()
    {
        // Inline tasks are installed before setup, because setup may already start AsyncTasks.
        ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle()
    {
        // The main looper is paused, so posted work such as onPostExecute runs only when this call
        // drains the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drawer(int item)
    {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private void menu(int item)
    {
        ((Toolbar) activity.findViewById(R.id.toolBar)).getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private Intent nextStarted()
    {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The geometry list, laid out tall enough to hold every row. */
    private RecyclerView geometryList()
    {
        // A RecyclerView creates child views only for rows that fit on screen. Measuring and
        // laying it out 50000 pixels tall makes every row a child, so getChildCount counts them
        // all.
        RecyclerView list = activity.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 50000);
        return list;
    }

    static void assertOpensEquation(Activity list, int position)
    {
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(EquationsActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail, since positions start at 0.
        assertEquals(position, opened.getIntExtra(EquationsActivity.POSITION, -1));
    }

    @Test
    public void startsOnGeometryListingItsEquationsWithIcons()
    {
        assertEquals("Geometry", activity.getSupportActionBar().getTitle());
        RecyclerView list = geometryList();
        // All 18 geometry rows are present, with the circle icon on the first row and the square
        // icon on the last.
        assertEquals(18, list.getChildCount());
        View first = list.getChildAt(0), last = list.getChildAt(17);
        assertEquals("Area of a Circle", ((TextView) first.findViewById(R.id.row_name)).getText().toString());
        assertEquals("Volume of a Cube", ((TextView) last.findViewById(R.id.row_name)).getText().toString());
        assertEquals(R.mipmap.circle55, shadowOf(((ImageView) first.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.square55, shadowOf(((ImageView) last.findViewById(R.id.row_icon)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theGeometryListSurvivesComingBackOrTheScreenTurning()
    {
        // Coming back from the back stack makes the list's view again.
        drawer(R.id.nav_trig);
        // Popping the back stack returns to the geometry fragment, whose view is created again and
        // must fill its rows again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        idle();
        assertEquals(18, geometryList().getChildCount());

        // The screen turns after the geometry query has run and before its rows are shown.
        PausedExecutorService background = new PausedExecutorService();
        // With a paused executor, background work waits for runAll. The first runAll runs the
        // queued query and idle delivers its result. The second runAll runs anything that delivery
        // queued. recreate then rebuilds the activity, as a screen turn does.
        ShadowPausedAsyncTask.overrideExecutor(background);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        background.runAll();
        idle();
        background.runAll();
        controller.recreate();
        // Background work keeps running and its results keep being delivered until nothing is
        // queued, so every load started by the recreated activity has finished.
        while (background.runAll() > 0)
            idle();
        activity = controller.get();
        assertEquals(18, geometryList().getChildCount());
    }

    @Test
    public void aDatabaseThatCannotOpenShowsAnErrorInsteadOfCrashing()
    {
        // Deleting the database and putting a directory at its path makes opening it fail. The app
        // must then show the Geometry screen and an error toast instead of crashing.
        activity.deleteDatabase("myDatabase");
        assertTrue(activity.getDatabasePath("myDatabase").mkdir());
        MainActivity broken = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("Geometry", broken.getSupportActionBar().getTitle());
        assertEquals("Database Error", ShadowToast.getTextOfLatestToast());
        // Counting toasts shows that the equation screen raises exactly one new error toast.
        int toasts = ShadowToast.shownToastCount();
        EquationsActivityTest.open(3);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Database Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAGeometryRowVibratesAndOpensThatEquation()
    {
        // Tapping adapter position 2 must vibrate for 50 ms and start the equation at the same
        // position.
        geometryList().findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(50, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertOpensEquation(activity, 2);
    }

    @Test
    public void welcomeShowsOnFirstRunAndClosingTheAppResetsIt()
    {
        // The welcome dialog is the latest alert shown during setup.
        AlertDialog welcome = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(welcome);
        assertEquals(activity.getString(R.string.welcomeToEPLUS), shadowOf(welcome).getTitle());
        // Each flag check uses the opposite default, so a missing key fails the check instead of
        // passing on the default.
        assertFalse(activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
        // Taking the activity through pause, stop and destroy is what sets the flag back to true.
        controller.pause().stop().destroy();
        assertTrue(activity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("isFirstRun", false));
    }

    @Test
    public void drawerOpensTrigonometryAndItsEquations()
    {
        drawer(R.id.nav_trig);
        assertEquals("Trigonometry", activity.getSupportActionBar().getTitle());
        ListView list = ((trigFrag) activity.getSupportFragmentManager().findFragmentById(R.id.googles_frame_layout)).getListView();
        // There are seven trig rows, and SORTORDER puts the right-triangle side first and the 30
        // 60 90 triangle last.
        assertEquals(7, list.getCount());
        assertEquals("Find side of Right Triangle With Angle", list.getItemAtPosition(0));
        assertEquals("30 60 90 Triangle (No calculator)", list.getItemAtPosition(6));
        list.performItemClick(null, 1, 1);
        // List row 1 opens POSITION 19, which is the equation whose row has _id 20.
        assertOpensEquation(activity, 19);
    }

    @Test
    public void drawerOpensGeometryAndFavorites()
    {
        drawer(R.id.nav_favorites);
        assertEquals("Favorites", activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.googles_frame_layout) instanceof favoritesFragment);
        drawer(R.id.nav_geometry);
        assertEquals("Geometry", activity.getSupportActionBar().getTitle());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.googles_frame_layout) instanceof RecyclerFragment);
    }

    @Test
    public void aboutOpensFromTheDrawerAndTheMenu()
    {
        drawer(R.id.nav_about);
        // nextStarted consumes each intent, so the second check sees only the start triggered from
        // the menu.
        assertEquals(about_activity.class.getName(), nextStarted().getComponent().getClassName());
        menu(R.id.about_menu);
        assertEquals(about_activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareOffersTheAppLinkFromTheDrawerAndTheMenu()
    {
        // Both shares are started before either is checked, and the loop then expects two matching
        // choosers, whichever came first.
        drawer(R.id.nav_share);
        menu(R.id.share_button);
        for (int i = 0; i < 2; i++)
        {
            Intent chooser = nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Only the end of the shared text is checked: a newline followed by the app's store
            // link.
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                    "\nhttps://play.google.com/store/apps/details?id=lanratix.equationspluslite"));
        }
    }

    @Test
    public void shirtOpensItsLink()
    {
        // The drawer's shirt item must start a view intent for one fixed address.
        drawer(R.id.nav_shirt);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://tee.pub/lic/9AsmxK23P3Q", view.getDataString());
    }
}
