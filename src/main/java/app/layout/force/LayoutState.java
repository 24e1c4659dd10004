/*
 * Holds the mutable state of one layout run: graph, settings, temperature, iteration, random
 * source, start time and two buffers. The constructor picks the random source and the buffers.
 * Setters change the rest as the run goes on, and release ends the buffers' use.
 */
package app.layout.force;

import app.util.Buffer;
import app.util.Buffers;
import app.util.Rng;

public class LayoutState
{
	private Rng random;

	private long startTime;

	private Graph graph;
	private LayoutSettings settings;

	private double temperature;

	protected LayoutState()
	{
		// empty
	}

	LayoutState( Graph graph, LayoutSettings settings )
	{
		this( graph, settings, true, true );
	}

	LayoutState( Graph graph, LayoutSettings settings, boolean seeded, boolean needsGraphCpy )
	{
		this.graph = graph;
		this.settings = settings;

		this.startTime = System.currentTimeMillis();

        // A seeded state uses a fixed seed, so repeated runs draw the same numbers; otherwise a
        // default Rng is used.
        if (seeded)
        {
            this.random = new Rng(1337L);

            if (!Flags.single)
            {
                primaryBuffer = Buffers.shared.create();
                // Without needsGraphCpy the secondary buffer is the same object as the primary, so
                // writes to one show in the other.
                secondaryBuffer = needsGraphCpy ? Buffers.instance().create() : primaryBuffer;
                return;
            }
        }

		this.random = new Rng();

		primaryBuffer = Buffers.shared.create();
		secondaryBuffer = needsGraphCpy ? Buffers.instance().create() : primaryBuffer;
	}

	LayoutSettings getSettings()
	{
		return settings;
	}

	public long getStartTime()
	{
		return startTime;
	}

	public double getTemperature()
	{
		return temperature;
	}

	void setTemperature( double temperature )
	{
		this.temperature = temperature;
	}

	public Cell getGraph()
	{
		return graph;
	}

	void setGraph( Graph graph )
	{
		this.graph = graph;
	}

	public int getIteration()
	{
		return iteration;
	}

	void setIteration( int iteration )
	{
		this.iteration = iteration;
	}

	public Rng getRandom()
	{
		return random;
	}

	public long getElapsedTime()
	{
		return System.currentTimeMillis() - startTime;
	}

	Graph getRawGraph()
	{
		return graph;
	}

	/**
	 * The particle graph, as a layout graph with a particle per node.
	 */
	public ParticleSystem getParticles()
	{
		return getRawGraph();
	}

	/**
	 * Returns the distance the layout settings ask between the ends of an edge.
	 */
	public double getPreferredDistance()
	{
		return getSettings().getPreferredDistance();
	}

	/**
	 * Returns the width given by the layout settings.
	 *
	 * @see #getHeight()
	 */
	public double getWidth()
	{
		return settings.getWidth();
	}

	private int iteration;

	/**
	 * Returns the height given by the layout settings.
	 *
	 * @see #getWidth()
	 */
	public double getHeight()
	{
		return settings.getHeight();
	}

	private Buffer primaryBuffer;
	private Buffer secondaryBuffer;

	Buffer getPrimaryBuffer()
	{
		return primaryBuffer;
	}

	Buffer getSecondaryBuffer()
	{
		return secondaryBuffer;
	}

	void release()
	{
		// Call once: after release both buffer getters return null, and a second call meets a null
		// secondaryBuffer. When the two buffers are one object, clear empties the primary too.
		primaryBuffer = null;
		secondaryBuffer.clear();
		secondaryBuffer = null;
	}
}
