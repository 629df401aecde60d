/*
 * Calculator fragment that inflates the b_and_perim_and_l layout as its input fields.
 */
package lanratix.equationspluslite;

public class b_and_perim_and_l extends CalculatorFragment
{
    public b_and_perim_and_l()
    {
        super(R.layout.b_and_perim_and_l);
    }
}
