package app.layout.force;

import graphlib.base.GraphNode;
import graphlib.layout.LayoutGraph;

/**
 * The particle graph as a layout graph with a particle per node; {@link Graph} is the one
 * implementation.
 */
public interface ParticleSystem
{
	LayoutGraph getGraph();

	Particle getParticle( GraphNode node );
}
