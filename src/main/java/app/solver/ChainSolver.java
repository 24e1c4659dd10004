/*
 * Orders and places a chain of bounded numeric variables. computeSolution rebuilds a proximity
 * network and per-variable weights, then evaluates positions left to right, each value feeding the
 * next, under stricter and stricter modes until one completes. solve uses the spans recorded for
 * acceptable bounds to try moving one element of the list from chain.nodes() at a time, and keeps
 * a move only when the recomputed solution is better. optimize turns a solution into lower and
 * upper limits, then fixes variables one by one in heap order, narrowing the limits on both sides
 * of each. spread is a separate static pass that pushes signed variables toward their neighbours
 * while keeping a width-based spacing.
 */
package app.solver;

import app.control.Monitor;
import app.reflect.Cursor;
import app.reflect.Edge;
import app.reflect.Network;
import app.reflect.Node;
import app.reflect.Registry;
import app.table.HashNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class ChainSolver
{
	private final Chain chain;
	/**
	 * True when the chain is cyclic; passed to every propagator call.
	 */
	private final boolean closed;
	/**
	 * Optional propagator; when null, computeSolution skips its fourth stage.
	 */
	private final Propagator limit;

	/**
	 * Tolerance for treating values as equal when checking bounds and slack.
	 */
	private static final double EPSILON = 1.0e-6;
	/**
	 * Serves as the spacing when weights are not applied, the minimum gap above predecessors, and
	 * the range distance under which initSolver links two variables.
	 */
	private static final double DEFAULT_WEIGHT = 2.5;

	/**
	 * Rebuilt by initSolver on every computeSolution; variables[i] is the node for chain index i,
	 * and indexMap maps it back to i.
	 */
	private Network network;
	private Registry indexMap;
	private Node[] variables;
	private Model context;
	/**
	 * Per-index weights copied from the chain by loadValues; read when optim is set and by
	 * relaxLower and relaxUpper.
	 */
	private double[] weights;
	/**
	 * Index used for ordinary evaluation; computeBlock substitutes a Probe to test a reordering.
	 */
	private final Index helper;
	private final Monitor tracker;

	/**
	 * When set, findBlockStart adds half a step for each open end of a block.
	 */
	private boolean enabled = true;

	private static final long KEY = HashNode.join( 2122926869782595897L, -5602241266298508008L, null ).advance( 128303896094035L );

	ChainSolver( Chain chain, Model context )
	{
		this.chain = chain;
		this.context = context;
		this.closed = chain.isCyclic();
		this.limit = context.options().getPropagator();
		this.helper = new Index( this );
		this.tracker = Monitor.create( context.getSource() );
	}

	public boolean getEnabled()
	{
		return this.enabled;
	}

	public void setEnabled( boolean value )
	{
		this.enabled = value;
	}

	public Solution solve()
	{
		List list = chain.nodes();
		Solution r = computeSolution( false );
		boolean improved = true;
		Monitor tracker = Monitor.create( this.context.getSource() );
		// The span scan restarts after each accepted move. It stops when a full scan finds no
		// better solution, when the solution is infeasible, or when the monitor reports
		// cancellation.
		while( r.isFeasible() && improved && !tracker.isCancelled() )
		{
			improved = false;
			ArrayList spans = r.spans;
			int n = 1;
			Span span = (Span) spans.get( 0 );
			while( span != null )
			{
				if( span.isValid() )
				{
					int f = 0;
					int t = 0;
					// Spans with negative hi move from to to from, and spans with lo below hi move
					// from lo to hi; otherwise f and t stay 0 and the trial move changes nothing.
					if( span.hi < 0 )
					{
						f = span.to;
						t = span.from;
					}
					else if( span.lo < span.hi )
					{
						f = span.lo;
						t = span.hi;
					}
					// try moving one element and keep the move if the solution improves
					list.add( t, list.remove( f ) );
					Solution r2 = computeSolution( false );
					if( r2.isBetterThan( r ) )
					{
						r = r2;
						improved = true;
						break;
					}
					// Undo the trial move so the next span starts from the same order.
					list.add( f, list.remove( t ) );
				}
				span = ( n < spans.size() ? (Span) spans.get( n++ ) : null );
			}
		}
		return r;
	}

	/**
	 * A first pass that records any span is returned at once. Otherwise the stages add gaps, then
	 * weights, then the propagator, the last only when one exists and the third stage is
	 * incomplete. With recur set, once a stage is complete the stage before it is returned, e.g. a
	 * complete second stage yields the first-stage solution.
	 */
	private Solution computeSolution( boolean recur )
	{
		// Both must run first: evaluation reads the weights, and findBlockStart reads the network
		// for the current chain order.
		initSolver();
		loadValues();
		Solution r1 = trySolve( null, false, false );
		if( r1.spans.size() != 0 )
			return r1;
		Solution r2 = trySolve( null, false, true );
		if( r2.isComplete() )
		{
			if( recur )
				return r1;
			return r2;
		}
		Solution r3 = trySolve( null, true, true );
		if( this.limit != null && !r3.isComplete() )
		{
			Solution r4 = trySolve( this.limit, true, true );
			if( recur && r4.isComplete() )
				return r3;
			return r4;
		}
		if( recur && r3.isComplete() )
			return r2;
		return r3;
	}

	private Solution trySolve( Propagator limit, boolean optim, boolean gaps )
	{
		// Positions are evaluated left to right from the values before them, summing costs and
		// noting whether any bound is tight; a span is computed for each acceptable bound.
		Bound[] bounds = new Bound[this.chain.size()];
		int cost = 0;
		boolean fixed = false;
		ArrayList spans = new ArrayList();
		double[] values = new double[this.chain.size()];
		boolean[] flags = new boolean[this.chain.size()];
		// First pass: evaluate all variables
		for( int i = 0; i < this.chain.size(); i++ )
		{
			this.tracker.isCancelled();
			Bound b = evaluate( i, values, limit, optim, gaps, helper );
			values[i] = b.value();
			flags[i] = b.isLimit();
			bounds[i] = b;
			cost += b.cost();
			if( b.isTight() )
				fixed = true;
			if( isAcceptable( b, limit, optim, gaps ) )
			{
				Span p = this.computeBlock( i, values, flags, limit, optim, gaps, b.cost() );
				spans.add( p );
			}
		}
		// 0 means no gaps, 1 gaps only, 2 gaps with weights and a propagator, and 3 gaps with
		// weights and no propagator.
		int mode = !gaps ? 0 : !optim ? 1 : limit != null ? 2 : 3;
		return new Solution( bounds, mode, cost, fixed, spans );
	}

	private boolean isAcceptable( Bound b, Propagator limit, boolean optim, boolean gaps )
	{
		if( b.isTight() )
			return true;
		// && binds before ||, so a grouped bound qualifies only when a propagator is given and the
		// bound is not determined; deferred bounds also need optim, and split bounds need gaps.
		if( !b.isMinimal() && ( !b.isGrouped() || limit != null && !b.isDetermined() )
				&& ( !b.isDeferred() || optim ) && ( !b.isSplit() || gaps ) )
			return true;
		return false;
	}

	private Span computeBlock( int seg, double[] values, boolean[] flags, Propagator limit, boolean optim, boolean gaps, int cost )
	{
		Interval p = this.chain.get( seg ).bounds();
		// first is the earliest earlier position whose value already reaches seg's upper bound, or
		// seg itself when none does.
		int first = seg;
		for( int j = 0; j < seg; j++ )
		{
			if( values[j] >= p.upper() )
			{
				first = j;
				break;
			}
		}
		int anchor = 0;
		int k = first;
		// walk left to the last position whose cost rises when moved in front of seg
		for( ; k >= 1; k-- )
		{
			Bound b = evaluate( k, values, limit, optim, gaps, new Probe( this, seg, k ) );
			if( b.cost() > cost )
			{
				anchor = k;
				// When the costlier bound is not a limit, the anchor moves further left to the
				// nearest position flagged as a limit, or to 0. If no position costs more, k ends
				// at 0 and the anchor stays 0.
				if( !b.isLimit() )
				{
					for( int l = k - 1; l >= 0; l-- )
					{
						anchor = l;
						if( flags[l] )
							break;
					}
				}
				break;
			}
		}
		// Finds the first start in anchor..k where the probed order costs more than the current
		// order over start..seg, or -1 when none does.
		int i2 = anchor;
		while( i2 <= k )
		{
			this.tracker.isCancelled();
			int c1 = countFeasible( values, i2, seg, limit, optim, gaps, new Probe( this, seg, i2 ) );
			int c2 = countFeasible( values, i2, seg, limit, optim, gaps, helper );
			if( c1 > c2 )
				break;
			i2++;
		}
		if( i2 > k )
			i2 = -1;
		// m is the baseline cost of anchor..seg; n becomes the first position after the anchor
		// whose probe raises that cost, or -1.
		int m = countFeasible( values, anchor, seg, limit, optim, gaps, helper );
		int n = anchor + 1;
		while( n <= seg )
		{
			int c3 = countFeasible( values, anchor, seg, limit, optim, gaps, new Probe( this, anchor, n ) );
			if( c3 > m )
				break;
			n++;
		}
		if( n > seg )
			n = -1;
		return new Span( seg, i2, anchor, n );
	}

	// Helper: sums the costs of the bounds evaluated over the range i..j
	private int countFeasible( double[] values, int i, int j, Propagator limit, boolean optim, boolean gaps, Index probe )
	{
		// Works on a copy so the caller's values stay intact; entries from i onward start at zero
		// and are refilled in order, so each evaluation sees its updated left neighbour.
		double[] vals = new double[values.length];
		for( int k = 0; k < i; k++ )
			vals[k] = values[k];
		int count = 0;
		for( int k = i; k <= j; k++ )
		{
			Bound b = evaluate( k, vals, limit, optim, gaps, probe );
			vals[k] = b.value();
			count += b.cost();
		}
		return count;
	}

	// Helper: evaluate single position
	private Bound evaluate( int pos, double[] values, Propagator limit, boolean optim, boolean gaps, Index helper )
	{
		// Each stage returns early with the bits earned so far. Passing stages add 2 (order), 4
		// (gaps), 8 (weights) and 0x10 (propagator result), and bit 1 marks a fixed or pinned
		// variable. The boolean is true when min exceeds the limit the stage computed.
		int idx = helper.forward( pos );
		Variable cell = this.chain.get( idx );
		boolean hard = isFixed( cell );
		int flags = hard ? 1 : 0;
		double dflt = optim ? this.weights[idx] : gaps ? DEFAULT_WEIGHT : 0.0;
		double min = cell.bounds().lower();
		double max = cell.bounds().upper();
		// At position 0, lMax is the lowest double, so only the variable's own bounds apply.
		double lMax = pos > 0 ? values[pos - 1] : -Double.MAX_VALUE;
		// Ordering already fails here. A fixed variable within EPSILON snaps to its upper bound;
		// anything else keeps the neighbour's value and is marked 0x20.
		if( lMax > max )
		{
			if( hard && lMax < max + EPSILON )
				return new Bound( max, (byte) ( flags | 2 ), false );
			return new Bound( lMax, (byte) ( flags | 0x20 ), false );
		}
		byte flags2 = (byte) ( flags | 2 );
		if( !gaps )
		{
			if( min > lMax )
				return new Bound( min, flags2, true );
			return new Bound( lMax, flags2, false );
		}
		double base = Math.max( lMax, min );
		double uLimit = -Double.MAX_VALUE;
		double lLimit = -Double.MAX_VALUE;
		// gaps is always true inside this loop, so a predecessor's spacing is its weight under
		// optim and DEFAULT_WEIGHT otherwise, taking the larger of that and this variable's own
		// default.
		List preds = helper.predecessors( pos );
		if( !preds.isEmpty() )
		{
			for( int pred : (List<Integer>) preds )
			{
				double v = values[helper.backward( pred )];
				if( v > uLimit )
					uLimit = v;
				double reach = v + Math.max( optim ? this.weights[pred] : gaps ? DEFAULT_WEIGHT : 0.0, dflt );
				if( reach > lLimit )
					lLimit = reach;
			}
		}
		// With no predecessors, uLimit stays near -MAX and low reduces to lMax. Example: lMax 3,
		// one predecessor at 5, min 4 and max 10 give low = max(3, 7.5) = 7.5, and without optim
		// the bound is 7.5 with the boolean false.
		double low = Math.max( lMax, uLimit + DEFAULT_WEIGHT );
		if( low > max )
			return new Bound( base, flags2, false );
		byte flags3 = (byte) ( flags2 | 4 );
		if( !optim )
		{
			if( min > low )
				return new Bound( min, flags3, true );
			return new Bound( low, flags3, false );
		}
		double base2 = Math.max( low, base );
		double reach = Math.max( lMax, lLimit );
		boolean rel = min > reach;
		if( reach > max )
			return new Bound( base2, flags3, false );
		byte flags4 = (byte) ( flags3 | 8 );
		// The propagator is consulted only for variables that are neither fixed nor pinned. If its
		// result passes max, the unpropagated start is returned without 0x10.
		if( limit != null && !hard )
		{
			double start = Math.max( reach, base2 );
			double sup = limit.propagate( start, new Interval( start, Double.MAX_VALUE ), this.closed );
			if( sup > max )
				return new Bound( start, flags4, rel );
			return new Bound( sup, (byte) ( flags4 | 0x10 ), rel );
		}
		if( rel )
			return new Bound( min, flags4, true );
		return new Bound( reach, flags4, false );
	}

	private void initSolver()
	{
		long key = KEY ^ 0x57f14bb2d864L;
		// A fresh network on each call keeps the links in step with the chain order after solve's
		// moves.
		this.network = new Network();
		this.indexMap = this.network.newRegistry();
		this.network.register( "index", this.indexMap );
		this.variables = new Node[this.chain.size()];
		for( int i = 0; i < this.chain.size(); i++ )
		{
			Node node = this.network.createNode();
			this.variables[i] = node;
			this.indexMap.put( node, i );
		}
		Interval[] ivs = new Interval[this.chain.size()];
		for( int k = 0; k < this.chain.size(); k++ )
		{
			Variable cell = this.chain.get( k );
			Interval iv = cell.range();
			ivs[k] = iv;
			Node na = this.variables[k];
			// Each pair is considered once, linking the earlier node to the later one, so the work
			// is quadratic in chain size.
			for( int m = 0; m < k; m++ )
			{
				double dist = iv.distance( ivs[m] );
				// link close variables unless both are fixed
				if( dist < DEFAULT_WEIGHT && ( !cell.isFixed() || !this.chain.get( m ).isFixed() ) )
				{
					Node nb = this.variables[m];
					this.network.link( nb, na );
				}
			}
		}
	}

	/**
	 * Lower limits come from the solution's bound values and upper limits from propagateMin. A
	 * heap built over the slack array picks the next variable to fix, and each fixing narrows the
	 * limits of the variables on both sides of it.
	 */
	public void optimize()
	{
		Solution r = computeSolution( true );
		this.tracker.isCancelled();
		double[] lower = extractLower( r );
		double[] upper = extractUpper( r );
		double[] slack = new double[this.chain.size()];
		for( int i2 = 0; i2 < this.chain.size(); i2++ )
		{
			double raw = upper[i2] - lower[i2];
			// A negative width within EPSILON collapses to a point; a larger one falls back to the
			// variable's own bounds, e.g. lower 5.0 and upper 4.9 reset both.
			if( raw < 0.0 )
			{
				if( -raw < EPSILON )
				{
					upper[i2] = lower[i2];
					raw = 0.0;
				}
				else
				{
					Interval iv = this.chain.get( i2 ).bounds();
					lower[i2] = iv.lower();
					upper[i2] = iv.upper();
					raw = upper[i2] - lower[i2];
				}
			}
			slack[i2] = Math.max( 0.0, raw );
		}
		this.tracker.isCancelled();
		Handle[] handles = new Handle[this.chain.size()];
		Heap heap = this.createQueue( slack, handles );
		while( !heap.isEmpty() )
		{
			Handle h = heap.poll();
			heap.remove( h );
			int idx = h.getValue();
			// A null handle marks the variable as fixed, so later narrowing no longer updates it
			// in the heap.
			handles[idx] = null;
			double start = this.findBlockStart( idx, lower, upper, slack );
			Variable cell = this.chain.get( idx );
			double val = this.chooseValue( idx, start, lower, upper, r );
			Interval bounds = cell.bounds();
			// A choice outside the variable's bounds by more than EPSILON is replaced by the
			// centre of those bounds.
			if( bounds.lower() > val + EPSILON || bounds.upper() + EPSILON < val )
				val = bounds.center();
			this.chain.setValue( cell, val );
			upper[idx] = val;
			lower[idx] = val;
			slack[idx] = 0.0;
			// Propagation runs on a copy so that only strict decreases are written back and only
			// queued variables are reordered; position idx-1 is limited by the value just set at
			// idx.
			double[] newUpper = new double[this.chain.size()];
			for( int i = 0; i < this.chain.size(); i++ )
				newUpper[i] = upper[i];
			if( idx > 0 )
			{
				this.propagateMin( newUpper, idx - 1, r );
				for( int i3 = 0; i3 < idx; i3++ )
				{
					if( newUpper[i3] < upper[i3] )
					{
						upper[i3] = newUpper[i3];
						slack[i3] = upper[i3] - lower[i3];
						if( handles[i3] != null )
							heap.update( handles[i3], i3 );
					}
				}
			}
			double[] newLower = new double[this.chain.size()];
			for( int i5 = 0; i5 < this.chain.size(); i5++ )
				newLower[i5] = lower[i5];
			// The same is done to the right, where only strict increases of lower limits are kept.
			if( idx < this.chain.size() - 1 )
			{
				this.propagateMax( newLower, idx + 1, r );
				for( int i6 = idx + 1; i6 < this.chain.size(); i6++ )
				{
					if( newLower[i6] > lower[i6] )
					{
						lower[i6] = newLower[i6];
						slack[i6] = upper[i6] - lower[i6];

						if( handles[i6] != null )
							heap.update( handles[i6], i6 );
					}
				}
			}
		}
	}

	private void loadValues()
	{
		this.weights = new double[this.chain.size()];
		for( int i = 0; i < this.chain.size(); i++ )
			this.weights[i] = this.chain.get( i ).weight();
	}

	/**
	 * Pinned variables count as fixed for evaluation and spreading.
	 */
	private static boolean isFixed( Variable c1 )
	{
		return c1.isFixed() || c1.isPinned();
	}

	private double[] extractLower( Solution r )
	{
		double[] lower = new double[this.chain.size()];
		for( int i2 = 0; i2 < this.chain.size(); i2++ )
			lower[i2] = r.bounds[i2].value();
		return lower;
	}

	private double[] extractUpper( Solution r )
	{
		double[] upper = new double[this.chain.size()];
		// The array starts at zeros, but propagateMin fills every entry from the last index down,
		// each one from the entry after it.
		this.propagateMin( upper, upper.length - 1, r );
		return upper;
	}

	/**
	 * A determined bound takes the variable's upper bound. Otherwise the limit is the next entry,
	 * lowered for grouped successors and capped by the upper bound, then moved by the propagator
	 * within (-MAX, limit] for minimal bounds.
	 */
	private void propagateMin( double[] values, int idx, Solution r )
	{
		for( int i = idx; i >= 0; i-- )
		{
			Bound b = r.bounds[i];
			if( b.isDetermined() )
				values[i] = this.chain.get( i ).bounds().upper();
			else
			{
				double relax = Double.MAX_VALUE;
				if( i < this.chain.size() - 1 )
					relax = this.relaxUpper( i, values[i + 1], values, r );
				relax = Math.min( relax, this.chain.get( i ).bounds().upper() );
				if( b.isMinimal() )
					relax = this.limit.propagate( relax, new Interval( -Double.MAX_VALUE, relax ), this.closed );
				values[i] = relax;
			}
		}
	}

	/**
	 * Mirror of propagateMin, walking upward: it raises lower limits from the previous entry and
	 * from grouped predecessors, and propagates within [limit, MAX).
	 */
	private void propagateMax( double[] values, int idx, Solution r )
	{
		for( int i = idx; i < this.chain.size(); i++ )
		{
			Bound b = r.bounds[i];
			if( b.isDetermined() )
				values[i] = this.chain.get( i ).bounds().lower();
			else
			{
				double relax = -Double.MAX_VALUE;
				if( i > 0 )
					relax = this.relaxLower( i, values[i - 1], values, r );
				relax = Math.max( relax, this.chain.get( i ).bounds().lower() );
				if( b.isMinimal() )
					relax = this.limit.propagate( relax, new Interval( relax, Double.MAX_VALUE ), this.closed );
				values[i] = relax;
			}
		}
	}

	/**
	 * For a grouped bound, raises limit until it lies at least the larger of the two weights above
	 * each predecessor, e.g. limit 3, a predecessor at 4 and weights 1 and 2 give 6. An ungrouped
	 * bound returns limit unchanged.
	 */
	private double relaxLower( int idx, double limit, double[] values, Solution res )
	{
		if( !res.bounds[idx].isGrouped() )
			return limit;
		double r = this.weights[idx];
		for( int pred : this.helper.predecessors( idx ) )
		{
			limit = Math.max( limit, values[pred] + Math.max( r, this.weights[pred] ) );
		}
		return limit;
	}

	/**
	 * Unlike relaxLower, the grouped check applies to each successor; e.g. limit 10, a grouped
	 * successor at 8 and weights 1 and 2 give 6.
	 */
	private double relaxUpper( int idx, double limit, double[] values, Solution res )
	{
		double wt = this.weights[idx];
		for( int next : this.helper.successors( idx ) )
		{
			if( !res.bounds[next].isGrouped() )
				continue;
			limit = Math.min( limit, values[next] - Math.max( wt, this.weights[next] ) );
		}
		return limit;
	}

	/**
	 * Queues every index with its variable; optimize uses the returned handles to update an entry
	 * after its slack changes, or to skip it once fixed.
	 */
	private Heap createQueue( double[] slack, Handle[] handles )
	{
		Heap queue = new Heap( this.chain.size(), new Ordering( this, slack ) );
		for( int i = 0; i < this.chain.size(); i++ )
			handles[i] = queue.add( i, this.chain.get( i ) );
		return queue;
	}

	/**
	 * Returns a value for seg inside the block of neighbours that still have slack, placed between
	 * the block's outer limits in proportion to link depth.
	 */
	private double findBlockStart( int seg, double[] lower, double[] upper, double[] slack )
	{
		// extend left over variables that still have slack
		double lb = lower[seg];
		int start = seg;
		// The first neighbour without slack ends the block and is included in it; open is true
		// when the scan runs past index 0, including when seg is 0.
		int i = seg - 1;
		for( ; i >= 0; i-- )
		{
			lb = lower[i];
			start = i;
			if( !( slack[i] > EPSILON ) )
				break;
		}
		boolean open = i == -1;
		// extend right over variables that still have slack
		double ub = upper[seg];
		int finish = seg;
		int i2 = seg + 1;
		for( ; i2 < this.chain.size(); i2++ )
		{
			ub = upper[i2];
			finish = i2;
			if( !( slack[i2] > EPSILON ) )
				break;
		}
		boolean inf = i2 == this.chain.size();
		// A position's depth is one more than the deepest linked position at or after start, and
		// never less than the previous position's depth, so depths do not decrease across the
		// block.
		int[] depth = new int[this.chain.size()];
		for( int i3 = start; i3 <= finish; i3++ )
		{
			Cursor cursor = this.variables[i3].cursor();
			while( cursor.hasNext() )
			{
				int ref = indexMap.getInt( ( (Edge) cursor.next() ).target() );
				if( ref >= start )
					depth[i3] = Math.max( depth[i3], depth[ref] + 1 );
				cursor.advance();
			}
			if( i3 > 0 )
				depth[i3] = Math.max( depth[i3], depth[i3 - 1] );
		}
		double factor = depth[finish];
		double offset = depth[seg];
		if( this.enabled )
		{
			factor = factor + ( open ? 0.5 : 0.0 ) + ( inf ? 0.5 : 0.0 );
			offset += open ? 0.5 : 0.0;
		}
		// Example: lb 0, ub 10, depth 4 at finish and 2 at seg give 5; with enabled and only the
		// left end open, 10 / 4.5 * 2.5 ≈ 5.56. A zero factor gives the midpoint.
		if( factor == 0.0 )
			return lb + ( ub - lb ) / 2.0;
		return lb + ( ub - lb ) / factor * offset;
	}

	/**
	 * Minimal bounds go straight to the propagator within [lower, upper]. Otherwise the seed is
	 * clamped and then narrowed to the spacing limits from relaxLower and relaxUpper; those limits
	 * are skipped when hi is below lo. A non-negative support count selects the propagated value;
	 * a negative count keeps the seed.
	 */
	private double chooseValue( int idx, double seed, double[] lower, double[] upper, Solution res )
	{
		Bound bnd = res.bounds[idx];
		Interval range = new Interval( lower[idx], upper[idx] );
		if( bnd.isMinimal() )
			return this.limit.propagate( seed, range, this.closed );
		seed = range.clamp( seed );
		double lo = this.relaxLower( idx, seed, lower, res );
		double hi = this.relaxUpper( idx, seed, upper, res );
		if( hi >= lo )
		{
			range = new Interval( lo, hi );
			seed = range.clamp( seed );
		}
		if( this.limit != null && !bnd.isDetermined() )
		{
			int count = this.limit.countSupport( range, this.closed, 2 );
			if( count >= 0 )
				return this.limit.propagate( seed, range, this.closed, count );
		}
		return seed;
	}

	public static void spread( Chain chain, Model context )
	{
		boolean cycle = chain.isCyclic();
		Propagator limit = context.options().getPropagator();
		int size = chain.size();
		// pull variables with positive sign towards their successors
		for( int idx = size - 1; idx >= 0; idx-- )
		{
			Variable cell = chain.get( idx );
			if( cell.sign() == 1 )
			{
				double bound = cell.bounds().upper();
				double step = getWidth( cell, context );
				for( int i2 = idx + 1; i2 < size; i2++ )
				{
					Variable other = chain.get( i2 );
					// need is the larger width of the pair; only pairs whose ranges are closer
					// than need cap the bound at the other's value minus need.
					double need = Math.max( step, getWidth( other, context ) );
					double dist = cell.range().distance( other.range() );
					if( dist < need )
						bound = Math.min( bound, chain.getValue( other ) - need );
				}
				double current = chain.getValue( cell );
				// A non-fixed variable with a propagator moves to the propagated bound only when
				// [current, bound] has support, and otherwise stays put; otherwise the bound is
				// used directly.
				double value = limit != null && !isFixed( cell )
						? limit.hasSupport( new Interval( current, bound ), cycle ) ? limit.propagate( bound, new Interval( current, bound ), cycle ) : current
						: bound;
				// Only upward moves are applied in this pass.
				if( value > current )
					chain.setValue( cell, value );
			}
		}
		// pull variables with negative sign towards their predecessors
		for( int idx = 0; idx < size; idx++ )
		{
			Variable cell = chain.get( idx );
			if( cell.sign() == -1 )
			{
				double bound = cell.bounds().lower();
				double step = getWidth( cell, context );
				for( int i2 = idx - 1; i2 >= 0; i2-- )
				{
					Variable other = chain.get( i2 );
					double need = Math.max( step, getWidth( other, context ) );
					double dist = cell.range().distance( other.range() );
					if( dist < need )
						bound = Math.max( bound, chain.getValue( other ) + need );
				}
				double current = chain.getValue( cell );
				double value = limit != null && !isFixed( cell )
						? limit.hasSupport( new Interval( current, bound ), cycle ) ? limit.propagate( bound, new Interval( current, bound ), cycle ) : current
						: bound;
				if( value < current )
					chain.setValue( cell, value );
			}
		}
	}

	/**
	 * A tagged variable's width is the upper end of its tag's interval from the options; an
	 * untagged one uses the widest tagged member reachable from its parent group, or 0 with no
	 * parent.
	 */
	private static double getWidth( Variable cell, Model context )
	{
		Options options = context.options();
		return cell.getTag() != null ? options.lookup( cell.getTag() ).upper() : maxChildSize( cell.getParent(), context );
	}

	/**
	 * Depth-first search over groups with an explicit stack; an untagged member whose parent is
	 * another group pushes that group for scanning.
	 */
	private static double maxChildSize( Group g, Model ctx )
	{
		if( g == null )
			return 0.0;
		double size = 0.0;
		Options options = ctx.options();
		ArrayList stack = new ArrayList();
		stack.add( g );
		while( !stack.isEmpty() )
		{
			Group group = (Group) stack.remove( stack.size() - 1 );
			Iterator it = group.members().iterator();
			while( it.hasNext() )
			{
				Variable cell = (Variable) it.next();
				if( cell.getTag() != null )
				{
					size = Math.max( size, options.lookup( cell.getTag() ).upper() );
					continue;
				}
				if( cell.getParent() != null && cell.getParent() != group )
					stack.add( cell.getParent() );
			}
		}
		return size;
	}

	/**
	 * Package access to state built by initSolver; variables and the index map are null until the
	 * first computeSolution.
	 */
	static Node[] getVariablesOf( ChainSolver solver )
	{
		return solver.variables;
	}

	static Registry getIndexMapOf( ChainSolver solver )
	{
		return solver.indexMap;
	}

	static Chain getChainOf( ChainSolver solver )
	{
		return solver.chain;
	}

}
