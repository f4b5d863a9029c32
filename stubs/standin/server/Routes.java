package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import standin.server.StandInServer.Reply;

/**
 * Part of the stand-in server (see StandInServer): the paths it answers, as the app's clients call
 * them (REST data, ticketing, loyalty and booking services, OData and the mobile API), and the work
 * behind each.
 */
final class Routes {

    /** OData collections; GetLoyaltySettings is a single object. */
    private static final String ODATA_SETS = "Cinemas|SiteGroups|Attributes|Clubs|LoyaltyGenrePreferences|LoyaltyCinemas|CustomerRatingTypes";
    private static final String REST = "/WSVistaWebClient/";
    private static final String MOBILE = "/mobileapi/";

    /** ResultCode numbers as the app reads them. */
    static final int OK = 0;
    static final int FAILED = 1;
    static final int PAYMENT_DECLINED = 1;
    /** A test card number that payment gateways always decline. */
    static final String DECLINED_CARD = "4000000000000002";
    static final int MEMBER_NOT_FOUND = 3;
    static final int MEMBER_PASSWORD_INCORRECT = 4;

    private final Store store;
    /** Open orders by user session id. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** Logged-in member ids by user session id. */
    private final Map<String, String> sessions = new HashMap<>();
    /** The order details (identifiers) of the last order paid, by user session id. */
    private final Map<String, JsonObject> paidOrders = new HashMap<>();

    private Routes(Store store) {
        this.store = store;
    }

