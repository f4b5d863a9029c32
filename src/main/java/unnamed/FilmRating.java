package unnamed;

/**
 * A member's score and comment for a film.
 */
public class FilmRating {
    public final FilmIdentifier FilmIdentifier;
    public final Integer Score;
    public final String Comment;

    public FilmRating(FilmIdentifier filmIdentifier, Integer score, String comment) {
        this.FilmIdentifier = filmIdentifier;
        this.Score = score;
        this.Comment = comment;
    }
}
