package app.solver;

/**
 * An entry of a Heap: a chain index with its variable, and where the entry sits in the heap
 * (-1 once it is out).
 */
final class Handle
{
	private Integer value;
	final Variable item;
	int slot;

	Handle( Integer value, Variable item, int slot )
	{
		this.value = value;
		this.item = item;
		this.slot = slot;
	}

	Integer getValue()
	{
		return this.value;
	}

	void setValue( Integer value )
	{
		this.value = value;
	}
}
