/*
 * Calculator fragment that inflates the solve_for_b_sde_rht_tri layout as its input fields.
 */
package lanratix.equationspluslite;

public class solve_for_b_sdeRhtTri extends CalculatorFragment
{
    public solve_for_b_sdeRhtTri()
    {
        super(R.layout.solve_for_b_sde_rht_tri);
    }
}
