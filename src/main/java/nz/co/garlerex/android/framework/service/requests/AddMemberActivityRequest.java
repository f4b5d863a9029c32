package nz.co.garlerex.android.framework.service.requests;

import unnamed.AddMemberItem;

/**
 * This request captures member activity.
 */
public class AddMemberActivityRequest extends ClientRequest {

    /**
     * Array of items that has various member activities.
     */
    public AddMemberItem[] Items;

    /**
     * Public constructor.
     *
     * @param clientCompanyId An identifier that identifies the sender of the request via the service.
     * @param clientName      An identifier that identifies the sender of the request via the service.
     */
    public AddMemberActivityRequest(String clientCompanyId, String clientName) {
        // Both identifiers go straight to ClientRequest. Items stays null until it is assigned.
        super(clientCompanyId, clientName);
    }

}
