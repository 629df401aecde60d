/*
 * List fragment that loads equation names from EQUATIONTABLE in the background and opens the one
 * that is tapped. select stores a WHERE clause and its arguments in the fragment's arguments.
 * onActivityCreated starts listPop, which runs that query off the main thread, and its
 * onPostExecute installs the row ids and the names adapter together. ids holds the _id of each
 * shown row by list position, and onListItemClick turns that id into the POSITION extra. select
 * must run before the fragment is added, as the constructors here do, because setArguments is
 * refused once the fragment's state has been saved.
 */
package lanratix.equationspluslite;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Lists by name, in SORTORDER order, the equations that its selection picks: the favorites, unless
 * select names other rows, as trigFrag and SearchActivity do. Tapping one opens EquationsActivity
 * for that row.
 */
public class favoritesFragment extends ListFragment
{
    /**
     * This stays empty until the first query finishes, which matches the empty list, so a tap can
     * never index past it.
     */
    private ArrayList<Integer> ids = new ArrayList<>();

    public favoritesFragment()
    {
        // This is the default selection. A subclass constructor that calls select afterwards
        // replaces the whole bundle, including the arguments, not just the clause.
        select("FAVORITE = 1");
    }

    /**
     * Kept in the arguments, so a recreated fragment lists the same rows.
     */
    void select(String selection, String... selectionArgs)
    {
        Bundle query = new Bundle();
        query.putString("selection", selection);
        query.putStringArray("selectionArgs", selectionArgs);
        setArguments(query);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // A new query starts each time the activity is created for this fragment, so a view
        // rebuilt from the back stack or after recreation loads its rows again.
        new listPop().execute();
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id)
    {
        Intent intent = new Intent(getActivity(), EquationsActivity.class);
        // EquationsActivity reads row _id = POSITION + 1.
        intent.putExtra(EquationsActivity.POSITION, ids.get(position) - 1);
        startActivity(intent);
    }

    private class listPop extends AsyncTask<Void, Void, Boolean> // queries the names off the main UI thread
    {
        // Filled off the UI thread and handed to the list only in onPostExecute, so a view that is
        // recreated from the back stack and queries again never sees rows change under it.
        private ArrayList<Integer> rowIds = new ArrayList<>();
        private ArrayList<String> names = new ArrayList<>();

        @Override
        protected Boolean doInBackground(Void... nothing)
        {
            // The helper needs getActivity() as its Context, and that is only available because
            // the task starts after onActivityCreated.
            SQLiteOpenHelper helper = new DatabaseHelper(getActivity());
            try
            {
                SQLiteDatabase db = helper.getReadableDatabase();
                // The clause and arguments come from the bundle that select wrote. When select was
                // given no arguments, the array is empty and nothing is bound.
                Cursor cursor = db.query("EQUATIONTABLE", new String[]{"_id", "NAME"},
                        getArguments().getString("selection"), getArguments().getStringArray("selectionArgs"),
                        null, null, "SORTORDER ASC");
                // rowIds and names grow in step, so the adapter's item i is the row whose _id is
                // rowIds[i].
                while (cursor.moveToNext())
                {
                    rowIds.add(cursor.getInt(0));
                    names.add(cursor.getString(1));
                }
                cursor.close();
                db.close();
                return true;
            }
            catch (SQLiteException e)
            {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success)
        {
            // The fragment may have been detached while the query ran. With no activity there is
            // no Context for the adapter or the toast, so the results are dropped.
            if (getActivity() == null)
                return;
            // ids is replaced only here, right beside the adapter, so list positions and row ids
            // stay paired.
            ids = rowIds;
            setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
            // On failure the adapter is still set, with whatever rows were read, so the list stops
            // waiting; a toast then reports the error.
            if (!success)
            {
                Toast.makeText(getActivity(), "Database Error", Toast.LENGTH_LONG).show();
            }
        }
    }
}
