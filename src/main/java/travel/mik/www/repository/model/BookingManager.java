package travel.mik.www.repository.model;

/**
 * A member of the destination's staff: the name is shown, the id sent as staff_id.
 */
public class BookingManager extends NamedValue {
}
