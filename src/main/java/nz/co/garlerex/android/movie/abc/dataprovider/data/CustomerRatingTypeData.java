package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import unnamed.CustomerRatingType;
import unnamed.RatingType;

/** The kinds of rating customers can give, as the server sets them up. */
@Singleton
public class CustomerRatingTypeData extends VistaData<CustomerRatingType[]> {

    /** The set-up of that kind of rating, or null when it is not set up or nothing is loaded. */
    public CustomerRatingType getInfoForRatingType(RatingType ratingType) {
        if (!hasData()) {
            return null;
        }
        try {
            for (CustomerRatingType info : getData()) {
                if (info.RatingType == ratingType) {
                    return info;
                }
            }
        } catch (NoDataAvailableException e) {
            return null;
        }
        return null;
    }
}
