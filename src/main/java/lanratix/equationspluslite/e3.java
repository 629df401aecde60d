/*
 * Calculator fragment that inflates the e3 layout as its input fields.
 */
package lanratix.equationspluslite;

public class e3 extends CalculatorFragment
{
    public e3()
    {
        super(R.layout.e3);
    }
}
