package unnamed;

/**
 * What a customer rating is about. The services send the names as written here.
 */
public enum RatingType {
    Experience,
    Food,
    Film,
    Trailer
}
