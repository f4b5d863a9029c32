package nz.co.garlerex.android.movie.abc.models;

import java.util.ArrayList;
import java.util.List;

import unnamed.SelectedSeat;

/**
 * The seats chosen for the order.
 */
public class SelectedSeats {
    private List<SelectedSeat> selectedSeats;

    public List<SelectedSeat> getSelectedSeats() {
        return selectedSeats;
    }

    /**
     * Null clears the selection.
     */
    public void setSelectedSeats(List<SelectedSeat> selectedSeats) {
        this.selectedSeats = selectedSeats;
    }

    /**
     * The chosen seats food can be delivered to; never null.
     */
    public List<SelectedSeat> getSeatsForDelivery() {
        List<SelectedSeat> result = new ArrayList<>();
        if (selectedSeats != null) {
            for (SelectedSeat seat : selectedSeats) {
                if (seat.IsDeliverable) {
                    result.add(seat);
                }
            }
        }
        return result;
    }
}
