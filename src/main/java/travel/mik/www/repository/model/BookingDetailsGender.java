package travel.mik.www.repository.model;

/**
 * A guest's title (MR, MRS, MSTR, MISS): the title is shown, "m" or "f" sent.
 */
public class BookingDetailsGender extends NamedValue {
}
