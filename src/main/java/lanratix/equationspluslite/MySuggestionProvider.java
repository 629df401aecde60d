/*
 * Stores recent search queries and serves them as search-bar suggestions. MainActivity reuses
 * AUTHORITY and MODE to clear that history.
 */
package lanratix.equationspluslite;

import android.content.SearchRecentSuggestionsProvider;

public class MySuggestionProvider extends SearchRecentSuggestionsProvider//class for autoFill suggestions in search bar.
{
    public final static String AUTHORITY= "com.samplecoder.MySuggestionProvider";
    public final static int MODE= DATABASE_MODE_QUERIES;

    public MySuggestionProvider()
    {
        setupSuggestions(AUTHORITY, MODE);
    }

}
