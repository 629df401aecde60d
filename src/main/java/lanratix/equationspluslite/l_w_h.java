/*
 * Gives CalculatorFragment the l_w_h layout id through its constructor, with no other members.
 */
package lanratix.equationspluslite;

public class l_w_h extends CalculatorFragment
{
    public l_w_h()
    {
        super(R.layout.l_w_h);
    }
}
