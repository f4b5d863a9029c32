package nz.co.garlerex.android.framework.service.responses;

import unnamed.ExperienceRating;

/**
 * The experience ratings a member has given for past visits.
 */
public class GetExperienceRatingsResponse extends Response {
    public ExperienceRating[] Ratings;
}