    static Routes register(StandInServer server, Store store) {
        Routes r = new Routes(store);
        // a seed booking without a date was made as the server started
        for (JsonObject b : store.where("bookings", b -> !b.has("createdDate"))) {
            b.addProperty("createdDate", OffsetDateTime.now().toString());
        }
        // OData
        server.route("GET", ".*/(" + ODATA_SETS + ")", (path, request) ->
                Reply.ok(OData.query(store.where(path.group(1), o -> true), request.query)));
        server.route("GET", ".*/GetLoyaltySettings", (path, request) -> Reply.ok(store.object("GetLoyaltySettings")));
        // mobile API
        server.route("GET", MOBILE + "cinemas", (path, request) -> Reply.ok(store.all("cinemas")));
        server.route("GET", MOBILE + "films", (path, request) -> Reply.ok(store.all("films")));
        server.route("GET", MOBILE + "cinemas/([^/]+)/sessions", (path, request) ->
                Reply.ok(r.sessions(path.group(1), request.query("date"))));
        server.route("GET", MOBILE + "inappmessages", (path, request) -> Reply.ok(store.all("inAppMessages")));
        server.route("GET", MOBILE + "bookings", (path, request) -> Reply.ok(r.bookings(request.query("userSessionId"))));
        server.route("GET", MOBILE + "bookings/([^/]+)", (path, request) -> r.booking(path.group(1), request.query("userSessionId")));
        server.route("GET", MOBILE + "settings", (path, request) -> {
            JsonObject settings = new JsonObject();
            store.all("settings").forEach(part -> part.getAsJsonObject().entrySet().forEach(e -> settings.add(e.getKey(), e.getValue())));
            return Reply.ok(settings);
        });
        server.route("GET", MOBILE + "feedback/availability", (path, request) -> Reply.ok(Map.of("available", true)));
        server.route("POST", MOBILE + "feedback", (path, request) -> {
            store.all("feedback").add(request.body);
            return Reply.ok(Map.of());
        });
        // REST data
        server.route("GET", REST + "RESTData.svc/cinemas/([^/]+)/sessions/([^/]+)/tickets", (path, request) ->
                r.tickets(path.group(1), path.group(2)));
        server.route("GET", REST + "RESTData.svc/cinemas/([^/]+)/sessions/([^/]+)/tickets-for-barcode", (path, request) ->
                Reply.ok(result(OK).with("Tickets", r.partnerCardTypes()).json));
        server.route("GET", REST + "RESTData.svc/cinemas/([^/]+)/sessions/([^/]+)/seat-plan", (path, request) ->
                r.seatPlan(path.group(1), path.group(2)));
        server.route("GET", REST + "RESTData.svc/concession-items-grouped-by-tabs", (path, request) ->
                Reply.ok(result(OK).with("ConcessionTabs", store.all("concessionTabs")).json));
        // REST ticketing
        server.route("POST", REST + "RESTTicketing.svc/order/tickets", (path, request) -> r.addTickets(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTTicketing.svc/order/concessions", (path, request) -> r.addConcessions(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTTicketing.svc/order/cancel", (path, request) -> r.cancel(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTTicketing.svc/order/seats", (path, request) -> r.seats(request.body.getAsJsonObject()));
        // Answers OK and changes nothing, because orders here never expire, while the real service
        // extends the order's time-out.
        server.route("POST", REST + "RESTTicketing.svc/order/resetexpiry", (path, request) -> Reply.ok(result(OK).json));
        server.route("POST", REST + "RESTTicketing.svc/order/payment", (path, request) -> r.pay(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTTicketing.svc/cardwallet", (path, request) -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("ResultCode", OK);
            reply.add("Cards", r.cardWallet(text(request.body.getAsJsonObject(), "UserSessionId")));
            return Reply.ok(reply);
        });
        server.route("GET", REST + "RESTTicketing.svc/order/details", (path, request) -> {
            JsonObject paid = r.paidOrders.get(request.query("userSessionId"));
            return paid == null ? Reply.ok(result(FAILED).json) : Reply.ok(paid);
        });
        server.route("GET", REST + "RESTData.svc/gift-cards/balance/([^/]+)", (path, request) -> r.giftCard(path.group(1)));
        // REST loyalty
        server.route("POST", REST + "RESTLoyalty.svc/member/validate", (path, request) -> r.validate(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/get", (path, request) -> r.member(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/create", (path, request) -> r.create(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/logout", (path, request) -> {
            r.sessions.remove(text(request.body.getAsJsonObject(), "UserSessionId"));
            return Reply.ok(result(OK).json);
        });
        server.route("POST", REST + "RESTLoyalty.svc/member/messages", (path, request) -> r.messages(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/messages/markread", (path, request) -> r.markRead(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/messages/respond", (path, request) -> r.respond(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/items", (path, request) -> r.items(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/update", (path, request) -> r.update(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/verify", (path, request) -> r.verify(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/customerratings/experience/submit", (path, request) -> {
            store.all("experienceRatings").add(request.body.getAsJsonObject().getAsJsonObject("Rating"));
            return Reply.ok(result(OK).json);
        });
        server.route("POST", REST + "RESTLoyalty.svc/member/customerratings/experience", (path, request) -> r.experienceRatings(request.body.getAsJsonObject()));
        server.route("POST", REST + "RESTLoyalty.svc/member/customerratings/film", (path, request) -> {
            store.all("filmRatings").add(request.body);
            return Reply.ok(result(OK).json);
        });
        server.route("GET", REST + "RESTLoyalty.svc/member/fieldsettings", (path, request) -> Reply.ok(store.object("MemberFieldSettings")));
        // REST booking
        server.route("POST", REST + "RESTBooking.svc/booking/markcollected", (path, request) -> r.markCollected(request.body.getAsJsonObject()));
        return r;
    }

    /** A copy of a user session's open order, or null. */
    JsonObject order(String userSessionId) {
        JsonObject order = orders.get(userSessionId);
        return order == null ? null : order.deepCopy();
    }

    /** A cinema's sessions on one business day (all days when no date is given), with showtimes from their day and time and end times from the film's run time. */
    List<JsonObject> sessions(String cinemaId, String date) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : store.where("sessions", Store.eq("cinemaId", cinemaId))) {
            // Each showtime is rebuilt from today's date plus the stored dayOffset, so the
            // schedule moves with the clock on every call, while the real service answers fixed
            // dates.
            LocalDate day = LocalDate.now().plusDays(s.get("dayOffset").getAsInt());
            if (date != null && !day.toString().equals(date)) {
                continue;
            }
            JsonObject session = s.deepCopy();
            session.remove("dayOffset");
            session.remove("time");
            session.addProperty("showtime", time(day, s.get("time").getAsString()));
            JsonObject film = store.first("films", Store.eq("id", text(s, "filmId")));
            if (film != null) {
                session.addProperty("endTime", OffsetDateTime.parse(text(session, "showtime")).plusMinutes(film.get("runTime").getAsInt()).toString());
            }
            list.add(session);
        }
        return list;
    }

    private static String time(LocalDate day, String hhmm) {
        return OffsetDateTime.of(day, LocalTime.parse(hhmm), ZoneId.systemDefault().getRules()
                .getOffset(day.atTime(LocalTime.parse(hhmm)))).toString();
    }

    private JsonObject session(String cinemaId, String sessionId) {
        for (JsonObject s : sessions(cinemaId, null)) {
            if (Objects.equals(sessionId, text(s, "sessionId"))) {
                return s;
            }
        }
        return null;
    }

    Reply tickets(String cinemaId, String sessionId) {
        if (session(cinemaId, sessionId) == null) {
            return Reply.notFound("session " + sessionId);
        }
        return Reply.ok(result(OK).with("Tickets", store.all("ticketTypes")).json);
    }

    /** A rectangular plan of the session's screen: rows A.. of seats 1.. (each seat's id its number in the row), the taken ones marked sold. */
    Reply seatPlan(String cinemaId, String sessionId) {
        JsonObject session = session(cinemaId, sessionId);
        if (session == null) {
            return Reply.notFound("session " + sessionId);
        }
        // Every session gets the same plan from the store's seatPlan, one area with a fixed code
        // and description, where the real service gives each screen its own layout.
        JsonObject plan = store.object("seatPlan");
        int rows = plan.get("rows").getAsInt();
        int seatsPerRow = plan.get("seatsPerRow").getAsInt();
        List<String> taken = takenSeats(sessionId);
        JsonArray rowArray = new JsonArray();
        for (int r = 0; r < rows; r++) {
            String rowName = String.valueOf((char) ('A' + r));
            JsonArray seats = new JsonArray();
            for (int n = 1; n <= seatsPerRow; n++) {
                JsonObject seat = new JsonObject();
                seat.addProperty("Id", String.valueOf(n));
                JsonObject position = new JsonObject();
                position.addProperty("AreaNumber", 1);
                position.addProperty("RowIndex", r);
                position.addProperty("ColumnIndex", n - 1);
                seat.add("Position", position);
                seat.addProperty("Status", taken.contains(rowName + n) ? 1 : 0);
                seats.add(seat);
            }
            JsonObject row = new JsonObject();
            row.addProperty("PhysicalName", rowName);
            row.add("Seats", seats);
            rowArray.add(row);
        }
        JsonObject area = new JsonObject();
        area.addProperty("Number", 1);
        area.addProperty("AreaCategoryCode", "0000000001");
        area.addProperty("Description", "Stalls");
        area.addProperty("RowCount", rows);
        area.addProperty("ColumnCount", seatsPerRow);
        area.add("Rows", rowArray);
        JsonArray areas = new JsonArray();
        areas.add(area);
        JsonObject category = new JsonObject();
        category.addProperty("AreaCategoryCode", "0000000001");
        category.addProperty("SeatsToAllocate", 0);
        JsonArray categories = new JsonArray();
        categories.add(category);
        JsonObject theatre = new JsonObject();
        theatre.add("Areas", areas);
        theatre.add("AreaCategories", categories);
        return Reply.ok(result(OK).with("SeatPlan", theatre).json);
    }

    private List<String> takenSeats(String sessionId) {
        List<String> taken = new ArrayList<>();
        for (JsonObject order : orders.values()) {
            if (sessionId.equals(text(order, "SessionId")) && order.has("Seats")) {
                for (JsonElement seat : order.getAsJsonArray("Seats")) {
                    taken.add(seat.getAsString());
                }
            }
        }
        for (JsonElement b : store.all("bookings")) {
            JsonObject booking = b.getAsJsonObject();
            if (booking.has("takenSeats") && sessionId.equals(text(booking, "sessionId"))) {
                for (JsonElement seat : booking.getAsJsonArray("takenSeats")) {
                    taken.add(seat.getAsString());
                }
            }
        }
        return taken;
    }

    /** Adds the chosen ticket types to the session's order; the order's total is the sum of their prices. */
    Reply addTickets(JsonObject request) {
        String userSessionId = text(request, "UserSessionId");
        String sessionId = text(request, "SessionId");
        if (userSessionId == null || session(text(request, "CinemaId"), sessionId) == null) {
            return Reply.ok(result(FAILED).json);
        }
        JsonObject order = new JsonObject();
        order.addProperty("UserSessionId", userSessionId);
        order.addProperty("CinemaId", text(request, "CinemaId"));
        order.addProperty("SessionId", sessionId);
        JsonArray tickets = new JsonArray();
        int total = 0;
        for (JsonElement e : request.getAsJsonArray("TicketTypes")) {
            JsonObject wanted = e.getAsJsonObject();
            // a barcode without a ticket type is a partner card's
            JsonObject type = text(wanted, "TicketTypeCode") == null ? partnerCardTypes().get(0).getAsJsonObject()
                    : store.first("ticketTypes", Store.eq("TicketTypeCode", text(wanted, "TicketTypeCode")));
            if (type == null) {
                return Reply.ok(result(FAILED).json);
            }
            int qty = wanted.has("Qty") ? wanted.get("Qty").getAsInt() : 1;
            for (int i = 0; i < qty; i++) {
                JsonObject ticket = new JsonObject();
                ticket.addProperty("TicketTypeCode", text(type, "TicketTypeCode"));
                ticket.addProperty("Description", text(type, "Description"));
                ticket.addProperty("PriceInCents", type.get("PriceInCents").getAsInt());
                ticket.addProperty("Barcode", text(wanted, "OptionalBarcode"));
                tickets.add(ticket);
                total += type.get("PriceInCents").getAsInt();
            }
        }
        order.add("Tickets", tickets);
        order.addProperty("TotalValueCents", total);
        orders.put(userSessionId, order);
        JsonObject session = new JsonObject();
        session.add("Tickets", tickets);
        JsonArray sessionsArray = new JsonArray();
        sessionsArray.add(session);
        JsonObject orderJson = new JsonObject();
        orderJson.add("Sessions", sessionsArray);
        orderJson.addProperty("TotalValueCents", total);
        return Reply.ok(result(OK).with("Order", orderJson).json);
    }

    /**
     * Puts the food in the session's order in place of the food it held (opening an order at the
     * cinema when there is none, as for food alone); the total counts the tickets and the food.
     * Food for an existing booking keeps that booking's id.
     */
    Reply addConcessions(JsonObject request) {
        String userSessionId = text(request, "UserSessionId");
        if (userSessionId == null) {
            return Reply.ok(result(FAILED).json);
        }
        JsonObject order = orders.computeIfAbsent(userSessionId, id -> {
            JsonObject open = new JsonObject();
            open.addProperty("UserSessionId", id);
            open.addProperty("CinemaId", text(request, "CinemaId"));
            open.add("Tickets", new JsonArray());
            open.addProperty("TotalValueCents", 0);
            return open;
        });
        int total = order.get("TotalValueCents").getAsInt();
        for (JsonElement e : order.has("Concessions") ? order.getAsJsonArray("Concessions") : new JsonArray()) {
            total -= e.getAsJsonObject().get("PriceInCents").getAsInt();
        }
        JsonArray food = request.has("Concessions") && request.get("Concessions").isJsonArray() ? request.getAsJsonArray("Concessions") : new JsonArray();
        for (JsonElement e : food) {
            total += e.getAsJsonObject().get("PriceInCents").getAsInt();
        }
        order.add("Concessions", food);
        order.addProperty("LinkedBookingId", text(request, "LinkedBookingId"));
        order.addProperty("TotalValueCents", total);
        return Reply.ok(result(OK).json);
    }

    /** The ticket types a partner card's barcode gives (any card number is taken). */
    JsonArray partnerCardTypes() {
        JsonArray types = new JsonArray();
        store.where("ticketTypes", Store.eq("IsThirdPartyMemberTicket", "true")).forEach(types::add);
        return types;
    }

    Reply cancel(JsonObject request) {
        orders.remove(text(request, "UserSessionId"));
        return Reply.ok(result(OK).json);
    }

    /** Keeps the chosen seats on the order; a seat taken by another order or booking is refused. */
    Reply seats(JsonObject request) {
        JsonObject order = orders.get(text(request, "UserSessionId"));
        if (order == null) {
            return Reply.ok(result(FAILED).json);
        }
        order.remove("Seats");
        List<String> taken = takenSeats(text(order, "SessionId"));
        JsonArray chosen = new JsonArray();
        for (JsonElement e : request.getAsJsonArray("SelectedSeats")) {
            JsonObject seat = e.getAsJsonObject();
            String id = text(seat, "RowLabel") + text(seat, "SeatLabelExcludingRow");
            if (taken.contains(id)) {
                return Reply.ok(result(FAILED).json);
            }
            chosen.add(id);
        }
        order.add("Seats", chosen);
        return Reply.ok(result(OK).json);
    }

    /** Pays the order in full: it becomes a booking of the logged-in member (if any) and the order closes. */
    Reply pay(JsonObject request) {
        String userSessionId = text(request, "UserSessionId");
        JsonObject order = orders.get(userSessionId);
        if (order == null) {
            return Reply.ok(result(FAILED).json);
        }
        String declined = declined(request, order.get("TotalValueCents").getAsInt());
        if (declined != null) {
            return Reply.ok(result(PAYMENT_DECLINED).with("ErrorDescription", new JsonPrimitive(declined)).json);
        }
        orders.remove(userSessionId);
        String bookingId = UUID.randomUUID().toString();
        String bookingNumber = String.valueOf(100000 + store.all("bookings").size());
        JsonObject booking = new JsonObject();
        booking.addProperty("bookingId", bookingId);
        booking.addProperty("bookingNumber", bookingNumber);
        booking.addProperty("vistaTransactionId", 5001 + store.all("bookings").size());
        booking.addProperty("memberId", sessions.get(userSessionId));
        booking.addProperty("cinemaId", text(order, "CinemaId"));
        booking.addProperty("sessionId", text(order, "SessionId"));
        booking.addProperty("totalPurchaseValueInCents", order.get("TotalValueCents").getAsInt());
        booking.addProperty("createdDate", OffsetDateTime.now().toString());
        booking.add("takenSeats", order.has("Seats") ? order.get("Seats") : new JsonArray());
        JsonArray tickets = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("Tickets")) {
            JsonObject ticket = e.getAsJsonObject();
            JsonObject line = null;
            for (JsonElement t : tickets) {
                if (text(t.getAsJsonObject(), "description").equals(text(ticket, "Description"))) {
                    line = t.getAsJsonObject();
                }
            }
            if (line == null) {
                line = new JsonObject();
                line.addProperty("description", text(ticket, "Description"));
                line.addProperty("priceInCents", ticket.get("PriceInCents").getAsInt());
                line.addProperty("quantity", 0);
                tickets.add(line);
            }
            line.addProperty("quantity", line.get("quantity").getAsInt() + 1);
        }
        booking.add("tickets", tickets);
        JsonArray concessions = new JsonArray();
        for (JsonElement e : order.has("Concessions") ? order.getAsJsonArray("Concessions") : new JsonArray()) {
            JsonObject line = new JsonObject();
            line.addProperty("hopk", text(e.getAsJsonObject(), "HOPK"));
            line.addProperty("description", text(e.getAsJsonObject(), "Description"));
            line.add("priceInCents", e.getAsJsonObject().get("PriceInCents"));
            line.addProperty("quantity", 1);
            concessions.add(line);
        }
        booking.add("concessions", concessions);
        booking.addProperty("linkedBookingId", text(order, "LinkedBookingId"));
        store.all("bookings").add(booking);
        JsonObject identifiers = new JsonObject();
        identifiers.addProperty("VistaBookingId", bookingId);
        identifiers.addProperty("VistaBookingNumber", bookingNumber);
        identifiers.addProperty("IsCompletedOrder", true);
        paidOrders.put(userSessionId, result(OK).with("OrderIdentifiers", identifiers).json);
        return Reply.ok(result(OK).with("VistaBookingId", new JsonPrimitive(bookingId))
                .with("VistaBookingNumber", new JsonPrimitive(bookingNumber)).with("Barcode", new JsonPrimitive(bookingId)).json);
    }

    /**
     * Why a payment gateway refuses the order's payments, or null when they pay it: a card that
     * always declines, or payments that add up to less than the total (unless one bills the
     * whole outstanding amount).
     */
    private static String declined(JsonObject request, int totalCents) {
        JsonArray payments = new JsonArray();
        if (request.has("PaymentInfoCollection") && request.get("PaymentInfoCollection").isJsonArray()) {
            payments.addAll(request.getAsJsonArray("PaymentInfoCollection"));
        }
        if (request.has("PaymentInfo") && request.get("PaymentInfo").isJsonObject()) {
            payments.add(request.get("PaymentInfo"));
        }
        int paid = 0;
        boolean full = totalCents == 0;
        for (JsonElement element : payments) {
            JsonObject payment = element.getAsJsonObject();
            if (DECLINED_CARD.equals(text(payment, "CardNumber"))) {
                return "Card declined";
            }
            paid += payment.has("PaymentValueCents") ? payment.get("PaymentValueCents").getAsInt() : 0;
            full |= payment.has("BillFullOutstandingAmount") && payment.get("BillFullOutstandingAmount").getAsBoolean();
        }
        return full || paid >= totalCents ? null : "Payments do not cover the order total";
    }

    /** The saved cards of the member logged in under this user session. */
    JsonArray cardWallet(String userSessionId) {
        JsonArray cards = new JsonArray();
        String memberId = sessions.get(userSessionId);
        for (JsonObject card : store.where("cards", Store.eq("MemberId", memberId))) {
            JsonObject copy = card.deepCopy();
            copy.remove("MemberId");
            cards.add(copy);
        }
        return cards;
    }

    /** A gift card's balance, or a failed result for a card number the server doesn't know. */
    Reply giftCard(String cardNumber) {
        JsonObject card = store.first("giftCards", Store.eq("CardNumber", cardNumber));
        if (card == null) {
            JsonObject failed = new JsonObject();
            failed.addProperty("ResponseCode", FAILED);
            return Reply.ok(failed);
        }
        JsonObject reply = card.deepCopy();
        reply.addProperty("ResponseCode", OK);
        return Reply.ok(reply);
    }

    /** The bookings of the member logged in under this user session, newest first. */
    List<JsonObject> bookings(String userSessionId) {
        String memberId = sessions.get(userSessionId);
        List<JsonObject> list = new ArrayList<>();
        if (memberId == null) {
            return list;
        }
        for (JsonObject b : store.where("bookings", Store.eq("memberId", memberId))) {
            list.add(0, bookingEntity(b));
        }
        return list;
    }

    Reply booking(String bookingId, String userSessionId) {
        for (JsonObject b : bookings(userSessionId)) {
            if (bookingId.equals(text(b, "bookingId"))) {
                return Reply.ok(b);
            }
        }
        return Reply.notFound("booking " + bookingId);
    }

    /** A stored booking as the mobile API gives it: its session and film filled in from the schedule. */
    private JsonObject bookingEntity(JsonObject stored) {
        JsonObject booking = stored.deepCopy();
        booking.remove("memberId");
        booking.remove("takenSeats");
        booking.remove("tickets");
        JsonObject session = session(text(stored, "cinemaId"), text(stored, "sessionId"));
        if (session != null) {
            JsonObject entity = new JsonObject();
            entity.add("sessionId", session.get("sessionId"));
            entity.add("showtime", session.get("showtime"));
            entity.add("endTime", session.get("endTime"));
            entity.add("screenName", session.get("screenName"));
            entity.add("isAllocatedSeating", session.get("isAllocatedSeating"));
            entity.add("hasDeliverableSeats", session.get("hasDeliverableSeats"));
            JsonObject film = store.first("films", Store.eq("id", text(session, "filmId")));
            if (film != null) {
                JsonObject bookingFilm = new JsonObject();
                bookingFilm.add("filmId", film.get("id"));
                bookingFilm.add("filmHoCode", film.get("hoCode"));
                bookingFilm.add("title", film.get("title"));
                bookingFilm.add("rating", film.get("rating"));
                bookingFilm.add("runTime", film.get("runTime"));
                entity.add("film", bookingFilm);
            }
            JsonArray seats = new JsonArray();
            for (JsonElement seat : stored.has("takenSeats") ? stored.getAsJsonArray("takenSeats") : new JsonArray()) {
                JsonObject s = new JsonObject();
                s.addProperty("row", seat.getAsString().substring(0, 1));
                s.addProperty("number", seat.getAsString().substring(1));
                s.add("isDeliverable", session.get("hasDeliverableSeats"));
                seats.add(s);
            }
            entity.add("seats", seats);
            entity.add("tickets", stored.has("tickets") ? stored.get("tickets") : new JsonArray());
            JsonArray list = new JsonArray();
            list.add(entity);
            booking.add("sessions", list);
        }
        return booking;
    }

    Reply markCollected(JsonObject request) {
        JsonObject booking = store.first("bookings", Store.eq("bookingNumber", text(request, "BookingNumber")));
        if (booking == null) {
            return Reply.ok(Map.of("Result", FAILED, "ErrorDescription", "Booking not found"));
        }
        booking.addProperty("collectedDate", OffsetDateTime.now().toString());
        return Reply.ok(Map.of("Result", OK, "PickupNumber", text(booking, "bookingNumber")));
    }

    /**
     * Logs a member in by login or email and password, or by member id alone for an anonymous
     * member; the member is then bound to the request's user session.
     */
    Reply validate(JsonObject request) {
        String login = text(request, "MemberLogin") != null ? text(request, "MemberLogin") : text(request, "MemberEmail");
        JsonObject member;
        if (login != null) {
            member = store.first("members", m -> login.equalsIgnoreCase(text(m, "UserName")) || login.equalsIgnoreCase(text(m, "Email")));
            if (member == null) {
                return Reply.ok(result(MEMBER_NOT_FOUND).json);
            }
            if (!text(member, "Password").equals(text(request, "MemberPassword"))) {
                return Reply.ok(result(MEMBER_PASSWORD_INCORRECT).json);
            }
        } else {
            member = store.first("members", Store.eq("MemberId", text(request, "MemberId")));
            if (member == null || !member.get("IsAnonymous").getAsBoolean()) {
                return Reply.ok(result(FAILED).json);
            }
        }
        String userSessionId = text(request, "UserSessionId");
        if (userSessionId != null) {
            sessions.put(userSessionId, text(member, "MemberId"));
        }
        return Reply.ok(result(OK).with("LoyaltyMember", withoutPassword(member)).json);
    }

    Reply member(JsonObject request) {
        String memberId = sessions.get(text(request, "UserSessionId"));
        JsonObject member = memberId == null ? null : store.first("members", Store.eq("MemberId", memberId));
        return Reply.ok(member == null ? result(FAILED).json : result(OK).with("LoyaltyMember", withoutPassword(member)).json);
    }

    /** Creates a member (anonymous when the request says so) and binds it to the user session. */
    Reply create(JsonObject request) {
        JsonObject member = request.has("LoyaltyMember") ? request.getAsJsonObject("LoyaltyMember").deepCopy() : new JsonObject();
        String login = text(member, "UserName") != null ? text(member, "UserName") : text(member, "Email");
        if (login != null && store.first("members", m -> login.equalsIgnoreCase(text(m, "UserName")) || login.equalsIgnoreCase(text(m, "Email"))) != null) {
            return Reply.ok(result(FAILED).json);
        }
        member.addProperty("MemberId", UUID.randomUUID().toString());
        if (!member.has("IsAnonymous")) {
            member.addProperty("IsAnonymous", login == null);
        }
        store.all("members").add(member);
        if (text(request, "UserSessionId") != null) {
            sessions.put(text(request, "UserSessionId"), text(member, "MemberId"));
        }
        return Reply.ok(result(OK).with("LoyaltyMember", withoutPassword(member)).json);
    }

    /** The session member's rewards: its ticket types and concessions; none for an unknown session. */
    Reply items(JsonObject request) {
        String memberId = sessions.get(text(request, "UserSessionId"));
        JsonObject items = new JsonObject();
        for (String kind : new String[] {"TicketTypes", "Concessions", "Discounts"}) {
            items.add(kind, new JsonArray());
        }
        for (JsonObject reward : store.where("memberRewards", Store.eq("MemberId", memberId))) {
            String kind = "CONCESSION".equals(text(reward, "ItemType")) ? "Concessions" : "TicketTypes";
            items.getAsJsonArray(kind).add(reward);
        }
        return Reply.ok(result(OK).with("Items", items).json);
    }

    /** The session member's messages; a read one carries its read date. */
    Reply messages(JsonObject request) {
        String memberId = sessions.get(text(request, "UserSessionId"));
        JsonArray messages = new JsonArray();
        store.where("memberMessages", Store.eq("MemberId", memberId)).forEach(messages::add);
        return Reply.ok(result(OK).with("Messages", messages).json);
    }

    Reply markRead(JsonObject request) {
        JsonObject message = ownMessage(request, text(request, "MessageId"));
        if (message == null) {
            return Reply.ok(result(FAILED).json);
        }
        message.addProperty("MessageReadDate", OffsetDateTime.now().withNano(0).toString());
        return Reply.ok(result(OK).json);
    }

    /** Keeps the member's response to an offer on its message. */
    Reply respond(JsonObject request) {
        JsonObject response = request.getAsJsonObject("MessageResponse");
        JsonObject message = ownMessage(request, text(response, "MessageId"));
        if (message == null) {
            return Reply.ok(result(FAILED).json);
        }
        message.add("Response", response);
        return Reply.ok(result(OK).json);
    }

    private JsonObject ownMessage(JsonObject request, String messageId) {
        String memberId = sessions.get(text(request, "UserSessionId"));
        return store.first("memberMessages", m -> text(m, "MemberId").equals(memberId) && text(m, "MessageId").equals(messageId));
    }

    /** Stores the posted member's fields (its password too) on the member it names, else on the session's member. */
    Reply update(JsonObject request) {
        String posted = request.has("LoyaltyMember") ? text(request.getAsJsonObject("LoyaltyMember"), "MemberId") : null;
        String memberId = posted != null ? posted : sessions.get(text(request, "UserSessionId"));
        JsonObject member = memberId == null ? null : store.first("members", Store.eq("MemberId", memberId));
        if (member == null || !request.has("LoyaltyMember")) {
            return Reply.ok(result(FAILED).json);
        }
        for (Map.Entry<String, JsonElement> field : request.getAsJsonObject("LoyaltyMember").entrySet()) {
            if (!field.getKey().equals("MemberId") && !field.getValue().isJsonNull()) {
                member.add(field.getKey(), field.getValue());
            }
        }
        return Reply.ok(result(OK).with("LoyaltyMember", withoutPassword(member)).json);
    }

    /** Checks a new member's user name and email are free: 1 when another member has either. */
    Reply verify(JsonObject request) {
        JsonObject wanted = request.has("LoyaltyMember") ? request.getAsJsonObject("LoyaltyMember") : new JsonObject();
        boolean taken = store.first("members", m -> !m.get("IsAnonymous").getAsBoolean()
                && (same(text(m, "UserName"), text(wanted, "UserName")) || same(text(m, "Email"), text(wanted, "Email")))) != null;
        return Reply.ok(result(taken ? FAILED : OK).json);
    }

    /** The stored ratings of one visit (cinema and transaction), of the asked rating types if any. */
    Reply experienceRatings(JsonObject request) {
        JsonArray types = request.has("RatingTypes") && request.get("RatingTypes").isJsonArray() ? request.getAsJsonArray("RatingTypes") : null;
        JsonArray ratings = new JsonArray();
        store.where("experienceRatings", rating -> Objects.equals(text(rating, "LoyaltyCinemaId"), text(request, "LoyaltyCinemaId"))
                && Objects.equals(text(rating, "CinemaTransactionNumber"), text(request, "CinemaTransactionNumber"))
                && (types == null || types.contains(rating.get("RatingType")))).forEach(ratings::add);
        return Reply.ok(result(OK).with("Ratings", ratings).json);
    }

    private static boolean same(String a, String b) {
        return a != null && a.equalsIgnoreCase(b);
    }

    private static JsonObject withoutPassword(JsonObject member) {
        JsonObject copy = member.deepCopy();
        copy.remove("Password");
        return copy;
    }

    static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Result result(int code) {
        return new Result(code);
    }

    /** A reply body with its Result code. */
    static final class Result {
        final JsonObject json = new JsonObject();

        Result(int code) {
            json.addProperty("Result", code);
            json.addProperty("ResponseCode", code);
        }

        Result with(String field, JsonElement value) {
            json.add(field, value);
            return this;
        }
    }
}
