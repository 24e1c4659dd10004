package app.layout.force;

/**
 * The state of one edge after a step: how far its ends are apart and how far they should be.
 */
class Event
{
	private final EdgeWrapper wrapper;
	private final double span;
	private final double rest;
	private final int count;

	Event( EdgeWrapper wrapper, double rest, int count )
	{
		this.wrapper = wrapper;
		this.span = wrapper.computeDistance();
		this.rest = rest;
		this.count = count;
	}

	EdgeWrapper getWrapper()
	{
		return wrapper;
	}

	/**
	 * The distance between the edge's ends.
	 */
	double getSpan()
	{
		return span;
	}

	/**
	 * The length the edge needs so that its ends keep their gap.
	 */
	double getLength()
	{
		return wrapper.getRequiredLength();
	}

	double getWeight()
	{
		return wrapper.getTargetNode().getWeight();
	}

	/**
	 * How far the span is from the preferred distance.
	 */
	double getOffset()
	{
		return span - rest;
	}

	/**
	 * The preferred distance of the run.
	 */
	double getRest()
	{
		return rest;
	}

	/**
	 * The step the event comes from.
	 */
	int getCount()
	{
		return count;
	}
}
