package app.solver;

import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.Node;
import app.reflect.Registry;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps positions to chain indices and reads the links of the solver's current network. Here the
 * order is the chain's own, so both maps are the identity; a Probe sees elements moved.
 */
class Index
{
	private final ChainSolver solver;

	Index( ChainSolver solver )
	{
		this.solver = solver;
	}

	/**
	 * The chain index of the variable at the position.
	 */
	int forward( int pos )
	{
		return pos;
	}

	/**
	 * The position of the variable with the chain index.
	 */
	int backward( int idx )
	{
		return idx;
	}

	/**
	 * The chain indices of the variables linked to the one at pos and placed before it.
	 */
	List<Integer> predecessors( int pos )
	{
		return linked( pos, true );
	}

	/**
	 * The chain indices of the variables linked to the one at pos and placed after it.
	 */
	List<Integer> successors( int pos )
	{
		return linked( pos, false );
	}

	private List<Integer> linked( int pos, boolean before )
	{
		Node[] nodes = ChainSolver.getVariablesOf( this.solver );
		Registry index = ChainSolver.getIndexMapOf( this.solver );
		Node node = nodes[forward( pos )];
		List<Integer> result = new ArrayList<>();
		for( Node source : nodes )
		{
			for( Cursor cursor = source.cursor(); cursor.hasNext(); cursor.advance() )
			{
				Node target = ( (Edge) cursor.next() ).target();
				// a link joins its two variables whichever way it points
				Node other = source == node ? target : target == node ? source : null;
				if( other != null && ( backward( index.getInt( other ) ) < pos ) == before )
					result.add( index.getInt( other ) );
			}
		}
		return result;
	}
}
