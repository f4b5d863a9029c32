package unnamed;

/**
 * The kind of a concession item, which decides how it is chosen: as is (SIMPLE), by picking one of
 * its alternates (PARENT), as a package of child items with choices (PACKAGE) or without any
 * (PACKAGE_SIMPLE), or with modifiers (MODIFIER).
 */
public enum ConcessionType {
    SIMPLE,
    PARENT,
    PACKAGE,
    PACKAGE_SIMPLE,
    MODIFIER
}
