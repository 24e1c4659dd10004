/*
 * Wraps another LayoutState and forwards getters, setters and release to it, so settings,
 * temperature, graph, iteration and buffers stay shared with the wrapped state. The one exception
 * is the random source: this state keeps its own.
 */
package app.layout.force;

import app.util.Buffer;
import app.util.Rng;

class DelegatingLayoutState extends LayoutState
{
	private final LayoutState delegate;
	private Rng localRandom;

	DelegatingLayoutState( LayoutState src )
	{
		this.delegate = src;
		// Seeded from one draw of the delegate's Rng, so numbers taken here do not advance the
		// delegate's sequence beyond that single draw.
		this.localRandom = new Rng(src.getRandom().nextInt());
	}

	LayoutSettings getSettings()
	{
		return delegate.getSettings();
	}

	public long getStartTime()
	{
		return delegate.getStartTime();
	}

	public double getTemperature()
	{
		return delegate.getTemperature();
	}

	void setTemperature( double temp )
	{
		delegate.setTemperature( temp );
	}

	public Cell getGraph()
	{
		return delegate.getGraph();
	}

	void setGraph( Graph gr )
	{
		delegate.setGraph( gr );
	}

	public int getIteration()
	{
		return delegate.getIteration();
	}

	void setIteration( int i )
	{
		delegate.setIteration( i );
	}

	public Rng getRandom()
	{
		return localRandom;
	}

	public long getElapsedTime()
	{
		return delegate.getElapsedTime();
	}

	Graph getRawGraph()
	{
		return delegate.getRawGraph();
	}

	/**
	 * Returns the width of the delegate.
	 *
	 * @see #getHeight()
	 */
	public double getWidth()
	{
		return delegate.getWidth();
	}

	/**
	 * Returns the height of the delegate.
	 *
	 * @see #getWidth()
	 */
	public double getHeight()
	{
		return delegate.getHeight();
	}

	Buffer getPrimaryBuffer()
	{
		return delegate.getPrimaryBuffer();
	}

	Buffer getSecondaryBuffer()
	{
		return delegate.getSecondaryBuffer();
	}

	void release()
	{
		// Releases the delegate's buffers, which affects every user of that state.
		delegate.release();
	}
}
