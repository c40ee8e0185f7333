package travel.mik.www.retrofitmodule;

/**
 * The type of MainActivity's unused apiInterface field; the app's requests are in CountryService.
 */
public interface APIInterface {
}
