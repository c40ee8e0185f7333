package travel.mik.www.repository.model;

/**
 * Request body of CountryService.getTourDetails. TourDetails creates one but sets nothing on it.
 */
public class ApiKey {
}
