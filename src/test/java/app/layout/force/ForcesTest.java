/*
 * Unit tests for single forces and helpers, each checked against a hand-worked vector. The static
 * helpers build a Graph from flat (x, y) pairs and index pairs, fetch the i-th Particle through
 * the graph's column, and wrap the graph in a LayoutState. EngineTest reuses particle.
 * assertVector compares in the plane with z fixed at 0, through Point3F.nearlyEqual.
 */
package app.layout.force;

import static org.junit.jupiter.api.Assertions.*;

import app.reflect.Network;
import org.junit.jupiter.api.Test;

class ForcesTest
{
	/**
	 * The tolerance used for scalar results.
	 */
	static final double EPS = 1e-9;

	/**
	 * A graph with a node at each (x, y) pair; edges link the given index pairs.
	 */
	static Graph graph( double[] xy, int... links )
	{
		Network net = new Network();
		// Integer division means a trailing odd coordinate is ignored. Links are read in pairs, so
		// an odd count throws at links[i + 1].
		app.reflect.Node[] nodes = new app.reflect.Node[xy.length / 2];
		for (int i = 0; i < nodes.length; i++)
		{
			nodes[i] = net.createNode();
			net.setCenter( nodes[i], xy[2 * i], xy[2 * i + 1] );
		}
		for (int i = 0; i < links.length; i += 2)
			net.link( nodes[links[i]], nodes[links[i + 1]] );
		return new Graph( net );
	}

	static Particle particle( Graph g, int i )
	{
		return (Particle) g.lookup( g.getColumn().get( i ) );
	}

	static LayoutState state( Graph g, double width )
	{
		// The same width goes into both of the first two settings.
		return new LayoutState( g, new LayoutSettings( width, width, 50 ) );
	}

	static void assertVector( double x, double y, Vector3 v )
	{
		// The message supplier only runs when the check fails.
		assertTrue( Point3F.nearlyEqual( new Point3F( x, y, 0 ), v ), v::toString );
	}

	@Test
	void vectorMaths()
	{
		Point3F a = new Point3F( 4, 6, 3 );
		// (4, 6, 3) minus (1, 2, 3) is (3, 4, 0), of length 5. Setting the length to 10 gives (6,
		// 8), normalising gives (0.6, 0.8), and scaling by -2 gives (-1.2, -1.6). isNearTo accepts
		// an error of 1e-6 but not 1e-4, and normalising a zero vector leaves it zero.
		Point3F d = (Point3F) a.differenceInto( new Point3F( 1, 2, 3 ), new Point3F() );
		assertVector( 3, 4, d );
		assertEquals( 5, a.distanceTo( new Point3F( 1, 2, 3 ) ), EPS );
		assertEquals( 5, d.length(), EPS );
		d.setLength( 10 );
		assertVector( 6, 8, d );
		d.normalize();
		assertVector( 0.6, 0.8, d );
		d.scale( -2 );
		assertTrue( d.isNearTo( new Point3F( -1.2 + 1e-6, -1.6, 0 ) ) );
		assertFalse( d.isNearTo( new Point3F( -1.2, -1.6, 1e-4 ) ) );
		Point3F zero = new Point3F();
		zero.normalize();
		assertTrue( zero.isZero() );
	}

	@Test
	void repulsionFallsWithAPowerOfTheGapAndSkipsNamedNodes()
	{
		// Radii 10 and 10 at distance 30 leave a gap of 10; width 20 pushes by (20 / 10)^e.
		Graph g = graph( new double[] { 0, 0, 30, 0 } );
		LayoutState s = state( g, 20 );
		Particle a = particle( g, 0 ), b = particle( g, 1 );
		InverseRepulsion inverse = new InverseRepulsion();
		NeighborRepulsionForce neighbor = new NeighborRepulsionForce();
		for (int e : new int[] { 1, 2, 3 })
		{
			inverse.setExponent( e );
			neighbor.setExponent( e );
			// Exponents 1, 2 and 3 give pushes of 2, 4 and 8. The push is in -x on a and in +x on
			// b.
			assertVector( -Math.pow( 2, e ), 0, inverse.applyForce( a, s, new Point3F() ) );
			assertVector( Math.pow( 2, e ), 0, neighbor.applyForce( b, s, new Point3F() ) );
		}
		// The exponent is still 3 here. Disabling b silences the inverse repulsion on a, but the
		// neighbour repulsion still pushes a by 8. Fixing b silences it, and so does pinning a
		// with b chained to a.
		b.disabled = true;
		assertVector( 0, 0, inverse.applyForce( a, s, new Point3F() ) );
		assertVector( -8, 0, neighbor.applyForce( a, s, new Point3F() ) );
		b.disabled = false;
		b.fixed = true;
		assertVector( 0, 0, neighbor.applyForce( a, s, new Point3F() ) );
		a.pinned = true;
		b.chainNext = a;
		assertVector( 0, 0, inverse.applyForce( a, s, new Point3F() ) );
	}

