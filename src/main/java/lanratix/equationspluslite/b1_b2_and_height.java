/*
 * Calculator fragment that inflates the b1_b2_and_height layout as its input fields.
 */
package lanratix.equationspluslite;

public class b1_b2_and_height extends CalculatorFragment
{
    public b1_b2_and_height()
    {
        super(R.layout.b1_b2_and_height);
    }
}
