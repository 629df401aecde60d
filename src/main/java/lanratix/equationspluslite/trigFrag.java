/*
 * Rows whose TYPE is "trig"; this selection replaces the favorites selection the parent
 * constructor sets first.
 */
package lanratix.equationspluslite;

/**
 * The trigonometry equations, listed and opened as favoritesFragment lists and opens favorites.
 */
public class trigFrag extends favoritesFragment
{
    public trigFrag()
    {
        select("TYPE = ?", "trig");
    }
}
