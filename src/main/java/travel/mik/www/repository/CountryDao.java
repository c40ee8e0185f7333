/*
 * Room access to the country table: two live queries and a full replace done as one transaction.
 */
package travel.mik.www.repository;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import travel.mik.www.repository.model.Country;

@Dao
public abstract class CountryDao {

    /**
     * Room re-runs a LiveData query and emits again whenever the table changes, for example after
     * replaceAll.
     */
    @Query("SELECT * FROM country")
    public abstract LiveData<List<Country>> getCountries();

    /**
     * IS NOT compares null-safely, so rows whose ser_package is NULL are kept, which != would
     * drop. Passing "false" leaves out countries that sell no package.
     */
    @Query("SELECT * FROM country WHERE ser_package IS NOT :hidden")
    public abstract LiveData<List<Country>> getCountriesWithPackageNot(String hidden);

    @Query("DELETE FROM country")
    abstract void deleteAll();

    @Insert
    abstract void insertAll(List<Country> countries);

    /**
     * The stored set becomes exactly the given countries.
     */
    @Transaction
    public void replaceAll(List<Country> countries) {
        // Delete and insert run in one transaction, so observers never see the table empty between
        // them. If insertAll fails, for example on duplicate keys, the delete is rolled back too.
        deleteAll();
        insertAll(countries);
    }
}
