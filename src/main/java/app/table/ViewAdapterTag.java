package app.table;

/**
 * Selects the package constructor of ViewAdapter; it carries nothing.
 */
final class ViewAdapterTag {
}
