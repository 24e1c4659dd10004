package app.solver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Variables in the order their values must follow, and the values given to them.
 */
class Chain
{
	private final List<Variable> nodes;
	private final boolean cyclic;
	private final Map<Variable, Double> values = new HashMap<>();

	Chain( List<Variable> nodes, boolean cyclic )
	{
		this.nodes = new ArrayList<>( nodes );
		this.cyclic = cyclic;
	}

	Variable get( int i )
	{
		return this.nodes.get( i );
	}

	int size()
	{
		return this.nodes.size();
	}

	/**
	 * The live list in chain order: reordering it reorders the chain.
	 */
	List<Variable> nodes()
	{
		return this.nodes;
	}

	boolean isCyclic()
	{
		return this.cyclic;
	}

	/**
	 * The value set for the variable; until one is set, the centre of its bounds.
	 */
	double getValue( Variable v )
	{
		Double value = this.values.get( v );
		return value != null ? value : v.bounds().center();
	}

	void setValue( Variable v, double value )
	{
		this.values.put( v, value );
	}
}