	@Test
	void gridSitesRepelThroughTheirNodesOrAsPoints()
	{
		// The hidden corners span 100 x 100: 2 x 2 sites of side 50, a in site (0, 0), b beside it.
		Graph g = graph( new double[] { 0, 0, 100, 100, 45, 10, 70, 10 } );
		for (int i = 0; i < 4; i++)
			particle( g, i ).width = particle( g, i ).height = 0;
		particle( g, 0 ).hidden = particle( g, 1 ).hidden = true;
		Particle a = particle( g, 2 ), b = particle( g, 3 );
		LayoutState s = state( g, 100 );
		ForceSystem system = new ForceSystem( null, 20, 2 );
		Point3F f = new Point3F();
		// Centroids 25 apart, centres 50: b's site is a point of radius 15, so the gap is 10.
		new EdgeForce( system ).apply( a, s, f );
		// This push is 4 = (20 / 10)^2, the gap being 10.
		assertVector( -4, 0, f );
		f.reset();
		new NeighborForce( system ).apply( a, s, f );
		assertVector( -4, 0, f );
		// Centroids 51 apart: the stretched edge lets b itself push, gap 51; NeighborForce keeps the point.
		b.setX( 96 );
		f.reset();
		new EdgeForce( system ).apply( a, s, f );
		assertVector( -Math.pow( 20 / 51.0, 2 ), 0, f );
		f.reset();
		new NeighborForce( system ).apply( a, s, f );
		// The point keeps its radius of 15, so the gap is 51 - 15 = 36.
		assertVector( -Math.pow( 20 / 36.0, 2 ), 0, f );
		b.hidden = true;
		f.reset();
		new EdgeForce( system ).apply( a, s, f );
		new NeighborForce( system ).apply( a, s, f );
		// f is not reset between the two calls, so neither may add anything once b is hidden.
		assertVector( 0, 0, f );
		new ForwardingForce( new ForceSystem( new DirectForce(), 1, 1 ) ).apply( a, s, f );
		// f is still zero, so this is just the direct pull on a, from (45, 10) back to (0, 0).
		assertVector( -45, -10, f );
	}

	@Test
	void boundaryForcePushesBackFromSidesAndCornersAndCentresTheGraph()
	{
		// 400 x 400, padding 50: free within 150 of the centre (200, 200); corner radius 25.
		BoundaryForce boundary = new BoundaryForce( 0, 0, 400, 400, 50 );
		Graph g = graph( new double[] { 0, 0, 100, 50 } );
		Particle p = particle( g, 0 );
		LayoutState s = state( g, 400 );
		// On a side, the push is the overshoot past 150 divided by the padding. For x = 20 that is
		// 180 - 150 = 30, and 30 / 50 = 0.6. All four corner cases share round.
		double r = 40 - 25 * Math.sqrt( 0.5 ), round = (r + 25) / (50 * 25) * (40 - r);
		double[][] cases = { { 200, 200, 0, 0 }, { 20, 200, 0.6, 0 }, { 380, 200, -0.6, 0 }, { 200, 20, 0, 0.6 },
				{ 200, 390, 0, -0.8 }, { 390, 360, -0.8, 0 }, { 360, 370, -0.2, -0.4 }, { 390, 390, -round, -round },
				{ 10, 10, round, round }, { 10, 390, round, -round }, { 390, 10, -round, round } };
		for (double[] c : cases)
		{
			p.setX( c[0] );
			p.setY( c[1] );
			assertVector( c[2], c[3], boundary.applyForce( p, s, new Point3F() ) );
		}
		p.setX( 0 );
		p.setY( 0 );
		boundary.arrange( s, g );
		// The nodes span (0, 0) to (100, 50), centred on (50, 25). Shifting by (150, 175) puts
		// that centre on (200, 200).
		assertVector( 150, 175, p.getPosition() );
		assertVector( 250, 225, particle( g, 1 ).getPosition() );
	}

