/*
 * Hands the inverse_for_angle layout id to CalculatorFragment and adds nothing else.
 */
package lanratix.equationspluslite;

public class inverse_for_angle extends CalculatorFragment
{
    public inverse_for_angle()
    {
        super(R.layout.inverse_for_angle);
    }
}
