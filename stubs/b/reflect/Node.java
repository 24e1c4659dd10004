// Stand-in for the outside b library (a graph viewer's base library): a graph node.
package b.reflect;

public class Node {
}
