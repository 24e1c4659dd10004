package app.table;

/**
 * Selects the package constructor of CoordinateTriple; it carries nothing.
 */
final class CoordinateTripleTag {
}