	@Test
	void boxCollisionForceByBand()
	{
		// 300 x 300, stiffness 50: inner half-size 100; offsets are taken less the radius 10.
		BoxCollisionForce box = new BoxCollisionForce( 0, 0, 300, 300, 50 );
		Graph g = graph( new double[] { 0, 0 } );
		Particle p = particle( g, 0 );
		LayoutState s = state( g, 300 );
		double k = (1 - Math.hypot( 30, 30 ) / 50) * Math.sqrt( 0.5 );
		// The (5, 5) passed in appears in none of the expected results.
		double[][] cases = { { 170, 160, 1, 0 }, { 280, 150, 0.6, 0 }, { 20, 150, -0.2, 0 }, { 500, 150, 0, 0 },
				{ 290, 290, k, k }, { 308, 300, 0, 0 } };
		for (double[] c : cases)
		{
			p.setX( c[0] );
			p.setY( c[1] );
			assertVector( c[2], c[3], box.applyForce( p, s, new Point3F( 5, 5, 0 ) ) );
		}
	}

	@Test
	void pullsTowardOriginLengthRatioAndDirection()
	{
		Graph g = graph( new double[] { 0, 0, 10, 0, 10, 10 }, 0, 1 );
		g.origin.setComponents( 4, 2, 0 );
		Particle c = particle( g, 2 );
		LayoutState s = state( g, 100 );
		// c at (10, 10) against the origin (4, 2) gives (4 - 10, 2 - 10) = (-6, -8).
		assertVector( -6, -8, new DirectForce().applyForce( c, s, new Point3F() ) );
		// Length 10 over 3 nodes: ratio 0.2 / (10 / 3), factor its root; c lies (6, 8) off the origin.
		double f = Math.sqrt( 0.06 );
		assertVector( 6 * f - 6, 8 / f - 8, new LengthRatioForce().applyForce( c, s, new Point3F() ) );
		Graph loose = graph( new double[] { 0, 0, 10, 0 } );
		// With no edges, the vector passed in comes back unchanged.
		assertVector( 1, 2, new LengthRatioForce().applyForce( particle( loose, 1 ), state( loose, 100 ), new Point3F( 1, 2, 0 ) ) );
		// Weight 0.5, charge 4, strength 100: a push of 100 along the direction (3, 4).
		c.weight = 0.5;
		c.charge = 4;
		c.direction.setComponents( 3, 4, 0 );
		ChargeForce charge = new ChargeForce();
		charge.applyCharge( c, s, new Point3F() );
		// 100 along the unit direction (0.6, 0.8) is (60, 80). The two calls that follow leave
		// c.force unchanged.
		assertVector( 60, 80, c.force );
		c.weight = 1;
		charge.applyCharge( c, s, new Point3F() );
		c.weight = 0.5;
		c.direction.reset();
		charge.applyCharge( c, s, new Point3F() );
		assertVector( 60, 80, c.force );
	}

	@Test
	void falloffsAndEdgeWrapper()
	{
		// LinearFalloff gives 1 - 0.25 = 0.75 and is zero at 1 and above. LinearFalloff2 gives 0.6
		// at 0.3 and is zero by 0.75.
		assertEquals( 0.75, new LinearFalloff().evaluate( 0.25 ), EPS );
		assertEquals( 0, new LinearFalloff().evaluate( 1 ) );
		assertEquals( 0, new LinearFalloff().evaluate( 3 ) );
		assertEquals( 0.6, new LinearFalloff2().evaluate( 0.3 ), EPS );
		assertEquals( 0, new LinearFalloff2().evaluate( 0.75 ) );
		Graph g = graph( new double[] { 10, 10, 40, 50 }, 0, 1 );
		particle( g, 1 ).width = 30;
		EdgeWrapper edge = new EdgeWrapper( g, (app.reflect.Edge) g.getGraph().getEdgeArray()[0] );
		// The 15 is half the width of 30 set above. The distance between (10, 10) and (40, 50) is
		// hypot(30, 40) = 50.
		assertEquals( 10 + 15 + 50, edge.getRequiredLength(), EPS );
		assertEquals( 50, edge.computeDistance(), EPS );
	}
}
