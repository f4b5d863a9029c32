package unnamed;

/**
 * Names a film for the loyalty ratings service, by its head office key.
 */
public class FilmIdentifier {
    public final String FilmHOPK;

    public FilmIdentifier(String filmHOPK) {
        this.FilmHOPK = filmHOPK;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilmIdentifier
                && (FilmHOPK == null ? ((FilmIdentifier) o).FilmHOPK == null : FilmHOPK.equals(((FilmIdentifier) o).FilmHOPK));
    }

    @Override
    public int hashCode() {
        return FilmHOPK == null ? 0 : FilmHOPK.hashCode();
    }
}
