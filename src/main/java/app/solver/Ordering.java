package app.solver;

import java.util.Comparator;

/**
 * Orders chain indices by least slack, read live from the array the solver keeps up to date. On
 * equal slack a fixed or pinned variable goes first, then the earlier one.
 */
class Ordering implements Comparator<Integer>
{
	private final Chain chain;
	private final double[] slack;

	Ordering( ChainSolver solver, double[] slack )
	{
		this.chain = ChainSolver.getChainOf( solver );
		this.slack = slack;
	}

	public int compare( Integer a, Integer b )
	{
		int c = Double.compare( this.slack[a], this.slack[b] );
		if( c == 0 )
			c = Boolean.compare( isHard( b ), isHard( a ) );
		return c != 0 ? c : Integer.compare( a, b );
	}

	private boolean isHard( int idx )
	{
		Variable v = this.chain.get( idx );
		return v.isFixed() || v.isPinned();
	}
}
