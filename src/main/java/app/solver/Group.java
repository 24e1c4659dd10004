package app.solver;

import java.util.ArrayList;
import java.util.List;

/**
 * Variables kept together; a member may itself belong to another group.
 */
class Group
{
	private final List<Variable> members = new ArrayList<>();

	List<Variable> members()
	{
		return this.members;
	}
}
