package app.table;

/**
 * Selects the package constructor of ViewPainterAdapter; it carries nothing.
 */
final class PainterAdapterTag {
}
