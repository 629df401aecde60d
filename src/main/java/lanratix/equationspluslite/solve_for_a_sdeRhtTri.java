/*
 * Calculator fragment that inflates the solve_for_a_sde_rht_tri layout as its input fields.
 */
package lanratix.equationspluslite;

public class solve_for_a_sdeRhtTri extends CalculatorFragment
{
    public solve_for_a_sdeRhtTri()
    {
        super(R.layout.solve_for_a_sde_rht_tri);
    }
}
