package travel.mik.www.repository.model;

/**
 * An arrival port: its code is shown, its id sent.
 */
public class BookingArrivalPort extends NamedValue {
}
