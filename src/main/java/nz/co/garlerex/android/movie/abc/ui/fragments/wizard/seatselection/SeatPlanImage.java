package nz.co.garlerex.android.movie.abc.ui.fragments.wizard.seatselection;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Row;
import nz.co.garlerex.android.framework.model.seating.Seat;
import nz.co.garlerex.android.framework.model.seating.SeatDisplaySettings;
import nz.co.garlerex.android.framework.model.seating.Theatre;

import unnamed.Area;
import unnamed.SeatingOverlay;
import unnamed.SelectedSeat;

/**
 * The picture of a session's seat plan: each seat a square in its row and column, coloured by
 * whether it can be taken, the areas one below the other. Finds the seat at a point of the
 * picture, and draws a chosen seat over it.
 */
final class SeatPlanImage {

    /** Side of a seat's cell in the picture, in pixels. */
    static final int CELL_SIZE = 40;
    private static final int SEAT_INSET = 4;

    /** A seat of the plan with its area, its row and its square in the picture. */
    static final class PlacedSeat {
        final Area area;
        final Row row;
        final Seat seat;
        final RectF bounds;

        PlacedSeat(Area area, Row row, Seat seat, RectF bounds) {
            this.area = area;
            this.row = row;
            this.seat = seat;
            this.bounds = bounds;
        }

        SelectedSeat toSelectedSeat() {
            SelectedSeat selected = new SelectedSeat();
            selected.AreaLabel = area.Description;
            selected.RowLabel = row.PhysicalName;
            selected.SeatLabelExcludingRow = seat.Id;
            selected.SeatLabel = row.PhysicalName + seat.Id;
            return selected;
        }
    }

    private final SeatDisplaySettings settings;
    private final List<PlacedSeat> seats = new ArrayList<>();
    private int columns;
    private int rows;

    SeatPlanImage(Theatre theatre, SeatDisplaySettings settings) {
        this.settings = settings;
        if (theatre.Areas != null) {
            for (Area area : theatre.Areas) {
                placeArea(area);
            }
        }
    }

    /** Lays the area's seats out below the areas before it, one empty row between areas. */
    private void placeArea(Area area) {
        if (area.Rows == null) {
            return;
        }
        int top = rows == 0 ? 0 : rows + 1;
        for (int r = 0; r < area.Rows.size(); r++) {
            Row row = area.Rows.get(r);
            if (row.Seats == null) {
                continue;
            }
            for (int s = 0; s < row.Seats.size(); s++) {
                Seat seat = row.Seats.get(s);
                int rowIndex = seat.Position != null ? seat.Position.RowIndex : r;
                int columnIndex = seat.Position != null ? seat.Position.ColumnIndex : s;
                float left = columnIndex * CELL_SIZE;
                float y = (top + rowIndex) * CELL_SIZE;
                seats.add(new PlacedSeat(area, row, seat, new RectF(left, y, left + CELL_SIZE, y + CELL_SIZE)));
                columns = Math.max(columns, columnIndex + 1);
                rows = Math.max(rows, top + rowIndex + 1);
            }
        }
    }

    Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(columns, 1) * CELL_SIZE, Math.max(rows, 1) * CELL_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(settings.BackgroundColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (PlacedSeat placed : seats) {
            paint.setColor(colorOf(placed.seat));
            drawSeat(canvas, placed, paint);
        }
        return bitmap;
    }

    private int colorOf(Seat seat) {
        switch (seat.Status) {
            case Seat.STATUS_AVAILABLE:
                return settings.AvailableSeatColor;
            case Seat.STATUS_SOLD:
                return settings.OccupiedSeatColor;
            default:
                return settings.UnavailableSeatColor;
        }
    }

    private static void drawSeat(Canvas canvas, PlacedSeat placed, Paint paint) {
        RectF square = new RectF(placed.bounds);
        square.inset(SEAT_INSET, SEAT_INSET);
        canvas.drawRoundRect(square, SEAT_INSET, SEAT_INSET, paint);
    }

    /** The seat whose square holds the point of the picture, or null. */
    PlacedSeat seatAt(float x, float y) {
        for (PlacedSeat placed : seats) {
            if (placed.bounds.contains(x, y)) {
                return placed;
            }
        }
        return null;
    }

    /** Paints a chosen seat in the chosen colour over the plan. */
    SeatingOverlay chosenOverlay(PlacedSeat placed) {
        return canvas -> {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(settings.SelectedSeatColor);
            drawSeat(canvas, placed, paint);
        };
    }
}
