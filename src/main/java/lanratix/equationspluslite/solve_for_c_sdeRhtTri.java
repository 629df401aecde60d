/*
 * Calculator fragment that inflates the solve_for_c_sde_rht_tri layout as its input fields.
 */
package lanratix.equationspluslite;

public class solve_for_c_sdeRhtTri extends CalculatorFragment
{
    public solve_for_c_sdeRhtTri()
    {
        super(R.layout.solve_for_c_sde_rht_tri);
    }
}
