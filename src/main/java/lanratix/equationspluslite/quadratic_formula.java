/*
 * Supplies the quadratic_formula layout id to CalculatorFragment and adds no other code.
 */
package lanratix.equationspluslite;

public class quadratic_formula extends CalculatorFragment
{
    public quadratic_formula()
    {
        super(R.layout.quadratic_formula);
    }
}
