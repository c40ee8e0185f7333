package travel.mik.www.repository.model;

/**
 * The element type of the tour form's unused layoutStatus list.
 */
public class AddRoomStatus {
}
