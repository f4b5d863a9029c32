/*
 * Converts Joda DateTime values to and from JSON strings for Gson. Output is a full ISO timestamp
 * with milliseconds and offset. When a plain parse fails, deserialize reads the text again as a
 * local time in the default zone. If that time falls inside a daylight-saving gap, it moves the
 * time forward by the zone's offset change so it can still become a DateTime.
 */
package nz.co.garlerex.android.movie.mobileApi.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.format.ISODateTimeFormat;

public class ISODateTimeTypeConverter implements JsonDeserializer<DateTime>, JsonSerializer<DateTime> {

    @Override
    public JsonElement serialize(DateTime src, Type typeOfSrc, JsonSerializationContext context) {
        // Output has the form yyyy-MM-ddTHH:mm:ss.SSS followed by the offset, such as +13:00, so
        // the offset survives a round trip through this converter.
        return new JsonPrimitive(src.toString(ISODateTimeFormat.dateTime()));
    }

    @Override
    public DateTime deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        DateTime returned;
        try {
            returned = DateTime.parse(element.getAsString());
        } catch (Exception ex) {

            // Text that is not a valid local date-time throws from this parse and out of
            // deserialize.
            LocalDateTime localDateTime = LocalDateTime.parse(element.getAsString());
            DateTimeZone timeZone = DateTimeZone.getDefault();

            // A local time inside a DST gap is shifted forward by the offset change
            if (timeZone.isLocalDateTimeGap(localDateTime)) {

                localDateTime = localDateTime.plusMillis(getDSTOffsetMilliSeconds(localDateTime, timeZone));

                // toDateTime uses the default zone, and the shifted time now lies past the gap, so
                // this conversion can resolve it.
                returned = localDateTime.toDateTime();
            } else {
                // A local time that is not in a gap yields null rather than a DateTime.
                returned = null;
            }
        }

        return returned;
    }

    private int getDSTOffsetMilliSeconds(LocalDateTime forDate, DateTimeZone timeZone) {
        LocalDateTime yesterday = forDate.minusDays(1);
        LocalDateTime tomorrow = forDate.plusDays(1);

        // Offsets a day either side of the gap differ by the daylight-saving shift; offsets of 12
        // and 13 hours give 3,600,000 ms, one hour.
        long amountFromGMTAtTomorrow = timeZone.getOffsetFromLocal(tomorrow.toDateTime().getMillis());
        long amountFromGMTAtYesterday = timeZone.getOffsetFromLocal(yesterday.toDateTime().getMillis());
        return (int) (amountFromGMTAtTomorrow - amountFromGMTAtYesterday);
    }
}
