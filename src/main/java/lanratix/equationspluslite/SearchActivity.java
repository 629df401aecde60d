/*
 * Handles a search query delivered in the intent. It records the query as a recent suggestion,
 * then shows a favoritesFragment limited to equation names containing the text, as the activity's
 * whole content.
 */
package lanratix.equationspluslite;

import android.app.SearchManager;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.support.v7.app.AppCompatActivity;

/**
 * Takes a submitted search: saves the query for MySuggestionProvider's suggestions and lists the
 * equations whose name contains it.
 */
public class SearchActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        String query = getIntent().getStringExtra(SearchManager.QUERY);
        new SearchRecentSuggestions(this, MySuggestionProvider.AUTHORITY, MySuggestionProvider.MODE)
                .saveRecentQuery(query, null);

        favoritesFragment results = new favoritesFragment();
        // The text is bound as an argument between % wildcards, so "circ" matches any name
        // containing it, and quotes in the query need no escaping.
        results.select("NAME LIKE ?", "%" + query + "%");
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, results).commit();
    }
}
