/*
 * Calculator fragment that inflates the base_and_height_fragment layout as its input fields.
 */
package lanratix.equationspluslite;

public class base_and_height_fragment extends CalculatorFragment
{
    public base_and_height_fragment()
    {
        super(R.layout.base_and_height_fragment);
    }
}
