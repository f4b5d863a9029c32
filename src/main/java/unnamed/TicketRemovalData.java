package unnamed;

/**
 * Tickets to take off a session of the order.
 */
public class TicketRemovalData {
    public long[] Tickets;
    public int[] PackageTicketIds;
    public long SessionId;
}
