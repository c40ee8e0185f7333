package travel.mik.www.repository.model;

/**
 * A departure port: its code is shown, its id sent.
 */
public class BookingDeparturePort extends NamedValue {
}
