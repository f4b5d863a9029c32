package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionFiller;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListLinkedConcessionsItem;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListTicketsItem;
import nz.co.garlerex.android.movie.abc.comparators.BookingListItemSimpleDateComparator;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

import com.google.inject.Inject;

public class BookingTransformationService implements IBookingTransformationService {

    private static final int MAX_SHOW_ITEM = 2;
    private final IBookingCollectionService bookingCollectionService;
    private final StringResources stringResources;

    @Inject
    public BookingTransformationService(final IBookingCollectionService bookingCollectionService
                                        , final StringResources stringResources) {
        this.bookingCollectionService = bookingCollectionService;
        this.stringResources = stringResources;
    }

    /**
     * Places each ticket's linked concession orders right after the ticket. Up to the first 2 of them
     * are added directly; any further ones are grouped into a single filler item.
     * @param bookingListItems the booking list items for this method.
     * @return the bookings sorted and linked into groups.
     */
   @Override
   public List<BookingListItem> rearrangeBookingsForLinkedConcessions(List<? extends BookingListItem> bookingListItems) {

        // Output keeps the input order of all non-linked items. Linked concession items only
        // appear after a ticket item whose booking id they link to.
        List<BookingListItem> ticketListItems = new ArrayList<>();
        Map<String, List<BookingListLinkedConcessionsItem>> linkedConcessionsMap = new HashMap<>();
        List<BookingListItem> updatedListWithGroupedOrders = new ArrayList<>();

        // Go through the list and put orders into display list items.
        for (final BookingListItem bookingListItem : bookingListItems) {
            // Items without a booking are dropped from the result entirely, including linked
            // concession items.
            if (bookingListItem.getBooking() == null) {
                continue;
            }

            // Group the linked concession orders by the id of the booking they are linked to.
           if (bookingListItem instanceof BookingListLinkedConcessionsItem) {
               final BookingListLinkedConcessionsItem linkedItem = (BookingListLinkedConcessionsItem) bookingListItem;
               // Within each group, items keep their input order until sorted by date below.
               if (linkedConcessionsMap.containsKey(linkedItem.getLinkedBookingId())) {
                   linkedConcessionsMap.get(linkedItem.getLinkedBookingId()).add(linkedItem);
               } else {
                   List<BookingListLinkedConcessionsItem> linkedConcessionOrders = new ArrayList<>();
                   linkedConcessionOrders.add(linkedItem);
                   linkedConcessionsMap.put(linkedItem.getLinkedBookingId(), linkedConcessionOrders);
               }
           } else {
               // Track all bookings.
               ticketListItems.add(bookingListItem);
           }
       }

       // Add each ticket model followed by its first 2 linked items. If more exist, group the rest into a filler item.
        for (BookingListItem bookingListItem : ticketListItems) {
            // Every non-linked item is output, but only BookingListTicketsItem instances get
            // linked items placed after them.
            updatedListWithGroupedOrders.add(bookingListItem);
            if (bookingListItem instanceof BookingListTicketsItem) {
                BookingListTicketsItem bookingListTicketsItem = (BookingListTicketsItem) bookingListItem;

                // Check if the linked concession map contains orders linked to this Ticket Item.
                if (linkedConcessionsMap.containsKey(bookingListTicketsItem.getBooking().vistaBookingId)) {
                    // This list is sorted in place, so the same sorted list is later set on the
                    // ticket.
                    List<BookingListLinkedConcessionsItem> linkedConcessionItems = linkedConcessionsMap.get(bookingListTicketsItem.getBooking().vistaBookingId);

                    // Order the Linked Concession bookings by date.
                    Collections.sort(linkedConcessionItems, new BookingListItemSimpleDateComparator());

                    // Get the first 2 Linked Concession items to be grouped upto a Ticket and then add them to the booking
                    // list after adding the ticket.
                    if (linkedConcessionItems.size() <= MAX_SHOW_ITEM) {

                        // If the Linked Concessions item is less than the value defined for to group items upto.
                        for (BookingListLinkedConcessionsItem linkedConcessionsItem : linkedConcessionItems) {
                            if (bookingListTicketsItem.getBooking().vistaBookingId.equals(linkedConcessionsItem.getLinkedBookingId())) {
                                updatedListWithGroupedOrders.add(linkedConcessionsItem);
                            }
                        }
                    } else {

                        // The orders exceeded the limit of what is shown directly; the remaining ones go into a filler item.
                        if (linkedConcessionItems.size() > 0) {

                            // Get the elders.
                            for (int i = 0; i < MAX_SHOW_ITEM; i++) {
                                // With 5 sorted items, indices 0 and 1 are shown directly and
                                // indices 2 to 4 go into the filler.
                                updatedListWithGroupedOrders.add(linkedConcessionItems.get(i));
                            }

                            // Create a list of the remaining linked concession orders.
                            List<BookingListLinkedConcessionsItem> pastLinkedConcessions = new ArrayList<>();
                            for (int i = MAX_SHOW_ITEM; i < linkedConcessionItems.size(); i++) {
                                pastLinkedConcessions.add(linkedConcessionItems.get(i));
                            }

                            // Create an item to be related to the ticket.
                            BookingListLinkedConcessionFiller bookingListLinkedConcessionFiller = new BookingListLinkedConcessionFiller(pastLinkedConcessions.get(0).getBooking(), bookingCollectionService, pastLinkedConcessions, stringResources);
                            // The back-reference lets the filler reach its ticket.
                            bookingListLinkedConcessionFiller.setTicketsItem(bookingListTicketsItem);
                            updatedListWithGroupedOrders.add(bookingListLinkedConcessionFiller);
                        }
                    }

                    // Link the ticket and its linked concession items to each other.
                    bookingListTicketsItem.setLinkedConcessionsItemList(linkedConcessionItems);
                    // Every linked item gets the back-reference, including those only reachable
                    // through the filler. The ticket gets the full sorted list.
                    for (BookingListLinkedConcessionsItem linkedConcessionsItem : linkedConcessionItems) {
                        linkedConcessionsItem.setTicketsItem(bookingListTicketsItem);
                    }
                    // Once consumed, a second ticket item with the same booking id gets no linked
                    // items.
                    linkedConcessionsMap.remove(bookingListTicketsItem.getBooking().vistaBookingId);
                }
            }
        }

       // Linked items whose booking id matched no ticket item remain in the map and are not
       // returned.
       return updatedListWithGroupedOrders;
    }
}
