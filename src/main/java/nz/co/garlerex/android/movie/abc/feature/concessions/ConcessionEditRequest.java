/*
 * Serializable request that says which concession to open and whether it is being added or edited.
 * Add requests are built from a Concession and leave selectionId null. Edit requests are built
 * from an existing Selection and carry its id, which is how isAddMode tells the two apart. The
 * snackbar flag is true unless the two-argument edit factory supplies another value.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import java.io.Serializable;
import java.util.UUID;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;

import unnamed.Concession;
import unnamed.ConcessionType;

public final class ConcessionEditRequest implements Serializable {

    public static ConcessionEditRequest createForAdding(Concession concession){
        return new ConcessionEditRequest(concession);
    }

    public static ConcessionEditRequest createForEditing(Selection selection){
        return new ConcessionEditRequest(selection);
    }

    public static ConcessionEditRequest createForEditing(Selection selection, boolean showSnackbar){
        return new ConcessionEditRequest(selection, showSnackbar);
    }

    private final String itemId;
    private final UUID selectionId;
    private final ConcessionType type;
    private final boolean showSnackbar;

    /**
     * Add mode: the null selectionId is exactly what isAddMode tests, and the snackbar is always
     * on.
     */
    protected ConcessionEditRequest(Concession concession){
        itemId = concession.getId();
        type = concession.getType();
        selectionId = null;
        showSnackbar = true;
    }

    private ConcessionEditRequest(Selection selection){
        this(selection, true);
    }

    /**
     * Item id and type come from the selection's concession, so an edit request names both the
     * catalogue item and the specific selection being changed.
     */
    private ConcessionEditRequest(Selection selection, final boolean showSnackbar){
        Concession concession = selection.getConcession();
        itemId = concession.getId();
        selectionId = selection.getId();
        type = concession.getType();
        this.showSnackbar = showSnackbar;
    }

    public String getItemId() {
        return itemId;
    }

    public UUID getSelectionId() {
        return selectionId;
    }

    /**
     * True only for requests made by createForAdding, since both edit constructors store the
     * selection's id.
     */
    public boolean isAddMode(){
        return selectionId == null;
    }

    public boolean isShowSnackbar(){
        return showSnackbar;
    }

    public ConcessionType getType() {
        return type;
    }
}
