/*
 * Immutable value that pairs a film's key with a liked answer and a comment; the boxed Boolean
 * lets the answer be absent.
 */
package unnamed;

/**
 * Whether a member liked a film's trailer.
 */
public class FilmTrailerRating {
    public final FilmIdentifier FilmIdentifier;
    public final Boolean Liked;
    public final String Comment;

    public FilmTrailerRating(FilmIdentifier filmIdentifier, Boolean liked, String comment) {
        this.FilmIdentifier = filmIdentifier;
        this.Liked = liked;
        this.Comment = comment;
    }
}
