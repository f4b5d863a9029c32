package unnamed;

/** What a search looks for; historical searches are kept per category. */
public enum SearchCategory {
    Concession
}
