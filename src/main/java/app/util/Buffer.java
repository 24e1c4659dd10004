package app.util;

import java.util.ArrayList;

/**
 * Scratch items that a layout run reuses between its steps.
 */
public class Buffer extends ArrayList<Object> {
}
